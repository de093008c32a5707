/*
 * Runs AI checks on inspection photos and keeps the results that decide whether a photo is
 * accepted, must be retaken or may be discarded. verifyIaServicos creates or removes one ServicoIA
 * record per photo, based on the photo services stored in SharedPreferences. Each executar variant
 * reads the photo file, encodes it in Base64 and sends it to the remote execute endpoint. It then
 * turns the reply into a status, stored result JSON, OCR text, an attempt counter and, when it
 * applies, an absent/not-applicable justification, and saves both ServicoIA and VistoriaMidia. The
 * callback variant reads the record attached to the media, while the suspend variant takes it as
 * an argument. isReprovadaParaDescarte and possuiServicoAvariaReprovado later read the stored
 * result together with the configured damage-service names.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import android.util.Base64

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar.RequestBuscaServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.RequestExecutarServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ServicoResultadoOcrItem
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.Situacao
import br.com.welvanix.branovia.sp.data.repository.OcrRepository
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository
import br.com.welvanix.branovia.sp.domain.enumerators.CategoriaFallbackOCREnum
import br.com.welvanix.branovia.sp.domain.enumerators.FonteCapturaImagemVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.model.TipoVeilucoValor
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosFotoUtil

import com.google.gson.Gson

import java.util.Locale

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Writes to the database go through the injected repositories. sharedPreferences holds the
 * photo-service catalog, the OCR typing methods and the current company user that supplies the
 * request CNPJ.
 */
