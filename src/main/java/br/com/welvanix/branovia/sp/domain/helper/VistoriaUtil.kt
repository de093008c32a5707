/*
 * Builds the local inspection records (Vistoria, VistoriaDadosVeiculo, VistoriaMidia) from the
 * server's key-validation and vehicle-query responses, and turns stored records back into request
 * bodies. The usual path is in three steps. First, gerarVistoria or gerarVistoriaRetificacao
 * creates an unsaved Vistoria. Once it has an id, gerarVistoriaDadosVeiculo and gerarVistoriaMidia
 * attach the vehicle data and media rows to it. At submission,
 * gerarVistoriaCadastrarVistoriaRequest gathers media values, OCR results, justifications and the
 * filtered checklist into one request. The name-based media lookup and the checklist filter are
 * shared by that builder and by mapearTreinamentoVistoriaDetranResponse, which derives an
 * inspection result locally. Small static checks cover plate length, key format and media
 * approval, and deleteVistoriaFolder removes an inspection's files.
 */
package br.com.welvanix.branovia.sp.domain.helper

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMidia
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscaObservacaoPadronizadaItem
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCadastrarReconhecimentoFacialPost
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaPostRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRetificacaoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoMidia.VistoriaBuscarSituacaoMidiaResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.Auditoria
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.ItensDivergente
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.ItensRejeicao
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.AvariaCadastrarVistoriaRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Checklist
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Fallback
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Justificativa
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.QualidadeMidia
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Veiculo
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaOcrItem
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaRequest
import br.com.welvanix.branovia.sp.domain.enumerators.CategoriaFallbackOCREnum
import br.com.welvanix.branovia.sp.domain.enumerators.FonteCapturaImagemVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeTipoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusChecklistSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusLaudoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoEstruturaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaChaveSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaDetranSituacaoEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.util.DataHelper

import com.google.gson.Gson

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no mutable state. Each function works only on its arguments and the objects they
 * reference, and creates its own Gson instance where one is needed.
 */
object VistoriaUtil {
    private const val TAG = "VistoriaUtil"
    /**
     * Builds a new, unsaved Vistoria for a first-time inspection. The id is null, the status is
     * CRIADA, editing is allowed, the send count is zero and retificada is false. Plate, chassis,
     * renavam, key, driver CPF, coordinates and structure type come from the request the user
     * filled in. The key codes come from the validation response. The engine-number and OCR
     * requirements come from requisitosModalidade of the vehicle query.
     */
    fun gerarVistoria(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest,
        localAutorizado: LocalAutorizado?,
        modalidade: ModalidadeMovel,
        dadosVeiculoConsultarVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        modalidadeTipoEnum: ModalidadeTipoEnum,
        veiculoItem: VeiculoItemResponse?,
        login: String
    ): Vistoria {
        return Vistoria().apply {
            id = null
            chassi = vistoriaValidarChaveDetranRequest.chassi
            codModalidade = modalidade.codigo
            nomeModalidade = modalidade.nome
            placa = vistoriaValidarChaveDetranRequest.placa
            renavam = vistoriaValidarChaveDetranRequest.renavam
            // When no authorized place is given, codLocalAutorizado keeps the Vistoria default.
            localAutorizado?.let {
                codLocalAutorizado = localAutorizado.codigo
            }
            latitude = vistoriaValidarChaveDetranRequest.latitude
            longitude = vistoriaValidarChaveDetranRequest.longitude
            this.codVistoriaChave = validarChaveDetranResponse.codigoVistoriaChave
            this.codVistoriaChaveSituacao = validarChaveDetranResponse.codigoVistoriaChaveSituacao
            // The start time is the device clock at creation; gerarVistoriaPostRequest later
            // formats it for the server.
            dataInicio = Date()
            status = StatusVistoriaEnum.CRIADA.value
            codConsultaDetran = dadosVeiculoConsultarVeiculoResponse.consulta.codigoConsultaSP
            chaveDetran = vistoriaValidarChaveDetranRequest.chaveDetran
            cpfCondutor = vistoriaValidarChaveDetranRequest.cPFCondutor
            tipoVistoria = tipoVistoriaEnum?.value
            permiteEditar = true
            tentativasEnvio = 0
            numeroMotorObrigatorio =
                dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.numeroMotorObrigatorio
            ocrMotorObrigatorio =
                dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.ocrMotorObrigatorio
            requerOcr = dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.requerOcr
            // The enum's toString() is stored here, and
            // gerarVistoriaBuscarVistoriaParaRetificacaoReponse parses it back with
            // ModalidadeTipoEnum.fromString and !!. Both sides must use the same text.
            tipoModalidadeDescricao = modalidadeTipoEnum.toString()
            tipoVeiculoDescricao = veiculoItem?.nome
            tipoVeiculoCod = veiculoItem?.codigo
            // Stays false here; gerarVistoriaRetificacao sets it to true.
            // gerarVistoriaCadastrarVistoriaRequest reads this flag with !!, so it must never be
            // left null.
            retificada = false
            vistoriadorDocumento = login
            codTipoEstrutura = vistoriaValidarChaveDetranRequest.codigoTipoEstrutura
        }
    }

    /**
     * Same shape as gerarVistoria, but for correcting an earlier inspection. Chassis, plate,
     * renavam, key and driver CPF come from the fetched inspection being corrected, not from the
     * typed request. Only the coordinates and the structure type come from the request. retificada
     * is true, which later switches the submission builder to the rectification rules for
     * enviarMidias and for the flood field.
     */
    fun gerarVistoriaRetificacao(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest,
        vistoriaBuscarVistoriaParaRetificacaoReponse: VistoriaBuscarVistoriaParaRetificacaoReponse,
        localAutorizado: LocalAutorizado?,
        modalidade: ModalidadeMovel,
        dadosVeiculoConsultarVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        modalidadeTipoEnum: ModalidadeTipoEnum,
        veiculoItem: VeiculoItemResponse?,
        login: String
    ): Vistoria {
        return Vistoria().apply {
            id = null
            // The identity fields are copied from the inspection being corrected, so they cannot
            // differ from what the server returned for it.
            chassi = vistoriaBuscarVistoriaParaRetificacaoReponse.chassi
            codModalidade = modalidade.codigo
            nomeModalidade = modalidade.nome
            placa = vistoriaBuscarVistoriaParaRetificacaoReponse.placa
            renavam = vistoriaBuscarVistoriaParaRetificacaoReponse.renavam
            localAutorizado?.let {
                codLocalAutorizado = localAutorizado.codigo
            }
            latitude = vistoriaValidarChaveDetranRequest.latitude
            longitude = vistoriaValidarChaveDetranRequest.longitude
            this.codVistoriaChave = validarChaveDetranResponse.codigoVistoriaChave
            this.codVistoriaChaveSituacao = validarChaveDetranResponse.codigoVistoriaChaveSituacao
            dataInicio = Date()
            status = StatusVistoriaEnum.CRIADA.value
            codConsultaDetran = dadosVeiculoConsultarVeiculoResponse.consulta.codigoConsultaSP
            chaveDetran = vistoriaBuscarVistoriaParaRetificacaoReponse.chaveDetran
            cpfCondutor = vistoriaBuscarVistoriaParaRetificacaoReponse.cpfCondutor
            tipoVistoria = tipoVistoriaEnum?.value
            permiteEditar = true
            tentativasEnvio = 0
            numeroMotorObrigatorio =
                dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.numeroMotorObrigatorio
            ocrMotorObrigatorio =
                dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.ocrMotorObrigatorio
            requerOcr = dadosVeiculoConsultarVeiculoResponse.requisitosModalidade.requerOcr
            tipoModalidadeDescricao = modalidadeTipoEnum.toString()
            tipoVeiculoCod = veiculoItem?.codigo
            tipoVeiculoDescricao = veiculoItem?.nome
            // Marks the record as a rectification; gerarVistoriaCadastrarVistoriaRequest branches
            // on this flag.
            retificada = true
            vistoriadorDocumento = login
            codTipoEstrutura = vistoriaValidarChaveDetranRequest.codigoTipoEstrutura
        }
    }

