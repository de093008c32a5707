/*
 * Records whether a fallback was used, with an optional reason and a list of Justificativa
 * entries, for Gson serialization.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

data class Fallback(
    @SerializedName("Justificativa")
    val justificativa: List<Justificativa>,
    @SerializedName("Motivo")
    val motivo: String?,
    @SerializedName("Utilizado")
    val utilizado: Boolean
)
