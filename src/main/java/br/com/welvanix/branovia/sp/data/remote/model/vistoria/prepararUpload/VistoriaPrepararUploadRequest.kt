/*
 * Request body pairing an Int CodigoInspecaoMovel with the Long CodigoVistoriaChave, the same key
 * VistoriaBuscarVistoriaDetranRequest sends.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload

import com.google.gson.annotations.SerializedName

data class VistoriaPrepararUploadRequest(

    @SerializedName("CodigoInspecaoMovel")
    val codigoInspecaoMovel: Int,

    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long

)
