/*
 * Video counterpart to the image record: a single code, a URL and the same metadata object.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoMidiaRetificacaoVideo(
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("Url") val url: String,
    @SerializedName("Metadados") val metaDados: DadosVeiculoMidiaRetificacaoMetaDados
)
