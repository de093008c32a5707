/*
 * Request body that sends a single Uf under the JSON key Uf.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar

import com.google.gson.annotations.SerializedName

class RequestBuscaServicosFoto(
    @SerializedName("Uf")
    val uf: String
)
