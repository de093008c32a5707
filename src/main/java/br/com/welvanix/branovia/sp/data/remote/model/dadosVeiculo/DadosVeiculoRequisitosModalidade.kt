/*
 * Holds Boolean flags read from JSON that mark which captures a modality requires: engine number,
 * engine OCR, 360 photos, OCR and video.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

data class DadosVeiculoRequisitosModalidade(
    @SerializedName("NumeroMotorObrigatorio") val numeroMotorObrigatorio: Boolean,
    @SerializedName("OcrMotorObrigatorio") val ocrMotorObrigatorio: Boolean,
    @SerializedName("RequerFotos360") val requerFotos360: Boolean,
    @SerializedName("RequerOcr") val requerOcr: Boolean,
    @SerializedName("RequerVideo") val requerVideo: Boolean
)
