package br.com.welvanix.libreconhecimento.camera.utils

/**
 * Catálogo ÚNICO dos tempos e contagens que governam a sequência de detecção, a
 * animação da borda e o fluxo de leitura, para alterar o "ritmo" de validação / espera / UX
 * do projeto em UM único ponto.
 *
 * Organizado por responsabilidade.
 */
object FaceTempos {

    // ── Detecção / amostragem ──────────────────────────────────────────────────
    /** Intervalo entre o envio de frames ao detector de rosto. */
    const val INTERVALO_FRAME_MS = 250L

    /** Amostras mínimas usadas para decidir a aprovação/reprovação de cada etapa. */
    const val ETAPA_MIN_SAMPLES = 5
    /** Tamanho da janela de amostras de cada etapa. */
    const val ETAPA_WINDOW_SIZE = 12
    /** Tempo máximo (em segundos) de cada etapa. */
    const val ETAPA_TIMEOUT_S = 15L

    // ── Captura da foto ────────────────────────────────────────────────────────
    /** Espera máxima pela captura da foto. */
    const val CAPTURA_ESPERA_MAX_MS = 10000L

    /** Tempo máximo da etapa neutra antes do sorriso. */
    const val SORRISO_NEUTRO_TIMEOUT_MS = 3000L
    /** Janela para a etapa de sorriso. */
    const val SORRISO_JANELA_MS = 10000L
    /** Janela dentro da qual o piscar é contado. */
    const val PISCADA_JANELA_MS = 5000L

    // ── Pulsos de piscada (sinal visual de alerta) ─────────────────────────────
    const val PULSO_MS = 200L
    /**
     * Pause after the second pulse; one pulse cycle is 2 × 200 + 50 + 300 = 750 ms.
     */
    const val PULSO_PAUSA_MS = 300L
    /**
     * Flat gap between the two pulses of a cycle.
     */
    const val PULSO_ENTRE_MS = 50L

    // ── Animação de redimensionamento da borda ─────────────────────────────────
    const val RESIZE_MS = 1300L
    /**
     * Same value as SAFETY_MS in GraphicController, where 5 × 400 = 2000 ms caps how long a resize
     * blocks state changes.
     */
    const val RESIZE_SAFETY_MS = 400L
    /**
     * Colour fade time, also used as the resize start delay when the border was not neutral.
     */
    const val COR_MS = 300L

    // ── Fluxo de leitura / UX ──────────────────────────────────────────────────
    const val SUCESSO_MS = 1200L
    const val WARM_UP_MS = 1000L
}
