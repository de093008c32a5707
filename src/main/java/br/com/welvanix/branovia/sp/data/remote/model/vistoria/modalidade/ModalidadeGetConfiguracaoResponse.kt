/*
 * Per-modality settings read by Gson, mostly as Boolean flags for the driver CPF, chassis, plate,
 * RENAVAM, vehicle type and mobile yard fields, plus the codes list from CodigoCertificado.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.modalidade

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves
 * its Boolean false and codigoCertificado null despite the non-null types.
 */
data class ModalidadeGetConfiguracaoResponse (

	@SerializedName("CPFCondutorObrigatorio") val cPFCondutorObrigatorio : Boolean,
	@SerializedName("ChassiObrigatorio") val chassiObrigatorio : Boolean,
	@SerializedName("Codigo") val codigo : Int,
	@SerializedName("PlacaObrigatoria") val placaObrigatoria : Boolean,
	@SerializedName("RenavamObrigatorio") val renavamObrigatorio : Boolean,
	@SerializedName("TipoVeiculoObrigatorio") val tipoVeiculoObrigatorio : Boolean,
	@SerializedName("UsaCPFCondutor") val usaCPFCondutor : Boolean,
	@SerializedName("UsaChassi") val usaChassi : Boolean,
	@SerializedName("UsaPlaca") val usaPlaca : Boolean,
	@SerializedName("UsaRenavam") val usaRenavam : Boolean,
	@SerializedName("UsaTipoVeiculo") val usaTipoVeiculo : Boolean,
	@SerializedName("CodigoCertificado") val codigoCertificado : ArrayList<Int>,
	@SerializedName("UsaPatioMovel") val usaPatioMovel : Boolean,
    @SerializedName("PatioMovelObrigatorio") val patioMovelObrigatorio : Boolean


)
