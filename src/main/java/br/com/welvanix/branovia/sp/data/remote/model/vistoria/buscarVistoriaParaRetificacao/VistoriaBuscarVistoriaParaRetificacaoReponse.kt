/*
 * Describes a vistoria record fetched for retificação, parsed by Gson from PascalCase keys; it
 * repeats the ChaveDetran field that the request in this package sends.
 */
package br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao

import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse

import com.google.gson.annotations.SerializedName

/**
 * Placa, Renavam, Chassi, TipoVeiculo, NumeroLaudo, DataEmissao, CPFCondutor and TipoEstrutura are
 * nullable, so callers must handle their absence; DataEmissao stays a raw string with no date
 * parsing here.
 */
data class VistoriaBuscarVistoriaParaRetificacaoReponse(
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long,
    @SerializedName("ChaveDetran")
    val chaveDetran: String,
    @SerializedName("Placa")
    val placa: String?,
    @SerializedName("Renavam")
    val renavam: String?,
    @SerializedName("Chassi")
    val chassi: String?,
    @SerializedName("TipoVeiculo")
    val tipoVeiculo: OpcaoResponse?,
    @SerializedName("TipoModalidade")
    val tipoModalidade: OpcaoResponse,
    @SerializedName("Modalidade")
    val modalidade: OpcaoResponse,
    @SerializedName("CodigoCertificado")
    val codigoCertificado: Int,
    @SerializedName("NumeroLaudo")
    val numeroLaudo: String?,
    @SerializedName("DataEmissao")
    val dataEmissao: String?,
    @SerializedName("SituacaoVistoria")
    val situacaoVistoria: OpcaoResponse,
    @SerializedName("CPFCondutor")
    val cpfCondutor: String?,
    @SerializedName("TipoEstrutura")
    val tipoEstrutura: OpcaoResponse?
)
