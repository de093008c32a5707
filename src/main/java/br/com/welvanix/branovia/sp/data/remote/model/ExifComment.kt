package br.com.welvanix.branovia.sp.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Comentário EXIF com localização, data, IP e IMEI
 */
data class ExifComment(
    @SerializedName("LAT") val lat: Double,
    @SerializedName("LONG") val long: Double,
    @SerializedName("DATA") val data: String,
    @SerializedName("IP") val ip: String,
    @SerializedName("IMEI") val imei: String,
    @SerializedName("ACCURACY") val accuracy: Int
)
