/*
 * Gson fills these two fields from the JSON keys Tipo and Modalidade; either may be null.
 */
package br.com.welvanix.branovia.sp.domain.model

import com.google.gson.annotations.SerializedName

data class TipoVeilucoValor (
  @SerializedName("Tipo")         val tipo: String?,
  @SerializedName("Modalidade")   val modalidade: Int?
)
