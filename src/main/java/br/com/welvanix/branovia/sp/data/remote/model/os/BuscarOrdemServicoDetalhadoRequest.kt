/*
 * Request body carrying one service order code under the JSON key CodOrdemServicoSp.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class BuscarOrdemServicoDetalhadoRequest(
    @SerializedName("CodOrdemServicoSp")
    var codOrdemServicoSp: Int,
)
