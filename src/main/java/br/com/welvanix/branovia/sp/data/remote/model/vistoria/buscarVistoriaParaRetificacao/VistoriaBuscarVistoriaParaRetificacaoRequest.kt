/*
 * Request body holding only the ChaveDetran value, which Gson writes under that exact JSON key.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao

import com.google.gson.annotations.SerializedName

data class VistoriaBuscarVistoriaParaRetificacaoRequest(
    @SerializedName("ChaveDetran")
    val chaveDetran: String
)