    /**
     * Maps a stored Vistoria to the start-of-inspection post. The unnamed positional arguments are
     * passed as fixed null, false or 0 values. dataInicio is first formatted as day/month/year
     * with time in the device's default time zone, then passed through DataHelper.PtBRToUsUS. The
     * start coordinates are reused for the face-capture start position. codVistoriaChave and
     * codConsultaDetran must be set, or the !! throws NullPointerException.
     */
    fun gerarVistoriaPostRequest(vistoria: Vistoria): VistoriaPostRequest {
        return VistoriaPostRequest(
            null,
            CodInspecaoMovelUGC = vistoria.codInspecaoMovelUGC,
            Placa = vistoria.placa,
            Chassi = vistoria.chassi,
            OrdemServico = null,
            DataInicio = DataHelper.PtBRToUsUS(
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(vistoria.dataInicio)
            ),
            DataFim = null,
            Latitude = vistoria.latitude,
            Longitude = vistoria.longitude,
            CodEmpresa = vistoria.codEmpresa,
            RENAVAM = vistoria.renavam,
            CodPatioVistoriaMovel = null,
            CodTipoInspecaoMovel = vistoria.codModalidade,
            CodVistoriaChave = vistoria.codVistoriaChave!!,
            CodConsultaSP = vistoria.codConsultaDetran!!,
            null,
            null,
            false,
            null,
            0,
            LatitudeFaceInicio = vistoria.latitude,
            LongitudeFaceInicio = vistoria.longitude,
            null,
            null,
            Observacao = vistoria.observacao
        )
    }

