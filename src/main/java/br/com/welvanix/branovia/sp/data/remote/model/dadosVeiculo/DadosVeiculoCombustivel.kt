/*
 * Same Id and Descricao shape, read from JSON by Gson.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoCombustivel(

    @SerializedName("Descricao")
    val descricao: String,

    @SerializedName("Id")
    val id: Int
)
