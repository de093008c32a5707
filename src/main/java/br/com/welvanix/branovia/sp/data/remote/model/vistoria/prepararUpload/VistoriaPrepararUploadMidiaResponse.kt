/*
 * Gson builds one of these for each entry in VistoriaPrepararUploadResponse's midias list.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse

import com.google.gson.annotations.SerializedName

/**
 * CodigoVideo, CodigoInspecaoMovelFoto and UrlMidiaSituacao are nullable, so callers must handle
 * entries where the JSON omits or nulls them; CodigoUrlMidia is Long, unlike the Int codes.
 */
data class VistoriaPrepararUploadMidiaResponse(

    @SerializedName("CodigoMidia")
    val codigoMidia: Int,

    @SerializedName("CodigoUrlMidia")
    val codigoUrlMidia: Long,

    @SerializedName("CodigoVideo")
    val codigoVideo: Int?,

    @SerializedName("CodigoInspecaoMovelFoto")
    val codigoInspecaoMovelFoto: Int?,

    @SerializedName("UrlMidiaSituacao")
    val urlMidiaSituacao: OpcaoResponse?

)
