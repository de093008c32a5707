/*
 * Pairs the decoded media entries with a VistoriaChaveSituacao option, and Gson fills both from
 * the JSON keys given in @SerializedName.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoMidia

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse
import com.google.gson.annotations.SerializedName

data class VistoriaBuscarSituacaoMidiasDetranResponse(
    @SerializedName("Midias") val midias: List<VistoriaBuscarSituacaoMidiaResponse>,
    @SerializedName("VistoriaChaveSituacao") val vistoriaChaveSituacao: OpcaoResponse,
)
