/*
 * Gson model for a color entry, read from the JSON keys Descricao and Id.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoCor(
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("Id")
    val id: Int
)
