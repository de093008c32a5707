package br.com.welvanix.branovia.sp.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.security.crypto.MasterKey

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.IOUtil
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA
import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.RetrofitHelper
import br.com.welvanix.branovia.sp.data.remote.api.VistoriaApi
import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaCadastrarAnaliseAvariaRequest
import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaCadastrarAnaliseAvariaResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCategoria
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCombustivel
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoCor
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoEspecie
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoEstado
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMarcaModelo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMunicipio
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoProprietario
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoSeguradora
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoTipo
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaPostFilesResponse
import br.com.welvanix.branovia.sp.databinding.ActivityEnviarVistoriaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.AnaliseSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.FonteCapturaImagemVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaChaveSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaDetranSituacaoEnum
import br.com.welvanix.branovia.sp.domain.helper.ExceptionHelper
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseConsultar
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseEnvioErro
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAguardandoAuditoria
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaSituacaoMidiasDetran
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.LogHelper
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil
import br.com.branovia.cadastro.util.CadastroPathUtil

import com.google.gson.Gson

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.concurrent.thread

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The fields below are shared by the UI thread and the worker threads started in prepararEnvio and
 * the finalizar methods. The chain keeps them consistent by starting each step only after the
 * previous one has written its results.
 */
class ActivityVistoriaEnvio : BaseVistoriaActivity() {

    /**
     * Local id of the vistoria. onCreate reads it from the "codVistoria" extra, which gives 0 when
     * the key is absent, and uses it only to load the vistoria.
     */
    private var codVistoria: Long = 0
    /**
     * Starts as the "reenviar" extra and is recomputed by ValidarAlteracoesVistoria on every
     * prepararEnvio. Besides choosing the post() path, it is sent to UGC as the reenvio form field
     * of each media upload.
     */
    private var reenvio: Boolean = false
    private var base64Padrao: String? = null
    /**
     * Number of media counted as done in the current postFiles run: the skipped ones plus each
     * successful enviarMidiaUgc. atualizarEnvioImagensCompleto calls the server only when this
     * equals the size of the media list.
     */
    private var countFiles = 0

    private lateinit var binding: ActivityEnviarVistoriaBinding
    /**
     * Key for FileHelper's encrypted reads and writes of media, document and facial files;
     * onCreate sets it before any step runs.
     */
    private lateinit var masterKey: MasterKey

    @Inject
    lateinit var modalidadeUseCase: ModalidadeUseCase

    private lateinit var vistoriaApiLog: VistoriaApi
    private lateinit var vistoriaApiWithoutLog: VistoriaApi

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Loaded once in onCreate and replaced only by preprarReenvio. Steps change it in place and
     * persist it with vistoriaUseCase.editar, mostly through setVistoriaEnvioStepsEnum.
     */
    private lateinit var vistoria: Vistoria

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var analiseAvariaUseCase: AnaliseAvariaUseCase

    @Inject
    lateinit var logImutavelUseCase: LogImutavelUseCase

    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase

    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase

    @Inject
    lateinit var vistoriaReconhecimentoFacialUseCase: VistoriaReconhecimentoFacialUseCase

    @Inject
    lateinit var daoOrdemServico: DAOOrdemServico

    @Inject
    lateinit var daoServicoIA: DAOServicoIA

    /**
     * In-memory copy of the current step. onCreate overwrites this default with the step stored in
     * vistoria.statusEnvio, and setVistoriaEnvioStepsEnum keeps the two equal.
     */
    private var vistoriaEnvioStepsEnum: VistoriaEnvioStepsEnum = VistoriaEnvioStepsEnum.INICIANDO_ENVIO

    /**
     * Refilled from vistoriaReconhecimentoFacialUseCase at each gravarReconhecimentoFacial call,
     * so no items carry over from an earlier run.
     */
    private var vistoriasReconhecimentoFacial: MutableList<VistoriaReconhecimentoFacial> = mutableListOf()

    /**
     * Writes a local log line through LogHelper and sends an immutable log tagged with
     * vistoria.codVistoriaChave, using the exception message as the response text. It needs
     * vistoria to be loaded; every caller runs after onCreate has set it.
     */
    private fun registrarLogErro(
        funcao: String,
        metodo: String,
        requisicaoLog: String,
        excecao: Exception,
        dataHoraRequest: Long,
        requisicaoImutavel: String,
        operacao: String
    ) {
        val logHelper = LogHelper(this, sharedPreferences)
        logHelper.logar(funcao, metodo, requisicaoLog, excecao, dataHoraRequest)

        // dataHoraRequest goes only to the local log; this immutable record is stamped with the
        // time at which the error is being registered.
        val logImutavel = LogImutavel(
            null,
            null,
            vistoria.codVistoriaChave.toString(),
            requisicaoImutavel,
            excecao.message,
            operacao,
            System.currentTimeMillis()
        )
        logImutavelUseCase.enviarLogImutavel(logImutavel)
    }

    /**
     * Same as the exception overload, but for a failed response: the raw response text goes to the
     * local log and retornoImutavel, usually the parsed mensagemRetorno, goes to the immutable
     * one.
     */
    private fun registrarLogErro(
        funcao: String,
        metodo: String,
        requisicaoLog: String,
        retornoLog: String,
        dataHoraRequest: Long,
        requisicaoImutavel: String,
        retornoImutavel: String,
        operacao: String
    ) {
        val logHelper = LogHelper(this, sharedPreferences)
        logHelper.logar(funcao, metodo, requisicaoLog, retornoLog, dataHoraRequest)

        val logImutavel = LogImutavel(
            null,
            null,
            vistoria.codVistoriaChave.toString(),
            requisicaoImutavel,
            retornoImutavel,
            operacao,
            System.currentTimeMillis()
        )
        logImutavelUseCase.enviarLogImutavel(logImutavel)
    }

