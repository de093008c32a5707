package br.com.welvanix.libreconhecimento.core.fas.engine

import android.content.res.AssetManager
import android.graphics.Bitmap

import br.com.welvanix.libreconhecimento.core.fas.StatusAntiSpoofingEnum
import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

/**
 * Liveness model of the native anti-spoofing engine (library "engine"): scores the face inside a
 * box, 0..1 (higher = real), or -1 when the engine could not run.
 */
class Live {

    fun loadModel(assetManager: AssetManager): StatusAntiSpoofingEnum {
        val codigo = nativeLoadModel(assetManager)
        return StatusAntiSpoofingEnum.valueOf(codigo) ?: StatusAntiSpoofingEnum.FalhaNaoIdentificada
    }

    /**
     * The bitmap is the frame the box refers to; width, height and orientation describe the
     * preview it came from.
     */
    fun detect(bitmap: Bitmap, width: Int, height: Int, orientation: Int, faceBox: FaceBox): Float {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        return nativeDetect(pixels, w, h, faceBox.left, faceBox.top, faceBox.right, faceBox.bottom)
    }

    /** An NV21 frame of width x height; only its luminance plane is looked at. */
    fun detect(data: ByteArray, width: Int, height: Int, faceBox: FaceBox): Float {
        val pixels = FaceDetector.lumaToPixels(data, width, height)
        return nativeDetect(pixels, width, height, faceBox.left, faceBox.top, faceBox.right, faceBox.bottom)
    }

    fun destroy() {
        nativeDestroy()
    }

    private external fun nativeLoadModel(assetManager: AssetManager): Int
    private external fun nativeDetect(
        pixels: IntArray, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int
    ): Float
    private external fun nativeDestroy()

    companion object {
        init {
            System.loadLibrary("engine")
        }
    }
}
