/*
 * Gson model of one face-capture attempt sent in the request: its number, capture moment, image
 * and template, file type, approval flag, threshold, score and MetaDados.
 */
package br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial

import com.google.gson.annotations.SerializedName

/**
 * Image and template are Base64 strings inside the JSON. Here aprovado is stored as given and is
 * not worked out from limiar and valor.
 */
data class Tentativa(

    @SerializedName("NumeroTentativa")
    val numeroTentativa: Int,

    @SerializedName("MomentoCaptura")
    val momentoCaptura: String,

    @SerializedName("ImagemBase64")
    val imagemBase64: String,

    @SerializedName("TemplateBase64")
    val templateBase64: String,

    @SerializedName("TipoArquivo")
    val tipoArquivo: String,

    @SerializedName("Aprovado")
    val aprovado: Boolean,

    @SerializedName("Limiar")
    val limiar: Double,

    @SerializedName("Valor")
    val valor: Double,

    @SerializedName("MetaDados")
    val metaDados: MetaDados
)
