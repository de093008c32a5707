/*
 * Decides, once per attempt, whether the user smiled after first showing a neutral face, using a
 * moving average of ML Kit smiling probabilities. Each process call adds one frame and may end the
 * attempt with success or a timeout. The callback receives exactly one result until reset starts a
 * new attempt.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import com.google.mlkit.vision.face.Face

class SmileAnalyzer(private val callback: Callback) {

    private var startedAtMs: Long = 0L
    private var finished = false
    private var seenNeutral = false

    private val windowMillis = 10_000L               // Timeout total
    private val neutralRequirementTimeoutMs = 3_000L // Timeout para exigir neutro

    private val smileThreshold = 0.50f               // Sorriso
    private val neutralThreshold = 0.35f             // Neutro

    private val smoothingWindowSize = 5
    private val smileProbBuffer = ArrayDeque<Float>()

    /**
     * startedAtMs of 0 marks "not started", so the first processed frame fixes the start time.
     */
    fun process(face: Face, nowMs: Long = System.currentTimeMillis()) {
        if (finished) return
        if (startedAtMs == 0L) startedAtMs = nowMs

        val smileRaw = face.smilingProbability
        // Frames without a probability do not enter the average but can still end the attempt by
        // timeout.
        if (smileRaw == null) {
            if (nowMs - startedAtMs >= windowMillis) {
                finish(false)
            }
            return
        }

        // Suavização: média dos últimos N frames
        if (smileProbBuffer.size >= smoothingWindowSize) smileProbBuffer.removeFirst()
        smileProbBuffer.addLast(smileRaw)
        // Example: frames 0.2, 0.3, 0.9, 0.9 give averages 0.2 (neutral seen), 0.25, 0.467 and
        // 0.575, so the fourth frame succeeds.
        val smileProb = smileProbBuffer.average().toFloat()

        val isSmiling = smileProb >= smileThreshold
        val isNeutral = smileProb <= neutralThreshold

        val elapsed = nowMs - startedAtMs

        if (isNeutral && !seenNeutral) seenNeutral = true

        // If no neutral face appears within 3 s, a smile alone is accepted after that.
        val isNeutralSatisfied = seenNeutral || elapsed >= neutralRequirementTimeoutMs

        if (isNeutralSatisfied && isSmiling) {
            finish(true)
            return
        }

        // Timeout total
        if (elapsed >= windowMillis) {
            finish(false)
        }
    }

    fun reset() {
        startedAtMs = 0L
        finished = false
        seenNeutral = false
        smileProbBuffer.clear()
    }

    /**
     * The finished check keeps the callback from firing twice.
     */
    private fun finish(result: Boolean) {
        if (finished) return
        finished = true
        callback.onResult(result)
    }
}
