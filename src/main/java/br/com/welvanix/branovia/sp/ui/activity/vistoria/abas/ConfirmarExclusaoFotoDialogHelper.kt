/*
 * run asks the fragment to delete the photo of the media item given at construction, passing true
 * as the second argument. When run is called is decided by DialogHelper.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class ConfirmarExclusaoFotoDialogHelper(
    private val fragment: VistoriaMidiaFragment,
    private val vistoriaMidia: VistoriaMidia,
    activity: FragmentActivity,
    prefs: SharedPreferences
): DialogHelper(activity, prefs) {

    override fun run() {
        fragment.deletarFoto(vistoriaMidia, true)
    }
}
