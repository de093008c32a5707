/*
 * Gson maps JSON onto this immutable data class, matching each property to the capitalized key in
 * its SerializedName annotation instead of the Kotlin name.
 */
package br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria

import br.com.welvanix.branovia.sp.data.remote.model.DadosGenericoDescricao
import br.com.welvanix.branovia.sp.data.remote.model.DadosGenericoNome

import com.google.gson.annotations.SerializedName

/**
 * DataAnalise stays a raw String, so any date parsing happens wherever the value is used.
 */
data class AvariaBuscarAnaliseAvariaResponse(
    @SerializedName("Codigo")
    val codigo: Long,
    @SerializedName("SituacaoAnaliseAvaria")
    val situacaoAnaliseAvaria: DadosGenericoDescricao,
    @SerializedName("UsuarioAnalista")
    val usuarioAnalista: DadosGenericoNome,
    @SerializedName("EmpresaAnalista")
    val empresaAnalista: DadosGenericoNome,
    @SerializedName("Observacao")
    val observacao: String,
    @SerializedName("DataAnalise")
    val dataAnalise: String
)
