/*
 * Wraps the ConfiguracoesEspecificas JSON array so Gson reads the whole list into
 * ConfiguracoesEspecifica entries.
 */
package br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais

import com.google.gson.annotations.SerializedName

data class ResponseConfiguracoesEspecificas(
    @SerializedName("ConfiguracoesEspecificas")
    val configuracoesEspecificas: List<ConfiguracoesEspecifica>
)