    /**
     * Copies the vehicle query into a flat VistoriaDadosVeiculo row linked through vistoria.id.
     * The vistoria should therefore already be persisted; a null id leaves the link null. Nested
     * objects such as municipio, marcaModelo, categoria and cor are read without null checks. Only
     * the owner, engineer and insurer blocks are optional.
     */
    fun gerarVistoriaDadosVeiculo(
        response: DadosVeiculoConsultarVeiculoResponse,
        vistoria: Vistoria
    ): VistoriaDadosVeiculo {
        return VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id
            placa = response.consulta.placa
            chassi = response.consulta.chassi
            renavam = response.consulta.renavam
            codigoConsultaSP = response.consulta.codigoConsultaSP
            anoFabricacao = response.consulta.anoFabricacao
            anoModelo = response.consulta.anoModelo
            isMercosul = response.consulta.mercosul
            municipioCodigoTOM = response.consulta.municipio.codigoTOM
            municipioCodigo = response.consulta.municipio.codigo
            municipioNome = response.consulta.municipio.nome
            municipioEstadoSigla = response.consulta.municipio.estado.sigla
            anoExercicio = response.consulta.anoExercicio
            dataEmissaoLicenciamento = response.consulta.dataEmissaoLicenciamento
            passageiros = response.consulta.passageiros
            capacidadeDeCarga = response.consulta.capacidadeDeCarga
            potencia = response.consulta.potencia
            cilindradas = response.consulta.cilindradas
            comprimento = response.consulta.comprimento
            pbt = response.consulta.pBT
            acidente = response.consulta.acidente
            seguradora = response.consulta.seguradora
            numeroMotor = response.consulta.numeroMotor
            marcaModeloId = response.consulta.marcaModelo.id
            marcaModeloDescricao = response.consulta.marcaModelo.descricao
            categoriaId = response.consulta.categoria.id
            categoriaDescricao = response.consulta.categoria.descricao
            tipoId = response.consulta.tipo.id
            tipoDescricao = response.consulta.tipo.descricao
            carroceriaId = response.consulta.carroceria.id
            carroceriaDescricao = response.consulta.carroceria.descricao
            corId = response.consulta.cor.id
            corDescricao = response.consulta.cor.descricao
            combustivelId = response.consulta.combustivel.id
            combustivelDescricao = response.consulta.combustivel.descricao
            especieId = response.consulta.especie.id
            especieDescricao = response.consulta.especie.descricao
            origem = response.consulta.origem
            montagem = response.consulta.montagem
            dataCriacaoConsulta = response.consulta.dataCriacaoConsulta
            dataExpiracaoConsulta = response.consulta.dataExpiracaoConsulta
            // When there is no owner block, every proprietario field keeps its default. The
            // owner's municipio and estado are still read directly once the block exists.
            response.proprietario?.also {
                proprietarioDocumento = it.documento
                proprietarioNome = it.nome
                proprietarioMunicipioCodigoTOM = it.municipio.codigoTOM
                proprietarioMunicipioCodigo = it.municipio.codigo
                proprietarioMunicipioNome = it.municipio.nome
                proprietarioMunicipioEstadoSigla = it.municipio.estado.sigla
            }
            // The engineer and insurer are optional separately; whichever is null leaves its
            // damage-classification fields unset.
            response.avaria.engenheiro?.also {
                codEngenheiroClassificacaoDanos = it.id
                engenheiroClassificacaoDanos = it.nome
            }
            response.avaria.seguradora?.also {
                codSeguradoraClassificacaoDanos = it.id
                seguradoraClassificacaoDanos = it.nome
                cnpjClassificacaoDanos = it.documento
            }
            batalhaoClassificacaoDanos = response.avaria.batalhao
            numeroBOATClassificacaoDanos = response.avaria.numeroBOAT
            observacaoClassificacaoDanos = response.avaria.observacaoDanos
            enchenteClassificacaoDanos = response.avaria.enchente
            // This clears midias on the caller's response object before serializing. jsonOriginal
            // therefore never contains the media list, and the caller's response has lost its
            // media after this call.
            response.midias = null
            jsonOriginal = Gson().toJson(response)
        }
    }

    /**
     * Creates one VistoriaMidia row from a media definition. It requires vistoria.id to be
     * non-null. The send and AI counters start at zero, and the flags start false. When the
     * definition carries a retificacao block, the data captured in the inspection being corrected
     * is restored over those defaults. isExtraBase and totalExtra matter only for EXTRA photos in
     * that branch. Example: with isExtraBase true and totalExtra 3, the row gets possuiExtra true
     * and extra false. With isExtraBase false, it gets possuiExtra false and extra true. With
     * totalExtra 1, the base row has neither flag.
     */
    fun gerarVistoriaMidia(
        midia: DadosVeiculoMidia,
        vistoria: Vistoria,
        isExtraBase: Boolean = true,
        totalExtra: Int = 1,
    ): VistoriaMidia {
        return VistoriaMidia().apply {
            id = null
            // Throws if the vistoria has not been saved and given an id.
            codVistoria = vistoria.id!!
            nome = midia.nome
            ordem = midia.ordem
            isPermitePadrao = midia.permitePadrao
            isPermiteBoroscopio = midia.permiteBoroscopio
            isPermitePreenchimento = midia.permitePreenchimento
            isPreenchimentoObrigatorio = midia.preenchimentoObrigatorio
            quantidadeMinima = midia.quantidadeMinima
            quantidadeMaxima = midia.quantidadeMaxima
            codigoMidia = midia.codigoMidia
            duracaoMinima = midia.duracaoMinima
            duracaoMaxima = midia.duracaoMaxima
            tipoMidia = midia.tipoMidia.id
            possuiExtra = false
            extra = false
            padrao = false
            tentativaIa = 0
            enviadoUgc = false
            codigoBinario = 0
            codigoBinarioEditada = 0
            codigoUgc = 0
            tentativaEnvio = 0
            erroEnvio = null
            enviadoDetran = false
            codFonteCapturaImagem = 0
            isAusenteNaoAplicavelRequerApontamento = midia.ausenteNaoAplicavelRequerApontamento
            isPermiteAusenteNaoAplicavel = midia.permiteAusenteNaoAplicavel
            // The whole retificacao block is kept as JSON on the row.
            // validarEnviarMidiasRetificacao later treats a null value here as media with no prior
            // data.
            midia.retificacao?.also {
                retificacao = Gson().toJson(it)
                amostra = it.numeroAmostra
                informacaoAdicional = it.informacaoAdicional
                setMidiaAusenteNaoAplicavel(it.midiaAusenteNaoAplicavel)
                tentativaEnvio = 0
                // Any media type other than FOTO takes the video branch, which dereferences
                // it.video with !!.
                if (midia.tipoMidia.id == TipoMidiaEnum.FOTO.value) {
                    possuiExtra =
                        midia.codigoMidia == MidiaEnum.EXTRA.value && isExtraBase && totalExtra > 1
                    extra = midia.codigoMidia == MidiaEnum.EXTRA.value && !isExtraBase
                    tentativaIa = it.tentativasEnvioIA
                    // A media marked not applicable in the earlier inspection is restored as
                    // padrao. That makes the OCR item builders send fixed values instead of AI
                    // results.
                    padrao = !it.aplicavel
                    codigoUgc = it.imagemOriginal.codigoInspecaoMovelFoto
                    codigoBinario = it.imagemOriginal.codigoBinario
                    codigoBinarioEditada = it.imagemEditada.codigoBinario
                    hash = it.imagemOriginal.metaDados.hash
                    ip = it.imagemOriginal.metaDados.ip
                    precisaoGps = it.imagemOriginal.metaDados.precisao
                    // posicao is read as "lat;lon". For "-23.5;-46.6", latitude is "-23.5" and
                    // longitude is "-46.6". A value without a semicolon gives an empty longitude
                    // instead of an error.
                    latitude =
                        it.imagemOriginal.metaDados.posicao.split(";").firstOrNull().orEmpty()
                    longitude =
                        it.imagemOriginal.metaDados.posicao.split(";").getOrNull(1).orEmpty()
                    dataRegistro =
                        DataHelper.unixDateToDate(it.imagemOriginal.metaDados.dataHora)
                    // The edited image has its own timestamp and hash, kept apart from the
                    // original capture.
                    this.dataEdicao =
                        DataHelper.unixDateToDate(it.imagemEditada.metaDados.dataHora)
                    this.hashEditada = it.imagemEditada.metaDados.hash
                    this.codFonteCapturaImagem = it.codFonteCapturaImagem
                } else {
                    padrao = false
                    // Video rows take codigoUgc, timestamps, hash and position from the video
                    // metadata. They also get an end time from dataHoraFim.
                    codigoUgc = it.video!!.codigo
                    dataRegistro = DataHelper.unixDateToDate(it.video.metaDados.dataHora)
                    dataFinalizacaoVideo =
                        DataHelper.unixDateToDate(it.video.metaDados.dataHoraFim)
                    hash = it.video.metaDados.hash
                    ip = it.video.metaDados.ip
                    precisaoGps = it.video.metaDados.precisao
                    latitude = it.video.metaDados.posicao.split(";").firstOrNull().orEmpty()
                    longitude = it.video.metaDados.posicao.split(";").getOrNull(1).orEmpty()
                }
            } ?: run {
                // Without a retificacao block, the row starts empty and the defaults set above
                // stay in place.
                retificacao = null
            }
        }
    }

    /**
     * Builds the face-recognition post from a stored capture. The binary code is read from the
     * shared preference key cod_binario and is 0 when no value was saved. A missing inspection
     * code or media type becomes 0, and a missing hash or ip becomes empty text. The position is
     * sent as latitude and longitude joined by a semicolon. dataRegistro must be non-null, and
     * DataHelper.dateToString must return a value, or the !! throws.
     */
    @JvmStatic
    fun gerarVistoriaCadastrarReconhecimentoFacialRequest(
        vistoria: Vistoria,
        vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial,
        sharedPreferences: SharedPreferences,
    ): VistoriaCadastrarReconhecimentoFacialPost {
        val codBinario = sharedPreferences.getInt("cod_binario", 0)
        return VistoriaCadastrarReconhecimentoFacialPost(
            true,
            "",
            codBinario,
            vistoria.codInspecaoMovelUGC ?: 0,
            vistoriaReconhecimentoFacial.tipoMidia ?: 0,
            0,
            dataReconhecimento = DataHelper.dateToString(vistoriaReconhecimentoFacial.dataRegistro!!)!!,
            vistoriaReconhecimentoFacial.hash ?: "",
            vistoriaReconhecimentoFacial.ip ?: "",
            vistoriaReconhecimentoFacial.limite,
            vistoriaReconhecimentoFacial.pontuacao,
            vistoriaReconhecimentoFacial.latitude + ";" + vistoriaReconhecimentoFacial.longitude
        )
    }

    /**
     * Removes the inspection's folder by deleting each entry it lists, then the folder itself.
     * Only direct children are deleted. A subfolder that still has content stays, and then the
     * folder delete does not succeed either. The Boolean results of delete are not checked, so the
     * caller gets no signal either way.
     */
    @JvmStatic
    fun deleteVistoriaFolder(context: Context, vistoria: Vistoria) {
        val diretorio = File(GetPath.getVistoriaPath(context, vistoria))
        if (diretorio.isDirectory) {
            val filesNames = diretorio.list()
            // File.list() returns null when the directory cannot be read; the !! then throws.
            for (i in filesNames!!.indices) {
                File(diretorio, filesNames[i]).delete()
            }
        }
        // This runs even when the path is not a directory, so a plain file at that path is removed
        // as well.
        diretorio.delete()
    }


    /**
     * Returns the informacaoAdicional of the first media whose lower-cased name contains nomeFoto,
     * or null when none matches. nomeFoto itself is not lower-cased, so callers must pass
     * lower-case fragments such as "motor", "hod" or "chassi". Matching is by substring in list
     * order. For example, "chassi" also matches a name like "Chassi antes correção" if that item
     * comes before the chassis photo.
     */
    fun getInformacaoAdicional(
        nomeFoto: String,
        vistoriasMidias: List<VistoriaMidia>
    ): String? {
        for (item in vistoriasMidias) {
            if (item.nome.lowercase().contains(nomeFoto)) {
                return item.informacaoAdicional
            }
        }
        return null
    }

    /**
     * Returns new groups with the same code, id and name. Every item is kept, copied with only its
     * marked conditions, so an item with no marked condition stays in the result with an empty
     * condition list. The input groups and their condition lists are not modified. Example: an
     * item with conditions A (marked) and B (unmarked) comes out with only A.
     */
    fun getGruposEItensApenasCondicoesMarcadas(grupos: List<DadosVeiculoChecklistGrupo>): List<DadosVeiculoChecklistGrupo> {
        /*
            loop responsável pela RN (remover itens sem condição marcada)
         */
        val nGrupos: MutableList<DadosVeiculoChecklistGrupo> = mutableListOf()
        grupos.forEach { grupo ->
            val ng = DadosVeiculoChecklistGrupo(grupo.codigo, grupo.id, grupo.nome, arrayListOf())
            grupo.itens.forEach { item ->
                val condicoes = item.condicoes
                    .filter { x -> x.marcado }
                    .toMutableList()
                // copy creates a new item object; the original item keeps its full condition list.
                val ni = item.copy(condicoes = condicoes)

                ng.itens.add(ni)
            }
            nGrupos.add(ng)
        }
        nGrupos.map { g ->
            g.itens.map { item ->
                item.condicoes.map { }
            }
        }
        return nGrupos
    }

    /**
     * Assembles the final submission. It picks the chassis, rear plate, engine, chassis-before and
     * plate-before media by name, then adds an OCR item for each media that passes the
     * ServicoIaHelper checks, in that order. Chassis is matched by exact lower-case name and the
     * others by substring. The vehicle block takes chassis and engine from the values typed on the
     * media, falling back to empty text. The hodometer is the text of the media named with "hod"
     * parsed as Int: "12a" or a missing value gives 0. vistoria.retificada and
     * dadosVeiculo.codigoConsultaSP must be non-null.
     */
    fun gerarVistoriaCadastrarVistoriaRequest(
        vistoria: Vistoria,
        dadosVeiculo: VistoriaDadosVeiculo,
        ordemServico: OrdemServico,
        vistoriasMidias: List<VistoriaMidia>,
        vistoriaMidiasJustificativaOcr: List<VistoriaMidiaJustificativaOcr>,
        gruposCheckList: List<DadosVeiculoChecklistGrupo>,
        tipoChecklist: Int,
    ): VistoriaCadastrarVistoriaRequest {

        // OCR Json List Content - begin
        val ocrJsonListContent = mutableListOf<VistoriaCadastrarVistoriaOcrItem>()
        // Foto Chassi
        val fotoChassi =
            vistoriasMidias.firstOrNull { x ->
                x.nome.lowercase() == "chassi"
            }
        // Foto Placa Traseira
        val fotoPlacaTraseira =
            vistoriasMidias.firstOrNull { x ->
                x.nome.lowercase().contains("placa traseira")
            }
        //Foto número motor
        val fotoMotor =
            vistoriasMidias.firstOrNull { x -> x.nome.lowercase().contains("motor") }
        //Foto chassi antes correção
        val fotoChassiAntes =
            vistoriasMidias.firstOrNull { x -> x.nome.lowercase().contains("chassi antes") }
        //Foto placa antes correção
        val fotoPlacaAntes =
            vistoriasMidias.firstOrNull { x -> x.nome.lowercase().contains("placa antes") }

        // Adicionar Midias OCR ao Json - begin
        // Chassi
        if (fotoChassi != null && ServicoIaHelper.possuiOcrEQualidade(fotoChassi)) {
            // Each OCR item gets only the justifications whose vistoriaMidiaId equals that media's
            // id. A media with no justifications yields an item with no fallback.
            ocrJsonListContent.add(
                getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
                    fotoChassi,
                    vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoChassi.id }
                )
            )
        }
        // Placa
        if (fotoPlacaTraseira != null && ServicoIaHelper.possuiOcrEQualidade(fotoPlacaTraseira)) {
            // The rear plate is added under the same OCR-and-quality condition as the chassis.
            ocrJsonListContent.add(
                getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
                    fotoPlacaTraseira,
                    vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoPlacaTraseira.id })
            )
        }
        // Motor - Captura pela câmera do celular
        if (fotoMotor != null && ServicoIaHelper.possuiOcrEQualidade(fotoMotor)) {
            // The engine photo adds at most one of two items. This block handles the phone camera,
            // and a null capture source counts as camera. The next block handles the borescope.
            // The two branches also differ in their gate: the camera branch needs
            // possuiOcrEQualidade, while the borescope branch needs only possuiOcr.
            if ((fotoMotor.codFonteCapturaImagem
                    ?: FonteCapturaImagemVistoria.CAM_CELULAR.value) == FonteCapturaImagemVistoria.CAM_CELULAR.value
            ) {
                ocrJsonListContent.add(
                    getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
                        fotoMotor,
                        vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoMotor.id })
                )
            }
        }
        // Motor - Captura Boroscópio
        if (fotoMotor != null && ServicoIaHelper.possuiOcr(fotoMotor)) {
            // Borescope captures skip the quality requirement and use the borescope builder, which
            // always reports quality as accepted.
            if (fotoMotor.codFonteCapturaImagem != null && fotoMotor.codFonteCapturaImagem == FonteCapturaImagemVistoria.BOROSCOPIO.value) {
                ocrJsonListContent.add(
                    getVistoriaCadastrarVistoriaOcrItemFromMotorBoroscopio(
                        fotoMotor,
                        vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoMotor.id })
                )
            }
        }
        // Chassi antes correção
        if (fotoChassiAntes != null && ServicoIaHelper.possuiOcrEQualidade(fotoChassiAntes)) {
            // The before-correction chassis and plate media follow the same rule as their current
            // counterparts and are appended after the engine.
            ocrJsonListContent.add(
                getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
                    fotoChassiAntes,
                    vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoChassiAntes.id })
            )
        }
        // Placa antes correção
        if (fotoPlacaAntes != null && ServicoIaHelper.possuiOcrEQualidade(fotoPlacaAntes)) {
            ocrJsonListContent.add(
                getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
                    fotoPlacaAntes,
                    vistoriaMidiasJustificativaOcr.filter { x -> x.vistoriaMidiaId == fotoPlacaAntes.id })
            )
        }

        // Adicionar Midias OCR ao Json - end

        // OCR Json List Content - end

        val veiculo = Veiculo(
            anoFabricacao = dadosVeiculo.anoFabricacao,
            anoModelo = dadosVeiculo.anoModelo,
            chassi = (if (fotoChassi != null) fotoChassi.informacaoAdicional else getInformacaoAdicional("chassi", vistoriasMidias)) ?: "",
            codigoCategoria = dadosVeiculo.categoriaId,
            codigoCombustivel = dadosVeiculo.combustivelId,
            codigoCor = dadosVeiculo.corId,
            codigoEspecie = dadosVeiculo.especieId,
            codigoMarcaModelo = dadosVeiculo.marcaModeloId,
            codigoTipoVeiculo = dadosVeiculo.tipoId,
            documentoProprietario = dadosVeiculo.proprietarioDocumento,
            hodometro = getInformacaoAdicional("hod", vistoriasMidias)?.toIntOrNull() ?: 0,
            nomeProprietario = dadosVeiculo.proprietarioNome,
            numeroMotor = getInformacaoAdicional("motor", vistoriasMidias) ?: "",
            pBT = dadosVeiculo.pbt,
            placa = dadosVeiculo.placa ?: "",
            renavam = dadosVeiculo.renavam ?: "",
            uF = dadosVeiculo.municipioEstadoSigla,
            codigoCidadeVeiculo = dadosVeiculo.municipioCodigo,
            uFProprietario = dadosVeiculo.proprietarioMunicipioEstadoSigla,
            codigoCidadeProprietario = dadosVeiculo.proprietarioMunicipioCodigo
        )

        // vistoria.observacao holds a BuscaObservacaoPadronizadaItem as JSON. A null observation
        // gives null, which is sent as empty observacoes below. Text that is not valid JSON for
        // that type makes Gson throw.
        val obs = Gson().fromJson(vistoria.observacao, BuscaObservacaoPadronizadaItem::class.java)
        // The checklist sends every item, with its conditions reduced to the marked ones.
        val gruposChekList = getGruposEItensApenasCondicoesMarcadas(gruposCheckList)
        val checklist = Checklist(gruposChekList, tipoChecklist)

        // Missing server codes are sent as 0. codigoOrdemServico is 0 when the order has no item.
        // enviarMidias is filled only for a rectification and is null otherwise. For a
        // rectification, the flood flag is read from the rectification column instead of the
        // original one.
        val ret = VistoriaCadastrarVistoriaRequest(
            codigoInspecaoMovel = vistoria.codInspecaoMovelUGC ?: 0,

            codigoOrdemServico = ordemServico.ordemServicoItem?.codOrdemServicoSp ?: 0,
            codigoVistoriaChave = vistoria.codVistoriaChave ?: 0,
            observacoes = obs?.descricao ?: "",
            veiculo = veiculo,
            ocr = ocrJsonListContent,
            enviarMidias = if (vistoria.retificada!!) validarEnviarMidiasRetificacao(vistoriasMidias) else null,
            avaria = AvariaCadastrarVistoriaRequest(
                codigoEngenheiro = dadosVeiculo.codEngenheiroClassificacaoDanos,
                codigoSeguradora = dadosVeiculo.codSeguradoraClassificacaoDanos,
                batalhao = dadosVeiculo.batalhaoClassificacaoDanos,
                observacaoDanos = dadosVeiculo.observacaoClassificacaoDanos,
                numeroBOAT = dadosVeiculo.numeroBOATClassificacaoDanos,
                enchente = if(vistoria.retificada!!) dadosVeiculo.enchenteClassificacaoDanosRetificacao else dadosVeiculo.enchenteClassificacaoDanos
            ),
            checklist = checklist,
            codigoConsultaSp = dadosVeiculo.codigoConsultaSP!!,
        )
        return ret
    }

    /**
     * Returns true when at least one media has no stored retificacao, that is, media without data
     * from the inspection being corrected. Returns false when every media has that data or the
     * list is empty.
     */
    private fun validarEnviarMidiasRetificacao(vistoriasMidias: List<VistoriaMidia>): Boolean {
        var show = false
        vistoriasMidias.forEach { item ->
            if (item.retificacao == null) {
                show = true
            }
        }
        return show
    }

    /**
     * Turns a camera-captured media into an OCR item. A padrao (not applicable) media gets fixed
     * values: method code 1, threshold 0.95, top score 1.0, one OTHER justification and a final
     * value chosen by name. Other media take their values from the stored AI response. In that
     * path, codigoMidia, servicoIA, the OCR and quality results, resultadoOcr, situacao,
     * tipoOcrNome and tentativaIa must all be non-null, or !! throws.
     */
    private fun getVistoriaCadastrarVistoriaOcrItemFromVistoriaMidia(
        vistoriaMidia: VistoriaMidia,
        justificativasOcr: List<VistoriaMidiaJustificativaOcr>
    ): VistoriaCadastrarVistoriaOcrItem {
        if (vistoriaMidia.padrao!!) { // mídia padrão: valores fixos
            val nomeLower = vistoriaMidia.nome.lowercase()
            // The order of checks matters: a name containing both chassi and motor gets
            // SEM_CHASSI. A name matching none of the three gives an empty final value.
            val motivoPadrao: String = when {
                nomeLower.contains("chassi") -> {
                    "SEM_CHASSI"
                }

                nomeLower.contains("placa traseira") -> {
                    "SEM_PLACA"
                }

                nomeLower.contains("motor") -> {
                    "SEM_MOTOR"
                }

                else -> {
                    ""
                }
            }
            // In this branch the fallback always holds one fixed justification with the text
            // shown, motivo other, and is marked as used.
            return VistoriaCadastrarVistoriaOcrItem(
                codigoMetodo = 1,
                codigoMidia = vistoriaMidia.codigoMidia!!,
                digitoVerificadorOK = true,
                valorFinal = motivoPadrao,
                fallback = Fallback(
                    justificativa = arrayListOf(
                        Justificativa(
                            categoria = CategoriaFallbackOCREnum.OTHER.categoria,
                            codigoMidia = vistoriaMidia.codigoMidia.toString(),
                            texto = "Mídia não capturada"
                        )
                    ),
                    motivo = "other",
                    utilizado = true
                ),
                limiar = 0.95,
                maiorPontuacao = 1.0,
                metodo = "ocr",
                nomeMidia = vistoriaMidia.nome,
                tentativas = 1,
                posicoesIncertas = mutableListOf(),
                qualidadeMidia = QualidadeMidia(true, mutableListOf())
            )
        } else { // não é midia padrao
            // A non-padrao media is expected to have been through the AI service; without
            // servicoIA the !! throws.
            val servicoIA = vistoriaMidia.servicoIA!!
            val responseExecutarServicosFoto = servicoIA.responseExecutarServicosFoto
            val ocr = ServicoIaHelper.getOcr(responseExecutarServicosFoto)!!
            val qualidade = ServicoIaHelper.getQualidade(responseExecutarServicosFoto)!!
            // Scores and thresholds from the AI response are divided by 100 when the item is
            // built. A top pontuacao of 87.0 is sent as 0.87, and a first-result limiar of 95.0 as
            // 0.95. A missing first result gives a threshold of 0.
            val maxPontuacao = ocr.resultadoOcr!!.maxByOrNull { it.pontuacao }?.pontuacao ?: 0.0
            // Each incerteza entry of the first OCR result is split on a colon, and its leading
            // integer is kept. "3:X" gives 3, and an entry whose prefix is not a number gives 0. A
            // missing result or incerteza list gives an empty list.
            val harmfulness =
                ocr.resultadoOcr?.getOrNull(0)?.incerteza?.map { item -> item.split(":").firstOrNull()?.toIntOrNull() ?: 0 }
                    ?: listOf()
            // A fallback is sent only when at least one justification exists for this media.
            val haveFallback = justificativasOcr.any()
            val listaMotivo = ServicoIaHelper.extrairItensMotivosQualidade(qualidade.motivo)
            val qualidadeConfere = qualidade.situacao.id == StatusServicoIaEnum.Confere.value.toInt()
            // Quality passes only when its situation id equals Confere. The reason list is sent
            // only when quality did not pass; otherwise it is empty.
            val listaMotivoQualidade = if (!qualidadeConfere) listaMotivo else listOf<String>()
            return VistoriaCadastrarVistoriaOcrItem(
                codigoMetodo = servicoIA.tipoOcr ?: 0,
                codigoMidia = vistoriaMidia.codigoMidia!!,
                digitoVerificadorOK = true,
                fallback = when {
                    haveFallback -> {
                        Fallback(
                            justificativa = justificativasOcr.map {
                                Justificativa(
                                    categoria = it.categoria ?: "",
                                    codigoMidia = vistoriaMidia.codigoMidia.toString(),
                                    texto = it.justificativa ?: ""
                                )
                            },
                            motivo = when {
                                // The motivo is chosen in order. If quality failed and the OCR is
                                // NaoConfere, it is other. If quality failed in any other way, it
                                // is derived from the quality reasons. If quality passed but the
                                // OCR is not Confere, it is also derived from the quality reasons.
                                // Everything else gives other.
                                !qualidadeConfere && ocr.situacao!!.id == StatusServicoIaEnum.NaoConfere.value.toInt() -> "other"
                                !qualidadeConfere -> ServicoIaHelper.obterMotivoFallback(listaMotivo)
                                ocr.situacao!!.id != StatusServicoIaEnum.Confere.value.toInt() -> ServicoIaHelper.obterMotivoFallback(listaMotivo)
                                else -> "other"
                            },
                            utilizado = haveFallback
                        )
                    }

                    else -> null
                },
                qualidadeMidia = QualidadeMidia(qualidadeConfere, listaMotivoQualidade),
                limiar = (ocr.resultadoOcr?.firstOrNull()?.limiar ?: 0.0) / 100.0,
                maiorPontuacao = maxPontuacao / 100.0,
                metodo = ServicoIaHelper.mapInputToType(servicoIA.tipoOcrNome!!),
                nomeMidia = vistoriaMidia.nome,
                tentativas = vistoriaMidia.tentativaIa!!,
                posicoesIncertas = harmfulness,
                valorFinal = vistoriaMidia.informacaoAdicional ?: ""
            )
        }
    }

    // Captura do motor via Boroscópio
    private fun getVistoriaCadastrarVistoriaOcrItemFromMotorBoroscopio(
        vistoriaMidia: VistoriaMidia,
        justificativasOcr: List<VistoriaMidiaJustificativaOcr>
    ): VistoriaCadastrarVistoriaOcrItem {
        // Borescope counterpart of the previous builder. The padrao branch yields the same fixed
        // values, but its fallback is built only from the supplied justifications and is null when
        // there are none. The other branch accepts a missing OCR result, giving threshold 0, top
        // score 0 and no uncertain positions. Quality is always reported as accepted with no
        // reasons. Wherever a fallback is present, its motivo is other.
        if (vistoriaMidia.padrao!!) { // mídia padrão: valores fixos
            val nomeLower = vistoriaMidia.nome.lowercase()
            val motivoPadrao: String = when {
                nomeLower.contains("chassi") -> {
                    "SEM_CHASSI"
                }

                nomeLower.contains("placa traseira") -> {
                    "SEM_PLACA"
                }

                nomeLower.contains("motor") -> {
                    "SEM_MOTOR"
                }

                else -> {
                    ""
                }
            }

            // Built only when justifications exist; the when below then passes either this value
            // or null through.
            var fallback: Fallback? = null
            val haveFallback = justificativasOcr.any()
            if(haveFallback) {
                fallback = Fallback(
                    justificativa = justificativasOcr.map {
                        Justificativa(
                            categoria = it.categoria ?: "",
                            codigoMidia = vistoriaMidia.codigoMidia.toString(),
                            texto = it.justificativa ?: ""
                        )
                    },
                    motivo = "other",
                    utilizado = haveFallback
                )
            }

            return VistoriaCadastrarVistoriaOcrItem(
                codigoMetodo = 1,
                codigoMidia = vistoriaMidia.codigoMidia!!,
                digitoVerificadorOK = true,
                valorFinal = motivoPadrao,
                fallback = when {
                    haveFallback -> {
                        fallback
                    }

                    else -> null
                },
                limiar = 0.95,
                maiorPontuacao = 1.0,
                metodo = "ocr",
                nomeMidia = vistoriaMidia.nome,
                tentativas = 1,
                posicoesIncertas = mutableListOf(),
                qualidadeMidia = QualidadeMidia(true, mutableListOf())
            )
        } else { // não é midia padrao
            // The AI service entry is still required here, and tipoOcrNome and tentativaIa are
            // still read with !!.
            val servicoIA = vistoriaMidia.servicoIA!!
            val responseExecutarServicosFoto = servicoIA.responseExecutarServicosFoto
            // No !! is applied to the OCR result here. A missing OCR response produces zero scores
            // instead of an exception.
            val ocr = ServicoIaHelper.getOcr(responseExecutarServicosFoto)
            val maxPontuacao = ocr?.resultadoOcr?.maxByOrNull { it.pontuacao }?.pontuacao ?: 0.0
            val harmfulness =
                ocr?.resultadoOcr?.getOrNull(0)?.incerteza?.map { item -> item.split(":").firstOrNull()?.toIntOrNull() ?: 0 }
                    ?: listOf()

            // Para a captura de células Boroscópio, a qualidade não é utilizada.
            val haveFallback = justificativasOcr.any()

            var fallback: Fallback? = null
            if(haveFallback) {
                fallback = Fallback(
                    justificativa = justificativasOcr.map {
                        Justificativa(
                            categoria = it.categoria ?: "",
                            codigoMidia = vistoriaMidia.codigoMidia.toString(),
                            texto = it.justificativa ?: ""
                        )
                    },
                    motivo = "other",
                    utilizado = haveFallback
                )
            }

            return VistoriaCadastrarVistoriaOcrItem(
                codigoMetodo = servicoIA.tipoOcr ?: 0,
                codigoMidia = vistoriaMidia.codigoMidia!!,
                digitoVerificadorOK = true,
                fallback = when {
                    haveFallback -> {
                        fallback
                    }

                    else -> null
                },
                qualidadeMidia = QualidadeMidia(true, mutableListOf()),
                limiar = (ocr?.resultadoOcr?.firstOrNull()?.limiar ?: 0.0) / 100.0,
                maiorPontuacao = maxPontuacao / 100.0,
                metodo = ServicoIaHelper.mapInputToType(servicoIA.tipoOcrNome!!),
                nomeMidia = vistoriaMidia.nome,
                tentativas = vistoriaMidia.tentativaIa!!,
                posicoesIncertas = harmfulness,
                valorFinal = vistoriaMidia.informacaoAdicional ?: ""
            )
        }
    }

    /**
     * Returns false as soon as a server media status that matches a local media, by URL code and
     * media code, is not VALIDADA. Server entries with no local match are skipped, so an empty
     * server list, or one with no matches, gives true. urlMidiaSituacao must be non-null for
     * matched entries.
     */
    @JvmStatic
    fun validaSeTodasMidiasForamAprovadas(
        midiasDetran:List<VistoriaBuscarSituacaoMidiaResponse>,
        midiasVistoria: List<VistoriaMidia>,
    ): Boolean {
        midiasDetran.forEach { midiaSituacao ->
            val midia = midiasVistoria.firstOrNull { m ->
                m.codUrlMidiaDetran == midiaSituacao.codigoUrlMidia.toInt() && m.codigoMidia == midiaSituacao.codigoMidia
            }
            midia?.let {
                // forEach is inline, so this return exits validaSeTodasMidiasForamAprovadas
                // directly, not just the lambda.
                if (midiaSituacao.urlMidiaSituacao!!.id != VistoriaMidiaDetranSituacaoEnum.VALIDADA.value) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * Rebuilds the rectification lookup response, the same type that gerarVistoriaRetificacao
     * reads, from a stored Vistoria plus the server's situation result. codVistoriaChave,
     * chaveDetran, tipoModalidadeDescricao and tipoVistoria must be set. The modality text must be
     * accepted by ModalidadeTipoEnum.fromString, or the !! throws. A missing vehicle type becomes
     * id 0 with empty text.
     */
    fun gerarVistoriaBuscarVistoriaParaRetificacaoReponse(
        vistoria: Vistoria,
        vistoriaBuscarVistoriaDetranResponse: VistoriaBuscarVistoriaDetranResponse
    ): VistoriaBuscarVistoriaParaRetificacaoReponse {
        return VistoriaBuscarVistoriaParaRetificacaoReponse(
            codigoVistoriaChave = vistoria.codVistoriaChave!!,
            chaveDetran = vistoria.chaveDetran!!,
            placa = vistoria.placa,
            renavam = vistoria.renavam,
            chassi = vistoria.chassi,
            tipoVeiculo = OpcaoResponse(
                id = vistoria.tipoVeiculoCod ?: 0,
                descricao = vistoria.tipoVeiculoDescricao ?: ""
            ),
            tipoModalidade = OpcaoResponse(
                id = ModalidadeTipoEnum.fromString(vistoria.tipoModalidadeDescricao!!)!!.value,
                descricao = vistoria.tipoModalidadeDescricao!!
            ),
            modalidade = OpcaoResponse(
                id = vistoria.codModalidade,
                descricao = vistoria.nomeModalidade
            ),
            tipoEstrutura = vistoria.codTipoEstrutura?.let {
                // This is a linear search over the enum entries, with the entry's toString() as
                // description. The structure type is null when codTipoEstrutura is unset or when
                // no entry has that value.
                TipoEstruturaEnum.entries.firstOrNull { x -> x.value == it }?.let { te ->
                    OpcaoResponse(
                        id = te.value,
                        descricao = te.toString()
                    )
                }
            },
            codigoCertificado = vistoria.tipoVistoria!!,
            numeroLaudo = vistoriaBuscarVistoriaDetranResponse.numeroLaudo,
            dataEmissao = vistoriaBuscarVistoriaDetranResponse.auditoria.dataAuditoria,
            situacaoVistoria = OpcaoResponse(
                vistoriaBuscarVistoriaDetranResponse.situacaoVistoria.id,
                vistoriaBuscarVistoriaDetranResponse.situacaoVistoria.descricao
            ),
            cpfCondutor = vistoria.cpfCondutor
        )
    }

    /**
     * Checks only the length after trimming: 5 to 7 characters pass. "ABC1234" and " AB123 " are
     * accepted and "ABCD12345" is not. The characters themselves are not checked.
     */
    @JvmStatic
    fun validarPlaca(placa: String): Boolean {
        val t = placa.trim().length
        return t in 5..7
    }

    /**
     * Accepts four groups of four hexadecimal digits in either case, separated by hyphens. matches
     * requires the whole string to fit, so "1a2B-0000-ffff-9C3d" passes, while the same text with
     * a surrounding space or without hyphens fails.
     */
    @JvmStatic
    fun validaChaveDetran(chave: String): Boolean {
        val regex = Regex("[A-Fa-f0-9]{4}-[A-Fa-f0-9]{4}-[A-Fa-f0-9]{4}-[A-Fa-f0-9]{4}")
        return regex.matches(chave)
    }

    /**
     * Derives an inspection result locally, in the shape of the server's situation response. It
     * loads the checklist and keeps only marked conditions. Each condition that is REPROVADO,
     * SUSPEITA_DE_ADULTERACAO or APROVADO_COM_APONTAMENTOS becomes a rejection item. Typed engine
     * and chassis values are compared with the stored vehicle data, and the overall status is set
     * by severity. monta is always empty, and numeroLaudo defaults to empty. vistoria.id and its
     * stored vehicle data must exist, or the !! throws.
     */
    fun mapearTreinamentoVistoriaDetranResponse(
        vistoria: Vistoria,
        auditoria: Auditoria,
        vistoriaChaveSituacaoEnum: VistoriaChaveSituacaoEnum,
        vistoriaChecklistUseCase: VistoriaChecklistUseCase,
        vistoriaUseCase: VistoriaUseCase,
        vistoriaMidiaUseCase: VistoriaMidiaUseCase,
        numeroLaudo: String = ""
    ): VistoriaBuscarVistoriaDetranResponse {

        val checklist = vistoriaChecklistUseCase.buscar(vistoria)
        var grupos = vistoriaChecklistUseCase.getGrupos(checklist)

        // Filtering first means unmarked conditions affect neither the rejection list nor the
        // overall status.
        grupos = getGruposEItensApenasCondicoesMarcadas(grupos)

        val itensRejeicao = mutableListOf<ItensRejeicao>()

        grupos.forEach { grupo ->
            val condicoesRejeitadas = mutableListOf<ItensRejeicao>()
            grupo.itens.forEach { item ->
                val rejeicoes = mutableListOf<ItensRejeicao>()
                // apenas as condições REPROVADO, SUSPEITA_DE_ADULTERACAO e APROVADO_COM_APONTAMENTOS
                item.condicoes.filter {
                    it.codigoSituacao == StatusChecklistSituacaoEnum.REPROVADO.value
                    || it.codigoSituacao == StatusChecklistSituacaoEnum.SUSPEITA_DE_ADULTERACAO.value
                    || it.codigoSituacao == StatusChecklistSituacaoEnum.APROVADO_COM_APONTAMENTOS.value
                }.forEach { condicao ->
                    rejeicoes.add(
                        ItensRejeicao(
                            nomeCondicao = condicao.descricao,
                            nomeItem = item.nome,
                            situacaoCondicao = condicao.situacao
                        )
                    )
                }
                condicoesRejeitadas.addAll(rejeicoes)
            }
            itensRejeicao.addAll(condicoesRejeitadas)
        }

        val dadosVeiculo = vistoriaUseCase.getVistoriaDadosVeiculo(vistoria.id!!)!!
        val dados = vistoriaMidiaUseCase.getAll(vistoria.id!!)
        val itensDivergentes = buildList<ItensDivergente> {
            val motor = getInformacaoAdicional("motor", dados)
            // A divergence is flagged only when a value was typed; an empty or missing value never
            // counts. The comparison is exact, so a difference only in case or spacing is still
            // reported as divergent.
            if ((!motor.isNullOrEmpty() && motor != dadosVeiculo.numeroMotor)) {
                add(ItensDivergente("Motor", "Divergente"))
            }
            val chassi = getInformacaoAdicional("chassi", dados)
            if ((!chassi.isNullOrEmpty() && chassi != dadosVeiculo.chassi)) {
                add(ItensDivergente("Chassi", "Divergente"))
            }
        }

        val condicoesChecklist = mutableListOf<DadosVeiculoChecklistCondicao>()
        grupos.forEach { grupo ->
            val condicoes = mutableListOf<DadosVeiculoChecklistCondicao>()
            grupo.itens.forEach { item ->
                condicoes.addAll(item.condicoes)
            }
            condicoesChecklist.addAll(condicoes)
        }

        // Severity is checked in order: any suspected tampering wins, then any reproval, then any
        // approval with remarks, and otherwise the result is approved. Example: marked conditions
        // REPROVADO and APROVADO_COM_APONTAMENTOS give REPROVADO, and no marked conditions give
        // APROVADO.
        val situacaoValida = when {
            condicoesChecklist.any { x ->
                x.codigoSituacao == StatusChecklistSituacaoEnum.SUSPEITA_DE_ADULTERACAO.value
            } -> StatusLaudoEnum.SUSPEITA_DE_ADULTERACAO
            condicoesChecklist.any { x -> x.codigoSituacao ==  StatusChecklistSituacaoEnum.REPROVADO.value } -> StatusLaudoEnum.REPROVADO
            condicoesChecklist.any { x -> x.codigoSituacao == StatusChecklistSituacaoEnum.APROVADO_COM_APONTAMENTOS.value } -> StatusLaudoEnum.APROVADO_COM_APONTAMENTOS
            else -> StatusLaudoEnum.APROVADO
        }

        // The key situation is echoed from the argument; only the inspection situation is computed
        // here.
        return VistoriaBuscarVistoriaDetranResponse(
            auditoria = auditoria,
            itensDivergentes = itensDivergentes,
            itensRejeicao = itensRejeicao,
            monta = "",
            numeroLaudo = numeroLaudo,
            situacaoVistoria = OpcaoResponse(situacaoValida.value, situacaoValida.description),
            vistoriaChaveSituacao = OpcaoResponse(vistoriaChaveSituacaoEnum.value, vistoriaChaveSituacaoEnum.description)
        )
    }
}
