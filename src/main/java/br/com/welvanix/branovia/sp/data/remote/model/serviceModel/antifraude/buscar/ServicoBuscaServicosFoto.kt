/*
 * One service within an item, identified by a numeric Id and a display Nome.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar

import com.google.gson.annotations.SerializedName

data class ServicoBuscaServicosFoto(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Nome")
    val nome: String
)
