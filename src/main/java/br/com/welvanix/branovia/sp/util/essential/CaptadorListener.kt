/*
 * Callback contract for captador lookups: one list of results, or one error message.
 */
package br.com.welvanix.branovia.sp.util.essential

import br.com.welvanix.branovia.sp.data.remote.model.empresa.CaptadorItem

interface CaptadorListener {
    fun onResult(list: List<CaptadorItem>)
    fun onError(mensagemn: String)
}
