/*
 * Error dialog for pending-movement failures whose run() hook is empty, so it adds no follow-up
 * action.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

internal class ErroMovimentosPendentesDialog(
    activity: BaseVistoriaActivity,
    sharedPreferences: SharedPreferences
) : DialogHelper(activity, sharedPreferences) {

    override fun run() = Unit
}
