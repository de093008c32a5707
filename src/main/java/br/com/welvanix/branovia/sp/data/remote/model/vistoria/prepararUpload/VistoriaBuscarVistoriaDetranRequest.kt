/*
 * Request body carrying one Long key, which Gson writes under the CodigoVistoriaChave JSON name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload

import com.google.gson.annotations.SerializedName

data class VistoriaBuscarVistoriaDetranRequest(
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long
)
