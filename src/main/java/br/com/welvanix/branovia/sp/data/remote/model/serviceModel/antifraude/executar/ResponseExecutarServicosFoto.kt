/*
 * Reply to that call, with one ResultadoServico per service and an overall SituacaoFoto string.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class ResponseExecutarServicosFoto(
    @SerializedName("ResultadoServico")
    val resultadoServico: List<ResultadoServico>,
    @SerializedName("SituacaoFoto")
    val situacaoFoto: String
)
