/*
 * Holds one media entry decoded by Gson, with each property filled from the JSON key named in its
 * @SerializedName annotation.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoMidia

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse
import com.google.gson.annotations.SerializedName

data class VistoriaBuscarSituacaoMidiaResponse(
    @SerializedName("CodigoMidia") val codigoMidia: Int,
    @SerializedName("CodigoUrlMidia") val codigoUrlMidia: Long,
    @SerializedName("Obrigatoria") val obrigatoria: Boolean,
    @SerializedName("UrlMidiaSituacao") val urlMidiaSituacao: OpcaoResponse?,
)
