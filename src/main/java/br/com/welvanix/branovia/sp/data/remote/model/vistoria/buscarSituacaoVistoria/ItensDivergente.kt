/*
 * Pairs a divergent item with its reason, both decoded by Gson as plain strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria

import com.google.gson.annotations.SerializedName

data class ItensDivergente(
    @SerializedName("Item") val item: String,
    @SerializedName("RazaoDivergencia") val razaoDivergencia: String,
)
