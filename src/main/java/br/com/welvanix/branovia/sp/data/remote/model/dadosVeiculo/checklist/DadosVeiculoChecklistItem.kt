/*
 * Holds one vehicle checklist item read from JSON, mapping the capitalised keys to fields; visivel
 * carries no key annotation and defaults to true.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist

import com.google.gson.annotations.SerializedName

data class DadosVeiculoChecklistItem(
  @SerializedName("Codigo")
  var codigo: String,
  @SerializedName("Condicoes")
  val condicoes: List<DadosVeiculoChecklistCondicao>,
  @SerializedName("Id")
  val id: String,
  @SerializedName("Nome")
  val nome: String,
  var visivel: Boolean = true
)
