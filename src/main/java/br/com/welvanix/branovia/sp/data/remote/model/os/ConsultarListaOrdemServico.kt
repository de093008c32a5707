/*
 * Gson maps the optional Placa and Chassi keys; both default to null, and only placa can be
 * reassigned.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class ConsultarListaOrdemServico(
    @SerializedName("Placa") var placa: String? = null,
    @SerializedName("Chassi") val chassi: String? = null
)
