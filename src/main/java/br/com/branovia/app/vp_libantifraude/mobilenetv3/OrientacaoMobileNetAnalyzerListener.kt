package br.com.branovia.app.vp_libantifraude.mobilenetv3

/**
 * Listener para receber os resultados da análise de orientação do veículo via MobileNet.
 * 
 * ```
 * class MainActivity : ComponentActivity(), OrientacaoMobileNetAnalyzerListener {
 *     override fun onOrientacaoResults(orientacao: String) {
 *         Log.d("MainActivity", "Orientação do veículo: $orientacao")
 *     }
 * }
 * ```
 */
interface OrientacaoMobileNetAnalyzerListener {
    /**
     * Chamado quando a análise de orientação é concluída.
     * @param orientacao A orientação detectada do veículo
     */
    fun onOrientacaoResults(orientacao: String)
}
