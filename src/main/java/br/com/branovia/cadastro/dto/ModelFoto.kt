/*
 * Holds one photo for Gson: type id, optional photo text and MetaDados under "MedataDados".
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ModelFoto (
    @SerializedName("TipoFotoId")
    var tipoFotoId: Int,

    @SerializedName("Foto")
    var foto: String? = null,

    @SerializedName("MedataDados")
    var metadados: MetaDados
) {
}
