/*
 * Gson-mapped request body for a correction, which points at an existing key record by its Long
 * code instead of resending vehicle data.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

/**
 * Unlike the first request, the mobile yard code must be present here, and omitting
 * veiculoSemRegistro in Kotlin sends false.
 */
data class VistoriaValidarChaveDetranRetificacaoRequest(
	@SerializedName("CodigoCertificado")
	val codigoCertificado: Int,
	@SerializedName("CodigoPatioVistoriaMovel")
	val codigoPatioVistoriaMovel: Int,
	@SerializedName("CodigoVistoriaChave")
	val codigoVistoriaChave: Long,
	@SerializedName("Latitude")
	val latitude: String,
	@SerializedName("Longitude")
	val longitude: String,
	@SerializedName("VeiculoSemRegistro")
	val veiculoSemRegistro: Boolean = false,
	@SerializedName("CodigoTipoEstrutura")
	val codigoTipoEstrutura: Int?
)
