/*
 * Holds one checklist group, which Gson fills with its id, name and item list.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist

import com.google.gson.annotations.SerializedName

/**
 * Codigo and visivel are var, and Itens is a mutable ArrayList. Visivel has no SerializedName and
 * defaults to true when the class is built in Kotlin code.
 */
data class DadosVeiculoChecklistGrupo(
    @SerializedName("Codigo")
    var codigo: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Itens")
    val itens: ArrayList<DadosVeiculoChecklistItem>,
    var visivel: Boolean = true
)
