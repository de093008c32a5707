/*
 * Holds one checklist condition, which Gson fills with its codes, description, situation text and
 * checked flag.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist

import com.google.gson.annotations.SerializedName

/**
 * Marcado and visivel are var, so they can change after parsing. Visivel has no SerializedName, so
 * Gson matches it by its field name.
 */
data class DadosVeiculoChecklistCondicao(
    @SerializedName("Codigo")
    val codigo: String,
    @SerializedName("CodigoSituacao")
    val codigoSituacao: Int,
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("Id")
    val id: String,
    @SerializedName("Situacao")
    val situacao: String,
    @SerializedName("Marcado")
    var marcado: Boolean,
    var visivel: Boolean = true
)
