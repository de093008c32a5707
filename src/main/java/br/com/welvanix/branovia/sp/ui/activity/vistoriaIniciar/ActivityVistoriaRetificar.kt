/*
 * Runs the screen that starts a retification of an existing inspection. It first launches facial
 * recognition in ActivityComparar. While that runs, it pre-fills modality type, modality,
 * inspection type, vehicle type, structure type and the vehicle fields from the retification
 * response passed as a serialized string in the intent. Pressing Consultar validates the form and
 * then chains Detran key validation, vehicle lookup and the inspection post, each started from the
 * previous call's success callback. The result is then saved on a background thread and
 * ActivityVistoria is opened. A self-reposting task refreshes the position and the nearby
 * authorized locations every two seconds, so the selected location, inspection type and modality
 * are shared state that the submit chain reads when it runs.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRetificacaoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaRetificarBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeTipoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoEstruturaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.helper.ModalidadeHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.adapter.LocaisAutorizadosSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.ModalidadesSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.StringSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.TipoVistoriaSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.VeiculoItemResponseSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.ChaveDetranMaskWatcher
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.PlacaTextWatcher
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.UpdateUIThread
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import java.io.File
import javax.inject.Inject

/**
 * Almost every field below is written by a spinner listener or an asynchronous callback and read
 * later by the submit chain, so their values depend on what the user and the timer have done
 * before Consultar is pressed.
 */
class ActivityVistoriaRetificar : BaseVistoriaActivity() {

    private val TAG = "ActivityIniciarVistoria"
    /**
     * Created with no looper argument on the main thread, so mTask runs on the UI thread and may
     * touch views directly.
     */
    private val mHandler = Handler()
    /**
     * Rebuilt by setupModaliades. Index 0 is the entry from
     * ModalidadeHelper.getModalidadeSelecionar(), so positions match spinnerModalidade and
     * onBtnConsultarClicked can index this list by the spinner's selected position.
     */
    private var modalidades: MutableList<ModalidadeMovel> = mutableListOf()
    /**
     * Backs spinnerLocaisAutorizados. setupLocaisProximos replaces it only when the ids of the
     * nearby locations change, so listener positions stay valid between timer ticks.
     */
    private var locaisAutorizados: MutableList<LocalAutorizado> = mutableListOf()
    /**
     * Empty until the setupTipoVeiculo callback fills it. After that, index 0 is the -99
     * "Selecione" entry, and the list is never reloaded because onModalidadeSelected only asks for
     * it while it is empty.
     */
    internal var tipoVeiculos: MutableList<VeiculoItemResponse> = mutableListOf()
    /**
     * Grows by one entry per recorded recognition result in faceActivityResult and is handed whole
     * to salvarRetificacao, so every attempt made on this screen is saved with the inspection.
     */
    private var listaTentativasReconhecimento: MutableList<TentativaReconhecimentoFacial> = mutableListOf()

    private var isDarkAtivado = false
    private var empresa: EmpresaUsuario? = null
    /**
     * Changed only through onLocalAutorizadoSelected. It is null when no inspection type or mobile
     * patio applies, or when more than one location is nearby and the spinner has not reported a
     * choice.
     */
    private var localAutorizadoSelecionado: LocalAutorizado? = null
    /**
     * Assigned in onModalidadeSelected before carregarTipoVistoria runs, because that method and
     * the submit chain (validarChaveDetranRetificacao, post) read it.
     */
    private lateinit var modalidadeSelecionada: ModalidadeMovel
    /**
     * Null when the modality has no codigosCertificado. validarChaveDetranRetificacao then sends 0
     * as the inspection type, and setupLocaisProximos falls back to MOVEL.
     */
    private var tipoVistoriaEnum: TipoVistoriaEnum? = null
    /**
     * Copied from the chosen modality. It lets setupLocaisProximos keep searching locations even
     * when no inspection type applies.
     */
    private var usaPatioMovel: Boolean = false
    /**
     * Incremented before each recorded attempt, so the first saved attempt carries number 1.
     */
    private var numeroTentativaAtual = 0
    /**
     * Score returned by the recognition screen, or -1.0 when the result has no data. It is passed
     * to salvarRetificacao with the saved inspection.
     */
    internal var resultadoReconhecimento: Double = 0.0

    private lateinit var binding: ActivityVistoriaRetificarBinding

    /**
     * Assigned only inside the setupTipoVeiculo callback, first to the -99 placeholder. post reads
     * it only when the modality uses vehicle type, which is also the only case in which the list
     * gets loaded.
     */
    internal lateinit var tipoVeiculoSelecionado: VeiculoItemResponse
    /**
     * Each step replaces this with a new dialog, and each callback dismisses whatever dialog is
     * current at that moment.
     */
    internal var progressBar: AlertDialog? = null

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase
    @Inject
    lateinit var laudoRepository: LaudoRepository
    @Inject
    lateinit var locaisAutorizadosUseCase: LocaisAutorizadosUseCase
    @Inject
    lateinit var modalidadeUseCase: ModalidadeUseCase
    @Inject
    lateinit var veiculoUseCase: VeiculoUseCase
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase

    /**
     * Deserialized in onCreate from a required intent extra. Every setup step reads it to
     * pre-select values, and the submit chain sends it with the request.
     */
    private lateinit var vistoriaBuscarVistoriaParaRetificacaoReponse: VistoriaBuscarVistoriaParaRetificacaoReponse

