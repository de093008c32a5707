/*
 * Receives either an error message or the resulting ServicoItem list.
 */
package br.com.welvanix.branovia.sp.util.essential

import br.com.welvanix.branovia.sp.data.remote.model.empresa.ServicoItem

interface ServicoListener {
    fun onError(mensagemn: String)
    fun onResult(list: List<ServicoItem>)
}
