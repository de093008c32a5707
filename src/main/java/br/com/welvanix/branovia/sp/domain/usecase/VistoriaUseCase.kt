/*
 * Manages a vehicle inspection record (Vistoria) from the start form to remote registration and
 * cleanup. The start form is checked by validarCampos or validarCamposRetificacao, the record is
 * built by gerarVistoria, and salvar or salvarRetificacao stores it locally with its medias,
 * vehicle data, checklist, face-recognition attempts and, for rectifications, IA results and the
 * service order. Before upload, validarCamposEnvio checks the record. Remote calls go through
 * vistoriaRepository, either blocking with execute() and returning the Response, or with enqueue()
 * and results passed to an AsyncTaskCallback. prepararUpload and the media-status calls need
 * codInspecaoMovelUGC and codVistoriaChave to be set. getCadastrarVistoriaRequest needs an ordem
 * de serviço already linked to the vistoria id.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscaObservacaoPadronizadaItem
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCadastrarReconhecimentoFacialPost
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCancelarVistoriaRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRetificacaoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.Checklist
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaBuscarVistoriaDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaPrepararUploadRequest
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeTipoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.SituacaoOsEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoReconhecimentoFacialEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.helper.NetworkHelper
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.essential.LogHelper

import com.google.gson.Gson

import java.io.IOException
import java.util.Date

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All collaborators are injected. application is used for the network check, folder paths and
 * media file deletion. sharedPreferences supplies the login, selected company and device code that
 * this class stamps onto records and requests.
 */
