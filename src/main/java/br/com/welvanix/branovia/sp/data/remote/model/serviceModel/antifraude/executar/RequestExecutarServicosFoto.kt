/*
 * Body of the call that runs services on a photo: Base64Foto carries the image as Base64 text
 * beside the vehicle, Uf and value fields.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar

import com.google.gson.annotations.SerializedName

data class RequestExecutarServicosFoto(
    @SerializedName("Base64Foto")
    val base64Foto: String?,
    @SerializedName("Chassi")
    val chassi: String?,
    @SerializedName("Cnpj")
    val cnpj: String?,
    @SerializedName("NomeFoto")
    val nomeFoto: String?,
    @SerializedName("Placa")
    val placa: String?,
    @SerializedName("ResultadoServico")
    val resultadoServico: List<Int>,
    @SerializedName("Uf")
    val uf: String?,
    @SerializedName("Valor")
    val valor: String?
)
