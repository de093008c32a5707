/*
 * Supplies a RecapturaAnalyzerListener whose onRecaptura callback ignores the recaptured flag and
 * score it receives.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import br.com.branovia.app.vp_libantifraude.recaptura.RecapturaAnalyzerListener

class RecapturaListener internal constructor() : RecapturaAnalyzerListener {
    override fun onRecaptura(recaptured: Boolean, score: Float) {
    }
}
