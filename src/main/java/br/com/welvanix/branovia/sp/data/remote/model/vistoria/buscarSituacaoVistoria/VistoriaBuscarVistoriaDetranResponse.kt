/*
 * Holds Gson's parsed reply on a vistoria's situation: audit data, divergent and rejection item
 * lists, monta, laudo number, and two OpcaoResponse values.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse

import com.google.gson.annotations.SerializedName

data class VistoriaBuscarVistoriaDetranResponse(
    @SerializedName("Auditoria")
    val auditoria: Auditoria,
    @SerializedName("ItensDivergentes")
    val itensDivergentes: List<ItensDivergente>,
    @SerializedName("ItensRejeicao")
    val itensRejeicao: List<ItensRejeicao>,
    @SerializedName("Monta")
    val monta: String,
    @SerializedName("NumeroLaudo")
    val numeroLaudo: String,
    @SerializedName("SituacaoVistoria")
    val situacaoVistoria: OpcaoResponse,
    @SerializedName("VistoriaChaveSituacao")
    val vistoriaChaveSituacao: OpcaoResponse
)
