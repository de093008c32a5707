/*
 * Gson model for one logged service call, sent as JSON with the device, company and user codes,
 * the request and response times and bodies, and any exception text.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel

import com.google.gson.annotations.SerializedName

data class LogLogarRequest(
    @SerializedName("ChaveDispositivo") val chaveDispositivo: String,
    @SerializedName("CodigoEmpresa") val codigoEmpresa: String,
    @SerializedName("CodigoUsuario") val codigoUsuario: String,
    @SerializedName("DataHoraRequisicao") val dataHoraRequisicao: String,
    @SerializedName("DataHoraResposta") val dataHoraResposta: String,
    @SerializedName("Excecao") val excecao: String,
    @SerializedName("Funcao") val funcao: String,
    @SerializedName("Metodo") val metodo: String,
    @SerializedName("Modulo") val modulo: String,
    @SerializedName("NomeDispositivo") val nomeDispositivo: String,
    @SerializedName("Projeto") val projeto: String = "VP",
    @SerializedName("RequisicaoJson") val requisicaoJson: String,
    @SerializedName("RespostaJson") val respostaJson: String,
    @SerializedName("VersaoSistema") val versaoSistema: String
)
