/*
 * Carries one result item as a Gson-mapped record holding its final value, scores, threshold,
 * attempt count, uncertain positions and media details.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

/**
 * Only fallback and qualidadeMidia are nullable. Their types are not imported, so Kotlin resolves
 * Fallback and QualidadeMidia from this same package.
 */
data class VistoriaCadastrarVistoriaOcrItem(
  @SerializedName("CodigoMetodo") val codigoMetodo: Int,
  @SerializedName("CodigoMidia") val codigoMidia: Int,
  @SerializedName("DigitoVerificadorOK") val digitoVerificadorOK: Boolean,
  @SerializedName("Fallback") val fallback: Fallback?,
  @SerializedName("Limiar") val limiar: Double,
  @SerializedName("MaiorPontuacao") val maiorPontuacao: Double,
  @SerializedName("Metodo") val metodo: String,
  @SerializedName("NomeMidia") val nomeMidia: String,
  @SerializedName("PosicoesIncertas") val posicoesIncertas: List<Int>,
  @SerializedName("QualidadeMidia") val qualidadeMidia: QualidadeMidia?,
  @SerializedName("Tentativas") val tentativas: Int,
  @SerializedName("ValorFinal") val valorFinal: String
)
