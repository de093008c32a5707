package br.com.welvanix.libreconhecimento.core.quality

import androidx.camera.core.ImageProxy

/**
 * Decide se um frame recém-chegado deve ser processado ou descartado.
 *
 * Filtros aplicados, na ordem do mais barato pro mais caro:
 * 1. Warm-up — evita processar nos primeiros ~1s, quando a câmera ainda está se ajustando.
 * 2. Throttle temporal — limita o tempo entre frames processados (~250ms) para não saturar.
 * 3. Qualidade de imagem (ImageQualityValidator) — descarta frame borrado/escuro/saturado.
 */
class FrameGate(
    val imageQualityValidator: ImageQualityValidator,
    private val throttleIntervalMs: Long = 250L,
    private val warmUpMs: Long = 1000L
) {
    private val startedAt = System.currentTimeMillis()
    /**
     * Zero means the first frame after warm-up passes the throttle check.
     */
    private var lastProcessedTime = 0L

    /**
     * @return true se o caller deve processar o frame.
     */
    fun shouldProcess(image: ImageProxy): Boolean {
        val now = System.currentTimeMillis()

        if (now - startedAt < warmUpMs) return false
        if (now - lastProcessedTime < throttleIntervalMs) return false
        // This is set before the quality check, so a frame the validator rejects still uses up the
        // throttle interval.
        lastProcessedTime = now

        return imageQualityValidator.isValid(image)
    }
}
