/*
 * Holds a single nullable value that Gson reads from or writes to the JSON key Nome.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class InformacaoOS(
    @SerializedName("Nome") val nome: String?,
)
