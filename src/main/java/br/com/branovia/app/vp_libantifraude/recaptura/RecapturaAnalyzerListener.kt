package br.com.branovia.app.vp_libantifraude.recaptura

/**
 * Listener para receber o resultado da análise de recaptura.
 */
fun interface RecapturaAnalyzerListener {
    /**
     * Notifica o resultado da verificação de imagem.
     *
     * @param isCapturaReal resultado da classificação da imagem.
     * @param score         Confiança da predição.
     */
    fun onRecaptura(isCapturaReal: Boolean, score: Float)
}
