/*
 * Lost-connection dialog for BaseVistoriaActivity whose run() hook opens ActivityListaVistorias.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.Intent
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

internal class ConexaoPerdidaDialog(
    private val activity: BaseVistoriaActivity,
    sharedPreferences: SharedPreferences
) : DialogHelper(activity, sharedPreferences) {

    override fun run() {
        val intent = Intent(activity, br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing list instance and finishes the activities
        // above it, rather than creating a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }
}
