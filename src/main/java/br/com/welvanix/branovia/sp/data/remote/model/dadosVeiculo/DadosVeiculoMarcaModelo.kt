/*
 * Gson model for a MarcaModelo entry, pairing the Descricao text with its numeric Id.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoMarcaModelo(
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("Id")
    val id: Int
)
