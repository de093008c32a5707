// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer): not served. Real image resizing with
// android.graphics: decodes the target, scales it down (never up) to fit the requested resolution
// (the box turned to the image's orientation), applies the EXIF rotation, writes it in the
// requested format and quality to the output path (which may be the target itself), then calls
// the callback on the calling thread.
package pyxis.uzuki.live.mediaresizer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import androidx.exifinterface.media.ExifInterface
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ScanRequest
import java.io.File
import java.io.FileOutputStream

object MediaResizer {
    const val RESULT_OK = 0
    const val RESULT_ERROR = -1

    @JvmStatic
    fun process(option: ResizeOption) {
        val result = try {
            val imageOption = option.imageResizeOption ?: throw IllegalArgumentException("no image option")
            resizeImage(File(option.targetPath), File(option.outputPath), imageOption)
            if (imageOption.scanRequest == ScanRequest.TRUE) {
                MediaResizerGlobal.context?.let {
                    MediaScannerConnection.scanFile(it, arrayOf(option.outputPath), null, null)
                }
            }
            RESULT_OK to option.outputPath
        } catch (e: Exception) {
            RESULT_ERROR to (e.message ?: e.toString())
        }
        option.callback?.onResult(result.first, result.second)
    }

    private fun resizeImage(target: File, output: File, option: ImageResizeOption) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(target.path, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "cannot decode ${target.path}" }

        val rotation = ExifInterface(target.path).rotationDegrees
        val srcW = if (rotation % 180 == 0) bounds.outWidth else bounds.outHeight
        val srcH = if (rotation % 180 == 0) bounds.outHeight else bounds.outWidth

        // The box follows the image's orientation: 1080x1920 fits a landscape photo as 1920x1080.
        var boxW = if (option.width > 0) option.width else srcW
        var boxH = if (option.height > 0) option.height else srcH
        if ((srcW > srcH) != (boxW > boxH) && srcW != srcH && boxW != boxH) {
            boxW = boxH.also { boxH = boxW }
        }
        val scale = minOf(1f, boxW.toFloat() / srcW, boxH.toFloat() / srcH)

        // Decode subsampled by a power of two that stays at or above the target size.
        var sample = 1
        while (srcW / (sample * 2) >= srcW * scale && srcH / (sample * 2) >= srcH * scale) sample *= 2
        val decoded = BitmapFactory.decodeFile(target.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalStateException("cannot decode ${target.path}")

        val outW = maxOf(1, Math.round(srcW * scale))
        val outH = maxOf(1, Math.round(srcH * scale))
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
            val dw = if (rotation % 180 == 0) decoded.width else decoded.height
            val dh = if (rotation % 180 == 0) decoded.height else decoded.width
            postScale(outW.toFloat() / dw, outH.toFloat() / dh)
        }
        val result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, option.bitmapFilter)

        output.parentFile?.mkdirs()
        FileOutputStream(output).use { result.compress(option.compressFormat, option.compressQuality, it) }
        if (result !== decoded) result.recycle()
        decoded.recycle()
    }
}
