/*
 * Holds one item of a listing response, with Gson binding each property to the PascalCase JSON key
 * named in its SerializedName annotation.
 */
package br.com.welvanix.branovia.sp.data.remote.model.laudosp

import com.google.gson.annotations.SerializedName

/**
 * Emission date, plate and chassis are nullable, so callers must handle them being absent.
 */
data class LaudoListarLaudoItemResponse(
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("DataEmissao") val dataEmissao: String?,
    @SerializedName("DataInspecao") val dataInspecao: String,
    @SerializedName("NumeroLaudo") val numeroLaudo: String,
    @SerializedName("Placa") val placa: String?,
    @SerializedName("Situacao") val situacao: String,
    @SerializedName("Chassi") val chassi: String?
)
