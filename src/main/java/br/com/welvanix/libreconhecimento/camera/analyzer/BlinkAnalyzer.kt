/*
 * Decides whether a face shows eye movement within a 5000 ms window and reports the outcome once
 * to the callback. Each process call averages the two eye-open probabilities, smooths that average
 * with an exponential moving average, and tracks the lowest and highest smoothed values. A range
 * of 0.35 or more reports true. If the window runs out first, it reports false. reset clears all
 * of this state for a new window.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.util.Log
import com.google.mlkit.vision.face.Face

class BlinkAnalyzer(private val callback: Callback) {

    private var startedAtMs: Long = 0L
    private val windowMillis = 5000L

    var isFinished: Boolean = false
        private set

    private val movementDelta = 0.35f
    private val emaAlpha = 0.35f
    private var minSeen = 1f
    private var maxSeen = 0f
    private var emaValue = -1f

    fun process(face: Face, nowMs: Long = System.currentTimeMillis()) {
        if (isFinished) return
        if (startedAtMs == 0L) startedAtMs = nowMs

        val left = face.leftEyeOpenProbability
        val right = face.rightEyeOpenProbability

        Log.i("BlinkAnalyzer", "process: left=$left right=$right")

        if (left != null && right != null) {
            val avg = (left + right) / 2f
            // The first average seeds the value. Example: an average of 0.9 gives 0.9, then an
            // average of 0.1 gives 0.62, then 0.438, which makes the range 0.462 and passes.
            emaValue = if (emaValue < 0f) avg else (emaValue * (1 - emaAlpha) + avg * emaAlpha)

            if (emaValue > maxSeen) maxSeen = emaValue
            if (emaValue < minSeen) minSeen = emaValue

            val delta = maxSeen - minSeen
            if (delta >= movementDelta) {
                finish(true) // liveness por movimento/piscada na janela
                return
            }

            if (nowMs - startedAtMs >= windowMillis) {
                finish(false) // terminou a janela sem movimento (reset)
                // Clearing isFinished here lets the next frame open a new window.
                reset()
            }
        } else {
            // Sem dados nesse frame — encerra somente se a janela passou
            if (nowMs - startedAtMs >= windowMillis) finish(false)
        }
    }

    fun reset() {
        startedAtMs = 0L
        isFinished = false
        minSeen = 1f
        maxSeen = 0f
        emaValue = -1f
    }

    private fun finish(hasMovement: Boolean) {
        if (isFinished) return
        isFinished = true
        callback.onResult(hasMovement)
    }
}
