/*
 * Gson maps a Modalidade JSON object onto these fields by their SerializedName keys, nesting
 * Configuracao and Tipo as their own response objects.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.modalidade

import com.google.gson.annotations.SerializedName

/**
 * Property names can change freely, but each SerializedName string must match the JSON key
 * exactly.
 */
data class ModalidadeGetResponse(

    @SerializedName("Codigo")
    val codigo: Int,

    @SerializedName("CodigoDetran")
    val codigoDetran: Int,

    @SerializedName("Configuracao")
    val configuracao: ModalidadeGetConfiguracaoResponse,

    @SerializedName("Nome")
    val nome: String,

    @SerializedName("Tipo")
    val tipo: ModalidadeGetTipoResponse

)
