/*
 * Holds the detailed view of one service order as Gson reads it from JSON, nesting Cliente,
 * Empresa, Servico, Situacao and Usuario objects; only cliente and servico are declared nullable.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

/**
 * dataInsercao is kept as the raw JSON text, not as a Date.
 */
data class BuscarOrdemServicoDetalhesResponse(
    @SerializedName("Chassi")
    val chassi: String,
    @SerializedName("Cliente")
    val cliente: Cliente?,
    @SerializedName("CodOrdemServicoSp")
    val codOrdemServicoSp: Int,
    @SerializedName("DataInsercao")
    val dataInsercao: String,
    @SerializedName("Empresa")
    val empresa: Empresa,
    @SerializedName("Placa")
    val placa: String,
    @SerializedName("Servico")
    val servico: Servico?,
    @SerializedName("Situacao")
    val situacao: Situacao,
    @SerializedName("Usuario")
    val usuario: Usuario,
    @SerializedName("Valor")
    val valor: Double
)
