/*
 * On completion, calls onAusenteNaoAplicavelChanged with true when the item has
 * isPermiteAusenteNaoAplicavel set, then always refreshes the fields; errors and progress are
 * ignored.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia

class PadraoClickCallback(
    private val vistoriaMidia: VistoriaMidia,
    private val fragment: VistoriaMidiaFragment
): AsyncTaskCallback {

    override fun onTaskCompleted(result: Any?) {
        // A null or non-Boolean result throws here, before any fragment call.
        result as Boolean
        if (vistoriaMidia.isPermiteAusenteNaoAplicavel)
            fragment.onAusenteNaoAplicavelChanged(vistoriaMidia, true)

        fragment.popularCampos()
    }

    override fun onError(error: Throwable?) {

    }

    override fun onProgress(progress: Int) {
    }
}
