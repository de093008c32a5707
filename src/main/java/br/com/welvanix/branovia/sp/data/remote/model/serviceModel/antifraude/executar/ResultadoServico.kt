/*
 * One service's outcome in the reply, with its Situacao, Motivo and optional OCR data.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class ResultadoServico(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Motivo")
    var motivo: String,
    @SerializedName("Servico")
    val servico: Servico,
    @SerializedName("Situacao")
    var situacao: Situacao,
    @SerializedName("ValorOcr")
    val valorOcr: String? = null,
    @SerializedName("ResultadoOcr")
    var resultadoOcr: List<ServicoResultadoOcrItem>? = null,
    @SerializedName("Enquadramento")
    val enquadramento: Int
)
