package br.com.welvanix.branovia.sp.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Representa um item genérico com ID e Descricao
 */
data class DadosGenericoDescricao(
    @SerializedName("Descricao") val descricao: String,
    @SerializedName("Id") val id: Int
)
