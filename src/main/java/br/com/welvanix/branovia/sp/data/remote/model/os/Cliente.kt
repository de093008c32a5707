/*
 * Gson maps the JSON keys CodCliente and Nome onto an integer code and a name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class Cliente(
    @SerializedName("CodCliente") val codCliente: Int,
    @SerializedName("Nome") val nome: String
)
