package br.com.branovia.cadastro.dto.buscarBinario

import com.google.gson.annotations.SerializedName

/**
 * binario is the photo as Base64.
 */
data class ConteudoBinarioCadastro(
    @SerializedName("Id")
    var id: Int,

    @SerializedName("Binario")
    var binario: String,

    @SerializedName("Hash")
    var hash: String
)
