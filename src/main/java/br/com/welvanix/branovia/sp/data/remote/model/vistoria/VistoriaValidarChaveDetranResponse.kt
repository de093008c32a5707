/*
 * Gson-mapped reply to a key validation, giving the key record's code and its status code.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

data class VistoriaValidarChaveDetranResponse(
	@SerializedName("CodigoVistoriaChave")
	var codigoVistoriaChave: Long,
	@SerializedName("CodigoVistoriaChaveSituacao")
	val codigoVistoriaChaveSituacao: Int
)
