/*
 * Describes one vehicle lookup result as a Gson-mapped data class: each property takes its value
 * from the JSON key named in its SerializedName annotation, and nested objects such as Carroceria
 * or Cor map to their own DadosVeiculo types. Date fields stay raw strings, so any parsing or
 * comparison happens wherever the values are read.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to properties by name, not by order. A property can be renamed freely,
 * but changing an annotation string breaks its mapping. Gson builds this class without calling its
 * constructor, since there is no no-arg one, so a key absent from the JSON leaves its property
 * null, 0 or false despite the non-null Kotlin type.
 */
data class DadosVeiculoConsulta(
    @SerializedName("Acidente")
    val acidente: Int,
    @SerializedName("AnoExercicio")
    val anoExercicio: Int,
    @SerializedName("AnoFabricacao")
    val anoFabricacao: Int,
    @SerializedName("AnoModelo")
    val anoModelo: Int,
    @SerializedName("CapacidadeDeCarga")
    val capacidadeDeCarga: Double,
    @SerializedName("Carroceria")
    val carroceria: DadosVeiculoCarroceria,
    @SerializedName("Categoria")
    val categoria: DadosVeiculoCategoria,
    @SerializedName("Chassi")
    val chassi: String,
    @SerializedName("Cilindradas")
    val cilindradas: Int,
    @SerializedName("CodigoConsultaSP")
    val codigoConsultaSP: Long,
    @SerializedName("Combustivel")
    val combustivel: DadosVeiculoCombustivel,
    @SerializedName("Comprimento")
    val comprimento: Double,
    @SerializedName("Cor")
    val cor: DadosVeiculoCor,
    @SerializedName("DataCriacaoConsulta")
    val dataCriacaoConsulta: String,
    @SerializedName("DataEmissao")
    val dataEmissao: String,
    @SerializedName("DataEmissaoLicenciamento")
    val dataEmissaoLicenciamento: String,
    @SerializedName("DataExpiracaoConsulta")
    val dataExpiracaoConsulta: String,
    @SerializedName("DataInclusao")
    val dataInclusao: String,
    @SerializedName("Especie")
    val especie: DadosVeiculoEspecie,
    @SerializedName("MarcaModelo")
    val marcaModelo: DadosVeiculoMarcaModelo,
    @SerializedName("Mercosul")
    val mercosul: Boolean,
    @SerializedName("Montagem")
    val montagem: String,
    @SerializedName("Municipio")
    val municipio: DadosVeiculoMunicipio,
    @SerializedName("NumeroMotor")
    val numeroMotor: String,
    @SerializedName("Origem")
    val origem: String,
    @SerializedName("PBT")
    val pBT: Double,
    @SerializedName("Passageiros")
    val passageiros: Int,
    @SerializedName("Placa")
    val placa: String,
    @SerializedName("Potencia")
    val potencia: Int,
    @SerializedName("Renavam")
    val renavam: String,
    @SerializedName("Seguradora")
    val seguradora: String,
    @SerializedName("Tipo")
    val tipo: DadosVeiculoTipo
)