    /**
     * Set only when the caller passes a codVistoria other than -1. goVistoria deletes it after the
     * retified inspection has been saved.
     */
    private var oldVistoria: Vistoria? = null

    /**
     * Each run shows the position, which also refreshes nearby locations, and then re-posts this
     * task 2000 ms later. One run therefore starts a loop that continues until onDestroy stops the
     * task and removes pending posts.
     */
    private val mTask: UpdateUIThread = object : UpdateUIThread() {
        override fun stoppableRun() {
            showPosicaoAtual()
            onStartThread(2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // Injection happens before super.onCreate, so the fields are populated by the time the
        // base activity's creation runs.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaRetificarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val helper = EmpresaUsuarioHelper(sharedPreferences)
        empresa = helper.getEmpresaAtualUsuario()
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)

        binding.includeAppbar.configurar {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.includeAppbar.txtAuxiliar.visibility = VISIBLE

        darkMode()

        binding.includeAppbar.txtSubTitle.text = "Iniciar vistoria"

        binding.includeAppbar.txtAuxiliar.text = "Retificação"

        // The !! makes this extra mandatory. It must be parsed before setupTipoModalidades, which
        // reads it to pre-select the modality type.
        vistoriaBuscarVistoriaParaRetificacaoReponse =
            Converter.deserializeVistoriaVistoriaBuscarVistoriaParaRetificacaoReponse(
                intent.getStringExtra("vistoriaBuscarVistoriaParaRetificacaoReponse")!!)

        // -1 is the default returned when the caller passed no existing local inspection; in that
        // case oldVistoria stays null.
        val codigoVistoriaExistente = intent.getLongExtra("codVistoria", -1)
        if (codigoVistoriaExistente != -1L) {
            oldVistoria = vistoriaUseCase.getById(codigoVistoriaExistente)
        }

        // The watcher receives a focus check, a setter that rewrites the plate and moves the
        // cursor to its end, and an action that moves focus to the chassis field.
        binding.etPlaca.addTextChangedListener(PlacaTextWatcher(
            { binding.etPlaca.hasFocus() },
            { placa ->
                binding.etPlaca.setText(placa)
                binding.etPlaca.setSelection(binding.etPlaca.text.length)
            },
            {
                binding.etChassi.requestFocus()
            }))

        // Does nothing without a connection. Otherwise it hides the soft keyboard from whichever
        // view has focus and runs the validation and submit chain.
        binding.btnConsultar.setOnClickListener { view ->

            if (semConexao())
                return@setOnClickListener

            val mgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow((currentFocus)?.windowToken, 0)
            onBtnConsultarClicked()
        }

        // The vehicle inputs and the modality spinners are locked, so their values come only from
        // the retification response. The location, inspection type and structure spinners are not
        // disabled here.
        binding.etChassi.isEnabled = false
        binding.etPlaca.isEnabled = false
        binding.etRenavam.isEnabled = false
        binding.spinnerTipoVeiculo.isEnabled = false
        binding.spinnerTipoModalidade.isEnabled = false
        binding.spinnerModalidade.isEnabled = false
        binding.etChaveDetran.isEnabled = false

        // Pre-selecting the modality type cascades through the spinner listener into
        // setupModaliades, and from there into onModalidadeSelected.
        setupTipoModalidades()

        // Recognition is launched at once, and the form is filled while it runs. A failed
        // recognition can close the screen through a fatal error dialog.
        gotoReconhecimentoFacial()

        // The uppercase filter is appended to the existing filters rather than replacing them, so
        // any length limit defined in the layout is kept.
        binding.etChaveDetran.filters = binding.etChaveDetran.filters + InputFilter.AllCaps()
        binding.etChaveDetran.addTextChangedListener(ChaveDetranMaskWatcher(binding.etChaveDetran))

        setupTipoEstrutura()
    }

    private fun setupTipoEstrutura() {
        // validarChaveDetranRetificacao maps the selected position back through
        // TipoEstruturaEnum.entries. The string list must therefore stay in entries order.
        binding.spinnerTipoEstrutura.adapter = StringSpinnerAdapter(this, TipoEstruturaEnum.getStringList(), false)

        binding.imgInfoTipoEstrutura.setOnClickListener {
            DialogHelper(this, sharedPreferences).showAttencionMessageDialog(getString(R.string.msg_info_tipo_estrutura))
        }
    }

    /**
     * Starts with every field hidden. Only a non-zero modality type reveals the modality block and
     * loads its modalities.
     */
    private fun setupTipoModalidades() {

        esconderTodasView()
        binding.linearModalidade.visibility = View.GONE

        binding.spinnerTipoModalidade.adapter = StringSpinnerAdapter(this, ModalidadeTipoEnum.getStringList(), false)
        // Position 0 hides everything again. Any other position is passed straight to
        // setupModaliades as the codigoTipo used for filtering.
        binding.spinnerTipoModalidade.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position == 0){
                    esconderTodasView()
                    binding.linearModalidade.visibility = View.GONE
                }
                else {
                    binding.linearModalidade.visibility = View.VISIBLE
                    setupModaliades(position)
                }
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) { }
        }

        // Pre-selects by matching descricao against the spinner strings. For example, a
        // description found at index 2 moves the spinner to 2, and the listener then calls
        // setupModaliades(2). A description that is not found leaves position 0.
        val enumSel = vistoriaBuscarVistoriaParaRetificacaoReponse.tipoModalidade

