/*
 * Gson-mapped record of one service entry, binding the capitalized JSON keys Id, Nome and Ordem to
 * Kotlin properties.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class Servico (
    @SerializedName("Id") val id: Int,
    @SerializedName("Nome") val nome: String,
    @SerializedName("Ordem") val ordem: Int,
)
