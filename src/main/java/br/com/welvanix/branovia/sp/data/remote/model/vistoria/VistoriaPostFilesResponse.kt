/*
 * Maps a JSON object onto four Int codes through their SerializedName keys. All four are var, so
 * they stay changeable after parsing.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class VistoriaPostFilesResponse(

    @SerializedName("CodInspecaoMovelFoto")
    var codInspecaoMovelFoto: Int,
    @SerializedName("CodBinarioImagem")
    var codBinarioImagem: Int,
    @SerializedName("CodBinarioImagemEditada")
    var codBinarioImagemEditada: Int,
    @SerializedName("CodVideo")
    var codVideo: Int
)
