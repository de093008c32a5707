/*
 * Media quality result: an approval flag plus the list of reasons given for it.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

data class QualidadeMidia(
    @SerializedName("Aprovado")
    val aprovado: Boolean,
    @SerializedName("Motivos")
    val motivos: List<String>
)
