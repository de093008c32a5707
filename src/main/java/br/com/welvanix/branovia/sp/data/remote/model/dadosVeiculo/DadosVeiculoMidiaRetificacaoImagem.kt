/*
 * Carries one image record parsed from JSON by Gson: two integer codes, a URL and a nested
 * metadata object.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoMidiaRetificacaoImagem(
    @SerializedName("CodigoBinario") val codigoBinario: Int,
    @SerializedName("CodigoInspecaoMovelFoto") val codigoInspecaoMovelFoto: Int,
    @SerializedName("Url") val url: String,
    @SerializedName("Metadados") val metaDados: DadosVeiculoMidiaRetificacaoMetaDados
)
