/*
 * Runs face anti-spoofing over a frame. init loads the face-detector and liveness models from the
 * given assets. Each detect overload then scores one face box and returns it in a DetectionResult,
 * with the score as its confidence and the milliseconds spent in the liveness step. The Bitmap
 * overload without a Rect finds faces itself and scores only the first one. The Rect overloads
 * skip detection and score the given box, either from a Bitmap with an orientation or from raw
 * bytes without one. init must succeed before detect is called, and destroy releases both engines.
 */
package br.com.welvanix.libreconhecimento.core.fas

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log

import br.com.welvanix.libreconhecimento.core.fas.engine.FaceDetector
import br.com.welvanix.libreconhecimento.core.fas.engine.Live
import br.com.welvanix.libreconhecimento.core.fas.`object`.DetectionResult
import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

class EngineWrapper (private val assetManager: AssetManager) {

    private val faceDetector: FaceDetector = FaceDetector()
    private val live: Live = Live()

    private val TAG = "EngineWrapperKT"

    /**
     * Loads the face detector first. A nonzero code from it returns false without loading the
     * liveness model. A nonzero value from the liveness load throws an Exception whose message is
     * that result's text, so callers must handle both outcomes.
     */
    fun init(): Boolean {

        val ret1 = faceDetector.loadModel(assetManager)

        if (ret1 != 0) {
            return false
        }

        val retSase = live.loadModel(assetManager)

        if (retSase.value != 0) {
            throw Exception(retSase.toString())
        }

        return true
    }

    /**
     * The face detector is destroyed before the liveness engine; an exception from either call is
     * printed and not rethrown.
     */
    fun destroy() {
        try {
            faceDetector.destroy()
            live.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun detect(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        orientation: Int,
    ): DetectionResult {

        // 1. Detect storeFaceBox
        val storeFaceBox = detectFace(bitmap)

        // With no faces found, a default-constructed DetectionResult is returned and no liveness
        // inference runs.
        if (storeFaceBox.size > 0) {
            Log.i(TAG, "detect: ${storeFaceBox.size}")

            // 2. Live Detect
            // anti-spoofing model
            val startTime = System.currentTimeMillis()

            val firstFaceBox = storeFaceBox[0]
            val score = detectLive(bitmap, width, height, orientation, firstFaceBox)

            // A score of exactly -1f counts as an inference failure and is raised as an Exception
            // carrying the FalhaProcessarRedeNeural message.
            if (score == -1f) {
                throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())
            }
            firstFaceBox.confidence = score

            val endTime = System.currentTimeMillis()
            return DetectionResult(
                faceBox = firstFaceBox,
                timeElapsed = endTime - startTime,
                hasResult = true
            )
        }
        return DetectionResult()
    }


    fun detect(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        orientation: Int,
        rect: Rect
    ): DetectionResult {

        // The box starts with confidence 0f and is overwritten by the liveness score, so any
        // returned box holds that score, for example 0.82f, rather than a detector value.
        val entrada = FaceBox(rect.left, rect.top, rect.right, rect.bottom, 0f)

        // 2. Live Detect
        // anti-spoofing model
        val startTime = System.currentTimeMillis()
        val score = detectLive(bitmap, width, height, orientation, entrada)
        val endTime = System.currentTimeMillis()
        if (score == -1f) {
            throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())
        }
        entrada.confidence = score

        return DetectionResult(
            faceBox = entrada,
            timeElapsed = endTime - startTime,
            hasResult = true
        )
    }



    fun detect(
        bytes: ByteArray,
        width: Int,
        height: Int,
        rect: Rect
    ): DetectionResult {

        val entrada = FaceBox(rect.left, rect.top, rect.right, rect.bottom, 0f)

        // 2. Live Detect
        // anti-spoofing model
        val startTime = System.currentTimeMillis()
        // This raw-bytes path passes no orientation to the liveness engine, unlike the Bitmap
        // overloads.
        val score = detectLive(bytes, width, height, entrada)
        val endTime = System.currentTimeMillis()

        if (score == -1f) {
            throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())
        }
        entrada.confidence = score

        return DetectionResult(
            faceBox = entrada,
            timeElapsed = endTime - startTime,
            hasResult = true
        )
    }

    private fun detectFace(
        yuv: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): List<FaceBox> {
        return faceDetector.detect(yuv, width, height, orientation)
    }

    private fun detectFace(bitmap: Bitmap): List<FaceBox> {
        return faceDetector.detect(bitmap)
    }


    private fun detectLive(
        bitmap: Bitmap, width: Int, height: Int, orientation: Int,
        faceBox: FaceBox
    ): Float {

        return live.detect(bitmap, width, height, orientation, faceBox)
    }


    private fun detectLive(
        data: ByteArray, width: Int, height: Int,
        faceBox: FaceBox
    ): Float {

        return live.detect(data, width, height, faceBox)
    }


}
