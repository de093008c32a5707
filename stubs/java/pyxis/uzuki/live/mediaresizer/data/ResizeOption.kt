// Stand-in for MediaResizer's request (pyxis.uzuki.live.mediaresizer): not served.
package pyxis.uzuki.live.mediaresizer.data

import pyxis.uzuki.live.mediaresizer.MediaResizeCallback
import pyxis.uzuki.live.mediaresizer.model.MediaType

class ResizeOption private constructor(
    val mediaType: MediaType,
    val imageResizeOption: ImageResizeOption?,
    val targetPath: String,
    val outputPath: String,
    val callback: MediaResizeCallback?
) {
    class Builder {
        private var mediaType = MediaType.IMAGE
        private var imageOption: ImageResizeOption? = null
        private var targetPath = ""
        private var outputPath = ""
        private var callback: MediaResizeCallback? = null

        fun setMediaType(type: MediaType) = apply { mediaType = type }
        fun setImageResizeOption(option: ImageResizeOption) = apply { imageOption = option }
        fun setTargetPath(path: String) = apply { targetPath = path }
        fun setOutputPath(path: String) = apply { outputPath = path }
        fun setCallback(callback: MediaResizeCallback) = apply { this.callback = callback }

        fun build() = ResizeOption(mediaType, imageOption, targetPath, outputPath, callback)
    }
}
