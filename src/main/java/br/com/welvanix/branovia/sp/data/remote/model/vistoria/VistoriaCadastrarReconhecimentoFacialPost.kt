/*
 * Defines a request body that Gson serializes into a JSON object, writing each property under the
 * key in its SerializedName annotation instead of its Kotlin name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

/**
 * Only base64FacialReconhecimento and codUsuarioPortal are var, so those two can be reassigned
 * after construction while the others stay fixed. The date, hash, IP, limit, score and position
 * are Strings, so Gson writes them as JSON strings, not numbers.
 */
data class VistoriaCadastrarReconhecimentoFacialPost(

    @SerializedName("Aprovado")
    val aprovado: Boolean,
    @SerializedName("Base64FacialReconhecimento")
    var base64FacialReconhecimento: String,
    @SerializedName("CodBinarioFacialCadastro")
    val codBinarioFacialCadastro: Int,
    @SerializedName("CodInspecaoMovel")
    val codInspecaoMovel: Int,
    @SerializedName("CodTipoFotoInspecao")
    val codTipoFotoInspecao: Int,
    @SerializedName("CodUsuarioPortal")
    var codUsuarioPortal: Int,
    @SerializedName("DataReconhecimento")
    val dataReconhecimento: String,
    @SerializedName("HashImagem")
    val hashImagem: String,
    @SerializedName("IpFacialReconhecimento")
    val ipFacialReconhecimento: String,
    @SerializedName("LimiteReconhecimento")
    val limiteReconhecimento: String,
    @SerializedName("PontuacaoReconhecimento")
    val pontuacaoReconhecimento: String,
    @SerializedName("PosicaoFacialReconhecimento")
    val posicaoFacialReconhecimento: String
)
