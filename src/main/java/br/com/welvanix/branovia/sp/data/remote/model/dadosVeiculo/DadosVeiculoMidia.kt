/*
 * Describes one media entry of a vehicle record as Gson reads it from JSON. Each constructor
 * parameter carries @SerializedName with the PascalCase key used in the payload, so a key such as
 * "CodigoMidia" fills the camelCase property codigoMidia. Gson does not run Kotlin's null checks,
 * so a key missing from the JSON can leave a non-null property null.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

/**
 * The duration and quantity limits come as separate minimum and maximum integers, and the type
 * nests a DadosVeiculoTipoMidia object. Retificacao is the only property declared nullable here,
 * so callers must handle null when the payload has no such object.
 */
data class DadosVeiculoMidia(
    @SerializedName("CodigoMidia")
    val codigoMidia: Int,

    @SerializedName("DuracaoMaxima")
    val duracaoMaxima: Int,

    @SerializedName("DuracaoMinima")
    val duracaoMinima: Int,

    @SerializedName("Nome")
    val nome: String,

    @SerializedName("Ordem")
    val ordem: Int,

    @SerializedName("PermiteBoroscopio")
    val permiteBoroscopio: Boolean,

    @SerializedName("PermitePadrao")
    val permitePadrao: Boolean,

    @SerializedName("PermitePreenchimento")
    val permitePreenchimento: Boolean,

    @SerializedName("PreenchimentoObrigatorio")
    val preenchimentoObrigatorio: Boolean,

    @SerializedName("QuantidadeMaxima")
    val quantidadeMaxima: Int,

    @SerializedName("QuantidadeMinima")
    val quantidadeMinima: Int,

    @SerializedName("TipoMidia")
    val tipoMidia: DadosVeiculoTipoMidia,

    @SerializedName("AusenteNaoAplicavelRequerApontamento")
    val ausenteNaoAplicavelRequerApontamento: Boolean,

    @SerializedName("PermiteAusenteNaoAplicavel")
    val permiteAusenteNaoAplicavel: Boolean,

    @SerializedName("Retificacao")
    val retificacao: DadosVeiculoMidiaRetificacao?
)
