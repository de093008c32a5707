/*
 * Holds a short person record, which Gson maps into a numeric Id, a name, an integer TipoPessoa
 * code and a Documento kept as a string.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class PessoaSimples(
    @SerializedName("Id") val id: Int,
    @SerializedName("Nome") val nome: String,
    @SerializedName("TipoPessoa") val tipoPessoa: Int,
    @SerializedName("Documento") val documento: String
)
