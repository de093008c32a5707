/*
 * Gson-mapped status pairing a text Descricao with a numeric Id, both read from capitalized JSON
 * keys.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class Situacao (
    @SerializedName("Descricao") val descricao: String,
    @SerializedName("Id") val id: Int,
)
