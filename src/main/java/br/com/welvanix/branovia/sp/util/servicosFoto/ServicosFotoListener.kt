/*
 * Callbacks for reporting progress, a string result, or errors either as a message or as a
 * DataServicoIaError list.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto

import br.com.welvanix.branovia.sp.domain.model.DataServicoIaError

interface ServicosFotoListener {
    fun onProcessando()
    fun onSucess(result: String)
    fun onError(error: String, showDialog: Boolean = false)
    fun onError(error: List<DataServicoIaError>)
}
