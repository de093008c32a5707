/*
 * Gson binds the CodUsuarioPortal and Nome keys onto an integer code and a name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class Usuario(
    @SerializedName("CodUsuarioPortal") val codUsuarioPortal: Int,
    @SerializedName("Nome") val nome: String
)
