/*
 * Holds one institution entry of a JSON response, which Gson maps into a name, an integer code and
 * a CpfCnpj kept as a string.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class InstituicaoGetResponseItem(
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Codigo")
    val codigo: Int,
    @SerializedName("CpfCnpj")
    val cpfCnpj: String
)
