/*
 * Request body for registering a service order. codOrdemServicoSp, codCliente, codServico and
 * valor may be null, while chassi and placa are non-null strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class CadastrarOsRequest(
    @SerializedName("Chassi")
    val chassi: String,
    @SerializedName("CodCliente")
    val codCliente: Int?,
    @SerializedName("CodOrdemServicoSp")
    val codOrdemServicoSp: Int?,
    @SerializedName("CodServico")
    val codServico: Int?,
    @SerializedName("Placa")
    val placa: String,
    @SerializedName("Valor")
    val valor: Double?
)
