/*
 * Gson model of the reply to recording attempts: a total count, one record per stored attempt, and
 * error messages.
 */
package br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial

import com.google.gson.annotations.SerializedName

/**
 * Its JSON keys are lowerCamelCase, unlike the PascalCase keys the request models send.
 */
data class ReconhecimentoFacialGravarTentativaResponse(
    @SerializedName("totalTentativas")
    val totalTentativas: Int,

    @SerializedName("registros")
    val registros: List<RegistroGravarTentativa>,

    @SerializedName("erros")
    val erros: List<String>
)
