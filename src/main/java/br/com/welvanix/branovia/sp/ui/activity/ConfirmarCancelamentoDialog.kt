/*
 * Confirmation dialog whose run() hook posts cancelarMovimentosPendentes to the UI thread, passing
 * on the Detran key and continuation it was given.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

internal class ConfirmarCancelamentoDialog(
    private val activity: BaseVistoriaActivity,
    private val chaveDetran: String,
    private val onProsseguir: () -> Unit,
    sharedPreferences: SharedPreferences
) : DialogHelper(activity, sharedPreferences) {

    override fun run() {
        activity.runOnUiThread { activity.cancelarMovimentosPendentes(chaveDetran, onProsseguir) }
    }
}
