/*
 * Request body for registering an inspection; Gson writes each property under its SerializedName
 * key, nesting checklist, vehicle and damage data as sub-objects.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

/**
 * Only ocr and enviarMidias may be null; a Gson instance left at its defaults omits null
 * properties from the JSON.
 */
data class VistoriaCadastrarVistoriaRequest(
    @SerializedName("Checklist")
    val checklist: Checklist,
    @SerializedName("CodigoConsultaSp")
    val codigoConsultaSp: Long,
    @SerializedName("CodigoInspecaoMovel")
    val codigoInspecaoMovel: Int,
    @SerializedName("CodigoOrdemServico")
    val codigoOrdemServico: Int,
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long,
    @SerializedName("Observacoes")
    val observacoes: String,
    @SerializedName("Veiculo")
    val veiculo: Veiculo,
    @SerializedName("OCR")
    val ocr: List<VistoriaCadastrarVistoriaOcrItem>?,
    @SerializedName("EnviarMidias")
    val enviarMidias: Boolean?,
    @SerializedName("Avaria")
    val avaria: AvariaCadastrarVistoriaRequest
)
