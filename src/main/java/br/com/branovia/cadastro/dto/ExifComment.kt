/*
 * Holds capture coordinates, accuracy, time, IP and IMEI, which Gson maps to upper-case keys such
 * as LAT and ACCURACY.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ExifComment(
    @SerializedName("LAT")
    val lat: Double,

    @SerializedName("LONG")
    val long: Double,

    @SerializedName("DATA")
    val data: String,

    @SerializedName("IP")
    val ip: String,

    @SerializedName("IMEI")
    val imei: String,

    @SerializedName("ACCURACY")
    val accuracy: Int
)
