/*
 * Receives either the deserialized list of contact attempts for a vehicle consultation, or an
 * error message.
 */
package br.com.welvanix.branovia.sp.util.essential

import br.com.welvanix.branovia.sp.data.remote.model.consultaVeiculo.ConsultaVeiculoListarTentativasResponse

interface ConsultaVeiculoListener {
    fun onResult(consultaveiculoData:  ArrayList<ConsultaVeiculoListarTentativasResponse>)
    fun onError(mensagemn:String)
}
