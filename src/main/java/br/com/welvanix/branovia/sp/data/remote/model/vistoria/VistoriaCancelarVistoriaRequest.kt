/*
 * Holds three values that Gson writes as a JSON object. codigoVistoriaChave is a Long, so it can
 * hold values beyond Int range.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class VistoriaCancelarVistoriaRequest(
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long,
    @SerializedName("MotivoCancelamento")
    val motivoCancelamento: String,
    @SerializedName("ChaveDetran")
    val chaveDetran: String
)
