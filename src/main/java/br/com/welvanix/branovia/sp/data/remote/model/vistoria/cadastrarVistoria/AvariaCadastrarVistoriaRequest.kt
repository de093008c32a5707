/*
 * Holds damage details for registering a vistoria; Gson writes each property under the PascalCase
 * key given in its SerializedName.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Gson by default leaves null fields out of the JSON it writes.
 */
data class AvariaCadastrarVistoriaRequest(
    @SerializedName("CodigoEngenheiro")
    val codigoEngenheiro: Int?,
    @SerializedName("CodigoSeguradora")
    val codigoSeguradora: Int?,
    @SerializedName("Batalhao")
    val batalhao: String?,
    @SerializedName("ObservacaoDanos")
    val observacaoDanos: String?,
    @SerializedName("NumeroBOAT")
    val numeroBOAT: String?,
    @SerializedName("Enchente")
    val enchente: Boolean?
)
