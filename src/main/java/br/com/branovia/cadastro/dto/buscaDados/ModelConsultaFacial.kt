package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

/**
 * Request body of both lookups: the registration by Cpf, or one photo binary by Id. Gson leaves
 * the null one out.
 */
data class ModelConsultaFacial(
    @SerializedName("Id")
    var id: Int? = null,

    @SerializedName("Cpf")
    var cpf: String? = null
)
