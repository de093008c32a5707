/*
 * Holds capture metadata: time, hash, IP, coordinates, precision and IMEI. Gson maps it to keys
 * such as DataHoraCaptura, and every property is mutable and non-null.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class MetaDados(
    @SerializedName("DataHoraCaptura")
    var dataHoraCaptura: String,

    @SerializedName("Hash")
    var hash: String,

    @SerializedName("Ip")
    var ip: String,

    @SerializedName("Latitude")
    var latitude: Double,

    @SerializedName("Longitude")
    var longitude: Double,

    @SerializedName("Precisao")
    var precisao: Int,

    @SerializedName("Imei")
    var imei: String
)
