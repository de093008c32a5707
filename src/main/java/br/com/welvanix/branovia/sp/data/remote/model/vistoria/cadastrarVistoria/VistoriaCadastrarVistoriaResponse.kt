/*
 * Registration reply, mapped by Gson; a missing VistoriaChaveSituacao key leaves
 * vistoriaChaveSituacao null.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse

import com.google.gson.annotations.SerializedName

data class VistoriaCadastrarVistoriaResponse(
    @SerializedName("CodigoInspecao") val codInspecao: Int,
    @SerializedName("VistoriaChaveSituacao") val vistoriaChaveSituacao: OpcaoResponse?
)
