/*
 * Gson binds CodServico to an integer code and Nome to a string.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class Servico(
    @SerializedName("CodServico") val codServico: Int,
    @SerializedName("Nome") val nome: String
)
