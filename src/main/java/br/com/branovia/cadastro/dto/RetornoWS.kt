package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the facial-registration services. Data holds the answer as a JSON string, which the
 * callers parse into their own response classes.
 */
data class RetornoWS(
    @SerializedName("Data")
    var data: String? = null,

    @SerializedName("MensagemRetorno")
    var mensagemRetorno: String? = null
)
