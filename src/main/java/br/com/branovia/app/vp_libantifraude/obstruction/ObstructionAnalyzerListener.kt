/*
 * Callback that receives an obstruction verdict together with a list of integers.
 */
package br.com.branovia.app.vp_libantifraude.obstruction

interface ObstructionAnalyzerListener {
    fun onResults(obstruido: Boolean,filter: List<Int>)
}
