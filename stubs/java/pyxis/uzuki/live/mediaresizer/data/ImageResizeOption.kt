// Stand-in for MediaResizer's image options (pyxis.uzuki.live.mediaresizer): not served.
package pyxis.uzuki.live.mediaresizer.data

import android.graphics.Bitmap
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

class ImageResizeOption private constructor(
    val imageProcessMode: ImageMode,
    val width: Int,
    val height: Int,
    val compressQuality: Int,
    val bitmapFilter: Boolean,
    val scanRequest: ScanRequest,
    val compressFormat: Bitmap.CompressFormat
) {
    class Builder {
        private var mode = ImageMode.ResizeAndCompress
        private var width = 0
        private var height = 0
        private var quality = 100
        private var filter = false
        private var scan = ScanRequest.FALSE
        private var format = Bitmap.CompressFormat.JPEG

        fun setImageProcessMode(mode: ImageMode) = apply { this.mode = mode }
        fun setImageResolution(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun setCompressQuality(quality: Int) = apply { this.quality = quality }
        fun setBitmapFilter(filter: Boolean) = apply { this.filter = filter }
        fun setScanRequest(scan: ScanRequest) = apply { this.scan = scan }
        fun setCompressFormat(format: Bitmap.CompressFormat) = apply { this.format = format }

        fun build() = ImageResizeOption(mode, width, height, quality, filter, scan, format)
    }
}
