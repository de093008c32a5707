/*
 * Gson-mapped JSON entry pairing an Id, Nome and Uf with the list of services returned for it.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar

import com.google.gson.annotations.SerializedName

data class BuscaServicosFotoItem(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Servicos")
    val servicos: List<ServicoBuscaServicosFoto>,
    @SerializedName("Uf")
    val uf: String
)
