/*
 * Gson-read record keyed by CodigoRelatorioDanos, with two optional PessoaSimples entries plus
 * optional text and flag fields.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

/**
 * Only codigoRelatorioDanos is non-null; enchente as Boolean? holds true, false, or null when the
 * key is absent.
 */
data class DadosAvaria(
    @SerializedName("CodigoRelatorioDanos")
    val codigoRelatorioDanos: String,
    @SerializedName("Engenheiro")
    val engenheiro: PessoaSimples?,
    @SerializedName("Seguradora")
    val seguradora: PessoaSimples?,
    @SerializedName("Batalhao")
    val batalhao: String?,
    @SerializedName("ObservacaoDanos")
    val observacaoDanos: String?,
    @SerializedName("NumeroBOAT")
    val numeroBOAT: String?,
    @SerializedName("Enchente")
    val enchente: Boolean?
)
