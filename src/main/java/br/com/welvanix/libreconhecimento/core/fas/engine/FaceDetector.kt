package br.com.welvanix.libreconhecimento.core.fas.engine

import android.content.res.AssetManager
import android.graphics.Bitmap

import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

/**
 * Face detector of the native anti-spoofing engine (library "engine"). Images go down as ARGB
 * pixels; the engine answers the boxes found as a flat array, five floats per face: left, top,
 * right, bottom (image pixels, inclusive) and confidence.
 */
class FaceDetector {

    /** 0 when the detector is ready. */
    fun loadModel(assetManager: AssetManager): Int = nativeLoadModel(assetManager)

    fun detect(bitmap: Bitmap): List<FaceBox> {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return toFaceBoxes(nativeDetect(pixels, width, height))
    }

    /**
     * An NV21 frame: only its luminance plane is looked at. Boxes are in the frame as stored, not
     * rotated by orientation.
     */
    fun detect(yuv: ByteArray, width: Int, height: Int, orientation: Int): List<FaceBox> {
        return toFaceBoxes(nativeDetect(lumaToPixels(yuv, width, height), width, height))
    }

    fun destroy() {
        nativeDestroy()
    }

    private fun toFaceBoxes(valores: FloatArray?): List<FaceBox> {
        if (valores == null) return emptyList()
        val faces = ArrayList<FaceBox>(valores.size / 5)
        for (i in 0 until valores.size / 5) {
            val o = i * 5
            faces.add(
                FaceBox(
                    valores[o].toInt(), valores[o + 1].toInt(), valores[o + 2].toInt(),
                    valores[o + 3].toInt(), valores[o + 4]
                )
            )
        }
        return faces
    }

    private external fun nativeLoadModel(assetManager: AssetManager): Int
    private external fun nativeDetect(pixels: IntArray, width: Int, height: Int): FloatArray?
    private external fun nativeDestroy()

    companion object {
        init {
            System.loadLibrary("engine")
        }

        /** The Y plane of a YUV frame as opaque grey ARGB pixels. */
        internal fun lumaToPixels(yuv: ByteArray, width: Int, height: Int): IntArray {
            val pixels = IntArray(width * height)
            for (i in pixels.indices) {
                val y = yuv[i].toInt() and 0xFF
                pixels[i] = (0xFF shl 24) or (y shl 16) or (y shl 8) or y
            }
            return pixels
        }
    }
}
