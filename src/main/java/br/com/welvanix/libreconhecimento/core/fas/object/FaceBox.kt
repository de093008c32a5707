package br.com.welvanix.libreconhecimento.core.fas.`object`

/**
 * A face box in pixels of the analysed image, corners inclusive, with the engine's confidence
 * (detection score, or the liveness score once scored).
 */
class FaceBox(
    @JvmField var left: Int,
    @JvmField var top: Int,
    @JvmField var right: Int,
    @JvmField var bottom: Int,
    @JvmField var confidence: Float
) {
    override fun toString(): String = "FaceBox[$left,$top,$right,$bottom conf=$confidence]"
}