    /**
     * Setup order matters: injection runs before super.onCreate and before any injected field is
     * read, the step is restored from the database, and prepararEnvio then starts the send at
     * once. The activity must be started with extras; without them the !! on codVistoria throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        BranoViaApplication.getComponent().inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivityEnviarVistoriaBinding.inflate(layoutInflater)

        // Keeps the screen on while the upload chain runs; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        enableEdgeToEdge()
        setContentView(binding.root)
        codVistoria = intent.extras!!.getLong("codVistoria")
        reenvio = intent.extras!!.getBoolean("reenviar", false)

        masterKey = MasterKeyUtil.getMasterKey(applicationContext)

        // Pads the root view by the system bar insets, since enableEdgeToEdge lets the layout draw
        // beneath them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The app bar back action is ignored while progressBar3 is visible, which is the running
        // state that prepararEnvio sets.
        binding.includeAppbar.configurar(onVoltar = {
            if (binding.progressBar3.isVisible) {
                return@configurar
            }
            if(vistoriaEnvioStepsEnum == VistoriaEnvioStepsEnum.PREPARAR_UPLOAD) {
               // At PREPARAR_UPLOAD, a step at which setVistoriaEnvioStepsEnum has set
               // permiteEditar to false, back returns to ActivityListaVistorias instead of popping
               // back. It reuses an existing instance and closes the activities above it.
               val intent =  Intent(this, ActivityListaVistorias::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // Retrofit client used for the multipart uploads to UGC and Detran and for the UGC
        // completion call; its headers are built from sharedPreferences.
        vistoriaApiWithoutLog = HeaderRetrofit().headerRetrofitLog(sharedPreferences, this).create(
            VistoriaApi::class.java)
        vistoriaApiLog = HeaderRetrofit().headerRetrofitLog(sharedPreferences,
            this).create(
            VistoriaApi::class.java)

        // The cast requires nao_aplicavel_old to resolve to a bitmap drawable; any other drawable
        // type throws ClassCastException here, during onCreate.
        val drawablePadrao: Drawable? = ContextCompat.getDrawable(this, R.drawable.nao_aplicavel_old)
        val bitmap: Bitmap = (drawablePadrao as BitmapDrawable).bitmap

        // IOUtil.readBitmap produces the bytes of the bitmap, and base64Padrao keeps them as
        // Base64 text with default flags.
        IOUtil.readBitmap(bitmap).also { d ->
            base64Padrao = Base64.encodeToString(d, Base64.DEFAULT)
        }

        // Synchronous database read on the main thread. The rest of onCreate and every step depend
        // on this object being set.
        vistoria = vistoriaUseCase.getById(codVistoria)

        setupVistoriaMonitor(vistoria)
        // Resumes from the stored statusEnvio. A vistoria that stopped at PREPARAR_UPLOAD restarts
        // there without uploading to UGC again, unless ValidarAlteracoesVistoria resets the step
        // to INICIANDO_ENVIO.
        vistoriaEnvioStepsEnum = VistoriaEnvioStepsEnum.getFromInt(vistoria.statusEnvio)
        prepararEnvio()
        // Retry reruns prepararEnvio from the current step. After a failure that is the step that
        // failed, because each step method sets its own step before calling the server.
        binding.btnTentarNovamente.setOnClickListener {
            prepararEnvio()
        }

        // Edit opens ActivityVistoria for this vistoria, passing its id both as an extra and under
        // the "codVistoria" preference, then closes this screen.
        binding.btnEditar.setOnClickListener {
            val intent =  Intent(this, ActivityVistoria::class.java)
            intent.putExtra("codVistoria" , vistoria.id)
            val edit = sharedPreferences.edit()
            edit.putLong("codVistoria", vistoria.id).apply()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // System back follows the same rule as the app bar and is blocked while progressBar3
        // shows. Otherwise the callback disables itself and dispatches back again, so the default
        // back handling runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.progressBar3.isVisible) {
                    return
                }
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * The only place where the step changes: it updates the field, the persisted statusEnvio and
     * permiteEditar together and saves the whole vistoria, so any other pending change on the
     * object is written too. Editing is blocked only at ENVIO_MIDIAS_DETRAN and PREPARAR_UPLOAD;
     * every other step, AGUARDANDO_AUDITORIA included, sets permiteEditar back to true.
     */
    private fun setVistoriaEnvioStepsEnum(step: VistoriaEnvioStepsEnum){
        vistoriaEnvioStepsEnum = step
        vistoria.statusEnvio = step.value

        vistoria.permiteEditar = !(step == VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN
                || step == VistoriaEnvioStepsEnum.PREPARAR_UPLOAD)
        vistoriaUseCase.editar(vistoria)
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /**
     * Entry point for the first try and for every retry. It resets the widgets to the running
     * state, decides reenvio, records the attempt and then dispatches on the current step, mostly
     * on a new worker thread. Each branch enters the chain at its own step, and the methods it
     * calls carry the chain on to a result screen or to the error state.
     */
    private fun prepararEnvio() {
        binding.btnTentarNovamente.isVisible = false
        binding.btnEditar.isVisible = false
        binding.imageViewFalha.isVisible = false
        binding.progressBar3.isVisible = true
        binding.imagewViewSucesso.isVisible = false
        // Must run before dataEnvio is updated below, because ValidarAlteracoesVistoria compares
        // the previous dataEnvio with dataUltimaEdicao. Once dataEnvio becomes now, a retry
        // without new edits gets reenvio false.
        reenvio = ValidarAlteracoesVistoria()
        // tentativasEnvio counts every prepararEnvio call, retries included; the editar below
        // saves it together with dataEnvio.
        vistoria.tentativasEnvio++
        vistoria.dataEnvio = Date()

        vistoriaUseCase.editar(vistoria)

        when (vistoriaEnvioStepsEnum) {
            // A new or restarted send. With reenvio set, post() first refreshes the server copy;
            // otherwise enviarVistoria starts with the facial recognition and media upload.
            VistoriaEnvioStepsEnum.INICIANDO_ENVIO,
            VistoriaEnvioStepsEnum.ENVIAR_POST -> {
                changeTitle("Preparando Vistoria")
                changeDescription("Aguarde enquanto preparamos o envio da vistoria...")
                thread {
                    if(reenvio) {
                        post()
                    }else{
                        tratamentoEnvioVistoria(enviarVistoria())
                    }
                }
            }
            // Detran steps resume directly, and finalizarEnvioDetran takes each result and calls
            // the next step. Starting from PREPARAR_UPLOAD, for example, the chain is
            // prepararUploadDetran, enviarMidiasDetran, buscarSituacaoMidiasDetran, then a result
            // screen.
            VistoriaEnvioStepsEnum.BUSCAR_SITUACAO_MIDIAS_DETRAN -> thread {
                finalizarEnvioDetran(buscarSituacaoMidiasDetran())
            }
            // enviarAnaliseAvaria returns null only after it has opened the error screen, so
            // nothing follows. On success its -99 code makes finalizarEnvioUgc open the análise
            // consult screen.
            VistoriaEnvioStepsEnum.ENVIAR_ANALISE_AVARIA -> thread {
                enviarAnaliseAvaria()?.let {
                    finalizarEnvioUgc(it)
                }
            }
            // Runs on the calling thread, which is the UI thread here, because it starts an
            // activity directly.
            VistoriaEnvioStepsEnum.AGUARDAR_ANALISE_AVARIA -> aguardarAnaliseAvaria()
            VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA -> thread {
                finalizarEnvioDetran(cadastrarDetran())
            }
            VistoriaEnvioStepsEnum.PREPARAR_UPLOAD -> thread {
                finalizarEnvioDetran(prepararUploadDetran())
            }
            VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN -> thread {
                finalizarEnvioDetran(enviarMidiasDetran())
            }
            // These UGC steps run the whole of enviarVistoria again. When the stored step is
            // declared after ENVIAR_MIDIAS, enviarMidiasRestUgc skips the file uploads.
            VistoriaEnvioStepsEnum.ENVIAR_MIDIAS,
            VistoriaEnvioStepsEnum.ATUALIZAR_ENVIO_COMPLETO,
            VistoriaEnvioStepsEnum.ENVIAR_RECONHECIMENTO_FACIAL -> thread {
                tratamentoEnvioVistoria(enviarVistoria())
            }
            else -> {

            }
        }
    }

    /**
     * Returns true only when the incoming reenvio flag is set, both dates are non-null and the
     * last send is not later than the last edit. Example: dataEnvio 10:00 and dataUltimaEdicao
     * 10:05 give true, and the step is reset to INICIANDO_ENVIO so the send starts over through
     * post(). With no edit since the send, or with a null date, it returns false and the step
     * stays as stored.
     */
    private fun ValidarAlteracoesVistoria(): Boolean {
        if(reenvio){
            if (vistoria.dataEnvio != null &&
                vistoria.dataUltimaEdicao != null &&
                !vistoria.dataEnvio.after(vistoria.dataUltimaEdicao)
            ) {
                setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.INICIANDO_ENVIO)
                // Reads the step back from statusEnvio, which the call above has just set, so the
                // field and the database agree.
                vistoriaEnvioStepsEnum = VistoriaEnvioStepsEnum.getFromInt(vistoria.statusEnvio)
                return true
            }
        }
        return false
    }

