/*
 * Dialog helper built on the vistoria activity whose run is empty, so confirming it triggers no
 * follow-up action from this class.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class MostrarErroServicoIaDialogHelper(
    vistoria: ActivityVistoria,
    preferences: SharedPreferences
): DialogHelper(vistoria, preferences) {

    override fun run() {
    }
}
