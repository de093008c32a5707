/*
 * Request body sending one integer under the key CodigoInspecao, so renaming the Kotlin property
 * leaves the JSON key unchanged.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class VistoriaBuscarLaudoRequest(
    @SerializedName("CodigoInspecao") val codigoInspecaoMovel: Int
)
