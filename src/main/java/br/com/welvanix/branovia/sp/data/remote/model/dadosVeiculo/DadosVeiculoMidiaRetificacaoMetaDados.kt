/*
 * Holds the metadata attached to each image or video record, all strings from JSON except the
 * integer precision.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoMidiaRetificacaoMetaDados(
    @SerializedName("DataHora") val dataHora: String,
    @SerializedName("DataHoraFim") val dataHoraFim: String,
    @SerializedName("Hash") val hash: String,
    @SerializedName("Imei") val imei: String,
    @SerializedName("Ip") val ip: String,
    @SerializedName("Posicao") val posicao: String,
    @SerializedName("Precisao") val precisao: Int
)
