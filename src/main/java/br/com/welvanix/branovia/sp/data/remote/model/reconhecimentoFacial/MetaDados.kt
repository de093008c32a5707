/*
 * Gson model for the metadata of one face capture: IP, coordinates, capture timestamp as text, a
 * hash, precision and IMEI, nested inside each Tentativa.
 */
package br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial

import com.google.gson.annotations.SerializedName

/**
 * Only precisao and imei are var, so they can be changed after construction; the other fields are
 * fixed.
 */
data class MetaDados(
    @SerializedName("Ip")
    val ip: String,

    @SerializedName("Latitude")
    val latitude: Double,

    @SerializedName("Longitude")
    val longitude: Double,

    @SerializedName("DataHoraCaptura")
    val dataHoraCaptura: String,

    @SerializedName("Hash")
    val hash: String,

    @SerializedName("Precisao")
    var precisao: Int,

    @SerializedName("Imei")
    var imei: String
)
