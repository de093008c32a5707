/*
 * Gson builds this vehicle-lookup reply from JSON, binding each property to its PascalCase key
 * through @SerializedName. Nested objects such as Consulta, Checklist, RequisitosModalidade and
 * Avaria each parse into their own model types.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklist
import com.google.gson.annotations.SerializedName

/**
 * The key arrives as CodVistoriaChave, unlike the CodigoVistoriaChave name the request sends. Only
 * observacao, midias and proprietario are nullable, and only midias can be reassigned after
 * parsing.
 */
data class DadosVeiculoConsultarVeiculoResponse(
    @SerializedName("CodVistoriaChave")
    val codVistoriaChave: Long,
    @SerializedName("CodVistoriaChaveSituacao")
    val codVistoriaChaveSituacao: Int,
    @SerializedName("CodigoConsultaDetran")
    val codigoConsultaDetran: String,
    @SerializedName("CodigoOrdemServicoSp")
    val codigoOrdemServicoSp: Int,
    @SerializedName("Observacao")
    val observacao: String?,
    @SerializedName("Consulta")
    val consulta: DadosVeiculoConsulta,
    @SerializedName("Midias")
    var midias: List<DadosVeiculoMidia>?,
    @SerializedName("Proprietario")
    val proprietario: DadosVeiculoProprietario?,
    @SerializedName("Checklist")
    val checklist: DadosVeiculoChecklist,
    @SerializedName("RequisitosModalidade")
    val requisitosModalidade: DadosVeiculoRequisitosModalidade,
    @SerializedName("Avaria")
    val avaria: DadosAvaria
)
