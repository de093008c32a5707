/*
 * Gson model of a registration reply that carries only the server message.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ResponseCadastroFacial(
    @SerializedName("Mensagem")
    var mensagem: String
)
