/*
 * Pairs an integer CodSituacao with its Nome, both mapped by Gson under those JSON keys.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import com.google.gson.annotations.SerializedName

data class Situacao(
    @SerializedName("CodSituacao") val codSituacao: Int,
    @SerializedName("Nome") val nome: String
)
