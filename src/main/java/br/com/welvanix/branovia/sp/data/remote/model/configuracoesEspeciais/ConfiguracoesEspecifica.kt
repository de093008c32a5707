/*
 * Gson-read setting entry whose Nome, Tipo and Valor all arrive as plain strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais

import com.google.gson.annotations.SerializedName

/**
 * Only codModalidadeDetranEstado is nullable, so entries lacking that key or sending null still
 * map.
 */
data class ConfiguracoesEspecifica(
    @SerializedName("CodModalidadeDetranEstado")
    val codModalidadeDetranEstado: Int?,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Tipo")
    val tipo: String,
    @SerializedName("Valor")
    val valor: String
)
