/*
 * Rotates, crops and JPEG-encodes camera frames. It can trim black margins in two ways: a bounding
 * box around every pixel that is not exactly black, or a column scan that uses a threshold. It can
 * also crop a centered 16:9 band, and it compresses a bitmap into a stream before handing it to
 * GlideBitmapPool. The threshold trim and the 16:9 crop recycle their input when a new bitmap is
 * made, so callers keep only the returned one.
 */
package br.com.branovia.stream.helper

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import com.glidebitmappool.GlideBitmapPool
import java.io.ByteArrayOutputStream

class BitmapHelper {
    companion object {
        /**
         * Can be called as bitmap.rotate(90f); filtering is on, and for angles that are not right
         * angles the result grows to fit the rotated bounds.
         */
        fun Bitmap.rotate(degrees: Float): Bitmap {
            return Matrix().let {
                it.postRotate(degrees)
                Bitmap.createBitmap(this, 0, 0, width, height, it, true)
            }
        }

        @JvmStatic
        fun removeBlackBorder(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height

            // The bounds start inverted so that the first non-black pixel sets all four; a single
            // such pixel at (3,5) gives a 1x1 crop.
            var left = width
            var top = height
            var right = -1
            var bottom = -1

            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Only exact opaque black counts as border, so near-black or transparent
                    // pixels are kept.
                    if (image.getPixel(x, y) != Color.BLACK) {
                        if (x < left) {
                            left = x
                        }
                        if (y < top) {
                            top = y
                        }
                        if (x > right) {
                            right = x
                        }
                        if (y > bottom) {
                            bottom = y
                        }
                    }
                }
            }

            // Left stays at width only when every pixel was black, and then the same object comes
            // back.
            if (left == width || top == height) return image

            // The copy is made pixel by pixel, and the input is not recycled.
            val croppedImage = Bitmap.createBitmap(right + 1 - left, bottom + 1 - top, Bitmap.Config.ARGB_8888)
            for (x in left..right) {
                for (y in top..bottom) {
                    croppedImage.setPixel(x - left, y - top, image.getPixel(x, y))
                }
            }
            return croppedImage
        }

        fun createImage(rotatedBitmap: Bitmap, outStream: ByteArrayOutputStream, quality: Int) {
            try {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
                if (!rotatedBitmap.isRecycled) {
                    // After compression the bitmap goes to the pool for reuse, so the caller must
                    // not touch it again.
                    GlideBitmapPool.putBitmap(rotatedBitmap)
                }
            } catch (e: Exception) {
                // Failures are only logged, and outStream may then hold partial data or none.
                Log.e("ERROR", e.message ?: e.toString())
            }
        }

        @JvmStatic
        fun removerBordasPretas(bitmap: Bitmap, blackThreshold: Int = 10): Bitmap {
            val width = bitmap.width
            val height = bitmap.height

            var startX = 0
            var endX = width - 1

            // A column is black when red, green and blue stay at or below blackThreshold in every
            // row; alpha is ignored.
            fun isColumnBlack(x: Int): Boolean {
                for (y in 0 until height) {
                    val pixel = bitmap.getPixel(x, y)
                    val r = Color.red(pixel)
                    val g = Color.green(pixel)
                    val b = Color.blue(pixel)
                    if (r > blackThreshold || g > blackThreshold || b > blackThreshold) {
                        return false
                    }
                }
                return true
            }

            // Encontrar primeira coluna não totalmente preta da esquerda
            while (startX < endX && isColumnBlack(startX)) {
                startX++
            }

            // Encontrar última coluna não totalmente preta da direita
            while (endX > startX && isColumnBlack(endX)) {
                endX--
            }

            // Se não houver conteúdo útil, retorna o bitmap original
            if (startX >= endX) return bitmap

            // A 100-wide frame with black columns 0-9 and 90-99 gives startX 10 and endX 89, so 80
            // columns are kept at full height.
            val cropped = Bitmap.createBitmap(bitmap, startX, 0, endX - startX + 1, height)

            // createBitmap may return the source itself, so the input is recycled only when a new
            // bitmap was made.
            if (cropped != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }

            return cropped
        }

        @JvmStatic
        fun recortarPara16x9(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height

            // Altura desejada para razão 16:9
            val targetHeight = (width * 9f / 16f).toInt()

            // Se a altura alvo for inválida ou não for menor que a real, não recorta
            if (targetHeight <= 0 || targetHeight >= height) return bitmap

            // Calcula topo para centralizar o recorte
            val top = (height - targetHeight) / 2

            // For 1920x1200, targetHeight is 1080 and top is 60, so rows 60-1139 are kept; frames
            // that are already 16:9 or wider returned earlier.
            val cropped = Bitmap.createBitmap(bitmap, 0, top, width, targetHeight)

            if (cropped != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }

            return cropped
        }

    }
}
