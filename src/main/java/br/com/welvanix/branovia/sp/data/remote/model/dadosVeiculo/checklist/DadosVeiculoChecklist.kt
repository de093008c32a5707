/*
 * Holds the top level of a checklist: a type code and its groups, where each group holds its own
 * condition items.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist

import com.google.gson.annotations.SerializedName

data class DadosVeiculoChecklist(
    @SerializedName("CodigoTipoChecklist")
    val codigoTipoChecklist: Int,
    @SerializedName("Grupos")
    val grupos: List<DadosVeiculoChecklistGrupo>
)
