package br.com.welvanix.libreconhecimento.core.fas.`object`

/**
 * Outcome of one liveness detection. Without a face, hasResult is false and confidence 0.
 */
data class DetectionResult(
    val faceBox: FaceBox? = null,
    val timeElapsed: Long = 0L,
    val hasResult: Boolean = false
) {
    val confidence: Float get() = faceBox?.confidence ?: 0f
}
