/*
 * Gson model of a looked-up registration: CPF, record id, status id, observation and photo list.
 */
package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ConteudoBuscaDados(
    @SerializedName("Cpf")
    var cpf: String,

    @SerializedName("Fotos")
    var fotos: ArrayList<FotoBuscaDados>,

    @SerializedName("Id")
    var id: Int,

    @SerializedName("SituacaoId")
    var situacaoId: Int,

    @SerializedName("Observacao")
    var observacao: String
)
