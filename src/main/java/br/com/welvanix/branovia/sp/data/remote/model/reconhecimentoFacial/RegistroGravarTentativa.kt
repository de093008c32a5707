/*
 * Gson model pairing an attempt number from the response with the comparison id returned for it.
 */
package br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial

import com.google.gson.annotations.SerializedName

data class RegistroGravarTentativa(
    @SerializedName("numeroTentativa")
    val numeroTentativa: Int,

    @SerializedName("idComparacao")
    val idComparacao: Int
)
