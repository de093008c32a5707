/*
 * Holds a municipality read from JSON, with its Estado object nested and CodigoTOM as a second
 * numeric code.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoMunicipio(
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("CodigoTOM") val codigoTOM: Int,
    @SerializedName("Estado") val estado: DadosVeiculoEstado,
    @SerializedName("Nome") val nome: String
)
