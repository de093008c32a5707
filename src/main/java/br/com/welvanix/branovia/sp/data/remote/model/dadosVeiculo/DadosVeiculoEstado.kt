/*
 * Gson model that reads only the Sigla key from its JSON object.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoEstado(
    @SerializedName("Sigla")
    val sigla: String
)
