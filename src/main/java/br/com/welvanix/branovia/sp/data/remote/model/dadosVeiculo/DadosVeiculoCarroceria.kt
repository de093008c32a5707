/*
 * Gson-read pair of a numeric Id and its Descricao text.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoCarroceria(
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("Id")
    val id: Int
)
