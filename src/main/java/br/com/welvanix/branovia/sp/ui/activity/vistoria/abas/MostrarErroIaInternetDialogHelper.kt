/*
 * run calls the fragment's executarServicoIa for the given media item, or executarServicosIa when
 * the item is null. When run is called is decided by DialogHelper.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class MostrarErroIaInternetDialogHelper(
    private val vistoriaMidia: VistoriaMidia?,
    private val fragment: VistoriaMidiaFragment,
    context: Context,
    preferences: SharedPreferences
): DialogHelper(context, preferences) {

    override fun run() {
        if (vistoriaMidia != null)
            fragment.executarServicoIa(vistoriaMidia)
        else
            fragment.executarServicosIa()
    }
}
