/*
 * Gson response body carrying a user's code, name and Cpf string, each matched to a capitalized
 * JSON key.
 */
package br.com.welvanix.branovia.sp.data.remote.model.usuario

import com.google.gson.annotations.SerializedName

data class UsuarioBuscarEngenheiroResponse(
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("Nome") val nome: String,
    @SerializedName("Cpf") val cpf: String
)
