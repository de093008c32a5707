package br.com.welvanix.branovia.sp.util.midia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import br.com.welvanix.branovia.sp.data.local.file.FileHelper

import com.glidebitmappool.GlideBitmapPool

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Classe utilitária para operações com Bitmaps.
 */
object BitmapHelper {
    /**
     * Redimensiona um bitmap para uma nova altura mantendo a proporção.
     *
     * @param bitmap Bitmap original
     * @param newHeight Nova altura desejada
     * @return Bitmap redimensionado
     */
    @JvmStatic
    fun resizeBitmapByHeight(bitmap: Bitmap, newHeight: Int): Bitmap {
        // A single factor on both axes keeps the aspect ratio: 4000x3000 with newHeight 1500 gives
        // 0.375 and a 1500x1125 result.
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()
        val scaleHeight = newHeight.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleHeight, scaleHeight)


        // filter=false scales without bilinear smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    /**
     * Verifica se o bitmap está em modo 16:5.
     *
     * @param bitmap Bitmap a ser verificado
     * @return true se o bitmap estiver no modo 16:5, false caso contrário
     */
    fun is16x5Mode(bitmap: Bitmap?): Boolean {
        // A null bitmap counts as not in this mode. Otherwise only the height decides, and 1000
        // itself still qualifies.
        return if (bitmap == null) {
            false
        } else bitmap.getHeight() <= 1000
    }

    /**
     * Obtém um bitmap rotacionado a partir de um arquivo.
     *
     * @param inputFile Caminho do arquivo de entrada
     * @param reqWidth Largura requerida para o bitmap
     * @param reqHeight Altura requerida para o bitmap
     * @return Bitmap rotacionado
     */
    @JvmStatic
    fun getRotatedBitmap(inputFile: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        // The rotation is read first so the sample size is worked out against the upright
        // dimensions.
        val rotationInDegrees = getExifDegreesFromJpeg(inputFile)
        val options = BitmapFactory.Options()

        // This first pass fills only outWidth/outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(inputFile, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, rotationInDegrees)
        options.inJustDecodeBounds = false
        // If decoding fails, null is returned and no rotation is attempted.
        val unrotatedBitmap = BitmapFactory.decodeFile(inputFile, options) ?: return null

        val matrix = Matrix()
        matrix.preRotate(rotationInDegrees.toFloat())
        return Bitmap.createBitmap(
            unrotatedBitmap,
            0,
            0,
            unrotatedBitmap.getWidth(),
            unrotatedBitmap.getHeight(),
            matrix,
            true
        )
    }

    /**
     * Returns 0 when the tag is absent or the file can't be read. Only the three pure rotations
     * map to degrees, so flipped or transposed orientations also give 0.
     */
    private fun getExifDegreesFromJpeg(inputFile: String): Int {
        var rotation = 0

        try {
            val exif = ExifInterface(inputFile)

            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270
            }
        } catch (ex: IOException) {
            // A read failure is only logged, and the image is treated as unrotated.
            Log.e("exif", "Error when trying to get exif data from : $inputFile", ex)
        }

        return rotation
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
        rotationInDegrees: Int
    ): Int {
        // Raw height and width of image
        var width: Int
        var height: Int
        // A 90 or 270 image is stored sideways, so its sides are swapped before comparing them
        // with the requested upright size.
        if (rotationInDegrees == 90 || rotationInDegrees == 270) {
            height = options.outWidth
            width = options.outHeight
        } else {
            height = options.outHeight
            width = options.outWidth
        }

        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // These are rounded ratios. For example, 4000x3000 stored with rotation 90 becomes
            // 3000 wide by 4000 high. Against 1080x1920, the height ratio is round(2.08)=2 and the
            // width ratio is round(2.78)=3, so the sample size is 2.
            val halfHeight = Math.round(height.toFloat() / reqHeight.toFloat())
            val halfWidth = Math.round(width.toFloat() / reqWidth.toFloat())

            // Uses the smaller of the two rounded ratios
            inSampleSize = if ((halfHeight < halfWidth)) halfHeight else halfWidth
        }

        return inSampleSize
    }

    /**
     * Libera os recursos de um bitmap.
     *
     * @param bitmap Bitmap a ser liberado
     */
    @JvmStatic
    fun recycle(bitmap: Bitmap) {
        try {
            // The check skips bitmaps already recycled, and any exception is swallowed.
            if (!bitmap.isRecycled()) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Obtém um bitmap a partir de um caminho.
     *
     * @param context Contexto da aplicação
     * @param path Caminho do arquivo
     * @return Bitmap
     */
    @JvmStatic
    fun getFromPath(context: Context, path: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val bits = FileHelper.getByte(context, path)
            // A null byte array throws here and is caught, so the method returns null.
            bitmap = BitmapFactory.decodeByteArray(bits, 0, bits!!.size)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return bitmap
    }

    /**
     * Obtém um bitmap a partir de um arquivo.
     *
     * @param path Caminho do arquivo
     * @return Bitmap
     */
    @JvmStatic
    fun getFromFile(path: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Any decode failure or exception leaves the result null.
            bitmap = BitmapFactory.decodeFile(path)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return bitmap
    }

    /**
     * Comprime um bitmap em JPEG no fluxo de saída e o devolve ao pool.
     *
     * @param rotatedBitmap Bitmap a ser salvo
     * @param outStream Fluxo de saída
     * @param quality Qualidade da imagem
     */
    @JvmStatic
    fun createImage(rotatedBitmap: Bitmap, outStream: ByteArrayOutputStream, quality: Int) {
        try {
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)

            // The bitmap goes back to the pool after compressing, so the caller must not use
            // rotatedBitmap afterwards.
            GlideBitmapPool.putBitmap(rotatedBitmap)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Ajusta o canal alfa de uma cor.
     *
     * @param color Cor original
     * @param factor Fator de ajuste do alfa (0.0 a 1.0)
     * @return Cor ajustada
     */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int {
        // Only alpha is scaled and RGB stays the same. For example, alpha 255 with factor 0.5
        // rounds 127.5 up to 128.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
