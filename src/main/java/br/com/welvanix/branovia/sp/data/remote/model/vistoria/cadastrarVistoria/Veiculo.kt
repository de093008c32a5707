/*
 * Holds the details of one vehicle and its owner as a plain data record that Gson maps to and from
 * JSON. Each property's SerializedName sets the exact PascalCase key, so renaming a Kotlin
 * property leaves the wire format unchanged, while editing an annotation string changes it.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria

import com.google.gson.annotations.SerializedName

/**
 * Only chassi and numeroMotor are declared nullable. The vehicle's UF and city code are kept
 * separate from the owner's UFProprietario and city code. Data-class equality compares all twenty
 * properties.
 */
data class Veiculo(
    @SerializedName("AnoFabricacao") val anoFabricacao: Int,
    @SerializedName("AnoModelo") val anoModelo: Int,
    @SerializedName("Chassi") val chassi: String?,
    @SerializedName("CodigoCategoria") val codigoCategoria: Int,
    @SerializedName("CodigoCombustivel") val codigoCombustivel: Int,
    @SerializedName("CodigoCor") val codigoCor: Int,
    @SerializedName("CodigoEspecie") val codigoEspecie: Int,
    @SerializedName("CodigoMarcaModelo") val codigoMarcaModelo: Int,
    @SerializedName("CodigoTipoVeiculo") val codigoTipoVeiculo: Int,
    @SerializedName("DocumentoProprietario") val documentoProprietario: String,
    @SerializedName("Hodometro") val hodometro: Int,
    @SerializedName("NomeProprietario") val nomeProprietario: String,
    @SerializedName("NumeroMotor") val numeroMotor: String?,
    @SerializedName("PBT") val pBT: Double,
    @SerializedName("Placa") val placa: String,
    @SerializedName("Renavam") val renavam: String,
    @SerializedName("UF") val uF: String,
    @SerializedName("CodigoCidadeVeiculo") val codigoCidadeVeiculo: Int,
    @SerializedName("UFProprietario") val uFProprietario: String,
    @SerializedName("CodigoCidadeProprietario") val codigoCidadeProprietario: Int
)
