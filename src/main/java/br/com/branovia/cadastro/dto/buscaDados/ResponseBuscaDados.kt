/*
 * Gson model of a data lookup reply: message plus the registration, when there is one.
 */
package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

data class ResponseBuscaDados(
    @SerializedName("Mensagem")
    var mensagem: String? = null,

    @SerializedName("Conteudo")
    var conteudo: ConteudoBuscaDados? = null
)
