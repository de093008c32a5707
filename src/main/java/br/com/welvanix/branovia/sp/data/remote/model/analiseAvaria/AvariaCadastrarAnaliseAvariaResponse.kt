/*
 * Gson-readable reply holding a Long code from the CodigoAnalise key and a DadosGenericoDescricao
 * object from the Situacao key.
 */
package br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria

import br.com.welvanix.branovia.sp.data.remote.model.DadosGenericoDescricao

import com.google.gson.annotations.SerializedName

data class AvariaCadastrarAnaliseAvariaResponse (
    @SerializedName("CodigoAnalise")
    val codigoAnalise: Long,
    @SerializedName("Situacao")
    val situacao: DadosGenericoDescricao
)
