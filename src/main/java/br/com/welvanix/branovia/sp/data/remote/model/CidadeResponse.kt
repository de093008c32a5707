package br.com.welvanix.branovia.sp.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Resposta da API ao consultar cidades
 */
data class CidadeResponse(
    @SerializedName("CodigoCidade") val CodigoCidade: Int,
    @SerializedName("CodigoTom") val CodigoTom: Int,
    @SerializedName("Nome") val Nome: String,
    @SerializedName("Uf") var Uf: String
)
