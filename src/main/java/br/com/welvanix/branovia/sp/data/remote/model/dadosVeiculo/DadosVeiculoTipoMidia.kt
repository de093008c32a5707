/*
 * Pairs a media type's numeric Id with its Descricao text, which Gson fills from those JSON keys.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoTipoMidia(
    @SerializedName("Descricao") val descricao: String,
    @SerializedName("Id") val id: Int
)
