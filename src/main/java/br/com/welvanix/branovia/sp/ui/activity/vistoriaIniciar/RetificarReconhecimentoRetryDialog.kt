/*
 * Dialog for the rectification screen whose action sends the user back to facial recognition
 * through gotoReconhecimentoFacial, so that step can be redone.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class RetificarReconhecimentoRetryDialog(private val retificar: ActivityVistoriaRetificar, preferences: SharedPreferences) : DialogHelper(retificar, preferences) {
    override fun run() {
        retificar.gotoReconhecimentoFacial()
    }
}
