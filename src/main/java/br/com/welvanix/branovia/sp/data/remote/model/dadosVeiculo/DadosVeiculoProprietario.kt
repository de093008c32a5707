/*
 * Holds an owner record that nests a municipality, which nests its Estado, so Gson builds three
 * levels.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoProprietario(
    @SerializedName("Documento") val documento: String,
    @SerializedName("Municipio") val municipio: DadosVeiculoMunicipio,
    @SerializedName("Nome") val nome: String
)