        if(enumSel != null) {
            val indexSp = ModalidadeTipoEnum.getStringList().indexOf(enumSel.descricao)
            if(indexSp != -1)
                binding.spinnerTipoModalidade.setSelection(indexSp)
        }
    }


    override fun onResume() {
        // One tick runs immediately, and that tick schedules the following ones.
        super.onResume()
        mTask.run()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTask.stop()
        mHandler.removeCallbacks(mTask)
    }

    /**
     * Reads the form, validates it, optionally checks pending movements, and then starts the key
     * validation. Each failure path returns after showing at most one message.
     */
    private fun onBtnConsultarClicked() {

        // Without a current position an error is shown and nothing is validated.
        val location = getCurrentLocation()
        if (location == null) {
            showError(getString(R.string.msg_nenhuma_posicao))
            return
        }
        // Indexed by position, so position 0 yields the placeholder modality. The use-case
        // validation receives that entry like any other.
        val modalidade = modalidades[binding.spinnerModalidade.selectedItemPosition]
        val chaveDetran = binding.etChaveDetran.text.toString().uppercase()
        val placa = binding.etPlaca.text.toString()
        val renavam = binding.etRenavam.text.toString()
        val chassi = binding.etChassi.text.toString()
        val tipoVeiculo: VeiculoItemResponse? = binding.spinnerTipoVeiculo.selectedItem as? VeiculoItemResponse
        val localAutorizado: LocalAutorizado? = binding.spinnerLocaisAutorizados.selectedItem as? LocalAutorizado
        val semRegistro: Boolean = binding.checkBoxSemRegistro.isChecked
        // A missing location is sent to validation as patio 0.
        val patioId: Int = localAutorizadoSelecionado?.codigo ?: 0

        val msgError = vistoriaUseCase.validarCamposRetificacao(location,
            modalidade,
            chaveDetran,
            placa,
            renavam,
            chassi,
            tipoVeiculo,
            localAutorizado,
            tipoVistoriaEnum,
            semRegistro,
            patioId
        )

        // A false result from validar() stops here, before any message from
        // validarCamposRetificacao is shown.
        if (!validar())
            return

        if(msgError != null) {
            showError(msgError)
            return
        }

        // Training modality skips the pending-movements check. For other modalities, when the
        // setting is on, key validation runs only from that check's callback, and the return
        // prevents it from also running directly.
        if(modalidades[binding.spinnerModalidade.selectedItemPosition].codigo != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            if (ConfiguracoesUtil().getVerificarExistenciaMovimentosPendentes(null)) {
                verificarMovimentosPendentes(binding.etChaveDetran.text.toString()) {
                    validarChaveDetranRetificacao(location)
                }
                return
            }
        }
        validarChaveDetranRetificacao(location)
    }

    /**
     * First link of the submit chain. It builds the retification request from the current
     * selections and, on success, passes both the response and the request on to consultarVeiculo.
     */
    private fun validarChaveDetranRetificacao(locationResult: LocationResult) {
        progressBar = DialogHelper(this, false).showProgressDialog("", "Aguarde... Validando chave Detran.")
        // Uses the spinner position as an index into the enum entries, then takes that entry's
        // value.
        val tipoEstrutura = TipoEstruturaEnum.entries[binding.spinnerTipoEstrutura.selectedItemPosition].value

        val tipoVistoria = tipoVistoriaEnum?.value ?: 0

        // Local id -99 is the placeholder entry and fixed inspections carry no patio; both send 0.
        // A location without an inspection type sends its own code.
        val patioId = if(localAutorizadoSelecionado != null) {
            if(localAutorizadoSelecionado!!.id == -99L) 0
            else if(tipoVistoriaEnum == TipoVistoriaEnum.FIXA)  0
            else localAutorizadoSelecionado!!.codigo!!
        }
        else 0

        // The key comes from the retification response, not from etChaveDetran, which is only
        // displayed and is disabled.
        val chaveDetran = vistoriaBuscarVistoriaParaRetificacaoReponse.codigoVistoriaChave

        val latitude = locationResult.latitude.toString()
        val longitude = locationResult.longitude.toString()

        // Sem registro is sent as true only when the modality uses chassis and the box is checked.
        // For example, a checked box with usaChassi false still sends false.
        val semRegistro =
            if (modalidadeSelecionada.codigo == ModalidadeEnum.CLASSIFICAO_DANO.value) false // Classificação de Dano: força como false
            else modalidades[binding.spinnerModalidade.selectedItemPosition].usaChassi && binding.checkBoxSemRegistro.isChecked

        val vistoriaValidarChaveDetranRetificacaoRequest = VistoriaValidarChaveDetranRetificacaoRequest(
            tipoVistoria,
            patioId,
            chaveDetran,
            latitude,
            longitude,
            semRegistro,
            tipoEstrutura.takeIf { it > 0 }
        )

        // The dialog is dismissed in both the success and the error callback, so it never stays
        // open after the call ends.
        progressBar!!.show()
        vistoriaUseCase.validarChaveDetranRetificacao(vistoriaValidarChaveDetranRetificacaoRequest, object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {
                progressBar!!.dismiss()
                val validarChaveDetranResponse = response as VistoriaValidarChaveDetranResponse
                consultarVeiculo(validarChaveDetranResponse, vistoriaValidarChaveDetranRetificacaoRequest)
            }

            override fun onError(throwable: Throwable?) {
                progressBar!!.dismiss()
                showError(throwable?.message)
            }

            override fun onProgress(percent: Int) {

            }
        })
    }

    /**
     * Second link. It looks up the vehicle by the codigoVistoriaChave returned from key
     * validation, then passes all three results to post.
     */
    private fun consultarVeiculo(validarChaveDetranResponse: VistoriaValidarChaveDetranResponse, vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest) {
        progressBar = DialogHelper(this, false).showProgressDialog("", "Aguarde... Consultando veículo...")
        progressBar?.show()
        vistoriaDadosVeiculoUseCase.consultar(validarChaveDetranResponse.codigoVistoriaChave, object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {
                val dadosVeiculoResponse = response as DadosVeiculoConsultarVeiculoResponse
                progressBar!!.dismiss()
                post(validarChaveDetranResponse, vistoriaValidarChaveDetranRequest, dadosVeiculoResponse)
            }

            override fun onError(throwable: Throwable?) {
                progressBar!!.dismiss()
                showError(throwable?.message)
            }

            override fun onProgress(percent: Int) {

            }
        })
    }

    /**
     * Third link. It builds the retified inspection from the key response, the request, the
     * vehicle data and the current selections, then sends it.
     */
    private fun post(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse
    ) {
        val location = getLastLocation()

        // The position is copied when posting starts. Both the save after success and the local
        // save after an error use this copy, not a later reading.
        val locationCopy = location.copy()
        progressBar = DialogHelper(this, false).showProgressDialog("", "Aguarde... Consultando vistoria.")
        progressBar?.show()

        // The modality-type spinner position is used as the enum value, the same way
        // setupModaliades uses it as codigoTipo.
        val tipoModalidadeEnum= ModalidadeTipoEnum.fromValue(binding.spinnerTipoModalidade.selectedItemPosition)!!

        // Só envia o tipo de veículo se o check estiver ativado e o valor válido
        val tipoVeiculoSelecionado = if (modalidadeSelecionada.usaTipoVeiculo
            && this@ActivityVistoriaRetificar.tipoVeiculoSelecionado.codigo != -99) {
            this@ActivityVistoriaRetificar.tipoVeiculoSelecionado
        } else {
            null
        }

        // Combines the server responses with the screen's selections. The vehicle type is already
        // reduced to null when it does not apply.
        val newVistoria = vistoriaUseCase.gerarVistoriaRetificacao(
            validarChaveDetranResponse = validarChaveDetranResponse,
            vistoriaValidarChaveDetranRequest = vistoriaValidarChaveDetranRequest,
            vistoriaBuscarVistoriaParaRetificacaoReponse = vistoriaBuscarVistoriaParaRetificacaoReponse,
            localAutorizado = localAutorizadoSelecionado,
            modalidade = modalidadeSelecionada,
            dadosVeiculoResponse = dadosVeiculoResponse,
            tipoVistoriaEnum = tipoVistoriaEnum,
            modalidadeTipoEnum = tipoModalidadeEnum,
            veiculoItem = tipoVeiculoSelecionado
        )

        // Enviar para API
        vistoriaUseCase.post(newVistoria, object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {
                val vistoria = response as Vistoria
                progressBar!!.dismiss()

                salvarVistoria(vistoria, dadosVeiculoResponse, resultadoReconhecimento, locationCopy)
            }

            override fun onError(throwable: Throwable?) {
                progressBar!!.dismiss()
                showError(throwable?.message)

                // Only an inspection whose codInspecaoMovelUGC is above zero gets the second
                // dialog offering a local save. Any other failure ends with the plain error.
                if((newVistoria.codInspecaoMovelUGC ?: 0) > 0) {
                    val msg = throwable?.message ?: "Erro desconhecido"
                    showVistoriaPostError( msg, newVistoria, dadosVeiculoResponse, locationCopy)
                }
            }

            override fun onProgress(percent: Int) { }
        })
    }

    /**
     * Saves the posted inspection together with the vehicle data, the original retification
     * response, the position copy, the score and every recorded recognition attempt, then opens
     * it.
     */
    internal fun salvarVistoria(
        vistoria: Vistoria,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
        resultadoReconhecimento: Double,
        locationCopy: LocationResult
    ) {
        progressBar = DialogHelper(this, false).showProgressDialog("", "Aguarde... Salvando vistoria.")
        progressBar?.show()

        // The save call runs on a new thread. Both callbacks switch back through runOnUiThread
        // before touching the dialog or starting an activity.
        Thread {
            vistoriaUseCase.salvarRetificacao(
                vistoria, dadosVeiculoResponse,
                vistoriaBuscarVistoriaParaRetificacaoReponse,
                locationCopy, resultadoReconhecimento,
                listaTentativasReconhecimento,
                object : AsyncTaskCallback {
                    override fun onTaskCompleted(response: Any?) {
                        runOnUiThread {
                            progressBar?.dismiss()
                            // The success response is cast to the local id of the saved
                            // inspection.
                            goVistoria(response as Long)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        runOnUiThread {
                            progressBar?.dismiss()
                            showError(throwable?.message)
                        }
                    }

                    override fun onProgress(percent: Int) { }
                }
            )
        }.start()
    }

    internal fun goVistoria(codVistoria: Long) {

        // The earlier local record is deleted only after the new one has been saved, so a failed
        // save keeps it.
        if (oldVistoria != null)
            vistoriaUseCase.delete(oldVistoria!!)

        val intent = Intent(this, ActivityVistoria::class.java)
        // The id is written both to preferences and to the intent extra.
        sharedPreferences.edit().putLong("codVistoria", codVistoria).apply()

        intent.putExtra("codVistoria", codVistoria)
        // CLEAR_TOP with SINGLE_TOP reuses an ActivityVistoria already in the task and closes the
        // activities above it. finish then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Rebuilds the modality list and spinner for one modality type, then pre-selects the modality
     * named in the retification response.
     */
    private fun setupModaliades(codigoTipo: Int) {

        // Obter todas as modalidades ordenadas
        val allModalidadesSorted = modalidadeUseCase.getAll().sortedWith(ModalidadeCodigoComparator())

        // codigoTipo is the tipo modalidade spinner position (never 0 here). Modalities are kept
        // when their codigoTipo equals it, in codigo order.
        modalidades = allModalidadesSorted.filter { it.codigoTipo == codigoTipo }.toMutableList()

        // Inserting the placeholder shifts every real modality up by one, keeping list positions
        // equal to spinner positions.
        modalidades.add(0, ModalidadeHelper.getModalidadeSelecionar())

        var adapter: ModalidadesSpinnerAdapter? = ModalidadesSpinnerAdapter(this, modalidades, false)
        // Setting a new adapter and listener replaces those from any earlier call, so switching
        // type never leaves a stale list behind.
        binding.spinnerModalidade.adapter = adapter

        binding.spinnerModalidade.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                onModalidadeSelected(modalidades[position])
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) { }
        }

        // ✅ Seleciona a modalidade com base em vistoriaBuscarVistoriaParaRetificacaoReponse.modalidade
        val idModalidade = vistoriaBuscarVistoriaParaRetificacaoReponse.modalidade
        // Matches the response modality id against codigo. For example, if the match sits at index
        // 3 after the placeholder, the spinner moves to 3 and the listener runs
        // onModalidadeSelected for it.
        if (idModalidade != null) {
            val modalidadeSelecionada = modalidades.firstOrNull { it.codigo == idModalidade.id }
            binding.spinnerModalidade.setSelection(modalidades.indexOfFirst { it == modalidadeSelecionada })
        }
    }

    /**
     * Also unchecks the sem registro box, so a hidden checkbox cannot send true in the request.
     */
    private fun esconderTodasView() {
        binding.linearPlaca.visibility = GONE
        binding.linearChassi.visibility = GONE
        binding.checkBoxSemRegistro.visibility = GONE
        binding.checkBoxSemRegistro.isChecked = false
        binding.linearPatio.visibility = GONE
        binding.linearChaveDetran.visibility = GONE
        binding.linearTipoVeiculo.visibility = GONE
        binding.linearTipoVistoria.visibility = GONE
        binding.linearGeoLocalizacao.visibility = GONE
        binding.linearRenavam.visibility = GONE
        binding.btnConsultar.visibility = GONE
        binding.linearTipoEstrutura.visibility = GONE
    }

    /**
     * Clears all inputs first and then refills them from the retification response, so switching
     * modality always shows the response values and never the previous modality's leftovers.
     */
    private fun onModalidadeSelected(modalidade: ModalidadeMovel) {
        resetarCampos()
        this.modalidadeSelecionada = modalidade

        // An id of -99 hides every field instead of configuring them.
        if(modalidade.id!!.toInt() != -99) {
            // Must run after modalidadeSelecionada is assigned, because it reads that modality's
            // codigosCertificado.
            carregarTipoVistoria()
            mostrarLayout(binding.linearPlaca, modalidade.usaPlaca)
            mostrarLayout(binding.linearChassi, modalidade.usaChassi)

            // SEM REGISTRO (chassi): não deve aparecer para Classificação de Dano
            val mostrarSemRegistro = modalidade.usaChassi && modalidade.codigo != ModalidadeEnum.CLASSIFICAO_DANO.value
            binding.checkBoxSemRegistro.visibility = if (mostrarSemRegistro) VISIBLE else GONE
            if(!mostrarSemRegistro) {
                binding.checkBoxSemRegistro.isChecked = false
            }

            // LOCAL / GEO: sempre exibidos
            mostrarLayout(binding.linearPatio, true)
            mostrarLayout(binding.linearGeoLocalizacao, true)

            mostrarLayout(binding.linearChaveDetran, modalidade.usaCPFCondutor)
            mostrarLayout(binding.linearTipoVeiculo, modalidade.usaTipoVeiculo)
            mostrarLayout(binding.linearRenavam, modalidade.usaRenavam)

            // TIPO DE ESTRUTURA: SOMENTE Classificação de Dano
            mostrarLayout(
                binding.linearTipoEstrutura,
                modalidade.codigo == ModalidadeEnum.CLASSIFICAO_DANO.value
            )

            binding.btnConsultar.visibility = VISIBLE
            // The vehicle type list is fetched once, the first time a modality needs it, and is
            // reused afterwards.
            if(modalidade.usaTipoVeiculo && tipoVeiculos.isEmpty()) {
                setupTipoVeiculo()
            }

            this.usaPatioMovel = modalidade.usaPatioMovel

            // These writes also trigger the text watchers on the plate and key fields.
            binding.etChaveDetran.setText(vistoriaBuscarVistoriaParaRetificacaoReponse.chaveDetran)
            binding.etPlaca.setText(vistoriaBuscarVistoriaParaRetificacaoReponse.placa ?: "")
            binding.etRenavam.setText(vistoriaBuscarVistoriaParaRetificacaoReponse.renavam ?: "")
            binding.etChassi.setText(vistoriaBuscarVistoriaParaRetificacaoReponse.chassi ?: "")

            // Seleciona o spinner de estrutura com base no retorno da API
            val valorEstrutura = vistoriaBuscarVistoriaParaRetificacaoReponse.tipoEstrutura?.id
                ?: TipoEstruturaEnum.SELECIONAR.value

            // Finds the entry whose value equals the response structure id, or SELECIONAR's value
            // when the response has none. An id with no entry leaves the spinner where it was.
            val posSpinner = TipoEstruturaEnum.entries.indexOfFirst { it.value == valorEstrutura }
            if (posSpinner != -1) binding.spinnerTipoEstrutura.setSelection(posSpinner)

            // For Classificação de Dano, the only modality that shows this block, the spinner is
            // locked to the value from the response.
            binding.spinnerTipoEstrutura.isEnabled =
                modalidade.codigo != ModalidadeEnum.CLASSIFICAO_DANO.value
        }
        else {
            esconderTodasView()
        }
    }

    /**
     * Keeps only codes that parse as 15 or 16. For example, "15", "16" and "x" give [FIXA, MOVEL],
     * and "x" is dropped.
     */
    private fun getArrayTipoVistoriaEnum(tipoVistorias: Array<String>): ArrayList<TipoVistoriaEnum> {
        return tipoVistorias.mapNotNull {
            when (it.toIntOrNull()) {
                15 -> TipoVistoriaEnum.FIXA
                16 -> TipoVistoriaEnum.MOVEL
                else -> null
            }
        }.toCollection(ArrayList())
    }

    /**
     * Shows the inspection type spinner only when the modality has certificate codes. It fills the
     * spinner with the types parsed from them, then pre-selects the type from the response.
     */
    private fun carregarTipoVistoria() {
        if (modalidadeSelecionada.codigosCertificado == null) {
            binding.linearTipoVistoria.visibility = GONE
            tipoVistoriaEnum = null
            return
        }
        binding.linearTipoVistoria.visibility = VISIBLE
        val codigosCertificado = modalidadeSelecionada.codigosCertificado!!
        // For example, "15,16" becomes ["15","16"], while a single "16" becomes a one-item list.
        val tipoVistoriaLista = if (codigosCertificado.contains(","))
            codigosCertificado.split(",")
        else
            listOf(codigosCertificado)

        val listaTiposPermitidos = getArrayTipoVistoriaEnum(tipoVistoriaLista.toTypedArray())

        var adapter: TipoVistoriaSpinnerAdapter? = TipoVistoriaSpinnerAdapter(this, listaTiposPermitidos, false)
        binding.spinnerTipoVistoria.adapter = adapter

        binding.spinnerTipoVistoria.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                tipoVistoriaEnum = listaTiposPermitidos[position]
                setupLocaisProximos()
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) { }
        }

        // Seleciona o primeiro item por padrão
        binding.spinnerTipoVistoria.setSelection(0)
        tipoVistoriaEnum = listaTiposPermitidos[0]

        // Only a positive codigoCertificado that equals an allowed type's value replaces the
        // default first entry. Otherwise the first allowed type stays selected.
        if (vistoriaBuscarVistoriaParaRetificacaoReponse.codigoCertificado > 0) {
            val index = listaTiposPermitidos.indexOfFirst { it.value == vistoriaBuscarVistoriaParaRetificacaoReponse.codigoCertificado }
            if (index != -1) {
                binding.spinnerTipoVistoria.setSelection(index)
                tipoVistoriaEnum = listaTiposPermitidos[index]
            }
        }
    }

    /**
     * Spinners are reset to position 0 only once their lists are loaded, since an empty spinner
     * has no position to select.
     */
    private fun resetarCampos() {
        binding.etChaveDetran.setText("")
        binding.etPlaca.setText("")
        binding.etRenavam.setText("")
        binding.etChassi.setText("")
        binding.checkBoxSemRegistro.isChecked = false
        if(tipoVeiculos.size != 0) binding.spinnerTipoVeiculo.setSelection(0)
        if(locaisAutorizados.size != 0) { binding.spinnerLocaisAutorizados.setSelection(0) }
    }

    private fun setupLocaisProximos() {
        // With neither an inspection type nor a mobile patio, locations are cleared. Otherwise
        // a missing inspection type searches mobile locations.
        if(tipoVistoriaEnum == null && !usaPatioMovel) {
            locaisAutorizados = mutableListOf()
            binding.linearPatio.visibility = GONE
            localAutorizadoSelecionado = null
            return
        }

        // Fixed inspections hide the patio picker. validarChaveDetranRetificacao also sends patio
        // 0 for them.
        if(tipoVistoriaEnum == TipoVistoriaEnum.FIXA)
            binding.linearPatio.visibility = GONE
        else
            binding.linearPatio.visibility = VISIBLE


        val location = getCurrentLocation()
        // Called on every timer tick and on each inspection type change. The list and adapter
        // are rebuilt only when the nearby locations change, so the user's choice is kept.
        val novosLocais = locaisAutorizadosUseCase.getAllNearMe(location, tipoVistoriaEnum ?: TipoVistoriaEnum.MOVEL).toMutableList()
        if (binding.spinnerLocaisAutorizados.adapter != null && novosLocais.map { it.id } == locaisAutorizados.map { it.id })
            return
        locaisAutorizados = novosLocais

        // A new adapter is built only when the ids changed, so the listener below always indexes
        // the list that currently backs the spinner.
        var adapter: LocaisAutorizadosSpinnerAdapter? = LocaisAutorizadosSpinnerAdapter(this, locaisAutorizados, false)
        binding.spinnerLocaisAutorizados.adapter = adapter

        binding.spinnerLocaisAutorizados.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                onLocalAutorizadoSelected(locaisAutorizados[position])
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) { }
        }

        // A single nearby location is selected at once. Otherwise the selection is cleared here
        // and set again only through the spinner listener.
        if(locaisAutorizados.size == 1) {
            binding.spinnerLocaisAutorizados.setSelection(0)
            onLocalAutorizadoSelected(locaisAutorizados[0])
        }
        else
            onLocalAutorizadoSelected(null)
    }

    /**
     * Fetches vehicle types asynchronously, then installs the spinner with a -99 placeholder first
     * and pre-selects the type from the retification response.
     */
    private fun setupTipoVeiculo() {
        veiculoUseCase.buscarTipoVeiculo(object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {
                // The placeholder is also the initial selection, so post sends a null vehicle type
                // until a real type is chosen or pre-selected.
                tipoVeiculos = response as MutableList<VeiculoItemResponse>
                tipoVeiculoSelecionado = VeiculoItemResponse(-99, "Selecione")
                tipoVeiculos.add(0, tipoVeiculoSelecionado)

                var adapter: VeiculoItemResponseSpinnerAdapter? = VeiculoItemResponseSpinnerAdapter(this@ActivityVistoriaRetificar, tipoVeiculos, false)
                binding.spinnerTipoVeiculo.adapter = adapter

                binding.spinnerTipoVeiculo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tipoVeiculoSelecionado = tipoVeiculos[position]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) { }
                }

                // Pre-selects only when the response has a vehicle type with a non-null descricao.
                // The match is made by id against codigo.
                vistoriaBuscarVistoriaParaRetificacaoReponse.let { response ->
                    response.tipoVeiculo?.let { tipoVeiculoRetificacao ->
                        tipoVeiculoRetificacao.descricao?.let {
                            val index = tipoVeiculos.indexOfFirst { veiculo -> veiculo.codigo == tipoVeiculoRetificacao.id }
                            if (index != -1) {
                                binding.spinnerTipoVeiculo.setSelection(index)
                                tipoVeiculoSelecionado = tipoVeiculos[index]
                            }
                        }
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                showError("Erro ao buscar tipos de veículos. ${throwable?.message}")
            }

            override fun onProgress(percent: Int) {

            }
        })
    }

    private fun onLocalAutorizadoSelected(locaisAutorizado: LocalAutorizado?) {
        this.localAutorizadoSelecionado = locaisAutorizado
    }

    /**
     * Maps the flag to VISIBLE or GONE, so hidden blocks take no space.
     */
    private fun mostrarLayout(linearLayout: LinearLayout, flag: Boolean) {
        linearLayout.visibility = if (flag)
            VISIBLE
        else
            GONE
    }

    /**
     * The home item finishes the screen and is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null message shows no dialog at all. When fatarError is true, confirming the dialog
     * finishes the screen.
     */
    internal fun showError(errorMessage: String?, fatarError: Boolean = false) {
        errorMessage?.let {
            // Erro fatal encerra a tela ao confirmar
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {
                    if (fatarError) finish()
                }
            }.showErrorDialog(it)
        }
    }

    /**
     * Offers a local save after a failed post. It uses the same vehicle data and position copy,
     * and the resultadoReconhecimento value at the moment the user confirms.
     */
    private fun showVistoriaPostError( errorMessage: String?, vistoria: Vistoria, dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse, locationCopy: LocationResult) {
        val strError = "Erro ao iniciar a vistoria: $errorMessage. A vistoria será persistida localmente e você poderá enviá-la posteriormente."
        // Ao confirmar, a vistoria é salva localmente
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {
                salvarVistoria(vistoria, dadosVeiculoResponse, resultadoReconhecimento, locationCopy)
            }
        }.showMessage(getString(R.string.txtAtencao), strError)
    }

    /**
     * Only the root background changes; nothing is applied when dark mode is off.
     */
    private fun darkMode() {
        if(isDarkAtivado) {
            binding.main.setBackgroundColor(resources.getColor(R.color.greyDark))
        }
    }

    /**
     * Called on each timer tick. With a position it updates the coordinates text and re-queries
     * nearby locations; without one it shows the no-position message.
     */
    private fun showPosicaoAtual() {
        val location: LocationResult? = getCurrentLocation()
        if (location != null) {
            binding.txtGeoLocalizacao.text = location.formattedCoordenadas()
            setupLocaisProximos()
        } else
            binding.txtGeoLocalizacao.text = getString(R.string.msg_nenhuma_posicao)
    }

    /**
     * Schedules mTask on mHandler. mTask calls this with 2000 to keep its loop going.
     */
    fun onStartThread(delayMillis: Long) {
        mHandler.postDelayed(mTask, delayMillis)
    }

    /**
     * Starts a face recognition round and is also called again for retries and for result code 3.
     * It checks the required files, then launches the comparison screen with thresholds read from
     * the settings.
     */
    internal fun gotoReconhecimentoFacial() {

        // Any face image and miniature left from an earlier round are deleted before a new
        // capture.
        FileHelper.deleteFile(applicationContext, GetPath.getFacePath(applicationContext))
        FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFaceMiniPath(applicationContext))
        val modelPath = CadastroPathUtil.getModelPath()

        // Model, user image and its miniature must all exist. A missing one shows an error without
        // starting recognition; the error is fatal, so confirming it closes the screen.
        if(!File(modelPath).exists()) {
            showError("Não foi possível carregar a lib de modelos.", true)
            return
        }

        val userImagePath = CadastroPathUtil.getUserImagePath(applicationContext)
        val userImageFile = File(userImagePath)

        if (!userImageFile.exists()) {
            showError("Não foi possível encontrar a imagem do usuário.", true)
            return
        }

        val userImageMiniPath = CadastroPathUtil.getUserImageMiniPath(applicationContext)
        val userImageMiniFile = File(userImageMiniPath)

        if (!userImageMiniFile.exists()) {
            showError("Não foi possível encontrar a miniatura do usuário.", true)
            return
        }

        progressBar = DialogHelper(this, false).showProgressDialog("", "Aguarde... Processando reconhecimento facial.")

        // Every threshold is read from ConfiguracoesUtil when recognition is launched, so each
        // retry uses the current settings.
        val intent = Intent(this@ActivityVistoriaRetificar, ActivityComparar::class.java)
        intent.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
        intent.putExtra("isDebug", false)

        intent.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
        intent.putExtra("antiSpoofingFrames", ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null))
        intent.putExtra("antiSpoofingLimiteNovo", ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat())
        intent.putExtra("antiSpoofingLimiteAntigo", ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat())

        intent.putExtra("validarOculosEscuros", ConfiguracoesUtil().getValidarOculosEscuros(null))
        intent.putExtra("valorOculosEscuros", ConfiguracoesUtil().getValorOculosEscuros(null).toFloat())
        intent.putExtra("validarMascaraFacial", ConfiguracoesUtil().getValidarMascaraFacial(null))
        intent.putExtra("valorMascaraFacial", ConfiguracoesUtil().getValorMascaraFacial(null).toFloat())

        intent.putExtra("insideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null))
        intent.putExtra("outsideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null))

        intent.putExtra("validarPiscada", ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null))
        intent.putExtra("validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null))

        intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial)

        intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
        intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
        intent.putExtra("antiSpoofingEnabled", ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null))

        faceActivityResult.launch(intent)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, which the
     * Activity Result API requires before the activity is started. gotoReconhecimentoFacial only
     * launches it.
     */
    private val faceActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        try {
            val enviarTentativaFacial = ConfiguracoesUtil().getEnviarTentativaFacialVistoria(null)

            // A missing result intent gives -1.0, the same as a missing extra.
            resultadoReconhecimento = result.data?.getDoubleExtra("resultado", -1.0) ?: -1.0
            val msgError = result.data?.getStringExtra("error_mnsg")

            // An attempt is recorded only when the setting is enabled and the captured face file
            // exists, so a round that produced no image is not counted.
            if (enviarTentativaFacial && File(CadastroPathUtil.getFacePath(this)).exists()) {
                numeroTentativaAtual++
                val reconhecimentoAutorizado = result.resultCode == 1
                val location = getLastLocation()

                listaTentativasReconhecimento.add(tentativaReconhecimentoFacialUseCase.montaObjeto(
                    "Vistoria/Inicio",
                    numeroTentativaAtual,
                    reconhecimentoAutorizado,
                    resultadoReconhecimento,
                    location))
            }

            // Codes 0, 2 and anything else close the screen through a fatal dialog, 125 and 954
            // offer a retry, and 3 restarts recognition at once. Code 1 reaches else, which shows
            // nothing when error_mnsg is absent, because showError ignores null.
            when (result.resultCode) {
                0 -> showError(getString(R.string.msg_erro_reconhecimento_iniciar_vistoria), true)
                125 -> showErrorReconhecimentoTentarNovamente(msgError)
                954 -> showErrorReconhecimentoTentarNovamente(msgError)
                2 -> showError(msgError, true)
                3 -> gotoReconhecimentoFacial()
                else -> showError(msgError, true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showError(getString(R.string.msg_erro_reconhecimento_iniciar_vistoria), true)
        }

    }

    /**
     * A null message shows no dialog. Retrying starts a new recognition round, and the negative
     * action finishes the screen.
     */
    private fun showErrorReconhecimentoTentarNovamente(errorMessage: String?) {
        errorMessage?.let {
            // Tentar novamente reinicia o reconhecimento facial; cancelar encerra a tela
            object : DialogHelper(this@ActivityVistoriaRetificar, sharedPreferences) {
                override fun run() {
                    gotoReconhecimentoFacial()
                }
            }.showTentarNovamente(it)
            {
                finish()
            }
        }
    }

}
