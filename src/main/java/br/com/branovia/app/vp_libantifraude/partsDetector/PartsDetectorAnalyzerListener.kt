/*
 * Callback interface that receives an orientation string and a vehicle-absent boolean.
 */
package br.com.branovia.app.vp_libantifraude.partsDetector

interface PartsDetectorAnalyzerListener {
    fun onOrientacaoResults(orientacao: String)
    fun onVeiculoAusente(ausente: Boolean)
}
