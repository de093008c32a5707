/*
 * Holds one row of a service order listing as read by Gson; chassi and placa are typed Any?, so
 * whatever JSON value arrives there is kept without conversion to a string.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class BuscarOrdemServicoResponseItem(
    @SerializedName("Chassi")
    val chassi: Any?,
    @SerializedName("CodEmpresa")
    val codEmpresa: Int,
    @SerializedName("CodOrdemServicoSp")
    val codOrdemServicoSp: Int,
    @SerializedName("Data")
    val data: String,
    @SerializedName("Placa")
    val placa: Any?,
    @SerializedName("Situacao")
    val situacao: Situacao,
    @SerializedName("Valor")
    val valor: Double
)
