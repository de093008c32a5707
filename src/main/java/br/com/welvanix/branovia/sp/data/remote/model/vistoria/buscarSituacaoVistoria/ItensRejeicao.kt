/*
 * Describes one rejection entry as an item name, a condition name and a condition status, all
 * decoded by Gson as strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria

import com.google.gson.annotations.SerializedName

data class ItensRejeicao(
    @SerializedName("NomeCondicao") val nomeCondicao: String,
    @SerializedName("NomeItem") val nomeItem: String,
    @SerializedName("SituacaoCondicao") val situacaoCondicao: String,
)
