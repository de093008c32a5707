/*
 * Holds one log entry whose fields Gson maps to the capitalized JSON keys named in each
 * @SerializedName.
 */
package br.com.welvanix.branovia.sp.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Requisicao and Retorno are typed Any?, so Gson writes whatever
 * object they hold.
 */
data class LogImutavelRequest(
    @SerializedName("Sessao") val sessao: String?,
    @SerializedName("VistoriaChave") val vistoriaChave: String?,
    @SerializedName("Requisicao") val requisicao: Any?,
    @SerializedName("Retorno") val retorno: Any?,
    @SerializedName("Operacao") val operacao: String?,
    @SerializedName("DataHoraOperacao") val dataHoraOperacao: String?
)
