/*
 * Holds one item of a JSON response, with Gson binding each property to its PascalCase key.
 */
package br.com.welvanix.branovia.sp.data.remote.model.laudosp

import com.google.gson.annotations.SerializedName

/**
 * Unlike the listing item, every property here is declared non-null.
 */
data class VistoriaBuscarRetificarItemResponse(
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("DataInspecao") val dataInspecao: String,
    @SerializedName("NumeroLaudo") val numeroLaudo: String,
    @SerializedName("Placa") val placa: String,
    @SerializedName("Situacao") val situacao: String
)
