/*
 * Gson model of a binary lookup reply: message plus the photo content, when present.
 */
package br.com.branovia.cadastro.dto.buscarBinario

import com.google.gson.annotations.SerializedName

data class ResponseBuscaBinario(
    @SerializedName("Mensagem")
    var mensagem: String,

    @SerializedName("Conteudo")
    var conteudo: ConteudoBinarioCadastro? = null
)
