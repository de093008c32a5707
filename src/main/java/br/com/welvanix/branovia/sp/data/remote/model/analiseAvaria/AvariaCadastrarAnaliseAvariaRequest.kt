/*
 * Gson converts this data class to and from a JSON object whose keys are the capitalized names in
 * the SerializedName annotations, so renaming a Kotlin property leaves the JSON unchanged but
 * editing an annotation value changes it. Flat properties carry codes, identifiers and numbers,
 * while the vehicle attributes and the checklist are types from other model packages, each nested
 * as its own JSON object.
 */
package br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria

import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCategoria
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCombustivel
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCor
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoEspecie
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMarcaModelo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoProprietario
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoSeguradora
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoTipo
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Checklist

import com.google.gson.annotations.SerializedName

/**
 * All twenty-one properties are non-null with no defaults, so a caller must supply every value,
 * including the observation text and a checklist, to build it; Hodometro and PBT go out as JSON
 * numbers, PBT allowing decimals.
 */
data class AvariaCadastrarAnaliseAvariaRequest(
    @SerializedName("CodigoVistoriaChave")
    val codigoVistoriaChave: Long,
    @SerializedName("CodigoInspecaoMovel")
    val codigoInspecaoMovel: Int,
    @SerializedName("Placa")
    val placa: String,
    @SerializedName("Renavam")
    val renavam: String,
    @SerializedName("Chassi")
    val chassi: String,
    @SerializedName("NumeroMotor")
    val numeroMotor: String,
    @SerializedName("Hodometro")
    val hodometro: Int,
    @SerializedName("PBT")
    val pbt: Double,
    @SerializedName("UF")
    val uf: String,
    @SerializedName("AnoFabricacao")
    val anoFabricacao: Int,
    @SerializedName("AnoModelo")
    val anoModelo: Int,
    @SerializedName("MarcaModelo")
    val marcaModelo: DadosVeiculoMarcaModelo,
    @SerializedName("TipoVeiculo")
    val tipoVeiculo: DadosVeiculoTipo,
    @SerializedName("Categoria")
    val categoria: DadosVeiculoCategoria,
    @SerializedName("Cor")
    val cor: DadosVeiculoCor,
    @SerializedName("Combustivel")
    val combustivel: DadosVeiculoCombustivel,
    @SerializedName("Especie")
    val especie: DadosVeiculoEspecie,
    @SerializedName("Proprietario")
    val proprietario: DadosVeiculoProprietario,
    @SerializedName("Seguradora")
    val seguradora: DadosVeiculoSeguradora,
    @SerializedName("Observacao")
    val observacao: String,
    @SerializedName("Checklist")
    val checklist: Checklist
)
