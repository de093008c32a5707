/*
 * Gson parses this into a list of VistoriaPrepararUploadMidiaResponse entries plus one
 * OpcaoResponse read from VistoriaChaveSituacao.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse

import com.google.gson.annotations.SerializedName

data class VistoriaPrepararUploadResponse(

    @SerializedName("Midias")
    val midias: List<VistoriaPrepararUploadMidiaResponse>,

    @SerializedName("VistoriaChaveSituacao")
    val vistoriaChaveSituacao: OpcaoResponse
)
