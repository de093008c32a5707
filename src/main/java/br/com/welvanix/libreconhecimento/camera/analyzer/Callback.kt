package br.com.welvanix.libreconhecimento.camera.analyzer

/**
 * BlinkAnalyzer calls this at most once until reset clears isFinished.
 */
interface Callback {
    /**
     * Chamado quando a análise termina.
     * @param hasBlinkInWindow true se houve piscada/movimento suficiente na janela; false caso contrário.
     */
    fun onResult(hasBlinkInWindow: Boolean)
}
