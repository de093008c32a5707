/*
 * Carries one audit record from a JSON response; Gson fills each property from its @SerializedName
 * key, and every value, DataAuditoria included, stays a raw String.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria

import com.google.gson.annotations.SerializedName

data class Auditoria(
    @SerializedName("CodigoAuditoria") val codigoAuditoria: String,
    @SerializedName("DataAuditoria") val dataAuditoria: String,
    @SerializedName("ObservacaoRejeicao") val observacaoRejeicao: String,
    @SerializedName("RazaoRejeicao") val razaoRejeicao: String,
    @SerializedName("Situacao") val situacao: String,
)
