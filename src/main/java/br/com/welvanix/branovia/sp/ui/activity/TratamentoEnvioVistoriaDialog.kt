/*
 * A DialogHelper built from the inspection-sending activity and its preferences; its run action
 * simply closes that activity by calling finish.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class TratamentoEnvioVistoriaDialog(
    private val envio: ActivityVistoriaEnvio,
    preferences: SharedPreferences
) :
    DialogHelper(
        envio, preferences
    ) {

    override fun run() {
        envio.finish()
    }

}
