/*
 * Holds an insurer's document and name, which Gson reads from the JSON keys Documento and Nome.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoSeguradora(
    @SerializedName("Documento") val documento: String,
    @SerializedName("Nome") val nome: String
)
