/*
 * Immutable holder for the string fields MarcaModelo, Cor and Tipo, with data-class equality.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto

data class VeiculoInfo(
    val MarcaModelo: String,
    val Cor: String,
    val Tipo: String

)
