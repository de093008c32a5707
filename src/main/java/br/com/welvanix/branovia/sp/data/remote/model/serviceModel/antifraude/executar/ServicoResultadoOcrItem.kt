/*
 * Gson-mapped OCR result item holding a score, a threshold and a list of strings read from the
 * Incerteza key.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class ServicoResultadoOcrItem (
    @SerializedName("Pontuacao") val pontuacao: Double,
    @SerializedName("Limiar") val limiar: Double,
    @SerializedName("Incerteza") val incerteza: ArrayList<String>,
)
