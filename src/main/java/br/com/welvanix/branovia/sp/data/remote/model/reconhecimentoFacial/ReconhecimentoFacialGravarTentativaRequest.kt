/*
 * Gson request body for recording face-recognition attempts for one CPF, carrying the Tentativa
 * list.
 */
package br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial

import com.google.gson.annotations.SerializedName

/**
 * codInspecaoMovel is nullable; with Gson's default settings a null value is left out of the JSON.
 */
data class ReconhecimentoFacialGravarTentativaRequest(
    @SerializedName("Cpf")
    val cpf: String,

    @SerializedName("CodInspecaoMovel")
    val codInspecaoMovel: Int?,

    @SerializedName("Tentativas")
    val tentativas: List<Tentativa>
)
