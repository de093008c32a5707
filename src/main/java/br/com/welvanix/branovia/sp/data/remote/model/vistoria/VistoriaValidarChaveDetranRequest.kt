/*
 * Gson-mapped request body for validating a Detran key, carrying the driver CPF, the vehicle's
 * plate, chassis and Renavam, the key itself, the location and several classification codes. Each
 * JSON key comes from its SerializedName annotation, not the Kotlin property name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

/**
 * Only the vehicle type, mobile yard and structure type codes are nullable; coordinates are sent
 * as strings.
 */
data class VistoriaValidarChaveDetranRequest(
	@SerializedName("CPFCondutor")
	val cPFCondutor: String,
	@SerializedName("Chassi")
	val chassi: String,
	@SerializedName("ChaveDetran")
	val chaveDetran: String,
	@SerializedName("CodigoModalidade")
	val codModalidade: Int,
	@SerializedName("CodigoTipoVeiculo")
	val codTipoVeiculo: Int?,
	@SerializedName("CodigoCertificado")
	val codCertificado: Int,
	@SerializedName("CodigoPatioVistoriaMovel")
	val codPatioVistoriaMovel: Int?,
	@SerializedName("Latitude")
	val latitude: String,
	@SerializedName("Longitude")
	val longitude: String,
	@SerializedName("Placa")
	val placa: String,
	@SerializedName("Renavam")
	val renavam: String,
	@SerializedName("VeiculoSemRegistro")
	val veiculoSemRegistro: Boolean,
	@SerializedName("CodigoTipoEstrutura")
	val codigoTipoEstrutura: Int?
)
