/*
 * Holds one response item that Gson maps from PascalCase JSON keys, with Ativo read as a JSON
 * boolean.
 */
package br.com.welvanix.branovia.sp.data.remote.model.ocr

import com.google.gson.annotations.SerializedName

data class BuscarMetodosDigitacaoOcrResponseItem(
    @SerializedName("Ativo") val ativo: Boolean,
    @SerializedName("Codigo") val codigo: Int,
    @SerializedName("Nome") val nome: String,
    @SerializedName("NomeDetranSP") val nomeDetranSP: String
)
