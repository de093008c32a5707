/*
 * Turns camera frames into upright Bitmaps and rotates, flips or saves Bitmaps. For a YUV_420_888
 * Image the data goes through yuv420888ToNv21, which packs the Y plane and then interleaved V,U
 * pairs, then through nv21ToBitmap's fixed-point conversion to ARGB, then a ±90° turn. An optional
 * YuvScratchBuffers keeps the work arrays between frames. rotateImage and flipImageVertically
 * recycle their input, so callers must only use the returned Bitmap.
 */
package br.com.welvanix.libreconhecimento.camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.Image
import androidx.camera.core.ImageProxy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.ranges.coerceIn

class ImageUtil {
    /**
     * Per-caller cache of conversion arrays: the array returned is the held instance itself, so
     * the next conversion through the same object overwrites it.
     */
    class YuvScratchBuffers {
        internal var nv21: ByteArray? = null
        internal var pixels: IntArray? = null

        /**
         * A new array is made only on first use or when the frame size changes; otherwise the same
         * one is handed back.
         */
        internal fun obtainNv21(size: Int): ByteArray {
            if (nv21 == null || nv21!!.size != size) nv21 = ByteArray(size)
            return nv21!!
        }

        internal fun obtainPixels(size: Int): IntArray {
            if (pixels == null || pixels!!.size != size) pixels = IntArray(size)
            return pixels!!
        }
    }

    companion object {
        @JvmStatic
        fun imageProxyToBitmap(image: ImageProxy): Bitmap {
            // Reads only plane 0 and decodes it as an encoded image (for example JPEG), so it
            // suits compressed captures, not raw YUV frames.
            val planeProxy = image.planes[0]
            val buffer = planeProxy.buffer
            val bytes = ByteArray(buffer.remaining())
            buffer[bytes]
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        @JvmStatic
        fun imageToBitmap(
            mediaImage: Image,
            isBackCamera: Boolean = false,
            scratch: YuvScratchBuffers? = null,
        ): Bitmap {
            val nv21Bytes = yuv420888ToNv21(mediaImage, scratch)
            // The front camera gets -90° and the back camera 90°; the rotate extension keeps the
            // unrotated intermediate.
            return nv21ToBitmap(nv21Bytes, mediaImage.width, mediaImage.height, scratch)
                .rotate(if (!isBackCamera) -90f else 90f)
        }

        @JvmStatic
        fun rotateImageIfRequired(img: Bitmap, orietation: Int): Bitmap {
            // Any value other than UNDEFINED is used directly as a rotation in degrees, and the
            // input is recycled.
            if (orietation == ExifInterface.ORIENTATION_UNDEFINED) return img
            return rotateImage(img, orietation.toFloat())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun rotateImageIfRequired(img: Bitmap, selectedImage: String): Bitmap {
            val ei = ExifInterface(selectedImage)
            // A missing tag reads as NORMAL and falls to the else branch, returning img untouched;
            // ExifInterface may throw IOException for an unreadable path.
            val orientation =
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipImageVertically(img)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
                // TRANSVERSE is handled as a -90° rotation only, with no mirror step.
                ExifInterface.ORIENTATION_TRANSVERSE -> rotateImage(img, -90f)
                else -> img
            }
        }

        @JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap, file: File) {
            val out = FileOutputStream(file)
            // finally closes the stream even if compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            } finally {
                out.close()
            }
        }

        fun Bitmap.rotate(degrees: Float): Bitmap = Bitmap.createBitmap(
            this,
            0,
            0,
            width,
            height,
            Matrix().also { matrix -> matrix.postRotate(degrees) },
            true
        )

        /**
         * Convert [Image] in YUV_420_888 format to NV21 byte format
         */
        private fun yuv420888ToNv21(image: Image, scratch: YuvScratchBuffers?): ByteArray {
            val width = image.width
            val height = image.height
            // Y takes width*height bytes and chroma half that, e.g. 640x480 gives 307200 + 153600
            // = 460800 bytes.
            val nv21 = scratch?.obtainNv21(width * height * 3 / 2) ?: ByteArray(width * height * 3 / 2)

            val yPlane = image.planes[0]
            val uPlane = image.planes[1]
            val vPlane = image.planes[2]

            val yBuffer = yPlane.buffer
            val uBuffer = uPlane.buffer
            val vBuffer = vPlane.buffer

            // Common case: 1 byte per pixel and no row stride padding —
            // copy the Y plane in a single bulk call.
            var offset = 0
            if (yPlane.pixelStride == 1 && yPlane.rowStride == width) {
                offset = width * height
                yBuffer.get(nv21, 0, offset)
            } else {
                // Absolute get(index) honours row padding and pixel stride without moving the
                // buffer position.
                for (row in 0 until height) {
                    for (col in 0 until width) {
                        nv21[offset++] =
                            yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
                    }
                }
            }

            val uvHeight = height / 2
            val uvWidth = width / 2
            // One V,U pair is written per 2x2 block of pixels, V first as NV21 requires.
            for (row in 0 until uvHeight) {
                for (col in 0 until uvWidth) {
                    val vuPos = col * vPlane.pixelStride + row * vPlane.rowStride
                    val uPos = col * uPlane.pixelStride + row * uPlane.rowStride
                    nv21[offset++] = vBuffer.get(vuPos)
                    nv21[offset++] = uBuffer.get(uPos)
                }
            }
            return nv21
        }

        // BT.601 YUV->RGB conversion, in 10-bit fixed point
        // (1.164*Y, 1.596*V, 0.391*U + 0.813*V, 2.018*U)
        private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int, scratch: YuvScratchBuffers?): Bitmap {
            val pixels = scratch?.obtainPixels(width * height) ?: IntArray(width * height)
            val uvOffset = width * height
            for (y in 0 until height) {
                // Chroma row y/2 holds width bytes of V,U pairs; e.g. width 640, y=3, x=5 gives
                // uvRow 307840 and uvIndex 307844, with V at 307844 and U at 307845.
                val uvRow = uvOffset + (y shr 1) * width
                for (x in 0 until width) {
                    val c = (nv21[y * width + x].toInt() and 0xFF) - 16
                    val uvIndex = uvRow + (x shr 1) * 2
                    val v = (nv21[uvIndex].toInt() and 0xFF) - 128
                    val u = (nv21[uvIndex + 1].toInt() and 0xFF) - 128

                    val yScaled = 1192 * c
                    // Shifting by 10 divides by 1024; with Y=235, V=U=128, c=219 gives 1192*219 >>
                    // 10 = 254, and negative sums are clamped to 0.
                    val r = ((yScaled + 1634 * v) shr 10).coerceIn(0, 255)
                    val g = ((yScaled - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                    val b = ((yScaled + 2066 * u) shr 10).coerceIn(0, 255)

                    pixels[y * width + x] = 0xFF shl 24 or (r shl 16) or (g shl 8) or b
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private fun rotateImage(img: Bitmap, degree: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree)
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            img.recycle()
            return rotatedImg
        }

        @JvmStatic
        fun flipImageVertically(img: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.postScale(1f, -1f)
            val flippedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            img.recycle()
            return flippedImg
        }
    }
}
