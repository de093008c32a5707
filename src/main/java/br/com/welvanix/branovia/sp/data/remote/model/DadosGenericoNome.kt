package br.com.welvanix.branovia.sp.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Representa um item genérico com ID e Nome
 */
data class DadosGenericoNome(
    @SerializedName("Nome") val nome: String,
    @SerializedName("Id") val id: Int
)
