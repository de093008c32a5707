/*
 * One justification entry: a category, a media code and free text, all declared as non-null
 * strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

data class Justificativa(
    @SerializedName("Categoria")
    val categoria: String,
    @SerializedName("CodigoMidia")
    val codigoMidia: String,
    @SerializedName("Texto")
    val texto: String
)
