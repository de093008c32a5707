/*
 * run forwards the media item and the checked flag, both fixed at construction, to the fragment's
 * aplicarAusenteNaoAplicavel. When run is called is decided by DialogHelper, not by this class.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class AusenteNaoAplicavelDialogHelper(
    private val fragment: VistoriaMidiaFragment,
    private val vistoriaMidia: VistoriaMidia,
    private val marcado: Boolean,
    activity: FragmentActivity,
    prefs: SharedPreferences
): DialogHelper(activity, prefs) {

    override fun run() {
        fragment.aplicarAusenteNaoAplicavel(vistoriaMidia, marcado)
    }
}
