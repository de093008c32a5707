/*
 * Gson model for a species entry, holding the Descricao text and its numeric Id from PascalCase
 * JSON keys.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoEspecie(
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("Id")
    val id: Int
)
