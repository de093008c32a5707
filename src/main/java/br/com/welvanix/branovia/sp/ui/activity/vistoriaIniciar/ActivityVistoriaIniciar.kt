/*
 * Starts a new vistoria. On create, the screen launches facial recognition at once. Each
 * recognition result may be recorded as an attempt, and the result decides whether the screen
 * stays open, retries or closes. The user picks a modality type, a modality, a vistoria type and a
 * nearby local, then fills identification fields whose visibility follows the modality's flags and
 * which lock one another out. Consulting runs a chain: local checks, an optional pending-movements
 * check, validarChaveDetran, consultarVeiculo, post, salvarVistoria and goVistoria. Each step
 * shows its own progress dialog, and any error stops the chain with a dialog. Separately, a task
 * on the main looper refreshes the position every two seconds and reloads the nearby locals.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaIniciarBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeTipoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoEstruturaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.helper.ModalidadeHelper
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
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
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.CPFMaskWatcher
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.ChaveDetranMaskWatcher
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.PlacaTextWatcher
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.UpdateUIThread
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.camerax.view.qrCode.ActivityQrCode

import java.io.File
import java.util.Locale

import javax.inject.Inject

/**
 * The spinner listeners and the exclusivity logic write the selection state held in these fields,
 * and the request builders read it when consulting. Most fields are private; a few are internal so
 * the dialog classes at the end of the file can reach them.
 */
