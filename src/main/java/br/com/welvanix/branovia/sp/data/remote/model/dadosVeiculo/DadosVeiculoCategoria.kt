/*
 * Gson maps the Id and Descricao keys onto this pair.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoCategoria(

    @SerializedName("Descricao")
    val descricao: String,

    @SerializedName("Id")
    val id: Int
)