class ServicoIaUseCase @Inject constructor(
    private val application: Application,
    private val servicoIaRepository: ServicoIaRepository,
    private val vistoriaMidiaRepository: VistoriaMidiaRepository,
    private val vistoriaDadosVeiculoRepository: VistoriaDadosVeiculoRepository,
    private val ocrRepository: OcrRepository,
    private val vistoriaMidiaJustificativaOcrRepository: VistoriaMidiaJustificativaOcrRepository,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Deletes every justification found for this media before inserting, so calling it again
     * replaces the record instead of adding more rows. Afterwards the media has one OTHER-category
     * justification with a fixed text.
     */
    fun salvarJustificativaAusenteNaoAplicavel(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
    ) {
        // Remove justificativas anteriores desse item (se houver)
        vistoriaMidiaJustificativaOcrRepository
            .buscarPorMidia(vistoriaMidia.id)
            .forEach { ocr ->
                vistoriaMidiaJustificativaOcrRepository.delete(ocr)
            }

        // A null codigoMidia stays null after the safe call; any other value is converted to Long.
        val ocr =
            VistoriaMidiaJustificativaOcr(null,
                vistoriaMidia.codigoMidia?.toLong(),
                vistoriaMidia.id,
                CategoriaFallbackOCREnum.OTHER.categoria,
                "Não possui/Não aplicável",
                vistoria.id,
            )

        vistoriaMidiaJustificativaOcrRepository.insert(ocr)
    }

    /**
     * Returns null when the photo has no ServicoIA record. Several methods below stop early on
     * that null.
     */
    fun getByFoto(vistoriaMidia: VistoriaMidia): ServicoIA? = servicoIaRepository.getByFoto(vistoriaMidia)

    /**
     * Verifica se a mídia possui algum serviço de foto de avaria configurado para descarte
     * e que esteja marcado como reprovado (status diferente de "Confere").
     */
    fun possuiServicoAvariaReprovado(
        vistoria: Vistoria,
        vistoriaMidia: VistoriaMidia,
    ): Boolean {
        // getNomesServicosAvariaDescarte returns null for both a missing and an empty
        // configuration, so in either case nothing counts as reproved.
        val nomesServicosAvariaDescarte = getNomesServicosAvariaDescarte(vistoria) ?: return false

        // A photo that has no record, or whose record has no parsed response, cannot have a
        // reproved damage service.
        val servicoIA = getByFoto(vistoriaMidia) ?: return false
        val responseExecutarServicosFoto = servicoIA.responseExecutarServicosFoto ?: return false

        val servicosAvariaReprovados =
            responseExecutarServicosFoto.resultadoServico
                .filter { resultadoServico ->
                    val situacao = resultadoServico.situacao
                    // A null situacao never counts as reproved. Any id other than Confere does,
                    // including Erro or Pendente ids.
                    val situacaoReprovada =
                        situacao != null &&
                            situacao.id != StatusServicoIaEnum.Confere.value.toInt()
                    if (!situacaoReprovada) {
                        return@filter false
                    }

                    // The match is exact after trimming and lowercasing both sides, not a
                    // substring test. For example, " Avaria Lateral " matches a configured "avaria
                    // lateral". A service with a null name never matches.
                    nomesServicosAvariaDescarte.any { nome ->
                        resultadoServico.servico?.nome
                            ?.trim()
                            ?.lowercase(Locale.ROOT) == nome
                    }
                }

        // A single matching reproved service is enough to return true.
        return servicosAvariaReprovados.isNotEmpty()
    }

    /**
     * Indica se existem serviços de foto de avaria configurados para descarte.
     */
    fun possuiConfiguracaoAvariaDescarte(vistoria: Vistoria): Boolean = getNomesServicosAvariaDescarte(vistoria) != null

    /**
     * Normalizes the configured names once, with trim and ROOT lowercase, so that the comparison
     * in possuiServicoAvariaReprovado ignores case and surrounding spaces. An empty list is turned
     * into null.
     */
    private fun getNomesServicosAvariaDescarte(vistoria: Vistoria): List<String>? {
        val servicosAvariaDescarte =
            ConfiguracoesUtil()
                .getServicosIADescartarReprovaAvaria(vistoria)
                ?.map { it.trim().lowercase(Locale.ROOT) }

        return servicosAvariaDescarte?.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns the records stored for this inspection, as the repository provides them.
     */
    fun buscarVistoria(vistoria: Vistoria): List<ServicoIA> = servicoIaRepository.buscarVistoria(vistoria)

    fun edit(servicoIA: ServicoIA) {
        servicoIaRepository.edit(servicoIA)
    }

    fun insert(servicoIA: ServicoIA) {
        servicoIaRepository.insert(servicoIA)
    }

    fun delete(servicoIA: ServicoIA) {
        servicoIaRepository.delete(servicoIA)
    }

    /**
     * Deleting by media does nothing when the photo has no record.
     */
    fun delete(vistoriaMidia: VistoriaMidia) {
        val servicoIA = getByFoto(vistoriaMidia)
        if (servicoIA != null) {
            delete(servicoIA)
        }
    }

    /**
     * Sets the record back to Pendente with an empty result. Since executar skips only Confere and
     * Padrao, the photo will be sent again on the next run. A photo with no record is left
     * unchanged.
     */
    fun reset(vistoriaMidia: VistoriaMidia) {
        val servicoIA = getByFoto(vistoriaMidia)
        if (servicoIA != null) {
            servicoIA.resultadoStr = ""
            servicoIA.status = StatusServicoIaEnum.Pendente.value.toLong()
            edit(servicoIA)
        }
    }

    /**
     * Padrao is one of the two statuses that make both executar variants return without calling
     * the server. This marks the photo as excluded from AI checks until reset.
     */
    fun padrao(vistoriaMidia: VistoriaMidia) {
        val servicoIA = getByFoto(vistoriaMidia)
        if (servicoIA != null) {
            servicoIA.resultadoStr = ""
            servicoIA.status = StatusServicoIaEnum.Padrao.value.toLong()
            edit(servicoIA)
        }
    }

    /**
     * Returns false when the photo has no record or its result text is null, meaning no response
     * was ever stored. Otherwise the decision is made by ServicoIaHelper using the stored
     * response.
     */
    fun isReprovadaParaDescarte(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        descartarMidiaReprovada: Boolean,
    ): Boolean {
        val servicoIA = getByFoto(vistoriaMidia) ?: return false
        if (servicoIA.resultadoStr == null) return false

        // The fourth argument is true only when the inspection's modality equals CLASSIFICAO_DANO
        // and a configured damage service is reproved. In all other modalities, damage services
        // don't add to the discard decision.
        val response = servicoIA.responseExecutarServicosFoto!!
        // Na modalidade 14, serviços de avaria reprovados também levam ao descarte
        return ServicoIaHelper.midiaIsReprovadaParaDescarte(
            vistoriaMidia,
            response,
            descartarMidiaReprovada,
            vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value && possuiServicoAvariaReprovado(vistoria, vistoriaMidia),
        )
    }

    /**
     * Only handles FOTO media that are not extra. When validarIa is true, it inserts a record if
     * services exist and none is stored, and deletes the record if no services exist. When both
     * exist, or both are absent, nothing changes, so an existing status is kept and a second run
     * adds no duplicate. When validarIa is false, every existing record of these photos is
     * deleted.
     */
    fun verifyIaServicos(
        vistoria: Vistoria,
        vistoriaMidias: List<VistoriaMidia>,
        validarIa: Boolean,
    ) {
        vistoriaMidias
            .filter { it.tipoMidia == TipoMidiaEnum.FOTO.value && !it.extra }
            .forEach { foto ->
                val servicosFoto = ServicosFotoUtil.getServicosFoto(sharedPreferences, foto)
                // The copy is only used to test for emptiness.
                val servicosLista = servicosFoto.toMutableList()

                val servicoIA = getByFoto(foto)

                if (validarIa) {
                    if (servicosLista.isNotEmpty() && servicoIA == null) {
                        // Caso 1: Serviços existem, mas a foto não possui servicoIaEntity.
                        // Vamos inserir um novo servicoIaEntity com campos padrão.
                        val novoServicoIA =
                            ServicoIA(null,
                                foto.id,
                                vistoria.id,
                                StatusServicoIaEnum.Pendente.value,
                                "", null, null,
                            )
                        // The new record starts as Pendente with an empty result, so executar will
                        // send this photo later.
                        insert(novoServicoIA)
                    } else if (servicosLista.isEmpty() && servicoIA != null) {
                        // Caso 2: Não existem serviços, mas a foto possui servicoIaEntity.
                        // Vamos removê-lo do banco de dados.
                        delete(servicoIA)
                    }
                } else {
                    if (servicoIA != null) {
                        // Validação por IA desativada: remove o servicoIaEntity existente.
                        delete(servicoIA)
                    }
                }
            }
    }

    /**
     * Reports through the callback in three ways. onTaskCompleted(null) means the photo was
     * skipped without a request. onTaskCompleted(servicoIA) means a server reply was handled, even
     * an error reply, so callers must read the status. onError means the transport failed.
     */
    fun executar(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        asyncTaskCallback: AsyncTaskCallback,
    ) {
        val servicoIA = vistoriaMidia.servicoIA
        if (servicoIA == null) {
            asyncTaskCallback.onTaskCompleted(null)
            return
        }

        // The vehicle data is loaded before the skip check because it provides both the compared
        // value and the request chassi.
        val vistoriaDadosVeiculo = vistoriaDadosVeiculoRepository.getByVistoria(vistoria.id)

        // Não executa se a mídia é padrão, não possui caminho original
        // ou o serviço já confere ou é padrão
        if (servicoIA == null ||
            vistoriaMidia.padrao ||
            vistoriaMidia.caminhoOriginal == null ||
            vistoriaMidia.caminhoOriginal.length < 4 ||
            servicoIA.status == StatusServicoIaEnum.Confere.value ||
            servicoIA.status == StatusServicoIaEnum.Padrao.value
        ) {
            // A path shorter than four characters is treated the same as a missing path: nothing
            // is sent.
            asyncTaskCallback.onTaskCompleted(null)
        } else {
            // The whole file is loaded into memory. Base64.DEFAULT adds line breaks to the encoded
            // text.
            val bytesFile = FileHelper.getByte(application, vistoriaMidia.caminhoOriginal)
            val base64 = Base64.encodeToString(bytesFile, Base64.DEFAULT)
            var valor: String? = null
            // The value is chosen from the first keyword found in the lowercased media name,
            // checked in the order chassi, placa, motor. For example, "Placa do motor" contains
            // "placa", so the plate is sent, not the engine number.
            if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("chassi")) {
                valor = vistoriaDadosVeiculo.chassi
            } else if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("placa")) {
                valor = vistoriaDadosVeiculo.placa
            } else if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("motor")) {
                valor = vistoriaDadosVeiculo.numeroMotor
            }

            // The request always carries a non-null value, at least an empty string.
            if (valor == null) valor = ""

            // When the helper asks for the vehicle type, the name-based value is replaced by JSON
            // holding the type description and the modality code.
            if (ServicoIaHelper.tipoVeiculoIsNecessary(vistoriaMidia)) {
                val gson = Gson()
                val item =
                    TipoVeilucoValor(
                        tipo = vistoriaDadosVeiculo.tipoDescricao,
                        modalidade = vistoria.codModalidade,
                    )
                valor = gson.toJson(item)
            }

            // This check runs after the vehicle-type check, so when both helpers return true the
            // chassi wins. The chassi from vehicle data comes first, then the inspection's chassi,
            // then a fixed literal.
            if (ServicoIaHelper.chassiIsNecessray(vistoriaMidia)) {
                valor =
                    if (!vistoriaDadosVeiculo.chassi.isNullOrEmpty()) {
                        vistoriaDadosVeiculo.chassi
                    } else if (!vistoria.chassi.isNullOrEmpty()) {
                        vistoria.chassi
                    } else {
                        "valor"
                    }
            }

            // Build your request object
            val request =
                RequestExecutarServicosFoto(
                    base64Foto = base64,
                    chassi = vistoriaDadosVeiculo.chassi,
                    cnpj =
                        EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario.cnpjEmpresa!!,
                    nomeFoto =
                        if (vistoriaMidia.codFonteCapturaImagem ==
                            FonteCapturaImagemVistoria.BOROSCOPIO.value &&
                            vistoriaMidia.codigoMidia == MidiaEnum.MOTOR.value
                        ) {
                            "Motor Boroscopio"
                        } else {
                            // Other media send their own name. A MOTOR media captured with the
                            // BOROSCOPIO source is sent as "Motor Boroscopio" instead. The CNPJ
                            // line above requires the current company to have a CNPJ, because the
                            // `!!` throws otherwise.
                            vistoriaMidia.nome
                        },
                    placa = vistoria.placa,
                    resultadoServico = mutableListOf(),
                    uf = "SP",
                    valor = valor,
                )

            // Retrofit's enqueue returns right away. The media and record are changed and saved
            // only inside the callbacks below.
            servicoIaRepository
                .executarServicosFoto(request)
                .enqueue(object : Callback<RetornoWS> {
                    override fun onResponse(
                        call: Call<RetornoWS>,
                        response: Response<RetornoWS>,
                    ) {
                        // A non-2xx HTTP reply and a reply with no body are both treated as
                        // errors.
                        if (!response.isSuccessful || response.body() == null) {
                            servicoIA.status = StatusServicoIaEnum.Erro.value
                            var erroRequisicao: String? = null
                            if (response.errorBody() != null) {
                                val errorBody = response.errorBody()
                                var error = errorBody?.string()
                                try {
                                    val json = Gson().fromJson(error, RetornoWS::class.java)
                                    error = json?.mensagemRetorno
                                } catch (ex: Exception) {
                                    // Falha ao interpretar o corpo do erro: mantém o corpo bruto
                                }
                                erroRequisicao = error

                                // The result text is cleared only when an error body exists.
                                // Without one, the previous result text is saved again with the
                                // Erro status.
                                servicoIA.resultadoStr = "" // Limpa o resultado em caso de erro
                            } else {
                                erroRequisicao =
                                    application.getString(R.string.erro_servico_ia_conexao)
                            }

                            // Both entities are saved before the callback fires, so a listener
                            // that reloads them sees the Erro status.
                            edit(servicoIA)
                            vistoriaMidiaRepository.edit(vistoriaMidia)
                            asyncTaskCallback.onTaskCompleted(servicoIA)
                        } else {
                            // Supondo que response.body contenha algo
                            val retornoWS = response.body()
                            // A successful HTTP reply still needs codRetorno 200 inside the body.
                            // Any other code sets Erro and clears the result.
                            if (retornoWS?.codRetorno == 200) {
                                // A flag for this response only. The quality check and the OCR
                                // check may each set it, but tentativaIa rises by at most one per
                                // call. For example, a NaoConfere quality plus a NaoConfere OCR
                                // still adds just 1.
                                var tentativa = 0

                                val jsonData = retornoWS.data.toString()

                                val responseExecutar =
                                    Converter.deserializeResponseExecutarServicosFoto(
                                        jsonData,
                                    )
                                // Only the exact strings "Aprovado" and "Reprovado" are
                                // recognized. Any other value, including null, gives Erro.
                                val situacaoFotoId = responseExecutar.situacaoFoto
                                if (situacaoFotoId == "Aprovado") {
                                    // Deu certo a requisição e comparação.
                                    servicoIA.status = StatusServicoIaEnum.Confere.value
                                } else if (situacaoFotoId == "Reprovado") {
                                    // Deu certo a requisição, porém a imagem não confere
                                    servicoIA.status = StatusServicoIaEnum.NaoConfere.value
                                } else {
                                    // Deu erro por algum motivo
                                    servicoIA.status = StatusServicoIaEnum.Erro.value
                                }

                                // Uses the status taken from situacaoFoto, before the OCR
                                // adjustments below. The justification is written only for media
                                // flagged absent/not applicable, when the status is not Erro and
                                // the helper finds no photo-of-photo rejection.
                                if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true &&
                                    servicoIA.status != StatusServicoIaEnum.Erro.value &&
                                    !ServicoIaHelper.reprovadoPorServicoFotoDeFoto(responseExecutar)
                                ) {
                                    this@ServicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(
                                        vistoriaMidia = vistoriaMidia,
                                        vistoria = vistoria,
                                    )
                                }

                                // Qualidade reprovada contabiliza uma tentativa
                                var ocr = ServicoIaHelper.getQualidade(responseExecutar)
                                // A NaoConfere quality result counts as an attempt only for media
                                // that the helper says count attempts.
                                if (ocr != null &&
                                    ocr.situacao.id ==
                                    StatusServicoIaEnum.NaoConfere.value.toInt() &&
                                    ServicoIaHelper.fotoContabilizarTentativaIA(vistoriaMidia)
                                ) {
                                    tentativa += 1
                                }
                                // Possui OCR
                                if (ServicoIaHelper.possuiOcr(responseExecutar)) {
                                    // The record is marked as an OCR type as soon as the response
                                    // contains OCR, even if that OCR later proves unusable.
                                    servicoIA.tipoOcr = 1
                                    servicoIA.tipoOcrNome = "OCR"
                                    ocr = ServicoIaHelper.getOcr(responseExecutar)
                                    // OCR is used only when it exists, its situation is not Erro
                                    // and it has a value. Otherwise the media's extra information
                                    // is cleared by the else branch below.
                                    if (ocr != null && ocr.situacao.id != StatusServicoIaEnum.Erro.value.toInt() && ocr.valorOcr != null) {
                                        // In TREINAMENTO_SEGURANCA, a CHASSI or MOTOR photo with a
                                        // non-empty OCR value has its OCR forced to Confere, with
                                        // score 100 and threshold 0. The whole record also becomes
                                        // Confere, but only when the helper finds no reproved
                                        // non-OCR service.
                                        if (vistoria.codModalidade ==
                                            ModalidadeEnum.TREINAMENTO_SEGURANCA.value &&
                                            ocr.valorOcr!!.isNotEmpty() &&
                                            (
                                                vistoriaMidia.codigoMidia == MidiaEnum.CHASSI.value ||
                                                    vistoriaMidia.codigoMidia == MidiaEnum.MOTOR.value
                                            )
                                        ) {
                                            // Se não houver servicos de foto reprovados dessa mesma
                                            // midia, ignora o ocr reprovado
                                            val servicosReprovados =
                                                ServicoIaHelper.getServicosNaoOcrReprovados(responseExecutar)

                                            if (servicosReprovados.isEmpty()) {
                                                servicoIA.status = StatusServicoIaEnum.Confere.value
                                            }
                                            ocr.situacao =
                                                Situacao(
                                                    descricao = StatusServicoIaEnum.Confere.name,
                                                    id = StatusServicoIaEnum.Confere.value.toInt(),
                                                )
                                            ocr.motivo = ""
                                            ocr.resultadoOcr =
                                                listOf(
                                                    ServicoResultadoOcrItem(
                                                        pontuacao = 100.0,
                                                        limiar = 0.0,
                                                        incerteza = ArrayList(),
                                                    ),
                                                )
                                        }
                                        // tentativaIa is read before the increment below, so this
                                        // uses the count of earlier responses, and it must be
                                        // non-null here. For a mandatory OCR that does not match:
                                        // on counts 0 and 1 the text is cleared, and the count
                                        // reaches 1 and then 2. On the third response the OCR text
                                        // is kept even though it does not match.
                                        if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) &&
                                            ocr.situacao.id != StatusServicoIaEnum.Confere.value.toInt() &&
                                            vistoriaMidia.tentativaIa!! < 2
                                        ) {
                                            vistoriaMidia.informacaoAdicional = null
                                        } else {
                                            vistoriaMidia.informacaoAdicional = ocr.valorOcr
                                        }

                                        // Sets the flag rather than adding to it, so a quality
                                        // attempt and an OCR attempt in the same response still
                                        // count once.
                                        if (ocr.situacao.id ==
                                            StatusServicoIaEnum.NaoConfere.value.toInt() &&
                                            ServicoIaHelper.fotoContabilizarTentativaIA(vistoriaMidia)
                                        ) {
                                            tentativa = 1
                                        }
                                    } else {
                                        vistoriaMidia.informacaoAdicional = null
                                    }
                                }

                                // A null count is treated as 0 before adding one.
                                if (tentativa != 0) {
                                    vistoriaMidia.tentativaIa =
                                        (vistoriaMidia.tentativaIa ?: 0) + 1
                                }
                                // The response is serialized after the OCR handling above, as the
                                // record's stored result.
                                servicoIA.resultadoStr = Gson().toJson(responseExecutar)
                            } else {
                                servicoIA.status = StatusServicoIaEnum.Erro.value
                                servicoIA.resultadoStr = ""
                            }

                            // Conclui a requisição bem-sucedida
                            edit(servicoIA)
                            vistoriaMidiaRepository.edit(vistoriaMidia)
                            asyncTaskCallback.onTaskCompleted(servicoIA)
                        }
                    }

                    // On a transport failure, neither the status nor the media is changed or
                    // saved. Only the Throwable is passed on.
                    override fun onFailure(
                        call: Call<RetornoWS>,
                        t: Throwable,
                    ) {
                        asyncTaskCallback.onError(t)
                    }
                })
        }
    }

    /**
     * Returns null when the photo is skipped or the checks pass without a message. It returns the
     * exception message on transport failure, and otherwise a "<name> erro" or "<name> não
     * confere" text, but only for media whose OCR is mandatory. execute() blocks the calling
     * thread, so callers need a dispatcher that allows network I/O.
     */
    suspend fun executar(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        vistoriaDadosVeiculo: VistoriaDadosVeiculo,
        servicoIA: ServicoIA?,
    ): String? {
        var errorRequisicao: String? = null
        // Não executa se a mídia é padrão, não possui caminho original
        // ou o serviço já confere ou é padrão
        if (servicoIA == null ||
            vistoriaMidia.padrao ||
            vistoriaMidia.caminhoOriginal == null ||
            vistoriaMidia.caminhoOriginal.length < 4 ||
            servicoIA.status == StatusServicoIaEnum.Confere.value ||
            servicoIA.status == StatusServicoIaEnum.Padrao.value
        ) {
            // A skipped photo returns null, the same result as a run that produced no message.
            return null
        } else {
            val bytesFile = FileHelper.getByte(application, vistoriaMidia.caminhoOriginal)
            val base64 = Base64.encodeToString(bytesFile, Base64.DEFAULT)
            // The value is chosen the same way as in the callback variant. There is no chassi
            // override here and no boroscope name, and the request chassi comes from the
            // inspection instead of the vehicle data.
            var valor: String? = null
            if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("chassi")) {
                valor = vistoriaDadosVeiculo.chassi
            } else if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("placa")) {
                valor = vistoriaDadosVeiculo.placa
            } else if (vistoriaMidia.nome.lowercase(Locale.ROOT).contains("motor")) {
                valor = vistoriaDadosVeiculo.numeroMotor
            }

            if (valor == null) valor = ""

            if (ServicoIaHelper.tipoVeiculoIsNecessary(vistoriaMidia)) {
                val gson = Gson()
                val item =
                    TipoVeilucoValor(
                        tipo = vistoriaDadosVeiculo.tipoDescricao,
                        modalidade = vistoria.codModalidade,
                    )
                valor = gson.toJson(item)
            }

            // Build your request object
            val request =
                RequestExecutarServicosFoto(
                    base64Foto = base64,
                    chassi = vistoria.chassi,
                    cnpj =
                        EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario.cnpjEmpresa!!,
                    nomeFoto = vistoriaMidia.nome,
                    placa = vistoria.placa,
                    resultadoServico = mutableListOf(),
                    uf = "SP",
                    valor = valor,
                )

            // Executa a chamada de forma síncrona
            val response =
                try {
                    // If the call throws, the status becomes Erro and only the record is saved.
                    // The media is not saved, and the returned message may be null.
                    servicoIaRepository.executarServicosFoto(request).execute()
                } catch (e: Exception) {
                    // On network or IO error
                    servicoIA.status = StatusServicoIaEnum.Erro.value
                    servicoIaRepository.edit(servicoIA)
                    return e.message
                }

            // Check if response is successful
            if (!response.isSuccessful || response.body() == null) {
                // Handle unsuccessful response
                servicoIA.status = StatusServicoIaEnum.Erro.value

                if (response.errorBody() != null) {
                    val errorBody = response.errorBody()
                    val error = errorBody?.string()
                    val json: RetornoWS? =
                        try {
                            Gson().fromJson(error, RetornoWS::class.java)
                        } catch (ex: Exception) {
                            null
                        }
                    // As in the callback variant, the result text is cleared only when an error
                    // body exists.
                    servicoIA.resultadoStr = ""
                    if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
                        errorRequisicao = "${vistoriaMidia.nome} erro"
                    }
                } else if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
                    errorRequisicao = "${vistoriaMidia.nome} erro"
                }
                // Save changes even on server error
                edit(servicoIA)
                // Both entities are saved even when the server replies with an error.
                vistoriaMidiaRepository.edit(vistoriaMidia)
            } else {
                // We have a valid RetornoWS in response.body
                val retornoWS = response.body()

                // Check the “codRetorno” or any flag indicating success
                if (retornoWS?.codRetorno == 200) {
                    // The service call was considered successful
                    // Extract data and update the ServicoIA status

                    val jsonData = retornoWS.data.toString()

                    val responseExecutar =
                        Converter.deserializeResponseExecutarServicosFoto(
                            jsonData,
                        )
                    val situacaoFotoId = responseExecutar.situacaoFoto
                    if (situacaoFotoId == "Aprovado") {
                        // Deu certo a requisição e comparação.
                        servicoIA.status = StatusServicoIaEnum.Confere.value
                    } else if (situacaoFotoId == "Reprovado") {
                        // Deu certo a requisição, porém a imagem não confere
                        servicoIA.status = StatusServicoIaEnum.NaoConfere.value
                    } else {
                        // Deu erro por algum motivo
                        servicoIA.status = StatusServicoIaEnum.Erro.value
                    }

                    if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true &&
                        servicoIA.status != StatusServicoIaEnum.Erro.value &&
                        !ServicoIaHelper.reprovadoPorServicoFotoDeFoto(responseExecutar)
                    ) {
                        this@ServicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(
                            vistoriaMidia = vistoriaMidia,
                            vistoria = vistoria,
                        )
                    }

                    // Here the result JSON is stored before the OCR handling, unlike the callback
                    // variant, which stores it after.
                    servicoIA.resultadoStr = Gson().toJson(responseExecutar)

                    // Possui OCR
                    if (ServicoIaHelper.possuiOcr(responseExecutar)) {
                        val ocr = ServicoIaHelper.getOcr(responseExecutar)
                        if (ocr != null && ocr.situacao.id != StatusServicoIaEnum.Erro.value.toInt() && ocr.valorOcr != null) {
                            // OCR obrigatório não confere e ainda há tentativas
                            if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) &&
                                ocr.situacao.id != StatusServicoIaEnum.Confere.value.toInt() &&
                                vistoriaMidia.tentativaIa!! < 2
                            ) {
                                // Mandatory OCR that does not match and still has fewer than two
                                // earlier attempts: the OCR text is cleared and the caller gets
                                // "não confere".
                                vistoriaMidia.informacaoAdicional = null
                                if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
                                    errorRequisicao = "${vistoriaMidia.nome} não confere"
                                }
                            } else {
                                // After two attempts, or when OCR is optional, the OCR text is
                                // kept. A mandatory OCR that still does not match is still
                                // reported as "não confere". For example, with tentativaIa 2 and a
                                // NaoConfere OCR, the text is stored and the message is returned.
                                vistoriaMidia.informacaoAdicional = ocr.valorOcr
                                if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) &&
                                    ocr.situacao.id != StatusServicoIaEnum.Confere.value.toInt()
                                ) {
                                    errorRequisicao = "${vistoriaMidia.nome} não confere"
                                }
                            }
                            // There is no quality check here, so only a NaoConfere OCR on a media
                            // that counts attempts raises the counter, by one per call.
                            if (ocr.situacao.id ==
                                StatusServicoIaEnum.NaoConfere.value.toInt() &&
                                ServicoIaHelper.fotoContabilizarTentativaIA(vistoriaMidia)
                            ) {
                                vistoriaMidia.tentativaIa = (vistoriaMidia.tentativaIa ?: 0) + 1
                            }

                            servicoIA.tipoOcr = 1
                            servicoIA.tipoOcrNome = "OCR"
                        } else {
                            // Unusable OCR clears the text but still marks the record as an OCR
                            // type. A mandatory OCR makes the caller get "erro".
                            vistoriaMidia.informacaoAdicional = null
                            servicoIA.tipoOcr = 1
                            servicoIA.tipoOcrNome = "OCR"
                            if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
                                errorRequisicao = "${vistoriaMidia.nome} erro"
                            }
                        }
                    }
                } else {
                    // Conseguiu comunicar, mas o serviço retornou código diferente de 200
                    servicoIA.status = StatusServicoIaEnum.Erro.value
                    // The result text is cleared so that no previous result remains stored with
                    // the Erro status.
                    servicoIA.resultadoStr = ""
                    if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
                        errorRequisicao = "${vistoriaMidia.nome} erro"
                    }
                }
                // Conclui a requisição bem-sucedida
                edit(servicoIA)
                vistoriaMidiaRepository.edit(vistoriaMidia)
            }
        }
        return errorRequisicao
    }

    /**
     * Asks for the photo-service catalog of "SP" and stores the raw data string with
     * ServicosFotoUtil. verifyIaServicos reads per-photo services through ServicosFotoUtil from
     * the same SharedPreferences.
     */
    fun buscarServicosFoto(asyncTaskCallback: AsyncTaskCallback) {
        val request = RequestBuscaServicosFoto("SP")
        servicoIaRepository.buscarServicosFoto(request).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(
                call: Call<RetornoWS>,
                response: Response<RetornoWS>,
            ) {
                val retornoWS = response.body()
                // A null body and any codRetorno other than 200 both take the error path.
                if (retornoWS?.codRetorno == 200) {
                    ServicosFotoUtil.setServicosFotoStr(
                        sharedPreferences,
                        retornoWS.data.toString(),
                    )

                    // Completes with true. The catalog itself is only written to SharedPreferences
                    // and not passed to the callback.
                    asyncTaskCallback.onTaskCompleted(true)
                } else {
                    val gson = Gson()
                    // The message is taken only from the error body. runCatching turns malformed
                    // JSON into null, and the generic "Erro desconhecido" is used when no message
                    // is found. An HTTP-successful reply with a non-200 code has no error body, so
                    // it gets the generic text.
                    val json =
                        response.errorBody()?.string()?.let { runCatching { gson.fromJson(it, RetornoWS::class.java) }.getOrNull() }
                    asyncTaskCallback.onError(Throwable(json?.mensagemRetorno ?: "Erro desconhecido"))
                }
            }

            override fun onFailure(
                call: Call<RetornoWS>,
                t: Throwable,
            ) {
                asyncTaskCallback.onError(t)
            }
        })
    }

    /**
     * Same flow as buscarServicosFoto, but the data is deserialized into OCR typing methods,
     * stored in SharedPreferences and also passed to the callback.
     */
    fun buscarMetodosDigitacaoOcr(asyncTaskCallback: AsyncTaskCallback) {
        ocrRepository.buscarMetodosDigitacaoOCR().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(
                call: Call<RetornoWS>,
                response: Response<RetornoWS>,
            ) {
                val retornoWS = response.body()
                if (retornoWS?.codRetorno == 200) {
                    val listaMetodosDigitacaoOcr =
                        Converter.deserializeBuscarMetodosDigitacaoOcrResponseItem(
                            retornoWS.data.toString(),
                        )

                    // The deserialized list must be non-null here, because the `!!` throws
                    // otherwise.
                    ServicosFotoUtil.setServicosFotoOcr(
                        sharedPreferences,
                        listaMetodosDigitacaoOcr!!,
                    )
                    asyncTaskCallback.onTaskCompleted(listaMetodosDigitacaoOcr)
                } else {
                    val gson = Gson()
                    val json =
                        response.errorBody()?.string()?.let { runCatching { gson.fromJson(it, RetornoWS::class.java) }.getOrNull() }
                    asyncTaskCallback.onError(Throwable(json?.mensagemRetorno ?: "Erro desconhecido"))
                }
            }

            override fun onFailure(
                call: Call<RetornoWS>,
                t: Throwable,
            ) {
                // A transport failure is passed on unchanged, and nothing is written to
                // SharedPreferences.
                asyncTaskCallback.onError(t)
            }
        })
    }
}