class ActivityVistoriaIniciar() : BaseVistoriaActivity() {
    private val TAG = "ActivityIniciarVistoria"
    private lateinit var binding: ActivityVistoriaIniciarBinding
    @Inject
    lateinit var modalidadeUseCase: ModalidadeUseCase
    @Inject
    lateinit var locaisAutorizadosUseCase: LocaisAutorizadosUseCase
    @Inject
    lateinit var veiculoUseCase: VeiculoUseCase
    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase
    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase
    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject
    lateinit var laudoRepository: LaudoRepository
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the score from the last recognition result, or -1.0 when the result carries none. It
     * is not private because VistoriaPostErrorDialog reads it at the moment it retries the save.
     */
    var resultadoReconhecimento = 0.0
    /**
     * mTask reschedules itself on this handler, so each refresh runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Backs spinnerModalidade. Index 0 is always the placeholder from ModalidadeHelper, so spinner
     * positions index this list directly.
     */
    private var modalidades: List<ModalidadeMovel> = listOf()
    /**
     * Assigned only in onModalidadeSelected. setupModaliades calls it for index 0 before the
     * consult button can become visible.
     */
    private lateinit var modalidadeSelecionada: ModalidadeMovel
    /**
     * Replaced on every call to setupLocaisProximos, which runs every two seconds while a position
     * is available.
     */
    private var locaisAutorizados: MutableList<LocalAutorizado> = mutableListOf();
    /**
     * Null until setupTipoVeiculo's callback arrives. After that it is an entry of tipoVeiculos,
     * and the entry with codigo -99 is the "Selecione" row.
     */
    internal var tipoVeiculoSelecionado: VeiculoItemResponse? = null
    internal var tipoVeiculos: MutableList<VeiculoItemResponse> = arrayListOf()
    private var localAutorizadoSelecionado: LocalAutorizado? = null
    private var usaPatioMovel: Boolean = false
    /**
     * Null when the selected modality has no codigosCertificado. Otherwise it holds the item
     * chosen in spinnerTipoVistoria.
     */
    private var tipoVistoriaEnum: TipoVistoriaEnum? = null;
    /**
     * One slot shared by every step of the chain. Each step replaces it before showing, so a
     * callback's dismiss closes the dialog of its own step.
     */
    private var progressBar: AlertDialog? = null
    private var empresa: EmpresaUsuario? = null
    /**
     * Counts attempts across every relaunch of recognition on this screen. salvarVistoria passes
     * the whole list along with the vistoria.
     */
    private var numeroTentativaAtual: Int = 0;
    private var listaTentativasReconhecimento: MutableList<TentativaReconhecimentoFacial> = mutableListOf()
    private var isDarkAtivado = false

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. It receives ActivityComparar's result.
     */
    private val faceActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {

                // The setting is read again for each result, so a configuration change applies to
                // the next attempt.
                val enviarTentativaFacialInicioVistoria =
                    ConfiguracoesUtil().getEnviarTentativaFacialVistoria(null)
                // A missing data Intent is treated like missing extras, so the result code still
                // decides what is shown.
                var isReconhecidoFloat = result.data?.getDoubleExtra("resultado", -1.0) ?: -1.0

                // Stored before branching, so a later save carries the score of the most recent
                // attempt.
                resultadoReconhecimento = isReconhecidoFloat;
                val message = result.data?.getStringExtra("error_mnsg")
                // An attempt is recorded only when the setting is on and the face capture file
                // exists; its success flag is resultCode == 1. For example, two failed captures
                // followed by a success give attempts numbered 1, 2 and 3, with only the third
                // marked true.
                if (enviarTentativaFacialInicioVistoria && File(CadastroPathUtil.getFacePath(this)).exists()) {
                    numeroTentativaAtual++;
                    listaTentativasReconhecimento.add(
                        tentativaReconhecimentoFacialUseCase.montaObjeto(
                            "Inicio",
                            numeroTentativaAtual,
                            result.resultCode == 1,
                            resultadoReconhecimento,
                            getLastLocation()
                        )
                    )
                }

                // Codes 1 and any code not listed reach the else branch. There showError does
                // nothing when the result carries no message, so the screen stays open. Code 3
                // relaunches recognition, 125 and 954 offer a retry, 0 shows a fixed fatal
                // message, and 2 shows the returned message as fatal.
                when(result.resultCode){
                    in listOf(0,2,954,125,3) -> {
                        if (result.resultCode == 3) {
                            gotoReconhecimentoFacial()
                        }else if(result.resultCode == 125 || result.resultCode == 954){
                            showErrorReconhecimentoTentarNovamente(message)
                        }else if (result.resultCode == 0) {
                            showError(getString(R.string.msg_erro_reconhecimento_iniciar_vistoria), true)
                        } else {
                            showError(message, true)
                        }
                    }


                    else -> {
                        showError(message, true)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * With a null message nothing is shown and no recognition is running. The dialog's run
     * relaunches recognition, and the lambda passed to showTentarNovamente finishes the activity.
     */
    private fun showErrorReconhecimentoTentarNovamente(erroMessage: String?) {
        erroMessage?.let {
            ReconhecimentoTentarNovamenteDialog(this, sharedPreferences).showTentarNovamente(
                it
            ) { finish() }
        }
    }


    /**
     * Only result code 1 is handled. The scanned text fills etChaveDetran only if
     * VistoriaUtil.validaChaveDetran accepts it; otherwise a toast reports the bad format. A null
     * extra throws at !!, and the catch below only prints it.
     */
    private val qrCodeActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                when (result.resultCode) {
                    1 -> {
                        val value = result.data!!.getStringExtra("VAL_SHARED_RESULT")

                        if (VistoriaUtil.validaChaveDetran(value!!)) {
                            binding.etChaveDetran.setText(value)
                        } else {
                            showMsg("Formato inválido.")
                        }


                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Injection comes before super.onCreate, so sharedPreferences and the use cases are already
     * set when the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        setAutomaticCheck(true)
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaIniciarBinding.inflate(layoutInflater)
        setContentView(binding.getRoot());
        empresa = EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario()
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        this.binding.includeAppbar.configurar { onBackPressedDispatcher.onBackPressed() }
        binding.includeAppbar.txtSubTitle.setText("Iniciar vistoria")

        binding.includeAppbar.txtAuxiliar.visibility = View.VISIBLE

        darkMode();

        // Launched before the form is configured. The launch is asynchronous, so the rest of
        // onCreate still runs and the result arrives later through faceActivityResult.
        gotoReconhecimentoFacial()

        binding.includeAppbar.txtAuxiliar.setText("Nova vistoria")

        binding.etCpfCondutor.addTextChangedListener(CPFMaskWatcher(binding.etCpfCondutor));
        // The three callbacks given to PlacaTextWatcher report whether etPlaca has focus, replace
        // its text while keeping the cursor at the end, and move focus to etChassi.
        binding.etPlaca.addTextChangedListener(PlacaTextWatcher(
                {
                    binding.etPlaca.hasFocus()
                },
                { palca ->
                    binding.etPlaca.setText(palca)
                    binding.etPlaca.setSelection(binding.etPlaca.text.length)
                },
                {
                    binding.etChassi.requestFocus()
                }
            ))


        // Does nothing when semConexao reports no connection. Otherwise it hides the keyboard
        // before any dialog opens.
        binding.btnConsultar.setOnClickListener {
            if (semConexao()) {
                return@setOnClickListener
            }
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            onBtnConsultarClicked()
        }
        val editText = binding.etChaveDetran
        // A tap on the field's right-hand icon opens the QR scanner instead of placing the cursor.
        setOnCliclListeerDrawableEditText(editText)

        // TextWatcher compartilhado para garantir a mutexclusividade em todos os campos de identificação
        val watcher = simpleTextWatcher { atualizarMutualExclusividade() }
        binding.etPlaca.addTextChangedListener(watcher)
        binding.etRenavam.addTextChangedListener(watcher)
        binding.etChassi.addTextChangedListener(watcher)

        setupTipoModalidades()

        // Appends to the filters already on the field instead of replacing them, so any filter set
        // in the layout keeps working.
        binding.etChaveDetran.filters = binding.etChaveDetran.filters + InputFilter.AllCaps()
        binding.etChaveDetran.addTextChangedListener(ChaveDetranMaskWatcher(binding.etChaveDetran))
        setupTipoEstrutura();
    }

    private fun setupTipoEstrutura() {
        binding.spinnerTipoEstrutura.adapter = StringSpinnerAdapter(
            this, TipoEstruturaEnum.getStringList(), false
        )
        // Shows the explanation text for the structure type; it changes no state.
        binding.imgInfoTipoEstrutura.setOnClickListener {
            DialogHelper(this, sharedPreferences).showAttencionMessageDialog( getString(R.string.msg_info_tipo_estrutura))
        }
    }

    /**
     * compoundDrawables[2] is the right-hand drawable. A touch released within its width from the
     * right edge launches the scanner and returns true, which consumes the event. Any other touch
     * returns false and reaches the EditText as usual.
     */
    private fun setOnCliclListeerDrawableEditText(editText: EditText) {
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP &&
                event.x >= (editText.width - editText.compoundDrawables[2].bounds.width())
            ) {

                val name = "chave_detran_qr_code"
                val directory = GetPath.branoViaPath
                val intent = Intent(this, ActivityQrCode::class.java)
                intent.putExtra("name", name)
                intent.putExtra("directory", directory)
                qrCodeActivityResult.launch(intent)

                return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * Position 0 of the type spinner hides the whole form. Any other position is passed as the
     * codigoTipo filter; for example, position 2 lists only modalities whose codigoTipo is 2.
     */
    private fun setupTipoModalidades() {
        esconderTodasView()
        binding.linearModalidade.visibility = View.GONE
        binding.spinnerTipoModalidade.adapter = StringSpinnerAdapter(
            this, ModalidadeTipoEnum.getStringList(), false
        )
        binding.spinnerTipoModalidade.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                if (position == 0) {
                    esconderTodasView()
                    binding.linearModalidade.visibility = View.GONE
                } else {
                    binding.linearModalidade.visibility = View.VISIBLE
                    setupModaliades(position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }


    /**
     * Starts the position loop each time the screen resumes; mTask then reschedules itself.
     */
    override fun onResume() {
        super.onResume()
        mTask.run()
    }

    /**
     * Interrompe a atualização periódica da posição quando a activity é destruída.
     */
    override fun onDestroy() {
        super.onDestroy()
        // stop() halts the loop and removeCallbacks drops a post already queued, so no refresh
        // touches the views after destruction.
        mTask.stop()
        mHandler.removeCallbacks(mTask)
    }

    /**
     * The order matters. validarCampos runs first, but validar() from the base class can return
     * before its message is shown. With an error message the chain stops; otherwise the key is
     * validated, after the pending-movements check when that check applies.
     */
    private fun onBtnConsultarClicked() {
        val locationResult = getLastLocation()

        // The spinner position indexes modalidades directly, because both come from the same list
        // with the placeholder at 0.
        val modalidade = modalidades[binding.spinnerModalidade.selectedItemPosition]

        val etChaveDetran = binding.etChaveDetran.text.toString().uppercase(Locale.ROOT)
        val etPlaca = binding.etPlaca.text.toString()
        val etRenavam = binding.etRenavam.text.toString()
        val etCpfCondutor = binding.etCpfCondutor.text.toString()
        val etChassi = binding.etChassi.text.toString()
        val tipoVeiculoSelecionado = binding.spinnerTipoVeiculo.selectedItem as? VeiculoItemResponse
        val localAutorizadoSelecionado =
            binding.spinnerLocaisAutorizados.selectedItem as? LocalAutorizado
        val isSemRegistro = binding.checkBoxSemRegistro.isChecked
        val regraPatioLocalAutotizado = this.localAutorizadoSelecionado?.codigo ?: 0;
        // Uses the spinner position as an index into TipoEstruturaEnum.entries. This relies on
        // getStringList listing the entries in that same order.
        val tipoEstruturaSelecionado =
            TipoEstruturaEnum.entries[binding.spinnerTipoEstrutura.selectedItemPosition].value
        val validarCamposApp = vistoriaUseCase.validarCampos(
            locationResult,
            modalidade,
            etChaveDetran,
            etPlaca,
            etRenavam,
            etCpfCondutor,
            etChassi,
            tipoVeiculoSelecionado,
            localAutorizadoSelecionado,
            tipoVistoriaEnum,
            isSemRegistro,
            regraPatioLocalAutotizado,
            tipoEstruturaSelecionado,
        )
        if (!validar()) {
            return;
        }
        if (validarCamposApp != null) {
            showError(validarCamposApp)
        } else {

            // The pending-movements check is skipped for the training modality and when the
            // setting is off. Its callback continues with validarChaveDetran.
            if ((modalidadeSelecionada.codigo != ModalidadeEnum.TREINAMENTO_SEGURANCA.value) && ConfiguracoesUtil().getVerificarExistenciaMovimentosPendentes(null)) {
                verificarMovimentosPendentes(binding.etChaveDetran.text.toString()) {
                    //consultar na api
                    validarChaveDetran(
                        locationResult
                    )
                }
            } else {
                //consultar na api
                validarChaveDetran(locationResult)
            }
        }

    }

    /**
     * Builds the request from the selected modality's flags. Any field the modality does not use
     * is sent as an empty string, whatever the view still holds.
     */
    private fun validarChaveDetran(locationResult: LocationResult) {
        progressBar =
            DialogHelper(this, false).showProgressDialog("", "Aguarde... Validando chave Detran.")
        // tipoEstrutura is sent only when it is positive; the request gets null otherwise.
        val value = TipoEstruturaEnum.entries[binding.spinnerTipoEstrutura.selectedItemPosition].value

        // Removes the mask, so "123.456.789-09" becomes "12345678909".
        val cpfCondutor = if (modalidadeSelecionada.usaCPFCondutor) {
            binding.etCpfCondutor.text.toString().replace(".", "").replace("-", "")
        } else {
            ""
        }
        val chassi = if (modalidadeSelecionada.usaChassi) {
            binding.etChassi.text.toString()
        } else {
            ""
        }

        val chaveDetran = binding.etChaveDetran.text.toString()
        val codigoModalidade = modalidadeSelecionada.codigo
        val tipoVeiculo = this.mapearTipoVeiculoSelecionado()
        val latitude = locationResult.latitude.toString()
        val longitude = locationResult.longitude.toString()
        val placaVeiculo = if (modalidadeSelecionada.usaPlaca) {
            binding.etPlaca.text.toString()
        } else {
            ""
        }
        val renavam = if (modalidadeSelecionada.usaRenavam) {
            binding.etRenavam.text.toString()
        } else {
            ""
        }
        // 0 stands for "no vistoria type" when the modality has no codigosCertificado.
        val codigoTipoVistoria = tipoVistoriaEnum?.value ?: 0
        // Matches the checkbox rule in onModalidadeSelected. It can be true only for modalities
        // that use chassi and are not damage classification.
        val isSemRegistro =
            if (modalidadeSelecionada.codigo == ModalidadeEnum.CLASSIFICAO_DANO.value) {
                false
            } else {
                if (modalidadeSelecionada.usaChassi) {
                    binding.checkBoxSemRegistro.isChecked
                } else {
                    false
                }
            }
        // Null when no local is selected, when the local's id is -99, or when the type is FIXA.
        // For example, a MOVEL vistoria at a local with id 5 and codigo 12 sends 12, while the
        // same local under FIXA sends null.
        val regraPatioLocalAutotizado = if (localAutorizadoSelecionado != null) {
            if (localAutorizadoSelecionado?.id != null && localAutorizadoSelecionado?.id!! == -99L) {
                null
            } else {
                if (tipoVistoriaEnum!! == TipoVistoriaEnum.FIXA) {
                    null
                } else {
                    localAutorizadoSelecionado!!.codigo
                }
            }
        } else {
            null
        }

        val vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest =
            VistoriaValidarChaveDetranRequest(
                cpfCondutor,
                chassi,
                chaveDetran,
                codigoModalidade,
                tipoVeiculo,
                codigoTipoVistoria,
                regraPatioLocalAutotizado,
                latitude,
                longitude,
                placaVeiculo,
                renavam,
                isSemRegistro,
                if (value > 0) value else null
            )
        progressBar!!.show()

        // On success the dialog closes and the chain moves on to consultarVeiculo. On failure the
        // message is shown as non-fatal, so the user can correct the form and consult again.
        vistoriaUseCase.validarChaveDetran(
            vistoriaValidarChaveDetranRequest,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(response: Any?) {
                    progressBar!!.dismiss()
                    val res = response as VistoriaValidarChaveDetranResponse

                    consultarVeiculo(
                        res,
                        vistoriaValidarChaveDetranRequest
                    )


                }

                override fun onError(th: Throwable?) {
                    progressBar!!.dismiss()
                    showError(th?.message)

                }

                override fun onProgress(result: Int) {

                }
            })

    }

    /**
     * Returns the chosen code when the modality uses a vehicle type and the choice is not the -99
     * row. Otherwise training gets Automovel and every other modality gets null. For example,
     * training with a real type chosen sends that type's code, and training left on "Selecione"
     * sends Automovel.value.
     */
    private fun mapearTipoVeiculoSelecionado(): Int? {
        var tipoVeiculoAuxiliar: Int? = null
        if (modalidadeSelecionada.usaTipoVeiculo) {
            if (tipoVeiculoSelecionado!!.codigo != -99) {
                return tipoVeiculoSelecionado!!.codigo
            }
        }
        if (modalidadeSelecionada.codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            tipoVeiculoAuxiliar = TipoVeiculoEnum.Automovel.value
        }
        return tipoVeiculoAuxiliar
    }


    /**
     * Looks up the vehicle using the codigoVistoriaChave returned by the key validation, then
     * hands both responses and the request on to post.
     */
    private fun consultarVeiculo(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest
    ) {

        progressBar = DialogHelper(this, false).showProgressDialog(
            "", "Aguarde... Consultando veículo..."
        )
        progressBar?.show()

        vistoriaDadosVeiculoUseCase.consultar(
            validarChaveDetranResponse.codigoVistoriaChave, object : AsyncTaskCallback {

                override fun onTaskCompleted(response: Any?) {
                    val dadosVeiculoResponse = response as DadosVeiculoConsultarVeiculoResponse


                    progressBar!!.dismiss()

                    post(
                        validarChaveDetranResponse,
                        vistoriaValidarChaveDetranRequest,
                        dadosVeiculoResponse
                    )

                }


                override fun onError(th: Throwable?) {
                    progressBar!!.dismiss()
                    showError(th?.message)
                }

                override fun onProgress(result: Int) {
                }
            })
    }

    /**
     * Builds the vistoria from the two earlier responses and the current selections, then sends
     * it. The location captured here through copy() is what the save and the error dialog receive,
     * not a later reading from the refresh loop.
     */
    private fun post(
        validarChaveDetranResponse: VistoriaValidarChaveDetranResponse,
        vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse?
    ) {
        val lastLocation = getLastLocation().copy()
        progressBar = DialogHelper(this, false).showProgressDialog(
            "", "Aguarde... Consultando vistoria."
        )
        progressBar?.show();


        // The type spinner's position is treated as the enum value. The !! throws if fromValue
        // finds no match.
        val tipoModalidade =
            ModalidadeTipoEnum.fromValue(binding.spinnerTipoModalidade.selectedItemPosition)!!
        // Sent only when the modality uses a vehicle type and the choice is a real one. This is
        // the same test mapearTipoVeiculoSelecionado applies.
        val tipoVeiculo: VeiculoItemResponse? =
            if ((modalidadeSelecionada.usaTipoVeiculo && tipoVeiculoSelecionado!!.codigo != -99)) {
                tipoVeiculoSelecionado
            } else {
                null
            }

        val vistoria = vistoriaUseCase
            .gerarVistoria(
                validarChaveDetranResponse,
                vistoriaValidarChaveDetranRequest,
                localAutorizadoSelecionado,
                modalidadeSelecionada,
                dadosVeiculoResponse!!,
                tipoVistoriaEnum,
                tipoModalidade,
                tipoVeiculo
            )



        vistoriaUseCase.post(vistoria, object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {
                val vistoria = response as Vistoria
                progressBar!!.dismiss()
                salvarVistoria(
                    vistoria, dadosVeiculoResponse, resultadoReconhecimento, lastLocation
                )
            }

            // The generic error dialog is always shown. The keep-locally dialog is shown as well
            // only when the built vistoria has a positive codInspecaoMovelUGC.
            override fun onError(th: Throwable?) {
                progressBar!!.dismiss()
                showError(th?.message)
                if ((vistoria.codInspecaoMovelUGC ?: 0) > 0) {
                    showVistoriaPostError(
                        th?.message ?: "Erro desconhecido",
                        vistoria,
                        dadosVeiculoResponse,
                        lastLocation
                    )
                }

            }

            override fun onProgress(result: Int) {
            }
        })

    }

    /**
     * Função responsável por salvar a vistoria.
     */
    internal fun salvarVistoria(
        vistoria: Vistoria,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse?,
        porcentagemIqualdade: Double,
        locationResult: LocationResult

    ) {
        progressBar = DialogHelper(this, false).showProgressDialog(
            "", "Aguarde... Salvando vistoria."
        )
        progressBar?.show()
        try {


            vistoriaUseCase.salvar(vistoria, dadosVeiculoResponse!!, locationResult, porcentagemIqualdade, listaTentativasReconhecimento, object : AsyncTaskCallback {

                override fun onTaskCompleted(response: Any?) {
                    // The callback's response is the local code of the saved vistoria, which
                    // goVistoria needs. A null response throws at the !! below.
                    val codVistoria: Long? = response as Long?
                    progressBar!!.dismiss()

                    goVistoria(codVistoria!!)

                }

                override fun onError(th: Throwable?) {
                    progressBar!!.dismiss()
                    showError(th?.message)

                }

                override fun onProgress(result: Int) {

                }
            })
        } catch (e: Exception) {
            progressBar!!.dismiss()
            showError("Erro ao salvar vistoria.")
            try {
                vistoriaUseCase.delete(vistoria)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The code is stored both in preferences and as an extra. CLEAR_TOP with SINGLE_TOP reuses an
     * ActivityVistoria already in the task and removes what sits above it. finish() then drops
     * this screen from the back stack.
     */
    private fun goVistoria(codVistoria: Long) {
        val intent = Intent(this, ActivityVistoria::class.java)
        sharedPreferences.edit().putLong("codVistoria", codVistoria).apply()
        intent.putExtra("codVistoria", codVistoria)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Sorts by codigo, keeps only the chosen type and inserts the placeholder at 0. For example,
     * codes 3, 1 and 2 with types 1, 2 and 1 and codigoTipoModalidade 1 give [placeholder, 1, 3].
     */
    private fun setupModaliades(codigoTipoModalidade: Int) {
        this.modalidades =
            modalidadeUseCase.getAll().toMutableList().sortedBy { it.codigo }.filter { modalidade ->
                modalidade.codigoTipo == codigoTipoModalidade
            }.toMutableList().apply {
                add(0, ModalidadeHelper.getModalidadeSelecionar())
            }

        binding.spinnerModalidade.adapter = ModalidadesSpinnerAdapter(
            this, modalidades, false
        )
        binding.spinnerModalidade.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                onModalidadeSelected(modalidades[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Applies the placeholder state at once instead of waiting for the spinner's own callback.
        onModalidadeSelected(modalidades[0])

    }

    /**
     * Also unchecks "Sem registro", so a hidden checkbox never stays checked.
     */
    private fun esconderTodasView() {
        binding.linearPlaca.visibility = View.GONE
        binding.linearChassi.visibility = View.GONE
        binding.checkBoxSemRegistro.visibility = View.GONE
        binding.checkBoxSemRegistro.isChecked = false
        binding.linearPatio.visibility = View.GONE
        binding.linearChaveDetran.visibility = View.GONE
        binding.linearCpfCondutor.visibility = View.GONE
        binding.linearTipoVeiculo.visibility = View.GONE
        binding.linearTipoEstrutura.visibility = View.GONE
        binding.linearTipoVistoria.visibility = View.GONE
        binding.linearGeoLocalizacao.visibility = View.GONE
        binding.linearRenavam.visibility = View.GONE
        binding.btnConsultar.visibility = View.GONE
    }

    /**
     * Fields are cleared before the new modality is stored. A modality whose id is -99 hides every
     * field, as the placeholder row does.
     */
    private fun onModalidadeSelected(modalidade: ModalidadeMovel) {
        resetarCampos()
        modalidadeSelecionada = modalidade
        processarBadgeModalidade(modalidade.codigo)
        if (modalidade.id!!.toInt() == -99) {

            esconderTodasView()

        } else {

            carregarTipoVistoria()
            mostrarLayout(binding.linearPlaca, modalidade.usaPlaca)
            mostrarLayout(binding.linearChassi, modalidade.usaChassi)
            val mostrarOpcaoSemRegistro = modalidade.usaChassi && (modalidade.codigo != ModalidadeEnum.CLASSIFICAO_DANO.value)
            binding.checkBoxSemRegistro.visibility = if (mostrarOpcaoSemRegistro) View.VISIBLE else View.GONE
            if (!mostrarOpcaoSemRegistro) {
                binding.checkBoxSemRegistro.isChecked = false
            }
            // The patio row is shown here. setupLocaisProximos may hide it again for FIXA or when
            // there is no vistoria type.
            mostrarLayout( binding.linearPatio, true)
            mostrarLayout(binding.linearGeoLocalizacao, true)
            // The chave Detran row is tied to the same usaCPFCondutor flag as the CPF row.
            mostrarLayout(binding.linearChaveDetran, modalidade.usaCPFCondutor)
            mostrarLayout(binding.linearCpfCondutor, modalidade.usaCPFCondutor)
            mostrarLayout(binding.linearTipoVeiculo, modalidade.usaTipoVeiculo)
            mostrarLayout(binding.linearRenavam, modalidade.usaRenavam)
            mostrarLayout(binding.linearTipoEstrutura, modalidade.codigo == ModalidadeEnum.CLASSIFICAO_DANO.value)

            binding.btnConsultar.visibility = View.VISIBLE

            if (modalidade.codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
                // resetarCampos has just emptied the key, so training always starts with a freshly
                // generated one.
                binding.etChaveDetran.setText(gerarChaveDetranTreinamento())
            }

            // Vehicle types are fetched only once. Later modalities reuse the loaded list, and
            // resetarCampos puts it back on "Selecione".
            if (modalidade.usaTipoVeiculo) {
                if (this.tipoVeiculos.isEmpty()) {
                    setupTipoVeiculo()
                }

            }
        }
    }

    /**
     * The badge switches between the training label in red and the normal label, following the
     * same codigo test used elsewhere.
     */
    private fun processarBadgeModalidade(codigo: Int) {
        if (codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            binding.includeAppbar.txtAuxiliar.text = "Nova vistoria - Treinamento"
            binding.includeAppbar.txtAuxiliar.setTextColor(ContextCompat.getColor(this, R.color.red900))
            binding.includeAppbar.txtAuxiliar.setBackgroundResource(R.drawable.outline_status_red)
        } else {
            binding.includeAppbar.txtAuxiliar.text = "Nova vistoria"
            binding.includeAppbar.txtAuxiliar.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.includeAppbar.txtAuxiliar.setBackgroundResource(R.drawable.outline_status_grey_300)
        }
    }

    private fun gerarChaveDetranTreinamentoGrupo(caracteres: String): String {
        // Picks four characters at random, independently, from caracteres.
        return (1..4).map { caracteres.random() }.joinToString("")
    }

    /**
     * Gera uma chave Detran de treinamento com o prefixo MOCK.
     */
    private fun gerarChaveDetranTreinamento(): String {
        // The result is 19 characters, for example "MOCK-3F0A-91C2-B7E4". That shape is what the
        // key mask and validation see on the field.
        return "MOCK-" +
                gerarChaveDetranTreinamentoGrupo("0123456789ABCDEF") + "-" +
                gerarChaveDetranTreinamentoGrupo("0123456789ABCDEF") + "-" +
                gerarChaveDetranTreinamentoGrupo("0123456789ABCDEF")
    }

    /**
     * "15" becomes FIXA and "16" becomes MOVEL, and everything else is dropped. The strings are
     * not trimmed, so "15, 16" yields [FIXA] only, because " 16" does not parse.
     */
    private fun getArrayTipoVistoriaEnum(strings: Array<String>): java.util.ArrayList<TipoVistoriaEnum> {
        return java.util.ArrayList(strings.mapNotNull { string ->
            when (string.toIntOrNull()) {
                15 -> TipoVistoriaEnum.FIXA
                16 -> TipoVistoriaEnum.MOVEL
                else -> null
            }
        })
    }

    /**
     * A value with no comma becomes a one-item list. The listener stores the choice and reloads
     * the nearby locals. The type is also assigned directly after setSelection(0), because the
     * spinner does not report a selection that is already at that position.
     */
    private fun carregarTipoVistoria() {
        if (modalidadeSelecionada.codigosCertificado != null) {
            binding.linearTipoVistoria.visibility = View.VISIBLE

            val strings: List<String> =
                if (modalidadeSelecionada.codigosCertificado!!.contains(",")) {
                    modalidadeSelecionada.codigosCertificado!!.split(",").toList()
                } else {
                    listOf(modalidadeSelecionada.codigosCertificado!!)
                }

            var tipoVistoriaEnumList = getArrayTipoVistoriaEnum(strings.toTypedArray())

            binding.spinnerTipoVistoria.adapter = TipoVistoriaSpinnerAdapter(
                this, tipoVistoriaEnumList, false
            )

            binding.spinnerTipoVistoria.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    tipoVistoriaEnum = tipoVistoriaEnumList[position];
                    setupLocaisProximos()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            binding.spinnerTipoVistoria.setSelection(0)
            tipoVistoriaEnum = tipoVistoriaEnumList[0];
        } else {
            binding.linearTipoVistoria.visibility = View.GONE
            tipoVistoriaEnum = null
        }
    }

    /**
     * The spinners are reset only once their lists exist. tipoVeiculoSelecionado is set by hand
     * because setSelection(0) on a spinner already at 0 fires no callback. The final call
     * recomputes the locks for the emptied fields.
     */
    private fun resetarCampos() {
        // Limpar os campos de texto e o check "Sem registro"
        binding.etChaveDetran.setText("")
        binding.etPlaca.setText("")
        binding.etRenavam.setText("")
        binding.etCpfCondutor.setText("")
        binding.etChassi.setText("")
        binding.checkBoxSemRegistro.isChecked = false

        // Resetar spinners para a primeira opção
        if (tipoVeiculos.size != 0) {
            binding.spinnerTipoVeiculo.setSelection(0)
            tipoVeiculoSelecionado = tipoVeiculos[0]
        }
        if (locaisAutorizados.size != 0) {
            binding.spinnerLocaisAutorizados.setSelection(0)
        }
        atualizarMutualExclusividade()
    }

    /**
     * Runs when a vistoria type is chosen and on every refresh of the position loop. Each call
     * rebuilds the list, the adapter and the listener from the current location.
     */
    private fun setupLocaisProximos() {
        if (tipoVistoriaEnum == null && !usaPatioMovel) {
            this.locaisAutorizados = arrayListOf()
            binding.linearPatio.visibility = View.GONE
            localAutorizadoSelecionado = null
        } else {
            // FIXA hides the patio row but still loads the list, so the spinner's selection keeps
            // feeding localAutorizadoSelecionado.
            if (tipoVistoriaEnum == TipoVistoriaEnum.FIXA) {
                binding.linearPatio.visibility = View.GONE
            } else {
                binding.linearPatio.visibility = View.VISIBLE

            }
            val currentLocation = getCurrentLocation()
            val localAnterior = localAutorizadoSelecionado

            this.locaisAutorizados = locaisAutorizadosUseCase.getAllNearMe(
                currentLocation, tipoVistoriaEnum!!
            ).toMutableList()
            binding.spinnerLocaisAutorizados.adapter = LocaisAutorizadosSpinnerAdapter(
                this, locaisAutorizados, false
            )
            binding.spinnerLocaisAutorizados.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?, view: View?, position: Int, id: Long
                    ) {
                        onLocalAutorizadoSelected(locaisAutorizados[position])
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

            // A local still in the list stays selected. Otherwise a single nearby local is selected
            // automatically, and with none or several the selection is cleared until the spinner
            // reports one.
            val indiceAnterior = localAnterior?.let { anterior ->
                this.locaisAutorizados.indexOfFirst { it.id == anterior.id }
            } ?: -1
            if (indiceAnterior >= 0) {
                binding.spinnerLocaisAutorizados.setSelection(indiceAnterior)
                onLocalAutorizadoSelected(this.locaisAutorizados[indiceAnterior])
            } else if (this.locaisAutorizados.size == 1) {
                binding.spinnerLocaisAutorizados.setSelection(0)
                onLocalAutorizadoSelected(this.locaisAutorizados[0])
            } else {
                onLocalAutorizadoSelected(null)
            }

        }


    }

    /**
     * Loads the types asynchronously. The "Selecione" row with codigo -99 is inserted at index 0
     * and becomes the current choice, so the exclusivity logic treats the field as empty until a
     * real type is picked.
     */
    private fun setupTipoVeiculo() {
        veiculoUseCase.buscarTipoVeiculo(object : AsyncTaskCallback {

            override fun onTaskCompleted(response: Any?) {
                tipoVeiculos = response as MutableList<VeiculoItemResponse>;

                tipoVeiculoSelecionado = VeiculoItemResponse(-99, "Selecione")
                tipoVeiculos.add(
                    0,
                    tipoVeiculoSelecionado!!
                )

                binding.spinnerTipoVeiculo.adapter = VeiculoItemResponseSpinnerAdapter(
                    this@ActivityVistoriaIniciar, tipoVeiculos, addEmpty = false
                )
                binding.spinnerTipoVeiculo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tipoVeiculoSelecionado = tipoVeiculos[position]
                        // A real vehicle type counts like a filled chassi and locks Placa and
                        // Renavam.
                        atualizarMutualExclusividade()
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

            }

            override fun onError(th: Throwable?) {
                showError("Erro ao buscar tipos de veículos. ${th?.message}")
            }

            override fun onProgress(result: Int) {
            }
        })
    }

    /**
     * Only the field is updated. onBtnConsultarClicked reads the spinner's item separately for
     * validarCampos, while the request builders use this field.
     */
    private fun onLocalAutorizadoSelected(localAutorizado: LocalAutorizado?) {
        this.localAutorizadoSelecionado = localAutorizado

    }

    /**
     * Clears face files left by an earlier run before any checks. A missing model, user image or
     * thumbnail stops here, before ActivityComparar is started.
     */
    internal fun gotoReconhecimentoFacial() {
        FileHelper.deleteFile(applicationContext, GetPath.getFacePath(applicationContext))
        FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFaceMiniPath(applicationContext))
        // If the model file, the user image or its thumbnail is missing, a fatal error is shown
        // (confirming it closes the screen) and recognition is not launched.
        if (!File(CadastroPathUtil.getModelPath()).exists()) {
            showError("Não foi possível carregar a lib de modelos.", true)
            return
        }
        if (!File(CadastroPathUtil.getUserImagePath(applicationContext)).exists()) {
            showError("Não foi possível encontrar a imagem do usuário.", true)
            return
        }
        if (!File(CadastroPathUtil.getUserImageMiniPath(applicationContext)).exists()) {
            showError("Não foi possível encontrar a miniatura do usuário.", true)
            return
        }
        progressBar = DialogHelper(this, false).showProgressDialog(
            "", "Aguarde... Processando reconhecimento facial."
        )
        val intent = Intent(this, ActivityComparar::class.java)
        // Every threshold comes from ConfiguracoesUtil at launch time, so changed settings apply
        // to the next attempt. Several values are passed as Float through toFloat(), and the
        // receiver must read them with the matching type.
        intent.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
        intent.putExtra("isDebug", false)
        intent.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
        intent.putExtra("antiSpoofingFrames", ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null))
        intent.putExtra(
            "antiSpoofingLimiteNovo", ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat()
        )
        intent.putExtra(
            "antiSpoofingLimiteAntigo", ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat()
        )
        intent.putExtra(
            "validarOculosEscuros", ConfiguracoesUtil().getValidarOculosEscuros(null)
        )
        intent.putExtra(
            "valorOculosEscuros", ConfiguracoesUtil().getValorOculosEscuros(null).toFloat()
        )
        intent.putExtra(
            "validarMascaraFacial", ConfiguracoesUtil().getValidarMascaraFacial(null)
        )
        intent.putExtra(
            "valorMascaraFacial", ConfiguracoesUtil().getValorMascaraFacial(null).toFloat()
        )
        intent.putExtra("insideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null))
        intent.putExtra("outsideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null))
        intent.putExtra(
            "validarPiscada", ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null)
        )
        intent.putExtra(
            "validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null)
        )


        intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial());
        intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
        intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
        intent.putExtra(
            "antiSpoofingEnabled", ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null)
        )
        // The result comes back to faceActivityResult, which may call this method again for code 3
        // or through the retry dialog.
        faceActivityResult.launch(intent)
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Each run updates the position and posts itself again 2000 ms later. onResume starts this
     * loop, and onDestroy ends it.
     */
    private val mTask: UpdateUIThread =
        object : UpdateUIThread() {

            override fun stoppableRun() {
                showPosicaoAtual()
                onStartThread(2000)

            }
        }

    // Mostra a posição atual na tela e recarrega os locais autorizados próximos
    private fun showPosicaoAtual() {
        // With a location, the text and the nearby locals are refreshed, and the click listener is
        // rebuilt around this reading. A tap opens the GPS settings only when the formatted text
        // contains "Clique aqui". With no location, a fixed message is shown and the locals are
        // left unchanged.
        val currentLocation = getCurrentLocation()
        if (currentLocation != null) {
            binding.txtGeoLocalizacao.text = currentLocation.formattedCoordenadas()
            setupLocaisProximos()
            binding.txtGeoLocalizacao.setOnClickListener {
                val coordenadas = currentLocation.formattedCoordenadas()
                if (coordenadas != null && coordenadas.contains("Clique aqui")) {
                    goToOpenGPSSettings()
                }
            }
        } else {
            binding.txtGeoLocalizacao.text =
                getString(R.string.msg_nenhuma_posicao)
        }

    }


    /**
     * A null message shows nothing. With fatarError true, ErrorDialog finishes the activity when
     * its run is called.
     */
    private fun showError(th: String?, fatarError: Boolean = false) {
        if (th != null) {
            ErrorDialog(this, fatarError, sharedPreferences).showErrorDialog(th)
        }

    }

    private fun showVistoriaPostError(
        mensagem: String,
        vistoria: Vistoria,
        dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse?,
        locationCopy: LocationResult
    ) {
        // The message joins a fixed prefix, the error text and a fixed note. Closing the dialog
        // triggers the local save.
        VistoriaPostErrorDialog(this, vistoria, dadosVeiculoResponse, locationCopy, sharedPreferences).showMessage(
            getString(R.string.txtAtencao),
            "Erro ao iniciar a vistoria: " + mensagem +
                    ". A vistoria será persistida localmente e você poderá enviá-la posteriormente."
        )
    }


    /**
     * Agenda a próxima atualização da posição atual.
     *
     * @param milliSeconds Tempo até a próxima verificação
     */
    fun onStartThread(milliSeconds: Long) {
        // Called from mTask itself, so every run schedules exactly one next run on the main
        // looper.
        mHandler.postDelayed(mTask, milliSeconds)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The home button finishes the screen, and the event still goes on to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun darkMode() {
        // Only sets the dark background; with the option off the layout's own color stays.
        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }
    }

    /**
     * Adapts a lambda to TextWatcher so one instance can be shared by Placa, Renavam and Chassi;
     * only afterTextChanged does anything.
     */
    private fun simpleTextWatcher(afterChanged: () -> Unit) = object : android.text.TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { /*no-op*/
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) { /*no-op*/
        }

        override fun afterTextChanged(s: android.text.Editable?) = afterChanged()
    }

    /**
     * Mantém a exclusividade entre os campos de identificação do veículo.
     * Com Placa ou Renavam preenchidos, Chassi, tipo de veículo e "Sem registro" ficam desabilitados;
     * com Chassi preenchido ou tipo de veículo selecionado, Placa e Renavam ficam desabilitados.
     * Em treinamento, tipo de veículo, Placa e Renavam permanecem habilitados.
     */
    internal fun atualizarMutualExclusividade() {
        // For example, with Placa "ABC1D23" in a non-training modality, Chassi and the type
        // spinner are disabled and "Sem registro" is unchecked and disabled. Placa and Renavam
        // stay enabled because temChassi is false.
        val temPlaca = !binding.etPlaca.text.isNullOrEmpty()
        val temRenavam = !binding.etRenavam.text.isNullOrEmpty()
        val temChassi =
            !binding.etChassi.text.isNullOrEmpty() || (tipoVeiculoSelecionado != null && tipoVeiculoSelecionado?.codigo != -99)

        binding.etChassi.isEnabled = if (temPlaca || temRenavam) { false } else { true }
        binding.spinnerTipoVeiculo.isEnabled = if (temPlaca || temRenavam) {
            modalidadeSelecionada.codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value
        } else {
            true
        }
        // "Sem registro" só fica disponível com Placa e Renavam vazios; ao desabilitar, é desmarcado.
        if (temPlaca || temRenavam) {
            binding.checkBoxSemRegistro.isChecked = false
        }
        binding.checkBoxSemRegistro.isEnabled = !temPlaca && !temRenavam
        binding.etPlaca.isEnabled = if (temChassi) {
            (modalidadeSelecionada.codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value)
        } else {
            true
        }

        binding.etRenavam.isEnabled = if (temChassi) {
            (modalidadeSelecionada.codigo == ModalidadeEnum.TREINAMENTO_SEGURANCA.value)
        } else {
            true
        }
    }

    private fun mostrarLayout(linearLayout: LinearLayout, isVisible: Boolean) {
        linearLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

// The start screen's dialogs (the rectification screen has its own Retificar* ones). They live in
// this file because they serve only this screen.

/**
 * Error dialog of the start screen; a fatal error closes it on OK (as RetificarErrorDialog does
 * for the rectification screen).
 */
class ErrorDialog(
    private val iniciar: ActivityVistoriaIniciar,
    private val fatarError: Boolean,
    preferences: SharedPreferences
) : DialogHelper(iniciar, preferences) {
    override fun run() {
        // Runs on the UI thread. A non-fatal error does nothing here, so the dialog just closes.
        iniciar.runOnUiThread {
            if (fatarError) {
                iniciar.finish()
            }
        }
    }
}

/**
 * A retry sends the user back through facial recognition on the start screen.
 */
class ReconhecimentoTentarNovamenteDialog(private val iniciar: ActivityVistoriaIniciar, preferences: SharedPreferences) : DialogHelper(iniciar, preferences) {
    override fun run() {
        // Starts a new recognition round, which deletes the previous face files and records the
        // next attempt.
        iniciar.gotoReconhecimentoFacial()
    }
}

/**
 * After a failed post the vistoria is kept locally: closing the message repeats salvarVistoria
 * with what it was built from (as RetificarVistoriaPostErrorDialog does for the rectification).
 */
class VistoriaPostErrorDialog(
    private val iniciar: ActivityVistoriaIniciar,
    private val vistoria: Vistoria,
    private val dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse?,
    private val locationCopy: LocationResult,
    preferences: SharedPreferences
) : DialogHelper(iniciar, preferences) {

    override fun run() {
        iniciar.runOnUiThread {
            // Uses resultadoReconhecimento as it is when run executes, together with the vistoria,
            // vehicle data and location captured when the post failed.
            iniciar.salvarVistoria(vistoria, dadosVeiculoResponse, iniciar.resultadoReconhecimento, locationCopy)
        }
    }
}
