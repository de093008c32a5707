/*
 * Models the "Retificacao" object nested inside DadosVeiculoMidia, bound by Gson through the same
 * @SerializedName mapping. It reuses response types from the antifraude and vistoria packages for
 * the "ResultadoServicoIA" and "Ocr" fields, so changing those classes changes how this object is
 * parsed.
 */
package br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResponseExecutarServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaOcrItem
import com.google.gson.annotations.SerializedName

/**
 * Both images share one type, and Gson fills each one from its own key. Video, resultadoServicoIA,
 * informacaoAdicional, ocr and midiaAusenteNaoAplicavel are nullable. Because
 * midiaAusenteNaoAplicavel is Boolean?, it has three states, with null distinct from false.
 */
data class DadosVeiculoMidiaRetificacao(
    @SerializedName("Video")
    val video: DadosVeiculoMidiaRetificacaoVideo?,
    @SerializedName("ImagemOriginal")
    val imagemOriginal: DadosVeiculoMidiaRetificacaoImagem,
    @SerializedName("ImagemEditada")
    val imagemEditada: DadosVeiculoMidiaRetificacaoImagem,
    @SerializedName("ResultadoServicoIA")
    val resultadoServicoIA: ResponseExecutarServicosFoto?,
    @SerializedName("Aplicavel")
    val aplicavel: Boolean,
    @SerializedName("InformacaoAdicional")
    val informacaoAdicional: String?,
    @SerializedName("TentativasEnvioIA")
    val tentativasEnvioIA: Int,
    @SerializedName("Ocr")
    val ocr: VistoriaCadastrarVistoriaOcrItem?,
    @SerializedName("NumeroAmostra")
    val numeroAmostra: Int,
    @SerializedName("CodFonteCapturaImagem")
    val codFonteCapturaImagem: Int,
    @SerializedName("MidiaAusenteNaoAplicavel")
    val midiaAusenteNaoAplicavel: Boolean?
)
