/*
 * Gson response body holding a single string read from the JSON key Base64Laudo.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class VistoriaBuscarLaudoResponse(
    @SerializedName("Base64Laudo") val base64Laudo: String
)
