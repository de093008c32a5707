/*
 * Request body that sends a vistoria key, which Gson writes under the JSON name
 * CodigoVistoriaChave.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoConsultarVeiculoRequest(
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long
)
