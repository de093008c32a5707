/*
 * Gson maps the JSON keys CodEmpresa and Nome onto an integer code and a name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class Empresa(
    @SerializedName("CodEmpresa") val codEmpresa: Int,
    @SerializedName("Nome") val nome: String
)
