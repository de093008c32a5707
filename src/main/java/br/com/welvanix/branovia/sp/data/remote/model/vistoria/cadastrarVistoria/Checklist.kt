/*
 * Pairs the checklist groups, reused from the dadosVeiculo model, with a checklist type code so
 * Gson can send them inside a vistoria registration.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import com.google.gson.annotations.SerializedName

data class Checklist(
    @SerializedName("Grupos")
    val grupos: List<DadosVeiculoChecklistGrupo>,
    @SerializedName("CodigoTipoChecklist")
    val codigoTipoChecklist: Int
)
