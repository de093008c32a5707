/*
 * Holds the Codigo and Nome pair that Gson reads into ModalidadeGetResponse's tipo field.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.modalidade

import com.google.gson.annotations.SerializedName

data class ModalidadeGetTipoResponse(

    @SerializedName("Codigo")
    val codigo: Int,

    @SerializedName("Nome")
    val nome: String

)