class VistoriaUseCase @Inject constructor(
    val application: Application,
    val sharedPreferences: SharedPreferences,
    private val vistoriaRepository: VistoriaRepository,
    private val vistoriaMidiaRepository: VistoriaMidiaRepository,
    private val vistoriaMidiaHashRepository: VistoriaMidiaHashRepository,
    private val ordemServicoUseCase: OrdemServicoUseCase,
    private val servicoIaRepository: ServicoIaRepository,
    private val vistoriaDadosVeiculoRepository: VistoriaDadosVeiculoRepository,
    private val vistoriaChecklistUseCase: VistoriaChecklistUseCase,
    private val vistoriaReconhecimentoFacialUseCase: VistoriaReconhecimentoFacialUseCase,
    private val tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase,
    private val vistoriaMidiaUseCase: VistoriaMidiaUseCase,
    private val vistoriaMidiaJustificativaOcrUseCase: VistoriaMidiaJustificativaOcrUseCase,
    private val logImutavelUseCase: LogImutavelUseCase
) {
    val TAG = "VistoriaUseCase"

    /**
     * Returns only the vistorias whose vistoriador matches the login stored under the "login" key.
     * If that key is missing, the default passed to getString is used as the filter.
     */
    fun getAll(): List<Vistoria> {
        val login = sharedPreferences.getString("login", "")!!
        return vistoriaRepository.getAllByVistoriador(login)
    }

    /**
     * The !! turns a missing row into a NullPointerException, so callers must pass an id that
     * exists in the local database.
     */
    fun getById(codigo: Long): Vistoria {
        return vistoriaRepository.getById(codigo)!!
    }

    /**
     * A direct pass-through to the repository. cancelarVistoriaLocal relies on it to save the
     * cancelled state.
     */
    fun editar(vistoria: Vistoria) {
        vistoriaRepository.edit(vistoria)
    }

    /**
     * Dependent rows are removed before the vistoria row itself. The first try block catches and
     * ignores every exception, so a failure while cleaning medias, hashes, the service order or
     * face records does not stop the vistoria row and its folder from being removed. A failure in
     * the second block is logged through registrarErro and then rethrown to the caller.
     */
    fun delete(vistoria: Vistoria) {
        try {
            // ServicoIA rows are keyed by the media id, as salvarRetificacao shows when it creates
            // them. For each media, its IA result is looked up and deleted first, then the media
            // itself is deleted.
            vistoriaMidiaRepository.getAllByVistoria(vistoria.id!!).forEach {
                servicoIaRepository.getByFoto(it)?.let {
                    servicoIaRepository.delete(it)
                }
                vistoriaMidiaRepository.delete(application, it)
            }
            vistoriaMidiaHashRepository.deleteByVistoria(vistoria.id!!)
            // The service order is deleted only when one is linked to this vistoria id. A vistoria
            // with no order skips this step.
            ordemServicoUseCase.getByCodVistoria(vistoria.id!!)?.let { ordemServicoUseCase.delete(it) }
            vistoriaReconhecimentoFacialUseCase.getAll(vistoria.id!!).forEach { vistoriaReconhecimentoFacialUseCase.delete(it) }
        } catch (e: Exception) {
        }

        // The database row is deleted before the folder. If the row deletion throws, the folder is
        // left on disk and the exception reaches the catch below.
        try {
            vistoriaRepository.delete(vistoria)
            VistoriaUtil.deleteVistoriaFolder(application, vistoria)
        }catch (e: Exception) {
            e.printStackTrace()
            // codVistoriaChave.toString() on a null key yields the text "null", so the log entry
            // is still written when the vistoria never received a key.
            registrarErro(
                codVistoriaChave = vistoria.codVistoriaChave.toString(),
                operacao = "vistoria.delete",
                requisicao = Gson().toJson(vistoria),
                e = e
            )
            throw e
        }
    }

    /**
     * Sends each error to two places: the local LogHelper log and an immutable log sent through
     * logImutavelUseCase. The endpoint label is always "POST", whatever the operation. The
     * operation name is prefixed for the immutable log, so "vistoria.salvar" is stored as
     * "App/vistoria.salvar". The exception message becomes the retorno and may be null. The two
     * timestamps come from separate clock reads and can differ slightly.
     */
    private fun registrarErro(
        codVistoriaChave: String,
        operacao: String,
        requisicao: String,
        e: Exception
    ) {
        val endpoint = "POST"
        val logHelper = LogHelper(application, sharedPreferences)
        logHelper.logar(
            operacao,
            endpoint,
            requisicao,
            e,
            System.currentTimeMillis()
        )

        logImutavelUseCase.enviarLogImutavel(
            LogImutavel(
                id = null,
                sessao = null,
                vistoriaChave = codVistoriaChave,
                requisicao = requisicao,
                retorno = e.message,
                operacao = "App/$operacao",
                dataHoraOperacao = System.currentTimeMillis()
            )
        )
    }

    /**
     * Returns the first failing rule's message, or null when every rule passes. Because when stops
     * at the first true branch, the order of the branches sets priority. For example, an offline
     * device with a blank key only gets the connection message. Each field check is switched on by
     * the matching required flag of the chosen modalidade.
     */
    fun validarCampos(
        locationResult: LocationResult,
        modalidade: ModalidadeMovel,
        chaveDetran: String,
        placa: String,
        renavam: String,
        cpfCondutor: String,
        chassi: String,
        tipoVeiculo: VeiculoItemResponse?,
        localAutorizado: LocalAutorizado?,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        veiculoSemRegistro: Boolean,
        patio: Int,
        tipoEstrutura: Int
    ): String? {
        // True only when a vehicle type is chosen (codigo not null and not -99) and it is not one
        // of the five listed types. For example, Caminhao or no selection gives false, which skips
        // the ECV rule below.
        val tipoVeiculoNaoListado =
            tipoVeiculo?.codigo != null && tipoVeiculo.codigo != -99 && !listOf(
                TipoVeiculoEnum.Microonibus.value,
                TipoVeiculoEnum.Onibus.value,
                TipoVeiculoEnum.Reboque.value,
                TipoVeiculoEnum.SemiReboque.value,
                TipoVeiculoEnum.Caminhao.value
            ).contains(tipoVeiculo.codigo)

        return when {
            // The connectivity check runs first and creates a new NetworkHelper on each call, so
            // it reflects the state at validation time.
            !NetworkHelper(application).isNetworkOnline -> "Conexão com a internet é obrigatória para realizar a vistoria. Verifique a sua conexão."
            // The key must be longer than 18 characters: a 19-character key passes this branch and
            // an 18-character key fails it.
            chaveDetran.isBlank() || chaveDetran.length <= 18 -> "Chave do Detran é obrigatória."
            locationResult.status == StatusLocationEnum.DESATIVADO -> "Localização está desativada. Por favor, ative a localização para realizar a vistoria."
            locationResult.status == StatusLocationEnum.BAIXA_ACURACIA -> "Localização com baixa acurácia. Por favor, aguarde até obter uma localização mais precisa."
            // The !! throws if the modalidade has no id. An id of -99 is rejected the same way as
            // a missing choice.
            modalidade.id!!.toInt() == -99 -> "Modalidade é obrigatória."
            modalidade.placaObrigatoria && !VistoriaUtil.validarPlaca(placa) -> "Placa é obrigatória e deve estar no formato válido."
            // The Renavam must be exactly 11 characters, while the CPF below is compared with 14
            // characters, the length of its masked form including dots and dash.
            modalidade.renavamObrigatorio && renavam.length != 11 -> "Renavam é obrigatório e deve conter 11 caracteres."
            modalidade.cPFCondutorObrigatorio && cpfCondutor.length != 14 -> "CPF do condutor é obrigatório e deve conter 11 caracteres (formato: XXX.XXX.XXX-XX)."
            // The range is inclusive: a 4-character chassi fails, while 5 through 21 characters
            // pass.
            modalidade.chassiObrigatorio && chassi.length !in 5..21 -> "Chassi é obrigatório e deve conter até 21 caracteres."
            modalidade.tipoVeiculoObrigatorio && (tipoVeiculo == null || tipoVeiculo.codigo == -99) -> "Tipo de veículo é obrigatório."
            // A fixed vistoria needs a localAutorizado only for types outside the listed group. A
            // listed type, or no type, passes without one.
            tipoVeiculoNaoListado && tipoVistoriaEnum == TipoVistoriaEnum.FIXA && localAutorizado == null -> "É necessário estar dentro da ECV para realizar a vistoria fixa."
            // patioMovelObrigatorio is compared with true, so only an explicit true makes the
            // local and pátio rules apply to a mobile vistoria. The local is checked before the
            // pátio number.
            tipoVistoriaEnum == TipoVistoriaEnum.MOVEL && localAutorizado == null && modalidade.patioMovelObrigatorio == true -> "É necessário selecionar um local autorizado para realizar a vistoria móvel."
            tipoVistoriaEnum == TipoVistoriaEnum.MOVEL && modalidade.patioMovelObrigatorio == true && patio <= 0 -> "Pátio é obrigatório."
            // Identification must use either placa/Renavam or chassi. For example, placa only
            // passes both rules, while placa plus chassi is rejected by the next branch.
            placa.isEmpty() && renavam.isEmpty() && chassi.isEmpty() -> "Para iniciar uma vistoria, informe a placa e o Renavam ou o chassi do veículo."
            (placa.isNotEmpty() || renavam.isNotEmpty()) && chassi.isNotEmpty() -> "Informe apenas placa e renavam ou chassi. Não é possível informar todos simultaneamente."
            veiculoSemRegistro && (chassi.isEmpty() || tipoVeiculo == null || tipoVeiculo.codigo == -99) -> "É obrigatório informar o chassi e tipo do veículo para veículos sem registro na base."
            // Damage-classification modalidades get the extra pairing rules of
            // validarCamposModaldiadeAvaria. That method's null result also means success here.
            modalidade.codigo == ModalidadeEnum.CLASSIFICAO_DANO.value -> validarCamposModaldiadeAvaria(
                placa,
                renavam,
                chassi,
                tipoVeiculo,
                tipoEstrutura
            )

            else -> null
        }
    }

    /**
     * Pairs the identification fields for damage classification and returns the first message or
     * null. Without a chassi, a placa needs an 11-character Renavam, and a Renavam needs a valid
     * placa. With a chassi, it checks the 5..21 length, a chosen vehicle type and, for types in
     * exigemTipoEstrutura, a tipoEstrutura above zero. For example, a chassi with such a type and
     * tipoEstrutura 0 is rejected.
     */
    fun validarCamposModaldiadeAvaria(
        placa: String,
        renavam: String,
        chassi: String,
        tipoVeiculo: VeiculoItemResponse?,
        tipoEstrutura: Int
    ): String? {
        val resultado = when {
            chassi.isEmpty() && placa.isNotEmpty() && renavam.length != 11 -> "Renavam deve ser informado e deve conter 11 caracteres, quando placa estiver preenchida."
            chassi.isEmpty() && renavam.isNotEmpty() && !VistoriaUtil.validarPlaca(placa) -> "Placa deve ser informada e deve estar no formato válido, quando Renavam estiver preenchido."
            chassi.isNotEmpty() && chassi.length !in 5..21 -> "Chassi deve conter até 21 caracteres."
            chassi.isNotEmpty() && (tipoVeiculo == null || tipoVeiculo.codigo == -99) -> "Tipo de veículo é obrigatório quando informado o chassi."
            chassi.isNotEmpty() && TipoVeiculoEnum.exigemTipoEstrutura.contains(tipoVeiculo?.codigo) && tipoEstrutura <= 0 -> "Tipo de estrutura é obrigatório para caminhonete, camioneta ou utilitário."
            else -> null
        }
        return resultado
    }

    /**
     * Runs the same ordered checks as validarCampos with these differences: the key only needs
     * more than 8 characters (9 passes), and there is no CPF check. The placa/Renavam/chassi
     * exclusivity rules and the damage-classification delegation are also absent.
     * veiculoSemRegistro defaults to false when it is not passed.
     */
    fun validarCamposRetificacao(
        locationResult: LocationResult,
        modalidade: ModalidadeMovel,
        chaveDetran: String,
        placa: String,
        renavam: String,
        chassi: String,
        tipoVeiculo: VeiculoItemResponse?,
        localAutorizado: LocalAutorizado?,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        veiculoSemRegistro: Boolean = false,
        patio: Int
    ): String? {
        val tipoVeiculoNaoListado =
            tipoVeiculo?.codigo != null && tipoVeiculo.codigo != -99 && !listOf(
                TipoVeiculoEnum.Microonibus.value,
                TipoVeiculoEnum.Onibus.value,
                TipoVeiculoEnum.Reboque.value,
                TipoVeiculoEnum.SemiReboque.value,
                TipoVeiculoEnum.Caminhao.value
            ).contains(tipoVeiculo.codigo)

        return when {
            !NetworkHelper(application).isNetworkOnline -> "Conexão com a internet é obrigatória para realizar a vistoria. Verifique a sua conexão."
            chaveDetran.isBlank() || chaveDetran.length <= 8 -> "Chave do Detran é obrigatória."
            locationResult.status == StatusLocationEnum.DESATIVADO -> "Localização está desativada. Por favor, ative a localização para realizar a vistoria."
            locationResult.status == StatusLocationEnum.BAIXA_ACURACIA -> "Localização com baixa acurácia. Por favor, aguarde até obter uma localização mais precisa."
            modalidade.id!!.toInt() == -99 -> "Modalidade é obrigatória."
            modalidade.placaObrigatoria && !VistoriaUtil.validarPlaca(placa) -> "Placa é obrigatória e deve estar no formato válido."
            modalidade.renavamObrigatorio && renavam.length != 11 -> "Renavam é obrigatório e deve conter 11 caracteres."
            modalidade.chassiObrigatorio && chassi.length !in 5..21 -> "Chassi é obrigatório e deve conter até 21 caracteres."
            modalidade.tipoVeiculoObrigatorio && (tipoVeiculo == null || tipoVeiculo.codigo == -99) -> "Tipo de veículo é obrigatório."
            tipoVeiculoNaoListado && tipoVistoriaEnum == TipoVistoriaEnum.FIXA && localAutorizado == null -> "É necessário estar dentro da ECV para realizar a vistoria fixa."
            tipoVistoriaEnum == TipoVistoriaEnum.MOVEL && localAutorizado == null && modalidade.patioMovelObrigatorio == true -> "É necessário selecionar um local autorizado para realizar a vistoria móvel."
            tipoVistoriaEnum == TipoVistoriaEnum.MOVEL && modalidade.patioMovelObrigatorio == true && patio <= 0 -> "Pátio é obrigatório."
            veiculoSemRegistro && (chassi.isEmpty() || tipoVeiculo == null || tipoVeiculo.codigo == -99) -> "É obrigatório informar o chassi e tipo do veículo para veículos sem registro na base."
            else -> null
        }
    }

    /**
     * Returns immediately after queueing the request. The outcome reaches asyncTaskCallback later,
     * through the callback object.
     */
    fun validarChaveDetran(
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.validarChaveDetran(vistoriaValidarChaveDetranRequest)
            // The screen reads the typed response that VistoriaUseCaseValidarChaveDetranCallback parses.
            .enqueue(VistoriaUseCaseValidarChaveDetranCallback(asyncTaskCallback))
    }

    /**
     * Same flow as validarChaveDetran, but for the rectification request and endpoint.
     */
    fun validarChaveDetranRetificacao(
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.validarChaveDetranRetificacao(vistoriaValidarChaveDetranRequest)
            // The screen reads the typed response that VistoriaUseCaseValidarChaveDetranRetificacaoCallback parses.
            .enqueue(VistoriaUseCaseValidarChaveDetranRetificacaoCallback(asyncTaskCallback))
    }

    /**
     * Builds the Vistoria in memory only, with the stored login as vistoriador. Nothing is saved
     * until salvar inserts it.
     */
    fun gerarVistoria(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest,
        localAutorizado: LocalAutorizado?,
        modalidade: ModalidadeMovel,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        modalidadeTipoEnum: ModalidadeTipoEnum,
        veiculoItem: VeiculoItemResponse?,
    ): Vistoria {
        return VistoriaUtil.gerarVistoria(
            validarChaveDetranResponse,
            vistoriaValidarChaveDetranRequest,
            localAutorizado,
            modalidade,
            dadosVeiculoResponse,
            tipoVistoriaEnum,
            modalidadeTipoEnum,
            veiculoItem,
            sharedPreferences.getString("login", "")!!
        )
    }

    /**
     * Same as gerarVistoria, but it also passes the server's rectification data to the builder.
     * The result is stored by salvarRetificacao.
     */
    fun gerarVistoriaRetificacao(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest,
        vistoriaBuscarVistoriaParaRetificacaoReponse: VistoriaBuscarVistoriaParaRetificacaoReponse,
        localAutorizado: LocalAutorizado?,
        modalidade: ModalidadeMovel,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        tipoVistoriaEnum: TipoVistoriaEnum?,
        modalidadeTipoEnum: ModalidadeTipoEnum,
        veiculoItem: VeiculoItemResponse?,
    ): Vistoria {
        return VistoriaUtil.gerarVistoriaRetificacao(
            validarChaveDetranResponse,
            vistoriaValidarChaveDetranRequest,
            vistoriaBuscarVistoriaParaRetificacaoReponse,
            localAutorizado,
            modalidade,
            dadosVeiculoResponse,
            tipoVistoriaEnum,
            modalidadeTipoEnum,
            veiculoItem,
            sharedPreferences.getString("login", "")!!
        )
    }

    /**
     * Stamps the request with the current login and company. The company defaults to -1 when none
     * is selected, and the device code defaults to 0 when none is stored. The start time in
     * milliseconds is handed to the callback inside a LongRef, together with this use case and the
     * request.
     */
    fun post(vistoria: Vistoria, asyncTaskCallback: AsyncTaskCallback) {
        var tempoInicio = Date().time
        val vistoriaPostRequest = VistoriaUtil.gerarVistoriaPostRequest(vistoria)
        vistoriaPostRequest.LoginUsuario = sharedPreferences.getString("login", "")!!
        vistoriaPostRequest.CodEmpresa = sharedPreferences.getInt("empresaSelecionada", -1)
        vistoriaPostRequest.CodEmpresaDispositivo =
            sharedPreferences.getInt("CodigoDispositivo", 0)

        // The callers read the vistoria back with its codInspecaoMovelUGC, which VistoriaUseCasePostCallback sets.
        vistoriaRepository.post(vistoriaPostRequest).enqueue(VistoriaUseCasePostCallback(
            vistoria, asyncTaskCallback, this, vistoriaPostRequest, kotlin.jvm.internal.Ref.LongRef().apply { element = tempoInicio }))
    }

    /**
     * Marks every media and face-recognition record as not yet sent and clears each media's error,
     * Detran URL code and Detran situation, so a later send treats them all as pending. Medias and
     * face records are saved here. The vistoria's status is only changed in memory, so the caller
     * must save it, for example with editar.
     */
    fun prepararVistoriaParaReenvio(vistoria: Vistoria) {
        vistoria.status = StatusVistoriaEnum.INICIADA.value
        val midias = vistoriaMidiaRepository.getAllByVistoria(vistoria.id!!)
        val vistoriaReconhecimentoFacial = vistoriaReconhecimentoFacialUseCase.getAll(vistoria.id!!)
        midias.forEach {
            it.enviadoUgc = false
            it.enviadoDetran = false
            it.erroEnvio = null
            it.codURLMidiaDetranSituacao = null
            it.codUrlMidiaDetran = null
            vistoriaMidiaRepository.edit(it)
        }
        vistoriaReconhecimentoFacial.forEach {
            it.enviado = false
            vistoriaReconhecimentoFacialUseCase.edit(it)
        }
    }

    /**
     * Gathers everything the registration request needs from local storage. The !! on the
     * service-order lookup throws when no order is linked to the vistoria, and the one on
     * checklistResponse.codigoTipo throws when the checklist has no type. The caller supplies the
     * medias to include.
     */
    fun getCadastrarVistoriaRequest(
        vistoria: Vistoria,
        vistoriaMidias: List<VistoriaMidia>
    ): VistoriaCadastrarVistoriaRequest {
        val os = ordemServicoUseCase.getByCodVistoria(vistoria.id!!)!!
        val ocrJustificativas = vistoriaMidiaJustificativaOcrUseCase.buscarPorVistoria(vistoria.id!!)
        val checklistResponse = vistoriaChecklistUseCase.buscar(vistoria)
        val grupos = vistoriaChecklistUseCase.getGrupos(checklistResponse)
        val dadosVeiculo = vistoriaDadosVeiculoRepository.getByVistoria(vistoria.id!!)
        return VistoriaUtil.gerarVistoriaCadastrarVistoriaRequest(
            vistoria,
            dadosVeiculo,
            os,
            vistoriaMidias,
            ocrJustificativas,
            grupos,
            checklistResponse.codigoTipo!!
        );
    }

    /**
     * Blocks the calling thread until the server answers. Retrofit's execute() returns a Response
     * for HTTP error codes and throws IOException only on transport failure. A retificada vistoria
     * goes to the rectification endpoint, and any other goes to the normal one.
     */
    @Throws(IOException::class)
    fun cadastrar(
        vistoria: Vistoria,
        cadastrarVistoriaRequest: VistoriaCadastrarVistoriaRequest
    ): Response<RetornoWS> {
        if (vistoria.retificada) {
            return vistoriaRepository.cadastrarRetificacao(cadastrarVistoriaRequest).execute()
        } else {
            return vistoriaRepository.cadastrar(cadastrarVistoriaRequest).execute()
        }
    }

    /**
     * Blocks until answered. Both codes must already be set on the vistoria; the !! throws
     * otherwise.
     */
    @Throws(IOException::class)
    fun prepararUpload(vistoria: Vistoria): Response<RetornoWS> {
        return vistoriaRepository.prepararUpload(
            VistoriaPrepararUploadRequest(
                codigoInspecaoMovel = vistoria.codInspecaoMovelUGC!!.toInt(),
                codigoVistoriaChave = vistoria.codVistoriaChave!!.toLong()
            )
        ).execute()
    }

    /**
     * Blocking variant of the media-status query below. It returns the raw Response and does not
     * update any local media.
     */
    @Throws(IOException::class)
    fun buscarSituacaoMidiasDetran(vistoria: Vistoria): Response<RetornoWS> {
        return vistoriaRepository.buscarSituacaoMidiasDetran(
            VistoriaPrepararUploadRequest(
                codigoInspecaoMovel = vistoria.codInspecaoMovelUGC!!.toInt(),
                codigoVistoriaChave = vistoria.codVistoriaChave!!.toLong()
            )
        ).execute()
    }

    /**
     * Asynchronous variant: it queries the Detran status of each uploaded media, saves the
     * returned situation on matching local medias, and completes with a Boolean that is true when
     * all medias are approved.
     */
    fun buscarSituacaoMidiasDetran(vistoria: Vistoria, asyncTaskCallback: AsyncTaskCallback) {
        vistoriaRepository.buscarSituacaoMidiasDetran(
            VistoriaPrepararUploadRequest(
                codigoInspecaoMovel = vistoria.codInspecaoMovelUGC!!.toInt(),
                codigoVistoriaChave = vistoria.codVistoriaChave!!.toLong()
            )
        ).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(
                call: Call<RetornoWS>,
                response: Response<RetornoWS>
            ) {
                // Success requires both a 2xx code and no error body. A 2xx response without a
                // body is reported as an error.
                if (response.errorBody() == null && response.isSuccessful) {
                    val retorno = response.body() ?: run { asyncTaskCallback.onError(Throwable("Resposta vazia do servidor.")); return }
                    val response =
                        Converter.deserializeVistoriaBuscarSituacaoMidiasDetran(retorno.data.toString())
                    val vistoriaMidias = vistoriaMidiaRepository.getAllByVistoria(vistoria.id!!)
                    // The approval flag is computed from the server list and the local medias
                    // before the loop below edits them.
                    val todasMidiasAprovadas =
                        VistoriaUtil.validaSeTodasMidiasForamAprovadas(response.midias, vistoriaMidias)
                    // A server entry updates a local media only when both codigoMidia and the
                    // Detran URL code match. Local medias that never received a URL code are never
                    // touched. For example, two extra photos sharing one codigoMidia are told
                    // apart by their URL codes.
                    response.midias.forEach { midiaResponse ->
                        vistoriaMidias.firstOrNull {
                            (it.codigoMidia == midiaResponse.codigoMidia) &&
                                    (it.codUrlMidiaDetran != null && it.codUrlMidiaDetran == midiaResponse.codigoUrlMidia.toInt())
                        }?.let {
                            // If the server sends no urlMidiaSituacao, the stored situation
                            // becomes null.
                            it.codURLMidiaDetranSituacao = midiaResponse.urlMidiaSituacao?.id
                            it.codUrlMidiaDetran = midiaResponse.codigoUrlMidia.toInt()
                            vistoriaMidiaRepository.edit(it)
                        }
                    }

                    asyncTaskCallback.onTaskCompleted(todasMidiasAprovadas)
                } else {
                    // The error body is parsed as RetornoWS to show the server's mensagemRetorno.
                    // A missing or unparsable body becomes null through runCatching, and the
                    // caller then gets a message such as "Erro na resposta do servidor: 500".
                    val erro = runCatching {
                        Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java)
                    }.getOrNull()
                    asyncTaskCallback.onError(Throwable(erro?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
                }
            }

            // Transport failures such as timeouts are forwarded to the caller unchanged.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback?.onError(t)
            }
        });
    }

    /**
     * Needs codVistoriaChave to be set; the !! throws before any request is made otherwise.
     */
    fun buscarVistoriaDetran(vistoria: Vistoria, asyncTaskCallback: AsyncTaskCallback) {
        vistoriaRepository.buscarVistoriaDetran(
            VistoriaBuscarVistoriaDetranRequest(
                vistoria.codVistoriaChave!!.toLong()
            )
        )
            // The screens read the typed response that VistoriaUseCaseBuscarVistoriaDetranCallback parses.
            .enqueue(VistoriaUseCaseBuscarVistoriaDetranCallback(asyncTaskCallback))
    }

    /**
     * The integer argument is sent in the request's codigoInspecaoMovel field.
     */
    fun buscarLaudo(codigoInspecaoDetran: Int, asyncTaskCallback: AsyncTaskCallback) {
        vistoriaRepository.buscarLaudo(
            VistoriaBuscarLaudoRequest(
                codigoInspecaoMovel = codigoInspecaoDetran
            )
        )
            // The screens read the typed response that VistoriaUseCaseBuscarLaudoCallback parses.
            .enqueue(VistoriaUseCaseBuscarLaudoCallback(asyncTaskCallback))
    }

    /**
     * Blocking call. It returns the raw Response so the caller can inspect the server's answer.
     */
    @Throws(IOException::class)
    fun cadastrarReconhecimentoFacial(vistoriaCadastrarReconhecimentoFacialPost: VistoriaCadastrarReconhecimentoFacialPost): Response<RetornoWS> {
        return vistoriaRepository.cadastrarReconhecimentoFacial(vistoriaCadastrarReconhecimentoFacialPost)
            .execute()
    }

    /**
     * Saves a new vistoria and its children in order. The insert returns the id, which is copied
     * back onto the object so every child row below refers to it. Any exception is logged through
     * registrarErro and rethrown, after the callback has or has not been reached.
     * onTaskCompleted(id) is called as soon as adicionarReconhecimento returns, without waiting
     * for its callback. Errors that call reports are forwarded to onError.
     */
    @Throws(Exception::class)
    fun salvar(
        vistoria: Vistoria,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        locationResult: LocationResult,
        resultadoReconhecimento: Double,
        listaTentativasReconhecimento: List<TentativaReconhecimentoFacial>,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        try {
            // A vistoria that already has a UGC inspection code is saved as INICIADA. Otherwise
            // the status set by gerarVistoria is kept.
            if (vistoria.codInspecaoMovelUGC != null) {
                vistoria.status = StatusVistoriaEnum.INICIADA.value
            }
            val id = vistoriaRepository.insert(vistoria)
            vistoria.id = id
            val dir = GetPath.getVistoriaPath(application, vistoria)
            PastaUtil.criarPastaVistoria(dir)
            // The !! throws when the vehicle response has no media list. The exception is then
            // logged and rethrown by the catch below, after the vistoria row and folder already
            // exist.
            dadosVeiculoResponse.midias!!.forEach {
                val midia = VistoriaUtil.gerarVistoriaMidia(it, vistoria)
                vistoriaMidiaRepository.insert(midia)
            }
            val vistoriaDadosVeiculo =
                VistoriaUtil.gerarVistoriaDadosVeiculo(dadosVeiculoResponse, vistoria)
            vistoriaDadosVeiculoRepository.insert(vistoriaDadosVeiculo)
            vistoriaChecklistUseCase.insert(vistoria, dadosVeiculoResponse.checklist)

            // Each stored attempt is linked to the new vistoria id before it is inserted, so the
            // attempts can be found by vistoria later.
            listaTentativasReconhecimento.forEach {
                it.idVistoria = vistoria.id
                tentativaReconhecimentoFacialUseCase.insert(it)
            }

            vistoriaReconhecimentoFacialUseCase.adicionarReconhecimento(
                locationResult,
                vistoria,
                TipoReconhecimentoFacialEnum.FACE_INICIAL,
                resultadoReconhecimento,
                object : AsyncTaskCallback {
                    override fun onTaskCompleted(result: Any?) {}

                    override fun onError(error: Throwable) {
                        asyncTaskCallback.onError(error)
                    }

                    override fun onProgress(progress: Int) {}
                }
            )

            asyncTaskCallback.onTaskCompleted(id)
        } catch (e: Exception) {
            e.printStackTrace()
            registrarErro(
                codVistoriaChave = vistoria.codVistoriaChave.toString(),
                operacao = "vistoria.salvar",
                requisicao = Gson().toJson(vistoria),
                e = e
            )
            throw e
        }
    }

    /**
     * Same steps as salvar, plus restoring data from the previous vistoria: the observation, the
     * extra-photo base, IA results, OCR justifications and the service order. It has no try/catch,
     * so exceptions reach the caller without registrarErro. Success is reported only from the
     * service-order callback, after the order is persisted.
     */
    fun salvarRetificacao(
        vistoria: Vistoria,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        vistoriaBuscarVistoriaParaRetificacaoReponse: VistoriaBuscarVistoriaParaRetificacaoReponse,
        locationResult: LocationResult,
        resultadoReconhecimento: Double,
        listaTentativasReconhecimento: List<TentativaReconhecimentoFacial>,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // An observation containing "{" is stored as is. Any other text is wrapped into a
        // standardized-observation JSON object with code 0 and "Nenhuma". For example, the plain
        // text "Riscos na porta" becomes that JSON with the text inside. A null or empty
        // observation leaves the field unchanged.
        if (!dadosVeiculoResponse.observacao.isNullOrEmpty()) {
            if (dadosVeiculoResponse.observacao!!.contains("{")) {
                vistoria.observacao = dadosVeiculoResponse.observacao
            } else {
                vistoria.observacao = Gson().toJson(
                    BuscaObservacaoPadronizadaItem(
                        0,
                        dadosVeiculoResponse.observacao,
                        "Nenhuma"
                    )
                )
            }
        }
        if (vistoria.codInspecaoMovelUGC != null) {
            vistoria.status = StatusVistoriaEnum.INICIADA.value
        }

        val id = vistoriaRepository.insert(vistoria)
        vistoria.id = id
        val dir = GetPath.getVistoriaPath(application, vistoria)
        PastaUtil.criarPastaVistoria(dir)

        // Only extra photos that carry rectification data count. For example, samples numbered 3,
        // 1 and 2 give totalExtra 3, and the photo with numeroAmostra 1 becomes the base. If there
        // are no such photos, the base is null and no media is flagged.
        val fotosExtras =
            dadosVeiculoResponse.midias!!.filter { it.codigoMidia == MidiaEnum.EXTRA.value && it.retificacao != null }

        val midiaMenorAmostra =
            fotosExtras.minByOrNull { it.retificacao!!.numeroAmostra }

        dadosVeiculoResponse.midias!!.forEach {
            // Identity (===) is used, so exactly one response object is flagged as base, even if
            // another entry has equal contents.
            val ehMenorAmostra = it === midiaMenorAmostra
            val midia = VistoriaUtil.gerarVistoriaMidia(
                midia = it,
                vistoria = vistoria,
                isExtraBase = ehMenorAmostra,
                totalExtra = fotosExtras.size
            )
            // The generated id is kept on the media because the justification and ServicoIA rows
            // below reference it.
            midia.id = vistoriaMidiaRepository.insert(midia)

            // The server's text verdict is mapped to a local status: "Aprovado" becomes Confere,
            // "Reprovado" becomes NaoConfere, and any other value, including null, becomes Erro.
            // Each value!! throws if the enum entry has no value.
            it.retificacao?.resultadoServicoIA?.let { resultadoServicoIA ->
                val validouOCR = ServicoIaHelper.possuiOcr(resultadoServicoIA)
                val status: Long = when (resultadoServicoIA.situacaoFoto) {
                    "Aprovado" -> StatusServicoIaEnum.Confere.value!!
                    "Reprovado" -> StatusServicoIaEnum.NaoConfere.value!!
                    else -> StatusServicoIaEnum.Erro.value!!
                }

                // Each fallback justification from the previous OCR becomes its own row, linked to
                // the new media id and vistoria id, with the codigoMidia taken from the
                // rectification's OCR data.
                it.retificacao!!.ocr?.fallback?.let { ocrFallback ->
                    ocrFallback.justificativa.forEach { justificativa ->
                        vistoriaMidiaJustificativaOcrUseCase.insert(
                            VistoriaMidiaJustificativaOcr(null,
                                it.retificacao!!.ocr!!.codigoMidia.toLong(),
                                midia.id,
                                justificativa.categoria,
                                justificativa.texto,
                                vistoria.id
                            )
                        )
                    }
                }

                // The full IA result is stored as JSON. The OCR method fields are filled only when
                // ServicoIaHelper.possuiOcr is true, and the method code falls back to 1 when the
                // OCR data has none.
                servicoIaRepository.insert(
                    ServicoIA(null,
                        midia.id,
                        vistoria.id,
                        status,
                        Gson().toJson(resultadoServicoIA),
                        if (validouOCR) it.retificacao!!.ocr?.codigoMetodo ?: 1 else null,
                        if (validouOCR) it.retificacao!!.ocr?.metodo else null
                    )
                )
            } ?: run {
                // Without a previous IA result, only default (padrao) medias get a ServicoIA row,
                // with the Padrao status. Other medias are left without one.
                if (midia.padrao) {
                    servicoIaRepository.insert(
                        ServicoIA(null,
                            midia.id,
                            vistoria.id,
                            StatusServicoIaEnum.Padrao.value,
                            "",
                            null,
                            null
                        )
                    )
                }
            }

            // An unlock failure on one photo is only printed, so the loop still processes the
            // remaining medias.
            try {
                if (midia.tipoMidia == TipoMidiaEnum.FOTO.value) {
                    vistoriaMidiaUseCase.desbloquearMidia(midia, vistoria)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        vistoriaDadosVeiculoRepository.insert(
            VistoriaUtil.gerarVistoriaDadosVeiculo(
                dadosVeiculoResponse,
                vistoria
            )
        )
        vistoriaChecklistUseCase.insert(vistoria, dadosVeiculoResponse.checklist)
        vistoriaReconhecimentoFacialUseCase.adicionarReconhecimento(
            locationResult,
            vistoria,
            TipoReconhecimentoFacialEnum.FACE_INICIAL,
            resultadoReconhecimento,
            object : AsyncTaskCallback {
                // A conclusão é sinalizada após a persistência da ordem de serviço
                override fun onTaskCompleted(result: Any?) {}

                override fun onError(error: Throwable) {
                    asyncTaskCallback.onError(error)
                }

                override fun onProgress(progress: Int) {}
            }
        )

        listaTentativasReconhecimento.forEach {
            it.idVistoria = vistoria.id
            tentativaReconhecimentoFacialUseCase.insert(it)
        }

        // The order details are fetched by the service-order code from the vehicle response and
        // persisted against the new vistoria id. If the fetch fails, the caller gets onError, but
        // the vistoria and its children stay saved. The cast throws if the result has another
        // type.
        ordemServicoUseCase.buscaDetalhes(dadosVeiculoResponse.codigoOrdemServicoSp, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                val detalhes = result as BuscarOrdemServicoDetalhesResponse
                ordemServicoUseCase.persistir(detalhes, id)
                asyncTaskCallback.onTaskCompleted(id)
            }

            override fun onError(error: Throwable) {
                asyncTaskCallback.onError(error)
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Runs the pre-send checks in a fixed order and returns the first message, or null when the
     * vistoria can be sent: consulta expiry, service order, checklist, required medias, hodometer,
     * required vehicle data, and then, only when validarIa is true, IA pending, OCR, IA error and
     * OCR justification checks. The checklist result is computed before the expiry check, even
     * when expiry ends the method.
     */
    fun validarCamposEnvio(
        vistoria: Vistoria,
        gruposChecklist: List<DadosVeiculoChecklistGrupo>,
        ordemServico: OrdemServico?,
        vistoriaMidias: List<VistoriaMidia>,
        vistoriaDadosVeiculo: VistoriaDadosVeiculo,
        validarIa: Boolean
    ): String? {
        val validarChecklist = validarChecklist(gruposChecklist)
        val agora = Date()
        val dataExpiracaoConsulta = vistoriaDadosVeiculo.dataExpiracaoConsulta
        // The stored expiry is a Unix date converted by DataHelper. Any moment after it makes the
        // vistoria unsendable, whatever its other state.
        if (agora.after(DataHelper.unixDateToDate(dataExpiracaoConsulta))) {
            // consulta expirada
            return "Consulta expirada. Inicie nova vistoria."
        }
        val situacaoOs = ordemServico?.ordemServicoItem?.situacao?.codSituacao
        // The order must exist and have an item. For a vistoria that is not retificada, its
        // situation must also be Aberta or AguardadoRetorno. A retificada vistoria accepts an
        // order in any situation.
        if (ordemServico?.ordemServicoItem == null || (situacaoOs != SituacaoOsEnum.Aberta.value && situacaoOs != SituacaoOsEnum.AguardadoRetorno.value && vistoria.retificada == false)) {
            // os não vinculada
            return "Ordem de serviço deve ser selecionada para realizar o envio da vistoria."
        } else if (!validarChecklist) {
            // checklist não respondido
            return "Checklist deve ser totalmente preenchido para realizar o envio da vistoria."
        } else if (!validarVistoriaMidias(vistoriaMidias)) {
            // mídias não capturadas
            return "Todas as mídias obrigatórias devem ser capturadas para realizar o envio da vistoria."
        }
        // hodômetro
        validarHodometro(vistoriaMidias)?.let { erroHodometro ->
            return erroHodometro
        }
        // Campos Obrigatórios
        validarVistoriaDadosVeiculo(vistoriaDadosVeiculo, vistoria)?.let { erroCamposObrigatorios ->
            return erroCamposObrigatorios
        }

        // Pending IA is checked before OCR, and Erro after it, so a photo that is still pending
        // reports the pending message rather than an OCR gap.
        if (validarIa && !ServicoIaHelper.validarServicoia(vistoriaMidias, StatusServicoIaEnum.Pendente)) {
            // Alguma Serviço de IA pendente
            return "Existem fotos com pendência na validação da IA. Por favor, verifique."
        } else if (validarIa) {
            // OCR
            validarOcr(vistoria, vistoriaMidias)?.let { erroOcr ->
                return erroOcr
            }
        }

        if (validarIa && !ServicoIaHelper.validarServicoia(vistoriaMidias, StatusServicoIaEnum.Erro)) {
            // Alguma Serviço de IA com erro
            return "Existem fotos com erro na validação da IA. Por favor, verifique."
        } else if (validarIa) {
            // Validar Justificativas OCR

            // Buscar todas as fotos que não conferem e têm OCR obrigatório
            val midiasNaoConferemComOcr = vistoriaMidias.filter { midia ->
                midia.servicoIA?.status == StatusServicoIaEnum.NaoConfere.value &&
                        ServicoIaHelper.ocrIsObrigatorio(midia)
            }

            if (midiasNaoConferemComOcr.isEmpty()) {
                return null
            }

            // Mídias com menos de 3 tentativas que não são ausentes/não aplicáveis
            val midiasSemOcrePoucas = midiasNaoConferemComOcr
                .filter { it.tentativaIa < 3 && !it.isMidiaAusenteNaoAplicavel }
            if (midiasSemOcrePoucas.isNotEmpty()) {
                return "As seguintes mídias foram reprovadas pela IA e exigem pelo menos 3 tentativas de validação antes do envio da vistoria: ${
                    midiasSemOcrePoucas.joinToString(
                        separator = ", "
                    ) { it.nome }
                }."
            }

            // Caso todas as mídias reprovadas tenham ao menos 3 tentativas, verificar justificativas
            val justificativasOCR =
                vistoriaMidiaJustificativaOcrUseCase.buscarPorVistoria(vistoria.id!!)
            // A justification counts for a media only when its vistoriaMidiaId equals that media's
            // id. Justifications for other medias do not help.
            val midiasSemOcr = midiasNaoConferemComOcr.filter { midia ->
                justificativasOCR.none { ocr -> ocr.vistoriaMidiaId == midia.id }
            }

            if (midiasSemOcr.isNotEmpty()) {
                return "As seguintes mídias foram reprovadas pela IA e já possuem 3 ou mais tentativas de validação, sendo necessária uma justificativa do vistoriador: ${midiasSemOcr.joinToString(
                    separator = ", "
                ) { it.nome }}."
            }

            return null
        } else {
            return null
        }
    }

    /**
     * Only the first media with the hodometer code is checked. A captured hodometer needs a
     * reading made only of digits: "12345" passes, while "12.345", "12 345" or an empty value
     * returns the error code. Default, absent or not-applicable hodometers, and those without a
     * path or thumbnail, are skipped.
     */
    private fun validarHodometro(vistoriaMidias: List<VistoriaMidia>): String? {
        vistoriaMidias.firstOrNull { it.codigoMidia == MidiaEnum.HODOMETRO.value }?.let { hodometroMidia ->
            // Só valida a quilometragem de um hodômetro efetivamente capturado
            val foiCapturada = hodometroMidia.padrao != true &&
                    !hodometroMidia.caminho.isNullOrEmpty() &&
                    hodometroMidia.thumbnail != null &&
                    hodometroMidia.isMidiaAusenteNaoAplicavel != true
            if (foiCapturada && (hodometroMidia.informacaoAdicional.isNullOrEmpty() || !hodometroMidia.informacaoAdicional!!.matches(
                    Regex("\\d+")
                ))
            ) {
                return ERRO_HODOMETRO_KM_INVALIDO
            }
        }
        return null
    }

    /**
     * Returns the first OCR-related message, or null. The motor media is found by a
     * case-insensitive name match on "motor", not by code. When none exists, the first check
     * treats it as missing and names it "Motor" if either motor flag is set.
     */
    private fun validarOcr(
        vistoria: Vistoria,
        vistoriaMidias: List<VistoriaMidia>
    ): String? {
        val midiaMotor = vistoriaMidias.find { it.nome.lowercase().contains("motor") }
        if (midiaMotor?.padrao != true) {
            if (vistoria.ocrMotorObrigatorio || vistoria.numeroMotorObrigatorio) {
                if (midiaMotor?.servicoIA?.resultadoStr.isNullOrEmpty() ||
                    ServicoIaHelper.getOcr(midiaMotor!!.servicoIA!!.responseExecutarServicosFoto) == null
                ) {
                    return "É necessário capturar a imagem e realizar a tentativa de OCR das seguintes mídias: ${midiaMotor?.nome ?: "Motor"}";
                }
            }
        }
        // When motor OCR is required and a non-default motor media exists, it needs an IA result
        // with OCR and a motor number of 5 to 21 characters. For example, "AB12" is rejected and
        // "AB123" passes.
        if (midiaMotor?.padrao != true && vistoria.ocrMotorObrigatorio && midiaMotor != null && !midiaMotor.padrao) {
            when {
                midiaMotor.servicoIA == null -> return "É necessário realizar a validação da IA para a foto ${midiaMotor.nome}."
                ServicoIaHelper.getOcr(midiaMotor.servicoIA!!.responseExecutarServicosFoto) == null -> return "É necessário realizar a validação da IA para a foto ${midiaMotor.nome}."
                midiaMotor.informacaoAdicional.isNullOrEmpty() -> return "O número do motor deve ser preenchido corretamente."
                midiaMotor.informacaoAdicional!!.length < 5 -> return "O número do motor deve ser preenchido corretamente."
                midiaMotor.informacaoAdicional!!.length > 21 -> return "O número do motor deve ser preenchido corretamente."
            }
        }

        // Lists by name every media that has mandatory OCR but no OCR result yet. Default
        // hodometer and motor photos are excluded, and so is the default rear-plate photo in the
        // ZERO_KM modalidade.
        if (vistoria.requerOcr) {
            val midiasSemOcr = vistoriaMidias.filter { midia ->
                ServicoIaHelper.ocrIsObrigatorio(midia) &&
                        !(midia.padrao && (midia.codigoMidia == MidiaEnum.HODOMETRO.value || midia.codigoMidia == MidiaEnum.MOTOR.value)) &&
                        !(midia.nome.lowercase().contains("placa traseira") && midia.padrao && vistoria.codModalidade == ModalidadeEnum.ZERO_KM.value) &&
                        (midia.servicoIA?.resultadoStr.isNullOrEmpty() || ServicoIaHelper.getOcr(midia.servicoIA!!.responseExecutarServicosFoto) == null)
            }
            if (midiasSemOcr.isNotEmpty()) {
                return "É necessário capturar a imagem e realizar a tentativa de OCR das seguintes mídias: ${
                    midiasSemOcr.joinToString(
                        separator = ", "
                    ) { it.nome }
                }."
            }
            // Both photos are found by case-insensitive name match, and the first match wins. A
            // chassi needs 5 to 21 characters and the rear plate 5 to 7, so "ABC1D23" (7) passes
            // and "ABC-1D23" (8) is rejected.
            val fotoChassi = vistoriaMidias.find { it.nome.lowercase().contains("chassi") }
            val fotoPlacaTraseira =
                vistoriaMidias.find { it.nome.lowercase().contains("placa traseira") }
            if (fotoChassi != null && !fotoChassi.padrao) {
                when {
                    fotoChassi.servicoIA?.responseExecutarServicosFoto == null -> return "É necessário realizar a validação da IA para a foto ${fotoChassi.nome}."
                    ServicoIaHelper.getOcr(
                        fotoChassi.servicoIA!!.responseExecutarServicosFoto
                    ) == null -> return "É necessário realizar a validação da IA para a foto ${fotoChassi.nome}."

                    fotoChassi.informacaoAdicional.isNullOrEmpty() -> return "O número do chassi deve ser preenchido corretamente."
                    fotoChassi.informacaoAdicional!!.length < 5 -> return "O número do chassi deve ser preenchido corretamente."
                    fotoChassi.informacaoAdicional!!.length > 21 -> return "O número do chassi deve ser preenchido corretamente."
                }
            }

            if (fotoPlacaTraseira != null && !fotoPlacaTraseira.padrao) {
                when {
                    fotoPlacaTraseira.servicoIA?.responseExecutarServicosFoto == null -> return "É necessário realizar a validação da IA para a foto ${fotoPlacaTraseira.nome}."
                    ServicoIaHelper.getOcr(
                        fotoPlacaTraseira.servicoIA!!.responseExecutarServicosFoto
                    ) == null -> return "É necessário realizar a validação da IA para a foto ${fotoPlacaTraseira.nome}."

                    fotoPlacaTraseira.informacaoAdicional.isNullOrEmpty() -> return "A placa deve ser preenchida corretamente."
                    fotoPlacaTraseira.informacaoAdicional!!.length < 5 -> return "A placa deve ser preenchida corretamente."
                    fotoPlacaTraseira.informacaoAdicional!!.length > 7 -> return "A placa deve ser preenchida corretamente."
                }
            }
        }
        return null
    }

    /**
     * Returns the first missing-field message, or null. Both years must be above zero,
     * municipality name and state must both be present, and the owner's document must not be
     * blank. Damage-classification modalidades also need the insurer's CNPJ, a positive code and a
     * name.
     */
    private fun validarVistoriaDadosVeiculo(
        vistoriaDadosVeiculo: VistoriaDadosVeiculo,
        vistoria: Vistoria
    ): String? {
        if (vistoriaDadosVeiculo.anoFabricacao <= 0) {
            return "Ano de fabricação do veículo é obrigatório para realizar o envio da vistoria."
        }
        if (vistoriaDadosVeiculo.anoModelo <= 0) {
            return "Ano do modelo do veículo é obrigatório para realizar o envio da vistoria."
        }
        if (vistoriaDadosVeiculo.municipioEstadoSigla == null || vistoriaDadosVeiculo.municipioNome == null) {
            return "Município e estado do veículo são obrigatórios para realizar o envio da vistoria."
        }
        if (vistoriaDadosVeiculo.proprietarioDocumento.isNullOrBlank()) {
            return "Documento do proprietário do veículo é obrigatório para realizar o envio da vistoria."
        }

        if (vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value) {
            if (vistoriaDadosVeiculo.cnpjClassificacaoDanos.isNullOrBlank()) {
                return "CNPJ da seguradora para classificação de danos é obrigatório para realizar o envio da vistoria."
            }
            if (vistoriaDadosVeiculo.codSeguradoraClassificacaoDanos <= 0) {
                return "Código da seguradora para classificação de danos é obrigatório para realizar o envio da vistoria."
            }
            if (vistoriaDadosVeiculo.seguradoraClassificacaoDanos.isNullOrBlank()) {
                return "Nome da seguradora para classificação de danos é obrigatório para realizar o envio da vistoria."
            }
        }

        return null
    }

    /**
     * True when no required media (quantidadeMinima of 1 or more) is still missing. A media counts
     * as present when it has a thumbnail or carries rectification data. For example, a required
     * media with neither makes the result false.
     */
    private fun validarVistoriaMidias(vistoriaMidias: List<VistoriaMidia>): Boolean {
        return vistoriaMidias.count { midia ->
            midia.quantidadeMinima >= 1 && midia.thumbnail == null && midia.retificacao == null
        } == 0
    }

    /**
     * An item counts as answered when at least one of its conditions is marked. The break keeps an
     * item with two marked conditions from being counted twice. For example, 3 items with one left
     * unmarked give 2 against 3, so the result is false. An empty list gives 0 against 0, which is
     * true.
     */
    private fun validarChecklist(list: List<DadosVeiculoChecklistGrupo>): Boolean {
        var itensMarcados = 0
        var totalItens = 0;
        list.forEach { grupo ->
            for (item in grupo.itens) {
                totalItens++
                for (condicao in item.condicoes) {
                    if (condicao.marcado) {
                        itensMarcados++
                        break
                    }
                }
            }
        }
        return itensMarcados == totalItens
    }

    /**
     * Removes the first existing FACE_FINAL record, if any, so a retried send replaces the final
     * face rather than adding a second one. The caller's callback then receives the result of
     * adicionarReconhecimento directly.
     */
    fun finalizarEnvio(
        vistoria: Vistoria,
        locationResult: LocationResult,
        resultadoReconhecimento: Double,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val fotoFinalAntigo = vistoriaReconhecimentoFacialUseCase.getAll(vistoria.id!!).find {
            it.tipoMidia == TipoReconhecimentoFacialEnum.FACE_FINAL.value
        }
        fotoFinalAntigo?.let {
            vistoriaReconhecimentoFacialUseCase.delete(it)
        }

        vistoriaReconhecimentoFacialUseCase.adicionarReconhecimento(
            locationResult,
            vistoria,
            TipoReconhecimentoFacialEnum.FACE_FINAL,
            resultadoReconhecimento,
            asyncTaskCallback
        )
    }

    /**
     * Deletes each listed vistoria finalized more than 15 whole days ago. An exception from delete
     * ends the loop, so later entries are not processed.
     */
    fun verificarVistoriasFinalizadas(vistoriasFinalizadas: List<Vistoria>) {
        for (vistoria in vistoriasFinalizadas) {
            if (vistoria.dataFinalizacao != null && validarSeDataJaPassou15Dias(vistoria.dataFinalizacao!!)) {
                delete(vistoria)
            }
        }
    }

    private fun validarSeDataJaPassou15Dias(date: Date): Boolean {
        // Integer division counts whole days (86,400,000 ms each). For example, 15 days and 23
        // hours gives 15, which is not above 15, while 16 days gives true. A future date gives a
        // negative number and false.
        val diff: Long = Date().time - date.time
        return diff / (24 * 60 * 60 * 1000) > 15
    }

    fun getVistoriaDadosVeiculo(codVistoria: Long): VistoriaDadosVeiculo? {
        return vistoriaDadosVeiculoRepository.getByVistoria(codVistoria)
    }

    /**
     * Keeps only the marked conditions in each group. The !! throws when the stored checklist has
     * no codigoTipo.
     */
    fun getVistoriaChecklistParaAnalise(vistoria: Vistoria): Checklist {
        val checklist = vistoriaChecklistUseCase.buscar(vistoria)
        return Checklist(
            VistoriaUtil.getGruposEItensApenasCondicoesMarcadas(
                vistoriaChecklistUseCase.getGrupos(
                    checklist
                )
            ), checklist.codigoTipo!!
        );
    }

    /**
     * Cancels remotely using the vistoria's key. The local record is marked cancelled only after a
     * successful response, so a failed request leaves it unchanged.
     */
    fun cancelarVistoria(
        vistoria: Vistoria,
        motivo: String,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val request = VistoriaCancelarVistoriaRequest(
            codigoVistoriaChave = vistoria.codVistoriaChave!!.toLong(),
            motivoCancelamento = motivo,
            chaveDetran = ""
        )
        vistoriaRepository.cancelar(request).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(
                call: Call<RetornoWS>,
                response: Response<RetornoWS>
            ) {
                if (response.errorBody() == null && response.isSuccessful) {
                    cancelarVistoriaLocal(vistoria)
                    asyncTaskCallback.onTaskCompleted(true)
                } else {
                    val erro = runCatching {
                        Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java)
                    }.getOrNull()
                    asyncTaskCallback.onError(Throwable(erro?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback?.onError(t)
            }
        });
    }

    /**
     * Setting dataFinalizacao also makes a cancelled vistoria subject to the age rule in
     * verificarVistoriasFinalizadas.
     */
    fun cancelarVistoriaLocal(vistoria: Vistoria) {
        vistoria.statusEnvio = VistoriaEnvioStepsEnum.VISTORIA_CANCELADA.value
        vistoria.dataFinalizacao = Date()
        editar(vistoria)
    }

    fun buscarVistoriaParaRetificacao(
        chaveDetran: String,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.buscarVistoriaParaRetificacao(chaveDetran)
            // The screen reads the typed response that VistoriaUseCaseBuscarVistoriaParaRetificacaoCallback parses.
            .enqueue(VistoriaUseCaseBuscarVistoriaParaRetificacaoCallback(asyncTaskCallback))
    }

    fun verificarExistenciaMovimentosPendentes(
        chaveDetran: String,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.verificarExistenciaMovimentosPendentes(chaveDetran)
            // The screen reads the Boolean that VistoriaUseCaseVerificarExistenciaMovimentosPendentesCallback parses.
            .enqueue(VistoriaUseCaseVerificarExistenciaMovimentosPendentesCallback(asyncTaskCallback))
    }

    /**
     * Uses the same cancel request type as cancelarVistoria, but fills in the Detran key and sets
     * codigoVistoriaChave to 0 instead of a local vistoria's code. Nothing local is changed here.
     */
    fun cancelarMovimentosPendentes(
        chaveDetran: String,
        motivo: String,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.cancelar(
            VistoriaCancelarVistoriaRequest(
                codigoVistoriaChave = 0,
                motivoCancelamento = motivo,
                chaveDetran = chaveDetran
            )
        ).enqueue(VistoriaUseCaseCancelarMovimentosPendentesCallback(asyncTaskCallback))
    }

    fun checarVistoriasSemVistoriador() {
        val login = sharedPreferences.getString("login", "")!!
        vistoriaRepository.preencherVistoriadorFaltante(login)
    }

    /**
     * Unlike the other async calls, success is judged only by the HTTP code. An error body is
     * parsed for mensagemRetorno, and an error without a body reports the status code.
     */
    fun verificarSituacaoVistoriaChave(
        codigoVistoriaChave: Long,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        vistoriaRepository.verificarSituacaoVistoriaChave(codigoVistoriaChave)
            .enqueue(object : Callback<RetornoWS> {
                override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                    if (response.isSuccessful) {
                        validarRetornoSituacaoVistoriaChave(response.body(), asyncTaskCallback)
                    } else if (response.errorBody() != null) {
                        val mensagemErro = runCatching {
                            Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java)
                        }.getOrNull()
                        asyncTaskCallback.onError(Throwable(mensagemErro?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
                    }
                }

                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                    // Transport failures are wrapped with a prefix, for example "Erro ao buscar
                    // situação da vistoria: timeout", rather than forwarded unchanged.
                    asyncTaskCallback.onError(Throwable("Erro ao buscar situação da vistoria: ${t.message}"))
                }
            })
    }

    /**
     * A null body is reported as an error. Otherwise the data field is turned into text and
     * deserialized into the situation result passed to onTaskCompleted.
     */
    private fun validarRetornoSituacaoVistoriaChave(
        retorno: RetornoWS?,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        if (retorno != null) {
            asyncTaskCallback.onTaskCompleted(
                Converter.deserializeResponseVistoriaEnvioSituacao(
                    retorno.data.toString()
                )
            )
        } else {
            asyncTaskCallback.onError(Throwable("Resposta vazia do servidor."))
        }
    }

    companion object {
        /**
         * validarCamposEnvio returns this code unchanged, unlike its readable messages, so it has
         * to be matched by value rather than shown as text.
         */
        const val ERRO_HODOMETRO_KM_INVALIDO = "ERRO_HODOMETRO_KM_INVALIDO"
    }
}
