/*
 * Maps one vistoria record to a JSON object through Gson, with each @SerializedName fixing the
 * JSON key to the property's own spelling, so renaming a Kotlin property does not change the wire
 * keys. Coordinates and dates are kept as strings, so this class does no formatting or parsing of
 * them.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria

import com.google.gson.annotations.SerializedName

/**
 * Only CodVistoriaChave, CodConsultaSP and EhReenvioCompleto are non-null and must always be
 * passed. Properties defaulting to null may be left out by callers, and Gson omits null values
 * from its output unless its instance is set to serialize nulls.
 */
data class VistoriaPostRequest(
    @SerializedName(value = "Codigo") var Codigo: Int?,
    @SerializedName(value = "CodInspecaoMovelUGC") var CodInspecaoMovelUGC: Int?,
    @SerializedName(value = "Placa") var Placa: String?,
    @SerializedName(value = "Chassi") var Chassi: String?,
    @SerializedName(value = "OrdemServico") var OrdemServico: String? = null,
    @SerializedName(value = "DataInicio") var DataInicio: String?,
    @SerializedName(value = "DataFim") var DataFim: String?,
    @SerializedName(value = "Latitude") var Latitude: String?,
    @SerializedName(value = "Longitude") var Longitude: String?,
    @SerializedName(value = "CodEmpresa") var CodEmpresa: Int?,
    @SerializedName(value = "RENAVAM") var RENAVAM: String?,
    @SerializedName(value = "CodPatioVistoriaMovel") var CodPatioVistoriaMovel: Int?,
    @SerializedName(value = "CodTipoInspecaoMovel") var CodTipoInspecaoMovel: Int?,
    @SerializedName(value = "CodVistoriaChave") var CodVistoriaChave: Long,
    @SerializedName(value = "CodConsultaSP") var CodConsultaSP: Long,
    @SerializedName(value = "CodTipoPatioVistoria") var CodTipoPatioVistoria: Int?,
    @SerializedName(value = "QuantidadeFotos") var QuantidadeFotos: Int? = null,
    @SerializedName(value = "EhReenvioCompleto") var EhReenvioCompleto: Boolean,
    @SerializedName(value = "LoginUsuario") var LoginUsuario: String?,
    @SerializedName(value = "CodEmpresaDispositivo") var CodEmpresaDispositivo: Int?,
    @SerializedName(value = "LatitudeFaceInicio") var LatitudeFaceInicio: String? = null,
    @SerializedName(value = "LongitudeFaceInicio") var LongitudeFaceInicio: String? = null,
    @SerializedName(value = "LatitudeFaceFim") var LatitudeFaceFim: String? = null,
    @SerializedName(value = "LongitudeFaceFim") var LongitudeFaceFim: String? = null,
    @SerializedName(value = "Observacao") var Observacao: String? = null
)
