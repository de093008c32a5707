/*
 * Gson-mapped registration payload under the Nome, Cpf and Fotos keys; every property is nullable
 * and defaults to null.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ModelCadastroFacial(
    @SerializedName("Nome")
    var nome: String? = null,

    @SerializedName("Cpf")
    var cpf: String? = null,

    @SerializedName("Fotos")
    var fotos: List<ModelFoto>? = null
)
