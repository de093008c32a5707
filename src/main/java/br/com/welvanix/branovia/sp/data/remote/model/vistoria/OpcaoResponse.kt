/*
 * Gson-mapped option whose id and description are both nullable, so either key may be absent from
 * the JSON.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class OpcaoResponse(
    @SerializedName("Id") val id: Int?,
    @SerializedName("Descricao") val descricao: String?
)