    /**
     * Hand-off for damage análise: saves AGUARDAR_ANALISE_AVARIA so that a reopened send screen
     * comes straight back here, then opens ActivityAnaliseConsultar. It must run on the UI thread;
     * finalizarEnvioUgc wraps its call in runOnUiThread.
     */
    private fun aguardarAnaliseAvaria() {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.AGUARDAR_ANALISE_AVARIA)
        val intent = Intent(this, ActivityAnaliseConsultar::class.java)
        intent.putExtra("codVistoria", vistoria.id)
        startActivity(intent)
        finish()
    }

    /**
     * Registers the vistoria for engineer análise with a blocking call, so it must run off the
     * main thread. When the server refuses, it opens ActivityAnaliseEnvioErro and returns null.
     * Otherwise it stores the returned análise locally and returns the
     * COD_ANALISE_AVARIA_CONCLUIDO sentinel instead of the server response.
     */
    private fun enviarAnaliseAvaria(): RetornoWS? {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.ENVIAR_ANALISE_AVARIA)
        changeTitle("Aguarde")
        changeDescription("Enviando vistoria para análise do engenheiro.")
        // The !! makes a vistoria without stored vehicle data throw here, before any request is
        // built.
        val vistoriaDadosVeiculo = vistoriaUseCase.getVistoriaDadosVeiculo(vistoria.id)!!
        val midias = getVistoriaMidias()
        val checklist = vistoriaUseCase.getVistoriaChecklistParaAnalise(vistoria)
        // Values read from the media come first. Chassi, motor and hodômetro are taken from
        // VistoriaUtil.getInformacaoAdicional over the media when it finds them, then from the
        // vehicle record, then from an empty default. A hodômetro text of "85230" becomes 85230,
        // while "85.230" fails toIntOrNull and is sent as 0; a missing codInspecaoMovelUGC is also
        // sent as 0.
        val request = AvariaCadastrarAnaliseAvariaRequest(
            codigoVistoriaChave = vistoria.codVistoriaChave,
            codigoInspecaoMovel = vistoria.codInspecaoMovelUGC?.toInt() ?: 0,
            placa = vistoriaDadosVeiculo.placa ?: "",
            renavam = vistoriaDadosVeiculo.renavam ?: "",
            chassi = VistoriaUtil.getInformacaoAdicional(
                "chassi",
                midias
            )
                ?: vistoriaDadosVeiculo.chassi ?: "",
            numeroMotor = VistoriaUtil.getInformacaoAdicional(
                "motor",
                midias
            )
                ?: vistoriaDadosVeiculo.numeroMotor ?: "",
            hodometro = VistoriaUtil.getInformacaoAdicional(
                "hod",
                midias
            )?.toIntOrNull()
                ?: 0,
            pbt = vistoriaDadosVeiculo.pbt,
            uf = vistoriaDadosVeiculo.municipioEstadoSigla ?: "",
            anoFabricacao = vistoriaDadosVeiculo.anoFabricacao,
            anoModelo = vistoriaDadosVeiculo.anoModelo,
            marcaModelo = DadosVeiculoMarcaModelo(
                descricao = vistoriaDadosVeiculo.marcaModeloDescricao ?: "",
                id = vistoriaDadosVeiculo.marcaModeloId
            ),
            tipoVeiculo = DadosVeiculoTipo(
                descricao = vistoriaDadosVeiculo.tipoDescricao ?: "",
                id = vistoriaDadosVeiculo.tipoId
            ),
            categoria = DadosVeiculoCategoria(
                descricao = vistoriaDadosVeiculo.categoriaDescricao ?: "",
                id = vistoriaDadosVeiculo.categoriaId
            ),
            cor = DadosVeiculoCor(
                descricao = vistoriaDadosVeiculo.corDescricao ?: "",
                id = vistoriaDadosVeiculo.corId
            ),
            combustivel = DadosVeiculoCombustivel(
                descricao = vistoriaDadosVeiculo.combustivelDescricao ?: "",
                id = vistoriaDadosVeiculo.combustivelId
            ),
            especie = DadosVeiculoEspecie(
                descricao = vistoriaDadosVeiculo.especieDescricao ?: "",
                id = vistoriaDadosVeiculo.especieId
            ),
            proprietario = DadosVeiculoProprietario(
                documento = vistoriaDadosVeiculo.proprietarioDocumento ?: "",
                municipio = DadosVeiculoMunicipio(
                    codigo = vistoriaDadosVeiculo.proprietarioMunicipioCodigo,
                    codigoTOM = vistoriaDadosVeiculo.proprietarioMunicipioCodigoTOM,
                    estado = DadosVeiculoEstado(
                        sigla = vistoriaDadosVeiculo.proprietarioMunicipioEstadoSigla ?: ""
                    ),
                    nome = vistoriaDadosVeiculo.proprietarioMunicipioNome ?: ""
                ),
                nome = vistoriaDadosVeiculo.proprietarioNome ?: ""
            ),
            seguradora = DadosVeiculoSeguradora(
                documento = vistoriaDadosVeiculo.cnpjClassificacaoDanos ?: "",
                nome = vistoriaDadosVeiculo.seguradoraClassificacaoDanos ?: ""
            ),
            observacao = vistoria.observacao ?: "",
            checklist = checklist
        )

        val response = analiseAvariaUseCase.cadastrarAnaliseAvariaSync(request)

        // A 2xx response with an empty body is treated as a failure as well.
        if (!response.isSuccessful || response.body() == null) {
            // The error text prefers the server's mensagemRetorno. If the error body is missing,
            // cannot be parsed or has no message, it falls back to a text made of the HTTP code
            // and reason.
            val error = if (response.errorBody() != null) {
                val errorResponseString = response.errorBody()!!.string()
                try {
                    val errorResponse = Converter.deserializeRetornoWs(errorResponseString)
                    errorResponse?.mensagemRetorno ?: "Erro ao enviar vistoria para análise do engenheiro: " +
                            "${response.code()} ${response.message()}"
                }catch (ex: Exception){
                    "Erro ao enviar vistoria para análise do engenheiro: " +
                            "${response.code()} ${response.message()}"
                }

            } else {
                "Erro ao enviar vistoria para análise do engenheiro."
            }

            // Leaves the flow: the error screen receives the message and this activity finishes,
            // so the null return below must stop every caller.
            runOnUiThread {
                val intent = Intent(this, ActivityAnaliseEnvioErro::class.java)
                intent.putExtra("codVistoria", vistoria.id)
                intent.putExtra("erroMensagem", error)
                startActivity(intent)
                finish()
            }
            return null
        }

        val retornoWS = response.body()!!
        // Gson parses the text of retornoWS.data into the análise response, which holds
        // codigoAnalise and situacao.
        val analise = Gson().fromJson(
            retornoWS.data.toString(),
            AvariaCadastrarAnaliseAvariaResponse::class.java
        )
        // Updates or inserts by codigoAnalise: an existing local análise gets the new situação;
        // otherwise a new one is created and linked to this vistoria.
        val analiseAvaria = analiseAvariaUseCase.getPorCodigo(analise.codigoAnalise)
        if (analiseAvaria != null) {
            analiseAvaria.codAnalise = analise.codigoAnalise
            analiseAvaria.codSituacao = analise.situacao.id
            analiseAvaria.nomeSituacao = analise.situacao.descricao
            analiseAvariaUseCase.edit(analiseAvaria)
        } else {
            val novaAnalise = Analise()
            novaAnalise.codVistoria = vistoria.id
            novaAnalise.codAnalise = analise.codigoAnalise
            novaAnalise.codSituacao = analise.situacao.id
            novaAnalise.nomeSituacao = analise.situacao.descricao
            analiseAvariaUseCase.insert(novaAnalise)
        }
        // The sentinel code makes tratamentoEnvioVistoria accept the result and makes
        // finalizarEnvioUgc stop at the análise screen instead of going on to the Detran.
        return RetornoWS(COD_ANALISE_AVARIA_CONCLUIDO,"")
    }

    /**
     * UGC phase of the send: uploads facial images and media and, for CLASSIFICAO_DANO vistorias,
     * may add the engineer análise. It returns the first non-200 result, null when the análise was
     * refused, or the 200 or -99 result that tratamentoEnvioVistoria continues from.
     */
    private fun enviarVistoria(): RetornoWS? {
        changeTitle("Enviando Vistoria")
        changeDescription("Aguarde enquanto enviamos a vistoria...")
        var retornoValidacaoRunnable = enviarMidiasRestUgc()

        if(retornoValidacaoRunnable.codRetorno != 200) {
            return retornoValidacaoRunnable
        }
        Thread.sleep(1000)
        // Trace: an APROVADA análise approved at 09:00, on a vistoria last edited at 09:30, is
        // sent again. The same análise with no later edit is kept, and the media result (200) goes
        // on towards the Detran.
        if (vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value) {
            val ultimaAnaliseVistoria = analiseAvariaUseCase.getUltimaAnaliseVistoria(vistoria.id)
            // Envia para análise quando não há análise anterior, quando foi reprovada
            // ou quando a vistoria foi editada após a aprovação
            if (ultimaAnaliseVistoria == null
                || (ultimaAnaliseVistoria.codSituacao == AnaliseSituacaoEnum.REPROVADA.value)
                || (ultimaAnaliseVistoria.codSituacao == AnaliseSituacaoEnum.APROVADA.value
                        && ultimaAnaliseVistoria.dataAprovacao != null
                        && vistoria.dataUltimaEdicao != null
                        && vistoria.dataUltimaEdicao.after(ultimaAnaliseVistoria.dataAprovacao))) {
                // null: refused, the error screen is open and this one finished.
                retornoValidacaoRunnable = enviarAnaliseAvaria() ?: return null
            }
        }
        return retornoValidacaoRunnable
    }

    /**
     * Envia as mídias para a API REST da UGC.
     * @return RetornoWS contendo o resultado do envio.
     */
    fun enviarMidiasRestUgc(): RetornoWS {

        // Captured before gravarReconhecimentoFacial, which overwrites the current step with
        // ENVIAR_RECONHECIMENTO_FACIAL. The captured value decides below whether files are
        // uploaded again.
        val statusEnvio = vistoriaEnvioStepsEnum

        Thread.sleep(1000)
        // Facial images go first; a failure there stops the run before any media upload.
        val retornoWSReconhecimentoFacial = gravarReconhecimentoFacial()

        if(retornoWSReconhecimentoFacial.codRetorno != 200){
            return retornoWSReconhecimentoFacial
        }

        Thread.sleep(1000)
        val vistoriasMidia = getVistoriaMidias()
        // Compares by enum declaration order. Runs that stopped at or before ENVIAR_MIDIAS upload
        // the files; later ones only repeat the completion call.
        if (statusEnvio <= VistoriaEnvioStepsEnum.ENVIAR_MIDIAS) {
            // The inspector document media may be replaced with the current registration document
            // file before the uploads read the media list.
            atualizarFotoDocumentoVistoriador(vistoriasMidia)

            val retornoPostFiles = postFiles(vistoriasMidia)

            if(retornoPostFiles.codRetorno != 200){
                return retornoPostFiles
            }
        } else {
            // Nothing is uploaded, so the count is set to the list size to let
            // atualizarEnvioImagensCompleto pass its check; for example, 12 media give countFiles
            // 12.
            countFiles = vistoriasMidia.size
        }
        return atualizarEnvioImagensCompleto(vistoriasMidia)
    }

    /**
     * Replaces the DOCUMENTO_VISTORIADOR media with the document file at CadastroPathUtil's path.
     * The file is copied encrypted into this vistoria's folder with its capture date, location, IP
     * and IMEI, and the media is marked for upload. Nothing happens when there is no such media,
     * when it has a retificacao, when it was already sent to UGC, or when the document has no
     * metadata.
     */
    private fun atualizarFotoDocumentoVistoriador(vistoriasMidia: List<VistoriaMidia>) {
        val midia = vistoriasMidia.firstOrNull { it.codigoMidia == MidiaEnum.DOCUMENTO_VISTORIADOR.value } ?: return
        if(midia.retificacao?.isNotEmpty() == true){
            return
        }
        if(midia.enviadoUgc == true){
            return
        }
        val path = CadastroPathUtil.getDocumentPath(this)

        val metaDados = FileHelper.getMetaDados(applicationContext, path) ?: return

        // A capture date that does not parse falls back to the current time.
        val dataRegistro = DataHelper.parseIsoDateToBRT(metaDados.dataHoraCaptura)
            ?: Date()

        val originalPath = GetPath.getVistoriaMidiaPath(this, vistoria, midia)

        // Any failure while copying is printed, and the media is left as it was, so its earlier
        // file is the one that gets uploaded.
        try{
            PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(this, vistoria))

            val bytes = FileHelper.getByte(applicationContext, masterKey, path)

            FileHelper.savePrivate(
                applicationContext,
                masterKey,
                originalPath,
                bytes,
                dataRegistro,
                LocationResult(metaDados.latitude, metaDados.longitude,  metaDados.precisao.toFloat()),
                metaDados.ip,
                metaDados.imei,
                true,
            )
        }catch (ex: Exception){
            ex.printStackTrace()
            return
        }

        // Resets the media to an unedited camera photo of the new file: no edited copy, an empty
        // edited hash, padrao false and enviadoUgc false, so postFiles picks it up.
        midia.apply {
            caminho = originalPath
            caminhoEditada = null
            caminhoOriginal = originalPath
            this.dataRegistro = dataRegistro
            // The hash is taken from the file just written, which is the file enviarMidiaUgc reads
            // back and checks before uploading.
            hash = Sha256Helper.getSha256Hash(FileHelper.getByte(applicationContext, masterKey, originalPath))
            hashEditada = ""
            ip = metaDados.ip
            latitude = metaDados.latitude.toString()
            longitude = metaDados.longitude.toString()
            precisaoGps = metaDados.precisao
            amostra = 1
            codFonteCapturaImagem = FonteCapturaImagemVistoria.CAM_CELULAR.value
            informacaoAdicional = null
            padrao = false
            enviadoUgc = false
        }
        // Must be persisted, because getVistoriaMidias reloads the media from the database at
        // every step.
        vistoriaMidiaUseCase.edit(midia)
    }

    /**
     * Continues the Detran part of the chain from a step result, on its own thread. On 200 it
     * dispatches on the step that the producing method set and calls the next step recursively. On
     * any other code it saves the vistoria with status ERRO and shows the error state with the
     * retry and edit buttons.
     */
    private fun finalizarEnvioDetran(retornoWS: RetornoWS) {
        thread {
            if (retornoWS.codRetorno == 200) {
                when (vistoriaEnvioStepsEnum) {
                    VistoriaEnvioStepsEnum.BUSCAR_SITUACAO_MIDIAS_DETRAN -> {
                        runOnUiThread {
                            binding.progressBar3.isVisible = true
                        }
                        // Training vistorias skip the Detran situação data; they are always
                        // treated as approved and get MIDIAS_REGISTRADAS.
                        val isMidiasAprovadas = if(vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
                            vistoria.codVistoriaChaveSituacao = VistoriaChaveSituacaoEnum.MIDIAS_REGISTRADAS.value
                            Thread.sleep(1000)
                            true
                        }else{
                            // Otherwise each Detran media is matched to the local one by
                            // codigoMidia and codUrlMidiaDetran, and its situação id is saved on
                            // the local media.
                            val vistoriaEnvioSituacao = Converter.deserializeVistoriaBuscarSituacaoMidiasDetran(retornoWS.data.toString())
                            val midias = getVistoriaMidias()
                            val isAprovado = VistoriaUtil.validaSeTodasMidiasForamAprovadas(vistoriaEnvioSituacao.midias, midias)
                            vistoriaEnvioSituacao.midias.forEach { midiaDetran ->
                                val midiaFiltrada = midias.firstOrNull {
                                    it.codigoMidia != null
                                            && it.codigoMidia == midiaDetran.codigoMidia
                                            && it.codUrlMidiaDetran != null
                                            && it.codUrlMidiaDetran == midiaDetran.codigoUrlMidia.toInt()
                                }
                                midiaFiltrada?.let {
                                    it.codURLMidiaDetranSituacao = midiaDetran.urlMidiaSituacao?.id
                                    it.codUrlMidiaDetran = midiaDetran.codigoUrlMidia.toInt()
                                    vistoriaMidiaUseCase.edit(it)
                                }
                            }
                            // The !! requires the Detran response to carry vistoriaChaveSituacao;
                            // without it this worker thread throws before the vistoria is saved.
                            vistoria.codVistoriaChaveSituacao = vistoriaEnvioSituacao.vistoriaChaveSituacao!!.id
                            isAprovado
                        }
                        vistoriaUseCase.editar(vistoria)
                        // When every media is approved the audit wait screen opens; otherwise the
                        // Detran media situation screen opens.
                        if (isMidiasAprovadas) {
                            goToActivityAguardandoAuditoria()
                        } else {
                            goToActivityVistoriaErroEnvioMidiaDetran()
                        }
                    }
                    // enviarMidiasDetran always returns 200, so this branch always queries the
                    // situação next; upload failures stay recorded on each media.
                    VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN -> {
                        runOnUiThread {
                            binding.progressBar3.isVisible = true
                        }
                        finalizarEnvioDetran(buscarSituacaoMidiasDetran())
                    }
                    // Links each Detran upload slot to a local media. The media needs the same
                    // codigoMidia, a file or a retificacao, and a codigoUgc equal to the slot's
                    // codigoVideo or codigoInspecaoMovelFoto.
                    VistoriaEnvioStepsEnum.PREPARAR_UPLOAD -> {
                        runOnUiThread {
                            binding.progressBar3.isVisible = true
                        }
                        if(vistoria.codModalidade != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
                            val vistoriaMidias = getVistoriaMidias()
                            val prepararUpload = Converter.deserializeVistoriaPrepararUploadResponse(retornoWS.data.toString())

                            prepararUpload.midias.forEach {
                                val midiaVistoria =
                                    vistoriaMidias.firstOrNull { v ->
                                        (v.caminho != null || v.retificacao != null) &&
                                                v.codigoUgc != null &&
                                                v.codigoMidia != null &&
                                                it.codigoMidia == v.codigoMidia &&
                                                ((
                                                        it.codigoVideo != null &&
                                                        v.codigoUgc == it.codigoVideo) ||
                                                        (
                                                                it.codigoInspecaoMovelFoto !=  null &&
                                                                v.codigoUgc == it.codigoInspecaoMovelFoto
                                                        ))
                                    }
                                // Only media that have neither a Detran URL code nor a situação
                                // yet are filled, so a rerun keeps the first assignment. codigoUgc
                                // is rewritten from the slot: codigoVideo for non-photos and
                                // codigoInspecaoMovelFoto for photos.
                                if (midiaVistoria != null && midiaVistoria.codUrlMidiaDetran == null && midiaVistoria.codURLMidiaDetranSituacao == null) {
                                    midiaVistoria.codUrlMidiaDetran = it.codigoUrlMidia.toInt()
                                    midiaVistoria.codURLMidiaDetranSituacao = it.urlMidiaSituacao?.id
                                    if (midiaVistoria.tipoMidia != TipoMidiaEnum.FOTO.value) {
                                        midiaVistoria.codigoUgc = it.codigoVideo
                                    } else {
                                        midiaVistoria.codigoUgc = it.codigoInspecaoMovelFoto
                                    }
                                    vistoriaMidiaUseCase.edit(midiaVistoria)
                                } else {
                                    Log.i("TAG", "finalizarEnvioDetran: ")
                                }
                            }
                        }
                        // Training vistorias skip the matching above but still pass through
                        // enviarMidiasDetran, which only displays the media names for them.
                        finalizarEnvioDetran(enviarMidiasDetran())
                    }
                    // Stores the Detran inspection code and chave situação, then picks the next
                    // step from the situação text. Example: "Aguardando Auditoria" lowercased
                    // contains "auditoria", so the step becomes AGUARDANDO_AUDITORIA and the audit
                    // screen opens. Any other text ends in ActivityVistoriaCriada, which records
                    // VISTORIA_CRIADA.
                    VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA -> {
                        changeTitle("Aguarde")
                        val retorno = Converter.deserializeVistoriaCadastrarVistoriaResponse(retornoWS.data.toString())
                        vistoria.codVistoriaChaveSituacao = retorno.vistoriaChaveSituacao?.id

                        vistoria.codigoInspecaoDetran = retorno.codInspecao
                        // Both !! require the response to carry a situação with a descricao.
                        // Lowercasing with Locale.ROOT makes the match independent of the device
                        // language.
                        if (retorno.vistoriaChaveSituacao!!.descricao!!.lowercase(Locale.ROOT).contains("auditoria")) {
                            setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA)
                        } else if (retorno.vistoriaChaveSituacao!!.descricao!!.lowercase(Locale.ROOT).contains("mídias pendentes")) {
                            setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.PREPARAR_UPLOAD)
                        }
                        // These in-memory changes reach the database through the
                        // setVistoriaEnvioStepsEnum call in the branch above or in the goTo method
                        // below.
                        vistoria.erroEnvioVistoriaMovel = null
                        runOnUiThread {
                            binding.imageViewFalha.isVisible = false
                            changeTitle("Aguarde...")
                        }
                        Thread.sleep(2000)
                        runOnUiThread {
                            changeDescription(if(vistoria.statusEnvio == VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA.value) "Estamos te redirecionando..." else "Aguarde enquanto preparamos as mídias para o Detran...")
                            if (vistoria.statusEnvio == VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA.value) {
                                goToActivityAguardandoAuditoria()
                            }else{
                                goToActivityVistoriaCriada()
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                // Failure: the server message, or a default text, is saved as the vistoria error
                // with status ERRO. The title names the failed step through its description, and
                // hiding progressBar3 lets back work again.
                vistoria.erroEnvioVistoriaMovel = retornoWS.mensagemRetorno ?: "Erro ao enviar Vistoria."
                vistoria.status = StatusVistoriaEnum.ERRO.value
                vistoriaUseCase.editar(vistoria)
                runOnUiThread {
                    binding.progressBar3.isVisible = false
                    binding.imageViewFalha.isVisible = true
                    changeDescription(vistoria.erroEnvioVistoriaMovel ?: "")
                    changeTitle("Erro - " + vistoriaEnvioStepsEnum.description)
                    binding.btnTentarNovamente.isVisible = true
                    binding.btnEditar.isVisible = true
                }
            }
        }
    }

    /**
     * Lets the user either retry the attempts upload or wait for automatic synchronization. The
     * callback passed continues the chain with finalizarEnvioUgc and the same result.
     */
    private fun showErrorEnviarTentativasReconhecimento(retornoWS: RetornoWS) {
        ShowErrorEnviarTentativasReconhecimentoDialog(this, retornoWS).showConfirmationDialog(
            "Tentar novamente",
            "Aguardar",
            "Tentativas de reconhecimento não foram enviadas para o servidor. Deseja tentar novamente ou aguardar a sincronização automática?",
            {
                finalizarEnvioUgc(retornoWS)
            }
        )
    }

    /**
     * Before the Detran part, optionally uploads the stored facial recognition attempts: only when
     * ConfiguracoesUtil enables this for the vistoria and the modality is not training. Success
     * moves on to finalizarEnvioUgc, a failure asks the user through the dialog, and in all other
     * cases it moves on at once.
     */
    internal fun selecaoEnviarTentativasIa(retornoWS: RetornoWS){
        val configuracaoUtil = ConfiguracoesUtil()
        if(configuracaoUtil.getEnviarTentativaFacialVistoria(vistoria)
            && vistoria.codModalidade != ModalidadeEnum.TREINAMENTO_SEGURANCA.value
        ){
            changeDescription("Enviando tentativas de reconhecimento facial para o servidor...")
            changeTitle("Aguarde")
            tentativaReconhecimentoFacialUseCase.post(vistoria.id, object : AsyncTaskCallback{
                override fun onTaskCompleted(result: Any?) {
                    finalizarEnvioUgc(retornoWS)
                }

                override fun onError(error: Throwable?) {
                    showErrorEnviarTentativasReconhecimento(retornoWS)
                }

                override fun onProgress(progress: Int) {
                }

            })
        }else{
            finalizarEnvioUgc(retornoWS)
        }
    }

    /**
     * Branches on the result code on a new thread. The -99 sentinel opens the análise wait screen
     * on the UI thread and stops; 200 registers the vistoria at the Detran and passes the result
     * to finalizarEnvioDetran. Any other code does nothing, and tratamentoEnvioVistoria lets only
     * these two codes through.
     */
    private fun finalizarEnvioUgc(retornoWS: RetornoWS) {
        Thread {
            if (retornoWS.codRetorno == COD_ANALISE_AVARIA_CONCLUIDO) {
                runOnUiThread {
                    aguardarAnaliseAvaria()
                }
                return@Thread
            }
            if (retornoWS.codRetorno == 200) {
                finalizarEnvioDetran(cadastrarDetran())
            }
        }.start()
    }

    /**
     * Judges the UGC result on a worker thread. 200 and the -99 sentinel go on to
     * selecaoEnviarTentativasIa; anything else saves the error on the vistoria and shows the
     * failure state with retry and edit.
     */
    private fun tratamentoEnvioVistoria(retornoWS: RetornoWS?){
        if (retornoWS == null) return // a refused análise: its error screen is already open
        thread {
            if (retornoWS.codRetorno != 200 &&
                retornoWS.codRetorno != COD_ANALISE_AVARIA_CONCLUIDO
            ) {
                vistoria.erroEnvioVistoriaMovel = retornoWS.mensagemRetorno ?: "Erro ao enviar Vistoria."
                vistoria.status = StatusVistoriaEnum.ERRO.value
                vistoriaUseCase.editar(vistoria)
                // mensagemPadrao is used only by the dialog below, which appears only when the
                // step is CADASTRAR_VISTORIA, and only when the server gave no message.
                val mensagemPadrao = when (vistoriaEnvioStepsEnum) {
                    VistoriaEnvioStepsEnum.ENVIAR_MIDIAS -> "Erro ao enviar mídias."
                    VistoriaEnvioStepsEnum.ATUALIZAR_ENVIO_COMPLETO -> "Erro ao atualizar envio completo."
                    VistoriaEnvioStepsEnum.ENVIAR_RECONHECIMENTO_FACIAL -> "Erro ao enviar reconhecimento facial."
                    else -> "Erro ao cadastrar vistoria."
                }
                runOnUiThread {
                    binding.progressBar3.isVisible = false
                    binding.imageViewFalha.isVisible = true
                    binding.btnTentarNovamente.isVisible = true
                    binding.btnEditar.isVisible = true
                    changeTitle("Erro")
                    changeDescription(vistoria.erroEnvioVistoriaMovel ?: "")
                    when (vistoriaEnvioStepsEnum) {
                        VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA -> {
                            TratamentoEnvioVistoriaDialog(this, sharedPreferences)
                                .showErrorDialogFechar(
                                    retornoWS.mensagemRetorno ?: mensagemPadrao
                                )
                        }
                        else -> {
                        }
                    }
                }
            } else {
                selecaoEnviarTentativasIa(retornoWS)
            }
        }
    }

    /**
     * Uploads to the Detran every media that has a Detran URL code, was already sent to UGC and is
     * not yet accepted there. Failures are caught per media, logged and stored on the media, and
     * the loop goes on. The method always returns 200, leaving acceptance to
     * buscarSituacaoMidiasDetran.
     */
    private fun enviarMidiasDetran(): RetornoWS {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN)
        changeTitle("${getString(R.string.txt_enviando_arquivos)} ao Detran...")
        getVistoriaMidias().forEach { vistoriaMidia ->
            val dataHoraRequest = Date().time
            try {
                // Training vistorias only show each media name and wait one second per media;
                // nothing is sent.
                if(vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value){
                    changeDescription("Enviando mídia ${vistoriaMidia.nome}...")
                    Thread.sleep(1000)
                    return@forEach
                }
                val possuiCodigoDetranUrlMidia = vistoriaMidia.codUrlMidiaDetran != null
                val isMidiaEnviadaUgc = vistoriaMidia.enviadoUgc != null && vistoriaMidia.enviadoUgc == true
                // Not yet accepted means that enviadoDetran is not true, or that the situação is
                // null, PENDENTE, NAO_ENVIADA or FALHA. Example: a media with enviadoDetran true
                // and situação PENDENTE is sent again.
                val isMidiaPendenteOuNaoEnviadaDetran =
                    vistoriaMidia.enviadoDetran != true
                    || vistoriaMidia.codURLMidiaDetranSituacao == null
                    || vistoriaMidia.codURLMidiaDetranSituacao == VistoriaMidiaDetranSituacaoEnum.PENDENTE.value
                    || vistoriaMidia.codURLMidiaDetranSituacao == VistoriaMidiaDetranSituacaoEnum.NAO_ENVIADA.value
                    || vistoriaMidia.codURLMidiaDetranSituacao == VistoriaMidiaDetranSituacaoEnum.FALHA.value

                // Envia vídeo/foto para o detran caso já tenha sido enviado para UGC
                if(possuiCodigoDetranUrlMidia && isMidiaEnviadaUgc && isMidiaPendenteOuNaoEnviadaDetran) {
                    changeDescription("Enviando mídia ${vistoriaMidia.nome}...")
                    enviarMidiaDetran(vistoriaMidia, vistoria)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/Post",
                    metodo = "POST",
                    requisicaoLog = Gson().toJson(vistoriaMidia),
                    excecao = e,
                    dataHoraRequest = dataHoraRequest,
                    requisicaoImutavel = Gson().toJson(vistoriaMidia),
                    operacao = "Aplicativo/Vistoria/EnviarMidiasDetran"
                )
                // RetrofitHelper.tratarError builds the stored message from the exception, with
                // this text as the default.
                vistoriaMidia.erroEnvio = RetrofitHelper.tratarError(e.fillInStackTrace(), "Erro ao enviar mídia ${vistoriaMidia.nome} para o detran")
                vistoriaMidia.enviadoDetran = false
                vistoriaMidiaUseCase.edit(vistoriaMidia)
            }
        }
        return RetornoWS(200, "Mídias enviadas com sucesso.")
    }

    /**
     * Registers the vistoria at the Detran with a request built from the vistoria and its current
     * media. The result is the server body on success or the parsed error body. It is a 400 when
     * there is neither, or a 400 carrying tratarError's message when the call throws, and each
     * failure is logged both locally and immutably.
     */
    private fun cadastrarDetran(): RetornoWS {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA)
        changeTitle("Aguarde..")
        changeDescription("Cadastrando vistoria no Detran...")

        val cadastrarVistoria = vistoriaUseCase.getCadastrarVistoriaRequest(vistoria, getVistoriaMidias())

        try {

            val responseRetorno = vistoriaUseCase.cadastrar(vistoria, cadastrarVistoria)

            // A 2xx with an empty body has no error body either, so it ends in the plain 400
            // branch below.
            return if (responseRetorno.isSuccessful && responseRetorno.body() != null) {
                responseRetorno.body()!!
            } else if (responseRetorno.errorBody() != null) {
                val errorBody = responseRetorno.errorBody()!!
                val retornoWs = Converter.deserializeRetornoWs(errorBody.string())
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/CadastrarVistoria",
                    metodo = "POST",
                    requisicaoLog = Gson().toJson(retornoWs),
                    retornoLog = "Erro ao cadastrar vistoria no detran.",
                    dataHoraRequest = Date().time,
                    requisicaoImutavel = Gson().toJson(cadastrarVistoria),
                    retornoImutavel = Gson().toJson(retornoWs),
                    operacao = "Aplicativo/Vistoria/CadastrarVistoria"
                )
                retornoWs
            } else {
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/CadastrarVistoria",
                    metodo = "POST",
                    requisicaoLog = Gson().toJson(cadastrarVistoria),
                    retornoLog = "Erro ao cadastrar vistoria no detran.",
                    dataHoraRequest = Date().time,
                    requisicaoImutavel = Gson().toJson(cadastrarVistoria),
                    retornoImutavel = "Erro ao cadastrar vistoria no detran.",
                    operacao = "Aplicativo/Vistoria/CadastrarVistoria"
                )
                RetornoWS(400, "Erro ao cadastrar vistoria no detran.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            registrarLogErro(
                funcao = VpConfig().urlEndpoint + "/api/Vistoria/CadastrarVistoria",
                metodo = "POST",
                requisicaoLog = Gson().toJson(cadastrarVistoria),
                excecao = e,
                dataHoraRequest = Date().time,
                requisicaoImutavel = Gson().toJson(cadastrarVistoria),
                operacao = "Aplicativo/Vistoria/CadastrarVistoria"
            )
            return RetornoWS(
                400,
                RetrofitHelper.tratarError(
                    e.fillInStackTrace(),
                    "Erro ao cadastrar vistoria no detran"
                )
            )
        }
    }

    /**
     * Asks the Detran for the media upload slots; finalizarEnvioDetran matches the data of the
     * returned body against the local media. Training vistorias get a fixed 200 after a one-second
     * pause, without calling the server.
     */
    private fun prepararUploadDetran(): RetornoWS {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.PREPARAR_UPLOAD)
        changeTitle("Enviando mídias ao Detran...")
        if(vistoria.codModalidade != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            try {
                val responseRetorno = vistoriaUseCase.prepararUpload(vistoria)
                return if (responseRetorno.isSuccessful && responseRetorno.body() != null) {
                    responseRetorno.body()!!
                } else if (responseRetorno.errorBody() != null) {
                    val errorBody = responseRetorno.errorBody()!!
                    val retornoWs = Converter.deserializeRetornoWs(errorBody.string())
                    retornoWs
                } else {
                    RetornoWS(400, "Erro ao preparar upload no detran.")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/PrepararUpload",
                    metodo = "POST",
                    requisicaoLog = Gson().toJson(""),
                    excecao = e,
                    dataHoraRequest = Date().time,
                    requisicaoImutavel = Gson().toJson(vistoria),
                    operacao = "Aplicativo/Vistoria/PrepararUpload"
                )
                return RetornoWS(
                    400,
                    RetrofitHelper.tratarError(
                        e.fillInStackTrace(),
                        "Erro ao preparar upload no detran"
                    )
                )
            }
        }else{
            Thread.sleep(1000)
            return RetornoWS(200, "Sucesso.")
        }
    }

    /**
     * Queries the Detran situação of every media after a five-second wait; training vistorias get
     * a fixed 200 instead. finalizarEnvioDetran parses the body data at
     * BUSCAR_SITUACAO_MIDIAS_DETRAN.
     */
    private fun buscarSituacaoMidiasDetran(): RetornoWS {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.BUSCAR_SITUACAO_MIDIAS_DETRAN)
        changeTitle("Aguarde...")
        changeDescription("Consultando situação das mídias...")

        if(vistoria.codModalidade != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            Thread.sleep(5000)
            try {
                val responseRetorno = vistoriaUseCase.buscarSituacaoMidiasDetran(vistoria)
                return if (responseRetorno.isSuccessful && responseRetorno.body() != null) {
                    responseRetorno.body()!!
                } else if (responseRetorno.errorBody() != null) {
                    val errorBody = responseRetorno.errorBody()!!
                    val retornoWs = Converter.deserializeRetornoWs(errorBody.string())
                    retornoWs
                } else {
                    RetornoWS(400, "Erro ao consultar situação das mídias.")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/BuscarSituacaoMidiasDetran",
                    metodo = "GET",
                    requisicaoLog = Gson().toJson(""),
                    excecao = e,
                    dataHoraRequest = Date().time,
                    requisicaoImutavel = Gson().toJson(vistoria),
                    operacao = "Aplicativo/Vistoria/BuscarSituacaoMidiasDetran"
                )
                return RetornoWS(
                    400,
                    RetrofitHelper.tratarError(
                        e.fillInStackTrace(),
                        "Erro ao consultar situação das mídias"
                    )
                )
            }
        }else{
            Thread.sleep(1000)
            return RetornoWS(200, "Sucesso.")
        }
    }

    /**
     * Envia uma mídia para o detran.
     * @param vistoriaMidia A mídia da vistoria a ser enviada.
     * @param vistoria A vistoria à qual a mídia pertence.
     * @return RetornoWS contendo o resultado do envio.
     */
    private fun enviarMidiaDetran(vistoriaMidia: VistoriaMidia, vistoria: Vistoria): RetornoWS {
        val isVideo = vistoriaMidia.tipoMidia == TipoMidiaEnum.VIDEO.value
        val type = "multipart/form-data".toMediaTypeOrNull()
        val mimeType = if (isVideo) "video/*" else "image/*"

        // Arquivo original para vídeos sem retificação, mídias padrão e documento do vistoriador;
        // nos demais casos, o arquivo editado
        val filePart: MultipartBody.Part? = if (vistoriaMidia.caminho != null &&
            ((isVideo && vistoriaMidia.retificacao == null) ||
                    vistoriaMidia.padrao ||
                    (vistoriaMidia.codigoMidia != null && vistoriaMidia.codigoMidia == MidiaEnum.DOCUMENTO_VISTORIADOR.value))
        )
        {
            // A null from the encrypted read fails the !! below. The exception reaches the catch
            // in enviarMidiasDetran, which logs it and records the error on the media.
            val file = File(vistoriaMidia.caminho!!)
            val bytes = FileHelper.getByte(this, masterKey, file.absolutePath)
            val requestFile = bytes!!.toRequestBody(mimeType.toMediaTypeOrNull())
            MultipartBody.Part.createFormData("Arquivo", file.name, requestFile)
        }else if(vistoriaMidia.caminhoEditada != null) {
            val file = File(vistoriaMidia.caminhoEditada!!)
            val bytes = FileHelper.getByte(this, masterKey, file.absolutePath)
            val requestFile = bytes!!.toRequestBody(mimeType.toMediaTypeOrNull())
            MultipartBody.Part.createFormData("Arquivo", file.name, requestFile)
        } else {
            // With neither path, Retrofit leaves the null part out and the request is still sent,
            // without a file.
            null
        }

        // Identificador Vistoria Chave
        val vistoriaCodChave = vistoria.codVistoriaChave.toString().toRequestBody(type)

        // Identificador Vistoria Vídeo Ugc
        val codVideoUgc = (if (isVideo) "0" else vistoriaMidia.codigoUgc?.toString() ?: "0").toRequestBody(type)

        // Identificador Vistoria Imagem Ugc
        val imagemCodUgc = (if (!isVideo) "0" else vistoriaMidia.codigoUgc?.toString() ?: "0").toRequestBody(type)

        // Identificador código mídia
        val codMidia = vistoriaMidia.codigoMidia.toString().toRequestBody(type)

        // Código Url Mídia Detran
        val codigoUrlMidiaDetran = (vistoriaMidia.codUrlMidiaDetran?.toString() ?: "0").toRequestBody(type)

        // Form fields: codVideoUgc carries codigoUgc only for photos and imagemCodUgc only for
        // videos, each sending "0" otherwise. A photo with codigoUgc 42 sends "42" and "0". A
        // missing Detran URL code is sent as "0".
        val dataHoraRequest = Date().time
        val response = vistoriaApiWithoutLog.EnviarMidiasDetran(
            vistoriaCodChave,
            codVideoUgc,
            imagemCodUgc,
            codMidia,
            codigoUrlMidiaDetran,
            filePart
        ).execute()
        // Counts every attempt that got a response, successful or not. A null count is taken as 0,
        // so the first attempt stores 1.
        vistoriaMidia.tentativaEnvio = (vistoriaMidia.tentativaEnvio ?: 0) + 1
        if (response.isSuccessful) {
            // On success the situação id parsed from data is kept and the media is marked as sent;
            // a 2xx without a body throws at the !!.
            val retorno = response.body()!!
            vistoriaMidia.codURLMidiaDetranSituacao = Converter.deserializeResponseVistoriaEnvioSituacao(retorno.data.toString()).id
            vistoriaMidia.enviadoDetran = true
            vistoriaMidia.erroEnvio = null
        } else if (response.errorBody() != null) {
            val errorBody = response.errorBody()!!
            val error = errorBody.string()
            val retornoWs = Converter.deserializeRetornoWs(error)
            vistoriaMidia.erroEnvio = retornoWs.mensagemRetorno ?: "Erro ao enviar mídia para o Detran."
            vistoriaMidia.enviadoDetran = false
            registrarLogErro(
                funcao = response.raw().request.url.toString(),
                metodo = response.raw().request.method,
                requisicaoLog = "Request Multipart",
                retornoLog = error,
                dataHoraRequest = dataHoraRequest,
                requisicaoImutavel = Gson().toJson(vistoriaMidia),
                retornoImutavel = retornoWs.mensagemRetorno ?: "Erro ao enviar mídia para o Detran.",
                operacao = "Aplicativo/Vistoria/EnviarMidiasDetran"
            )
        } else {
            vistoriaMidia.erroEnvio = "Erro ao enviar mídia para o Detran."
            vistoriaMidia.enviadoDetran = false
            registrarLogErro(
                funcao = response.raw().request.url.toString(),
                metodo = response.raw().request.method,
                requisicaoLog = "Request Multipart",
                retornoLog = "Erro desconhecido",
                dataHoraRequest = dataHoraRequest,
                requisicaoImutavel = Gson().toJson(vistoriaMidia),
                retornoImutavel = "Erro ao enviar mídia para o Detran.",
                operacao = "Aplicativo/Vistoria/EnviarMidiasDetran"
            )
        }
        // The media is saved in every outcome, and the returned 200 does not depend on it. Success
        // shows only through enviadoDetran and erroEnvio.
        vistoriaMidiaUseCase.edit(vistoriaMidia)
        return RetornoWS(200, "Sucesso")
    }

    /**
     * Uploads each pending facial recognition image after checking its file against the stored
     * SHA-256 hash. Images with an empty hash or already marked enviado are skipped, so a retry
     * resends only the rest. The plain returns inside forEach leave the whole method at the first
     * failure: 407 for an unreadable file, 400 for a hash mismatch or an exception, or the parsed
     * server error.
     */
    private fun gravarReconhecimentoFacial(): RetornoWS {

        // The step is set even for training vistorias, for which no image is sent and a fixed 200
        // is returned.
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.ENVIAR_RECONHECIMENTO_FACIAL)
        if (vistoria.codModalidade != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            vistoriasReconhecimentoFacial = vistoriaReconhecimentoFacialUseCase.getAll(vistoria.id).filterNotNull().toMutableList()
            vistoriasReconhecimentoFacial.forEach { vistoriaReconhecimentoFacial ->
                var post = ""
                val startTime = Date().time
                try {
                    if (vistoriaReconhecimentoFacial.hash == "" || vistoriaReconhecimentoFacial.enviado) {
                        return@forEach
                    }

                    // caminho must be set for an image that has a hash; a null path throws, and
                    // the catch below reports it as a 400.
                    val bytes = FileHelper.getByte(this,masterKey, vistoriaReconhecimentoFacial.caminho!!)
                    if(bytes == null){
                        return RetornoWS(
                            407,
                            "Imagens de reconhecimento não encontradas."
                        )
                    }
                    if(Sha256Helper.getSha256Hash(bytes) != vistoriaReconhecimentoFacial.hash){
                        return RetornoWS(
                            400,
                            getErroHash(vistoriaReconhecimentoFacial.nome, false)
                        )
                    }
                    val postCadastrarFacialReconhecimento =
                        VistoriaUtil.gerarVistoriaCadastrarReconhecimentoFacialRequest(
                            vistoria,
                            vistoriaReconhecimentoFacial,
                            sharedPreferences
                        )
                    // Adiciona base64 da imagem para o objeto a ser enviado
                    postCadastrarFacialReconhecimento.base64FacialReconhecimento = Base64.encodeToString(bytes,
                        Base64.DEFAULT)
                    // -1 is sent when no portal user id is stored.
                    postCadastrarFacialReconhecimento.codUsuarioPortal = sharedPreferences.getInt("codUsuarioPortal", -1)

                    post = Gson().toJson(postCadastrarFacialReconhecimento)

                    val responseRetorno = vistoriaUseCase.cadastrarReconhecimentoFacial(postCadastrarFacialReconhecimento)

                    // A failed response without an error body neither returns nor marks the image,
                    // so the loop goes on and the image stays pending for the next run.
                    if (responseRetorno.errorBody() != null && !responseRetorno.isSuccessful) {
                        val errorBody = responseRetorno.errorBody()!!
                        val error = errorBody.string()
                        val retornoWs = Converter.deserializeRetornoWs(error)
                        registrarLogErro(
                            funcao = responseRetorno.raw().request.url.toString(),
                            metodo = responseRetorno.raw().request.method,
                            requisicaoLog = post,
                            retornoLog = error,
                            dataHoraRequest = startTime,
                            requisicaoImutavel = post,
                            retornoImutavel = retornoWs.mensagemRetorno ?: error,
                            operacao = "Aplicativo/Vistoria/GravarReconhecimentoFacial"
                        )
                        return retornoWs
                    }
                    // Each image is marked and saved right away, so it is not resent if a later
                    // image fails.
                    if (responseRetorno.isSuccessful) {
                        vistoriaReconhecimentoFacial.enviado = true
                        vistoriaReconhecimentoFacialUseCase.edit(vistoriaReconhecimentoFacial)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    registrarLogErro(
                        funcao = VpConfig().urlEndpoint + "/api/Vistoria/GravarReconhecimentoFacial",
                        metodo = "POST",
                        requisicaoLog = post,
                        excecao = e,
                        dataHoraRequest = startTime,
                        requisicaoImutavel = post,
                        operacao = "Aplicativo/Vistoria/GravarReconhecimentoFacial"
                    )
                    return RetornoWS(
                        400,
                        RetrofitHelper.tratarError(
                            e.fillInStackTrace(),
                            "Erro ao enviar reconhecimento facial"
                        )
                    )
                }
            }
            return RetornoWS(200, "Reconhecimento facial enviado com sucesso.")
        }
        return RetornoWS(200, "Reconhecimento facial não é enviado no treinamento.")
    }

    /**
     * Tells UGC that all files of the inspection have arrived, but only when countFiles equals the
     * media count. Example: 10 media with countFiles 9 return a 400 with
     * msg_erro_envio_imagens_vistoria without calling the server.
     */
    private fun atualizarEnvioImagensCompleto(vistoriasMidia: List<VistoriaMidia>): RetornoWS{
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.ATUALIZAR_ENVIO_COMPLETO)
        changeDescription("Aguarde enquanto finalizamos o envio das mídias...")
        return if(vistoriasMidia.size == countFiles){
            val dataHoraRequest = Date().time
            var retorno: RetornoWS
            try{
                // Blocking call on the send worker thread, identified by codInspecaoMovelUGC.
                val response = vistoriaApiWithoutLog.AtualizarEnvioImagensCompleto(vistoria.codInspecaoMovelUGC.toInt()).execute()
                retorno = if (response.errorBody() != null && !response.isSuccessful) {
                    val error = response.errorBody()!!.string()
                    registrarLogErro(
                        funcao = response.raw().request.url.toString(),
                        metodo = response.raw().request.method,
                        requisicaoLog = vistoria.codInspecaoMovelUGC.toString(),
                        retornoLog = error,
                        dataHoraRequest = dataHoraRequest,
                        requisicaoImutavel = vistoria.codInspecaoMovelUGC.toString(),
                        retornoImutavel = ExceptionHelper.getErrorMessage(error),
                        operacao = "Aplicativo/Vistoria/AtualizarEnvioImagensCompleto"
                    )
                    // ExceptionHelper.getErrorMessage turns the raw error body into the text that
                    // is shown and logged.
                    RetornoWS(400, ExceptionHelper.getErrorMessage(error))
                }else{
                    RetornoWS(200, "Envio de mídias atualizado com sucesso.")
                }
            }catch(e: Exception){
                e.printStackTrace()
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/AtualizarEnvioImagensCompleto",
                    metodo = "POST",
                    requisicaoLog = vistoria.codInspecaoMovelUGC.toString(),
                    excecao = e,
                    dataHoraRequest = dataHoraRequest,
                    requisicaoImutavel = vistoria.codInspecaoMovelUGC.toString(),
                    operacao = "Aplicativo/Vistoria/AtualizarEnvioImagensCompleto"
                )
                retorno = RetornoWS(
                    400,
                    RetrofitHelper.tratarError(
                        e.fillInStackTrace(),
                        "Erro ao atualizar envio das mídias"
                    )
                )
            }
            retorno
        }else{
            RetornoWS(
                400,
                getString(R.string.msg_erro_envio_imagens_vistoria)
            )
        }
    }

    /**
     * Uploads to UGC, one at a time with an 800 ms pause, each media that is still unsent and has
     * a file or a retificacao, and stops at the first failure. All other media count as done, so a
     * retry after a partial failure carries on with the media not yet marked enviadoUgc.
     */
    private fun postFiles(vistoriasMidia: List<VistoriaMidia>): RetornoWS {
        setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.ENVIAR_MIDIAS)
        countFiles = 0 // counted per run: a retry on this screen must not add to the failed run's count
        changeTitle(getString(R.string.txt_enviando_arquivos))
        vistoriasMidia.forEach { v ->
            val dataHoraRequest = Date().time
            Thread.sleep(800)
            try {
                // Only a media with enviadoUgc exactly false and with a non-empty caminho or a
                // retificacao is uploaded. A media with enviadoUgc null, or false with neither a
                // file nor a retificacao, is counted but not sent.
                if(!(v.enviadoUgc == false && (v.caminho?.isNotEmpty() == true || v.retificacao != null))){
                    countFiles++
                    return@forEach
                }
                changeDescription("Enviando mídia ${v.nome}...")
                val responseRetorno = enviarMidiaUgc(v, vistoria)
                if(responseRetorno.codRetorno != 200){
                    // A return inside the inline forEach leaves postFiles, so later media are not
                    // tried in this run.
                    return responseRetorno
                }
            } catch (e: Exception) {
                e.printStackTrace()
                registrarLogErro(
                    funcao = VpConfig().urlEndpoint + "/api/Vistoria/Post",
                    metodo = "POST",
                    requisicaoLog = Gson().toJson(""),
                    excecao = e,
                    dataHoraRequest = dataHoraRequest,
                    requisicaoImutavel = Gson().toJson(v),
                    operacao = "Aplicativo/Vistoria/PostFiles"
                )
                // Exceptions raised while building or sending a media, such as an unreadable file
                // or a missing date, become a 400 with tratarError's message.
                return RetornoWS().apply {
                    data = null
                    this.codRetorno = 400
                    this.mensagemRetorno = RetrofitHelper.tratarError(
                        e.fillInStackTrace(),
                        "Erro ao enviar mídia"
                    )
                }
            }
        }
        return RetornoWS(200, "Mídias enviadas com sucesso.")
    }

    /**
     * Envia uma mídia para o UGC.
     * @param vistoriaMidia A mídia da vistoria a ser enviada.
     * @param vistoria A vistoria à qual a mídia pertence.
     * @return RetornoWS contendo o resultado do envio.
     */
    private fun enviarMidiaUgc(vistoriaMidia: VistoriaMidia, vistoria: Vistoria): RetornoWS {
        val isVideo = vistoriaMidia.tipoMidia == TipoMidiaEnum.VIDEO.value
        val type = "multipart/form-data".toMediaTypeOrNull()
        var filePart: MultipartBody.Part? = null

        // The original file is attached only when there is no retificacao and the file exists on
        // disk. Its decrypted bytes must hash to vistoriaMidia.hash, or the upload stops with a
        // hash error before any request is made.
        if (vistoriaMidia.retificacao == null && vistoriaMidia.caminho != null
            && File(vistoriaMidia.caminho!!).exists()) {
            val mimeType = if (isVideo) "video/*" else "image/*"
            val file = File(vistoriaMidia.caminho!!)
            val bytes = FileHelper.getByte(this, masterKey, file.absolutePath)
            if(Sha256Helper.getSha256Hash(bytes) != vistoriaMidia.hash){
                val erroHash = getErroHash(vistoriaMidia.nome, false)
                return RetornoWS(400, erroHash)
            }
            val requestFile = RequestBody.create(mimeType.toMediaTypeOrNull(), bytes!!)
            filePart = MultipartBody.Part.createFormData("File", file.name, requestFile)
        }

        var imageCroppedPart: MultipartBody.Part? = null
        // The cropped copy follows the same rule: it is checked against hashEditada and sent as
        // FileCropped. With a retificacao neither file is attached, and isEditPictureUsed below
        // sends true.
        if (vistoriaMidia.retificacao == null && vistoriaMidia.caminhoEditada != null
            && File(vistoriaMidia.caminhoEditada!!).exists()) {
            val file = File(vistoriaMidia.caminhoEditada!!)
            val bytes = FileHelper.getByte(this, masterKey, file.absolutePath)
            if((Sha256Helper.getSha256Hash(bytes) != vistoriaMidia.hashEditada)){
                val erroHash = getErroHash(vistoriaMidia.nome, true)
                return RetornoWS(400, erroHash)
            }
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), bytes!!)
            imageCroppedPart = MultipartBody.Part.createFormData("FileCropped", file.name, requestFile)
        }

        // Identificador Vistoria Chave
        val vistoriaCodChave = RequestBody.create(
            type,
            vistoria.codInspecaoMovelUGC.toString()
        )
        // Nome do arquivo
        val arquivoNome = RequestBody.create(
            type,
            vistoriaMidia.nome
        )
        // Hash do arquivo
        val hashArquivo = RequestBody.create(
            type,
            if (!isVideo) vistoriaMidia.hash ?: "" else ""
        )

        // Localização
        val location = RequestBody.create(
            type,
            vistoriaMidia.latitude + ";" + vistoriaMidia.longitude
        )

        // PrecisaoGps
        val precisaoGps = RequestBody.create(
            type,
            vistoriaMidia.precisaoGps?.toString() ?: "0"
        )

        // Identificador código mídia
        val codMidia = RequestBody.create(
            type,
            vistoriaMidia.codigoMidia.toString()
        )

        // Informação adicional
        val informacaoAdicional =
            if (!isVideo) vistoriaMidia.informacaoAdicional ?: "" else ""
        // informacaoAdicional and the file hash are sent only for photos; videos send empty text
        // in both fields.
        val infoAdicional = RequestBody.create(
            type,
            informacaoAdicional
        )

        // Padrão: sempre true para vídeo
        val padrao = RequestBody.create(
            type,
            if (isVideo) "true" else (!vistoriaMidia.padrao).toString()
        )

        // É reenvio?
        val reenvioSt = RequestBody.create(
            type,
            reenvio.toString()
        )

        // Amostra
        val amostra = RequestBody.create(
            type,
            vistoriaMidia.amostra.toString()
        )

        // Nome do arquivo
        val nomeArquivo =
            File(vistoriaMidia.caminho ?: GetPath.getVistoriaMidiaPath(applicationContext, vistoria, vistoriaMidia)).name
        // The name comes from caminho, or from the path GetPath builds for the media when caminho
        // is null. The padrao field above sends "true" for videos and the negation of
        // vistoriaMidia.padrao for photos, so a photo with padrao false sends "true".
        val nomeArquivoBody = RequestBody.create(type, nomeArquivo)
        // Se o arquivo editado foi usado
        val isEditPictureUsed = RequestBody.create(
            type,
            (vistoriaMidia.retificacao != null).toString()
        )


        // Identificador Vistoria Vídeo Ugc
        val codVideoUgc = RequestBody.create(
            type,
            if (isVideo) "0" else vistoriaMidia.codigoUgc?.toString() ?: "0"
        )

        // Binary codes of the photo and of its cropped copy, stored by an earlier successful
        // upload; "0" for videos or when unset.
        val codFotoBinario = RequestBody.create(
            type,
            if (isVideo) "0" else vistoriaMidia.codigoBinario?.toString() ?: "0"
        )

        val codFotoBinarioCroppedBody = RequestBody.create(
            type,
            if (isVideo) "0" else vistoriaMidia.codigoBinarioEditada?.toString() ?: "0"
        )

        // codigoUgc goes in this field for videos and in codVideoUgc for photos, so when a code
        // exists exactly one of the two fields is non-zero.
        val codVideoUploadIdBody = RequestBody.create(
            type,
            if (!isVideo) "0" else vistoriaMidia.codigoUgc?.toString() ?: "0"
        )

        val imeiBody = RequestBody.create(
            type,
            sharedPreferences.getString("IMEI", "") ?: ""
        )

        // Optional parts are null where they do not apply, and Retrofit leaves null parts out of
        // the multipart request. Photos not marked padrao send hashEditada as the device hash, and
        // videos send their hash in a separate part.
        val deviceHashBody = if (!isVideo && !vistoriaMidia.padrao) RequestBody.create(type, vistoriaMidia.hashEditada) else null

        val videoHashBody = if (isVideo) RequestBody.create(type, vistoriaMidia.hash) else null

        val ipBody = RequestBody.create(type, vistoriaMidia.ip ?: "")

        // Dates are formatted as day/month/year time with milliseconds, in the default locale, and
        // then converted by DataHelper.PtBRToUsUS before sending.
        val fmtData = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS")

        // SimpleDateFormat.format needs a non-null dataRegistro here; a null one throws, and the
        // catch in postFiles turns that into a 400.
        val dataFotoExif = RequestBody.create(type, DataHelper.PtBRToUsUS(fmtData.format(vistoriaMidia.dataRegistro)) ?: "")

        val dataFotoCroppedExif = if(vistoriaMidia.dataEdicao != null) RequestBody.create(type, DataHelper.PtBRToUsUS(fmtData.format(vistoriaMidia.dataEdicao))) else null

        val dataVideoInicio = if (vistoriaMidia.dataRegistro != null && isVideo) RequestBody.create(type, DataHelper.PtBRToUsUS(fmtData.format(vistoriaMidia.dataRegistro))) else null

        val dataVideoFim = if (vistoriaMidia.dataFinalizacaoVideo != null && isVideo) RequestBody.create(type, DataHelper.PtBRToUsUS(fmtData.format(vistoriaMidia.dataFinalizacaoVideo))) else null

        // The IA result part is sent only when getVistoriaMidias has filled servicoIA with a
        // resultadoStr.
        val resultadoIaBody = vistoriaMidia.servicoIA?.resultadoStr?.let {
            RequestBody.create(type, it)
        }

        // Videos always report 0 IA attempts; photos send tentativaIa, or 0 when it is unset.
        val tentativaIaBody = RequestBody.create(type, if (isVideo) "0" else (vistoriaMidia.tentativaIa?.toString() ?: "0"))

        val codigoFonteCapturaBody = (vistoriaMidia.codFonteCapturaImagem?.toString() ?: "0").toRequestBody(type)

        val isMidiaAusenteNaoAplicavelBody = vistoriaMidia.isMidiaAusenteNaoAplicavel?.let {
            RequestBody.create(type, it.toString())
        }

        val dataHoraRequest = Date().time

        // Blocking call, so the worker thread waits for the whole upload to finish.
        val response = vistoriaApiWithoutLog.PostFiles(
            vistoriaCodChave,
            arquivoNome,
            hashArquivo,
            location,
            codMidia,
            infoAdicional,
            padrao,
            reenvioSt,
            amostra,
            nomeArquivoBody,
            isEditPictureUsed,
            filePart,
            imageCroppedPart,
            resultadoIaBody,
            codVideoUgc,
            codFotoBinario,
            codFotoBinarioCroppedBody,
            codVideoUploadIdBody,
            imeiBody,
            deviceHashBody,
            videoHashBody,
            ipBody,
            dataFotoExif,
            dataFotoCroppedExif,
            dataVideoInicio,
            dataVideoFim,
            precisaoGps,
            tentativaIaBody,
            codigoFonteCapturaBody,
            isMidiaAusenteNaoAplicavelBody
        ).execute()

        // On success the server codes are stored on the media: photos keep the inspection photo
        // code and the binary codes, videos keep the video code. finalizarEnvioDetran later
        // matches codigoUgc against the Detran upload slots.
        return if (response.isSuccessful) {
            val gson = Gson()

            val retorno = gson.fromJson(
                response.body()!!.data.toString(),
                VistoriaPostFilesResponse::class.java
            )
            if (!isVideo) {
                vistoriaMidia.codigoUgc = retorno.codInspecaoMovelFoto
                vistoriaMidia.codigoBinario = retorno.codBinarioImagem
                vistoriaMidia.codigoBinarioEditada = retorno.codBinarioImagemEditada
            }
            else {
                vistoriaMidia.codigoUgc = retorno.codVideo
            }
            vistoriaMidia.enviadoUgc = true
            vistoriaMidiaUseCase.edit(vistoriaMidia)
            // Counted only after the media is saved as sent, so countFiles reflects confirmed
            // uploads.
            countFiles++
            RetornoWS(200, "Sucesso")
        } else {
            // The raw error body, or empty text when there is none, is logged and then parsed into
            // the RetornoWS returned to postFiles.
            val errorBody = response.errorBody()?.string() ?: ""
            registrarLogErro(
                funcao = response.raw().request.url.toString(),
                metodo = response.raw().request.method,
                requisicaoLog = "Request Multipart",
                retornoLog = errorBody,
                dataHoraRequest = dataHoraRequest,
                requisicaoImutavel = Gson().toJson(vistoriaMidia),
                retornoImutavel = errorBody,
                operacao = "Aplicativo/Vistoria/EnviarMidiaUgc"
            )
            Converter.deserializeRetornoWs(errorBody)
        }
    }

    /**
     * Resend path: vistoriaUseCase.post refreshes the vistoria on the server asynchronously.
     * Completion continues with the returned Vistoria, and an error reaches the failure state as a
     * 400.
     */
    private fun post() {
        changeTitle("Reenviando Vistoria")
        changeDescription("Aguarde enquanto preparamos o reenvio da vistoria...")

        vistoriaUseCase.post(
            vistoria,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    // The callback result must be a Vistoria; any other type throws
                    // ClassCastException.
                    val vistoria: Vistoria = result as Vistoria
                    preprarReenvio(vistoria)
                }

                override fun onError(error: Throwable?) {
                    tratamentoEnvioVistoria(RetornoWS(400, error?.message ?: "Erro ao reenviar vistoria."))
                }

                override fun onProgress(progress: Int) {
                }
            }
        )
    }

    /**
     * Adopts the vistoria returned by post() as the shared object, so every later step works on
     * it. It then prepares that vistoria for a new send and runs enviarVistoria on a worker
     * thread.
     */
    fun preprarReenvio(vistoria: Vistoria){
        this.vistoria = vistoria
        vistoriaUseCase.prepararVistoriaParaReenvio(this.vistoria)
        thread {
            tratamentoEnvioVistoria(enviarVistoria())
        }
    }

    /**
     * Reloads the media from the database on every call and fills in their IA service data. Each
     * step therefore sees what earlier steps saved, but only what they actually persisted.
     */
    private fun getVistoriaMidias() =
        ServicoIaHelper.preencherServicoIa(vistoriaMidiaUseCase.getAll(vistoria.id).toMutableList(), servicoIaUseCase)

    /**
     * Saves the final step, opens the next screen on the UI thread and finishes, so it can be
     * called from any thread.
     */
    private fun goToActivityAguardandoAuditoria(){
        runOnUiThread {
            setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA)
            val intent = Intent(this, ActivityVistoriaAguardandoAuditoria::class.java)
            intent.putExtra("codVistoria", vistoria.id)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Works like the audit hand-off but records VISTORIA_CRIADA.
     */
    private fun goToActivityVistoriaCriada(){
        runOnUiThread {
            setVistoriaEnvioStepsEnum(VistoriaEnvioStepsEnum.VISTORIA_CRIADA)
            val intent = Intent(this, ActivityVistoriaCriada::class.java)
            intent.putExtra("codVistoria", vistoria.id)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Unlike the two methods above, it leaves the step unchanged, so it stays
     * BUSCAR_SITUACAO_MIDIAS_DETRAN and a later send queries the situação again.
     */
    private fun goToActivityVistoriaErroEnvioMidiaDetran(){
        runOnUiThread {
            val intent = Intent(this, ActivityVistoriaSituacaoMidiasDetran::class.java)
            intent.putExtra("codVistoria", vistoria.id)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Both label setters post to the UI thread, so worker threads call them directly; the text
     * changes once the main thread runs the posted block.
     */
    fun changeTitle(string: String) {
        runOnUiThread {
            binding.txtTitleEnvio.text = string

        }
    }

    fun changeDescription(string: String) {
        runOnUiThread {
            binding.txtDescription.text = string
        }
    }

    private fun getErroArquivo(descricao: String, isEditada: Boolean): String {
        return "Arquivo de $descricao " + if (!isEditada) "não existe." else "editada não existe."
    }

    /**
     * Example: getErroHash("Placa", true) gives "Hash do arquivo Placa editado não confere com o
     * armazenado."; with false the word editado is left out.
     */
    private fun getErroHash(descricao: String, isEditada: Boolean): String {
        return "Hash do arquivo $descricao" + (if (!isEditada) "" else " editado") +
                " não confere com o armazenado."
    }

    /**
     * COD_ANALISE_AVARIA_CONCLUIDO is a local code, -99, which lies outside the HTTP status range.
     * It marks a successful análise registration so that the chain stops at the análise screen.
     */
    companion object {
        private const val COD_ANALISE_AVARIA_CONCLUIDO = -99
    }
}
