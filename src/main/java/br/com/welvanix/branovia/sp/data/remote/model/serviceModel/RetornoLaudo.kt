/*
 * Gson reply model whose Conteudo key may be null, while Mensagem is declared non-null.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel

import com.google.gson.annotations.SerializedName

data class RetornoLaudo (
    @SerializedName("Conteudo") val conteudo: String?,
    @SerializedName("Mensagem") val mensagem: String
)
