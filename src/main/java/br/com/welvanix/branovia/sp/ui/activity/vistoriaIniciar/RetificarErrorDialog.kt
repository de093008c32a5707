/*
 * Dialog for the rectification screen whose action, run on the UI thread, closes that activity
 * only when built with fatarError true. Otherwise the action does nothing.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class RetificarErrorDialog(
    private val retificar: ActivityVistoriaRetificar,
    private val fatarError: Boolean,
    preferences: SharedPreferences
) : DialogHelper(retificar, preferences) {
    override fun run() {
        retificar.runOnUiThread {
            if (fatarError) {
                retificar.finish()
            }
        }
    }
}
