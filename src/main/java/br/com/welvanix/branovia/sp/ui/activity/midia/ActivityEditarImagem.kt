/*
 * Shows one stored inspection photo, lets the user crop it and edit the text tied to it, re-runs
 * the AI validation after an edit, and saves the text and the chosen OCR typing method. onCreate
 * loads the media, the inspection and the vehicle data from the use cases using the intent extras.
 * popularCampos then reads the stored AI result and, through setLayout and popularOcr, configures
 * the input field, the method spinner and the list of uncertain digits. An edit goes through
 * callEditor, UCrop, onActivityResult and finalizarEdicao, then to executarServicoIa; a result
 * other than Confere opens ActivityServicoIa, and the servicoIaConfirmar callback then deletes and
 * recaptures the media or refreshes the screen. Most methods share the mutable fields below, and
 * setLayout must run before popularOcr, because popularOcr reads the tipoFotoEdicaoEnum that
 * setLayout sets.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.TextKeyListener
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.IOUtil
import br.com.welvanix.branovia.sp.data.remote.RetrofitHelper
import br.com.welvanix.branovia.sp.data.remote.model.ocr.BuscarMetodosDigitacaoOcrResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResponseExecutarServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResultadoServico
import br.com.welvanix.branovia.sp.databinding.LayoutEditarImagemBinding
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoFotoEdicaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoOcrEnum
import br.com.welvanix.branovia.sp.domain.helper.NetworkUtils
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa
import br.com.welvanix.branovia.sp.ui.adapter.BuscarMetodosDigitacaoOcrResponseItemSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.ListaDigitacaoOcrAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.RotacaoHelper
import br.com.welvanix.branovia.sp.util.midia.BitmapHelper
import br.com.welvanix.branovia.sp.util.midia.CompreensaoUtil
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosFotoUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException

import javax.inject.Inject

import pyxis.uzuki.live.mediaresizer.MediaResizerGlobal

/**
 * Runs inside the inspection flow of BaseVistoriaActivity. It tells its caller what happened
 * through result codes: RESULT_OK from the toolbar action, RESULT_FIRST_USER after the photo is
 * deleted or re-saved without AI, RESULT_CANCELED when persisting fails, and 3 when the media has
 * to be captured again.
 */
class ActivityEditarImagem : BaseVistoriaActivity() {

    /**
     * Inflated in onCreate, so no view may be touched before that point.
     */
    lateinit var binding: LayoutEditarImagemBinding

    /**
     * Holds the bitmap decoded from the UCrop output. finalizarEdicao replaces it with a copy
     * resized to a height of 720 before saving it.
     */
    var imageCrop: Bitmap? = null
    /**
     * Holds the temporary copy of the original photo that callEditor hands to UCrop. onDestroy
     * deletes it.
     */
    private var fileOriginalTemp: File? = null

    /**
     * Reloaded from storage after the AI service runs and when ActivityServicoIa returns, so the
     * attempt count and flags read later match the stored record.
     */
    private lateinit var vistoriaMidia: VistoriaMidia
    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaDadosVeiculo: VistoriaDadosVeiculo
    /**
     * Refreshed by each popularCampos call; its status decides which AI and OCR views are shown
     * and whether a justification is required.
     */
    private var servicoIa: ServicoIA? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Registered in the init block, because the Activity Result API needs registration to happen
     * before the activity is started.
     */
    var servicoIaConfirmar : ActivityResultLauncher<Intent>
    /**
     * The OCR entry taken from the AI response by ServicoIaHelper.getOcr. When it is null, the
     * spinner and the uncertainty views stay hidden.
     */
    private var servicoOcr: ResultadoServico? = null
    /**
     * Set to the first spinner item when the spinner is filled, and changed by onTipoOcrSelected.
     * editar copies its codigo and nome into servicoIa.
     */
    private var selectedMetodoDigitacaoOcr: BuscarMetodosDigitacaoOcrResponseItem? = null
    /**
     * Read from the configuration in onCreate. When true, a finished crop triggers
     * executarServicoIa; when false, the activity finishes with RESULT_FIRST_USER.
     */
    private var validarIa = false
    /**
     * Blocks a second AI request while one is still running. Both callbacks clear it.
     */
    private var executandoServicoIa = false
    /**
     * Configuration flag passed to midiaIsReprovadaParaDescarte to decide whether a rejected photo
     * is discarded.
     */
    private var descartarMidiaReprovada = false

    /**
     * Opens ActivityJustificativaOcr from btnJustificativa. onSalvarInformacaoClick later reads
     * back the justifications saved there for this media.
     */
    var justificativaLauncher: ActivityResultLauncher<Intent>

    /**
     * Created lazily by the first setAdapterDigitos call. Later calls only push a new list into
     * it.
     */
    private var listaDigitacaoOcrAdapter: ListaDigitacaoOcrAdapter? = null
    private var isApplyingColor = false // evita reentrada ao recolorir o texto
    /**
     * Set by the spinner's touch listener and cleared in onItemSelected, so that only selections
     * made by the user's touch reach onTipoOcrSelected through the listener.
     */
    var isUserTouchSpinner = false

    /* region Inject */
    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase
    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase
    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var vistoriaMidiaHashUseCase: VistoriaMidiaHashUseCase
    @Inject
    lateinit var vistoriaMidiaJustificativaOcrUseCase: VistoriaMidiaJustificativaOcrUseCase
    /* endregion de Inject */

    private var listBuscarMetodosDigitacaoOcrResponseItem: List<BuscarMetodosDigitacaoOcrResponseItem> = listOf()
    /**
     * The expected value from the vehicle data (chassi, motor number or plate) for the current
     * media type, with "" when it is missing. An empty value removes the assisted methods in
     * removerMetodosIncompativeis.
     */
    private var digitosCerto: String = ""
    /**
     * Entries in the form "index:char", for example "2:1" for position 2 read as '1'. The digit
     * adapter shows them, and its callback rewrites them.
     */
    private var incertezas: List<String> = mutableListOf()
    /**
     * The characters the digit adapter accepts; "?" is appended when it is passed on. setLayout
     * fills it only for chassi, plate, motor and hodômetro media.
     */
    private var acceptChars: String = ""

    private var isDarkMode: Boolean = false

    /**
     * Set by setLayout from the media name. It stays null for hodômetro, lacre, vidro and other
     * names, so the comparison with the vehicle data then passes.
     */
    private var tipoFotoEdicaoEnum: TipoFotoEdicaoEnum? = null
    private var mContext: Context? = null

    /**
     * Both launchers are registered here. The first callback handles the user's decision on the AI
     * result screen and either deletes and recaptures the media or refreshes the fields.
     */
    init {
        servicoIaConfirmar = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result == null) return@ActivityResultCallback

                // Reloads the media and its AI result from storage, so the decisions below use the
                // stored values and not the copy held since launch.
                vistoriaMidia = vistoriaMidiaUseCase.getById(vistoriaMidia.id)
                servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia)

                val ia = servicoIa
                if (ia != null && ia.resultadoStr != null) {
                    // Relies on a stored result string coming with a parsed response; the non-null
                    // assertion throws when it does not.
                    val vistoriaFoto = ia.responseExecutarServicosFoto!!
                    // Decides whether the rejected photo is discarded. For the CLASSIFICAO_DANO
                    // modality, a rejected damage service is also passed in as a condition.
                    val reprovadoEFotoSeraExcluida = ServicoIaHelper.midiaIsReprovadaParaDescarte(
                        vistoriaMidia,
                        vistoriaFoto,
                        descartarMidiaReprovada,
                        vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value && servicoIaUseCase.possuiServicoAvariaReprovado(vistoria, vistoriaMidia)
                    )

                    if (reprovadoEFotoSeraExcluida) {
                        // No toast appears when the user chose recapture (RESULT_FIRST_USER) or
                        // when the AI attempt limit is already reached; the photo is still deleted
                        // and recaptured in those cases.
                        if (result.resultCode != Activity.RESULT_FIRST_USER && !validarLimiteIa(vistoriaMidia)) {
                            showToast(
                                "${vistoriaMidia.nome} reprovado(a). A mídia será excluída, capture novamente."
                            )
                        }

                        // The media is deleted before recapturarMidia finishes with code 3, so the
                        // caller receives an id whose record has already been removed.
                        deletarFoto()
                        recapturarMidia()
                        return@ActivityResultCallback
                    }
                }

                // The user asked to capture again. Under 3 attempts the photo is deleted first;
                // from the third attempt on it is kept, but recapture is still requested.
                if (result.resultCode == Activity.RESULT_FIRST_USER) {
                    if (vistoriaMidia.tentativaIa < 3) {
                        deletarFoto()
                    }
                    recapturarMidia()
                } else if (result.resultCode == ActivityServicoIa.RESULT_CODE_CONTINUAR_MESMO_ASSIM) {
                    // Deletion applies unless the media is marked absent or not applicable. Even
                    // then it applies when the photo-of-photo service rejected it.
                    val excluiFoto = vistoriaMidia.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(
                        servicoIaUseCase.getByFoto(vistoriaMidia)?.responseExecutarServicosFoto)

                    // With OCR mandatory and fewer than 3 attempts, the photo is deleted. For
                    // example, tentativaIa 2 on normal media deletes it, while tentativaIa 3 keeps
                    // it and falls through to popularCampos.
                    if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) && (vistoriaMidia.tentativaIa < 3 && excluiFoto)) {
                        showToast("${vistoriaMidia.nome} reprovado(a). A mídia será excluída, capture novamente.")
                        deletarFoto()
                        setResult(Activity.RESULT_FIRST_USER)
                        finish()
                        return@ActivityResultCallback
                    }

                    // Absent or not applicable media whose AI result is NaoConfere gets its
                    // justification saved automatically. The other branches do the same before
                    // they refresh.
                    if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value) {
                        servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia, vistoria)
                    }
                    popularCampos()
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    // On cancel, the same deletion rule applies as for "continue anyway", but
                    // without the mandatory OCR check, so any media under 3 attempts that
                    // qualifies is deleted.
                    if (vistoriaMidia.tentativaIa < 3 && (vistoriaMidia.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(
                            servicoIaUseCase.getByFoto(vistoriaMidia)?.responseExecutarServicosFoto))) {
                        showToast("${vistoriaMidia.nome} reprovado(a). A mídia será excluída, capture novamente.")
                        deletarFoto()
                        setResult(Activity.RESULT_FIRST_USER)
                        finish()
                        return@ActivityResultCallback
                    }

                    if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value) {
                        servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia, vistoria)
                    }

                    popularCampos()

                } else {
                    if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value) {
                        servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia, vistoria)
                    }

                    popularCampos()
                }
            })

        justificativaLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the injected use cases are ready for everything
        // below.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = LayoutEditarImagemBinding.inflate(layoutInflater)
        // Keeps the display on while this screen is visible.
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        mContext = applicationContext

        val intent = intent

        isDarkMode = DarkUtil.isAtivado(sharedPreferences)

        // The dialog is kept in a field; popularOcr shows it around the remote fetch of OCR
        // methods, and the fetch callbacks and popularSpinnerTipoOcr dismiss it.
        progressDialog = DialogHelper(this, isDarkMode).showProgressDialog("", "Carregando...")

        MediaResizerGlobal.initializeApplication(this@ActivityEditarImagem)

        // A missing extra becomes id 0 for both the media and the inspection.
        vistoriaMidia = vistoriaMidiaUseCase.getById(intent.getLongExtra("codFotoAtual", 0))

        val codVistoria: Long = intent.getLongExtra("codVistoria", 0)
        val forcarEdicao = intent.getBooleanExtra("forcarEdicao", false)

        vistoria = vistoriaUseCase.getById(codVistoria)

        setupVistoriaMonitor(vistoria)

        vistoriaDadosVeiculo = vistoriaDadosVeiculoUseCase.getById(vistoria.id)

        validarIa = ConfiguracoesUtil().getValidarIA(vistoria)
        descartarMidiaReprovada = ConfiguracoesUtil().getDescartarMidiaReprovada(vistoria)

        // When forcarEdicao is set, the crop editor opens immediately, before the fields are
        // filled.
        if (forcarEdicao) {
            callEditor()
        }

        // Must run after vistoria, vistoriaDadosVeiculo and validarIa are loaded, because it reads
        // all three.
        popularCampos()

        // Default (padrao) media cannot be cropped, so the edit button is hidden.
        if (vistoriaMidia.padrao) {
            binding.btnEditar.visibility = View.GONE
        }

        binding.btnEditar.setOnClickListener {
            callEditor()
        }

        // Restores the saved text. With assisted OCR selected, the uncertain positions are
        // highlighted again, because setText drops the earlier spans.
        binding.imgButtonResetar.setOnClickListener(View.OnClickListener {
            binding.etCampoPreenchimento.setText(vistoriaMidia.informacaoAdicional ?: "")

            if (servicoOcr != null && selectedMetodoDigitacaoOcr != null) {
                if (selectedMetodoDigitacaoOcr!!.codigo == TipoOcrEnum.OCR_DIGITACAO_COM_AUXILIO.value) {
                    setarIncerteza()
                }
            }
        })

        with(binding.includeAppbar) {
            toolbar.title = vistoriaMidia.nome

            // The block passed to configurar sets RESULT_OK and finishes.
            configurar {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        binding.btnSalvar.setOnClickListener { onSalvarInformacaoClick() }
        binding.btnJustificativa.setOnClickListener {
            val intent = Intent(this, ActivityJustificativaOcr::class.java)
            intent.putExtra("codVistoriaMidia", vistoriaMidia.id)
            intent.putExtra("codVistoria", vistoria.id)
            justificativaLauncher.launch(intent)
        }


        exibirImagem()

        // Placed after popularCampos, so an inspection that cannot be edited overrides the enabled
        // state popularCampos set on the field.
        if (!vistoria.permiteEditar) {
            binding.btnEditar.visibility = View.GONE
            binding.btnSalvar.visibility = View.GONE
            binding.etCampoPreenchimento.isEnabled = false
        }

        // Returning false lets the spinner handle the touch normally; the flag only marks the next
        // selection as made by the user.
        binding.spinnerTipoOcr.setOnTouchListener({ _, _ ->
            isUserTouchSpinner = true
            false
        })

    }

    /**
     * Rotation handling starts in onResume and stops in onPause, so it is active only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        RotacaoHelper.iniciar(this, sharedPreferences)
    }

    override fun onPause() {
        super.onPause()
        RotacaoHelper.parar(this)
    }

    /**
     * Reads the AI result for the media and decides which sections are visible. When an OCR result
     * exists, it configures the input through setLayout and then loads the methods and digits
     * through popularOcr. It also runs again after an AI run or a return from ActivityServicoIa.
     */
    private fun popularCampos() {
        servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia)

        // No result yet, or a Pendente or Padrao status, means no AI output to show, so the field
        // stays freely editable.
        if (servicoIa == null || servicoIa?.status == StatusServicoIaEnum.Pendente.value || servicoIa?.status == StatusServicoIaEnum.Padrao.value) {
            binding.linearResultadoIA.visibility = View.GONE
            binding.linearIncertezas.visibility = View.GONE
            binding.etCampoPreenchimento.isEnabled = true
        } else {
            val limiteIa = ConfiguracoesUtil().getLimiteEnvioIa(vistoria)
            val tentativas = vistoriaMidia.tentativaIa ?: 0
            // Clamped at zero. For example, limit 3 with 5 attempts shows 0 and not -2.
            val restantes = maxOf((limiteIa - tentativas), 0)
            binding.lblTentativas.text = "Tentativas restantes: $restantes"

            // servicoIa is non-null in this branch, because the first condition failed.
            val vistoriaFoto: ResponseExecutarServicosFoto? = servicoIa!!.responseExecutarServicosFoto

            if (vistoriaFoto != null) {
                servicoOcr = ServicoIaHelper.getOcr(vistoriaFoto)
                binding.linearResultadoIA.visibility = View.VISIBLE

                if (servicoOcr != null) {
                    // A null or blank OCR value is shown as "Não detectado".
                    binding.etResultadoIA.setText(
                        if (null != servicoOcr?.valorOcr && !servicoOcr?.valorOcr!!.isBlank())
                            servicoOcr?.valorOcr
                        else "Não detectado"
                    )
                    // setLayout has to come first, because popularOcr picks the expected value
                    // from the tipoFotoEdicaoEnum that setLayout sets.
                    setLayout()
                    popularOcr()
                } else {
                    binding.spinnerTipoOcr.visibility = View.GONE
                    binding.linearIncertezas.visibility = View.GONE
                    binding.imgButtonResetar.visibility = View.GONE
                    binding.etCampoPreenchimento.isEnabled = true
                    binding.linearResultadoIA.visibility = View.GONE
                }
            }
        }

        // The field is shown when the media allows typing or an OCR result exists. setLayout runs
        // again here so the label and filters are set before the saved text is written.
        if (vistoriaMidia.isPermitePreenchimento || servicoOcr != null) {
            setLayout()
            binding.linearInformacaoAdicional.visibility = View.VISIBLE
            binding.etCampoPreenchimento.setText(vistoriaMidia.informacaoAdicional ?: "")
        } else {
            binding.linearInformacaoAdicional.visibility = View.GONE
        }

        atualizarVisibilidadeBtnJustificativa()

    }

    /**
     * Called at the end of popularCampos, so the button follows the latest AI status.
     */
    private fun atualizarVisibilidadeBtnJustificativa() {
        binding.btnJustificativa.visibility =
            if (justificativaObrigatoria()) View.VISIBLE else View.GONE
    }

    /**
     * True only when OCR is mandatory, the status is NaoConfere, and the media is either absent or
     * not applicable or has 3 or more attempts. For example, tentativaIa 3 with NaoConfere on
     * mandatory OCR requires a justification.
     */
    private fun justificativaObrigatoria(): Boolean {
        val statusNaoConfere = servicoIa?.status == StatusServicoIaEnum.NaoConfere.value
        return ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) &&
                statusNaoConfere &&
                (vistoriaMidia.isMidiaAusenteNaoAplicavel == true ||
                        vistoriaMidia.tentativaIa >= 3)
    }

    /**
     * Returns early when OCR is not mandatory. Otherwise it loads the typing methods, from
     * preferences when cached there or from the remote service, and passes them to
     * popularSpinnerTipoOcr.
     */
    private fun popularOcr() {
        if (!ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia)) {
            binding.spinnerTipoOcr.visibility = View.GONE
            binding.linearIncertezas.visibility = View.GONE
            binding.imgButtonResetar.visibility = View.GONE
            binding.etCampoPreenchimento.isEnabled = true
            binding.linearResultadoIA.visibility = View.GONE
            return
        }

        // tipoFotoEdicaoEnum is set by setLayout, which runs first. For other types the chassi is
        // used as the expected value.
        digitosCerto = when (tipoFotoEdicaoEnum) {
            TipoFotoEdicaoEnum.CHASSI -> vistoriaDadosVeiculo.chassi
            TipoFotoEdicaoEnum.MOTOR -> vistoriaDadosVeiculo.numeroMotor
            TipoFotoEdicaoEnum.PLACA_TRASEIRA, TipoFotoEdicaoEnum.PLACA_ANTES -> vistoriaDadosVeiculo.placa
            else -> vistoriaDadosVeiculo.chassi
        } ?: ""

        // The user may change the method only after 3 attempts, or in the security training
        // modality for chassi or motor when the AI confirmed the value.
        val isTreinamentoEmMotorOuChassi = isTreinamentoChassiMotor()
        val podeDigitar =
            vistoriaMidia.tentativaIa >= 3 || (isTreinamentoEmMotorOuChassi && servicoIa?.status == StatusServicoIaEnum.Confere.value)

        binding.spinnerTipoOcr.isEnabled = podeDigitar

        // Methods cached in the preferences skip the network call and the progress dialog.
        if (ServicosFotoUtil.getServicosFotoOcr(sharedPreferences) != null) {
            val metodos = ServicosFotoUtil.getServicosFotoOcr(sharedPreferences)!!
            popularSpinnerTipoOcr(metodos)
            return
        }

        progressDialog?.show()
        servicoIaUseCase.buscarMetodosDigitacaoOcr(object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                // The callback result is cast to the method list without a check.
                val metodos = result as List<BuscarMetodosDigitacaoOcrResponseItem>
                runOnUiThread {
                    progressDialog?.dismiss()
                    popularSpinnerTipoOcr(metodos)
                }
            }

            override fun onError(e: Throwable) {
                runOnUiThread {
                    progressDialog?.dismiss()
                    // A failed fetch shows an error dialog instead of a spinner, so the screen
                    // gets no methods.
                    FecharComErroOcrDialog(this@ActivityEditarImagem, sharedPreferences)
                        .showErrorDialog(RetrofitHelper.tratarError(e, "Falha ao buscar métodos de digitação OCR"))
                }
            }

            override fun onProgress(delta: Int) {}
        })
    }

    /**
     * Filters the methods, installs the adapter, preselects the first item, and then restores the
     * method saved on the AI result. It finishes by writing the saved text back into the field.
     */
    private fun popularSpinnerTipoOcr(metodos: List<BuscarMetodosDigitacaoOcrResponseItem>) {
        listBuscarMetodosDigitacaoOcrResponseItem = metodos
        removerMetodosIncompativeis()

        // Both callers are already on the UI thread, so this block runs at once, before the
        // restore step below.
        runOnUiThread {
            binding.spinnerTipoOcr.visibility = View.VISIBLE
            progressDialog?.dismiss()
            val adapter = BuscarMetodosDigitacaoOcrResponseItemSpinnerAdapter(
                this,
                listBuscarMetodosDigitacaoOcrResponseItem,
                false
            )
            // The first remaining method is the default until a saved or user selection replaces
            // it.
            selectedMetodoDigitacaoOcr = listBuscarMetodosDigitacaoOcrResponseItem[0]
            binding.spinnerTipoOcr.adapter = adapter

            binding.spinnerTipoOcr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (isUserTouchSpinner) {
                        isUserTouchSpinner = false
                        onTipoOcrSelected(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        }

        // A previously saved method is restored. setSelection does not pass the touch flag, so
        // onTipoOcrSelected is called directly.
        if (servicoIa?.tipoOcr != null) {
            val index = listBuscarMetodosDigitacaoOcrResponseItem.indexOfFirst { it.codigo == servicoIa?.tipoOcr }
            if (index >= 0) {
                binding.spinnerTipoOcr.setSelection(index)
                onTipoOcrSelected(index)
            }
        }
        // Runs after onTipoOcrSelected, so the saved text replaces the OCR value that
        // onTipoOcrSelected put into the field.
        binding.etCampoPreenchimento.setText(vistoriaMidia.informacaoAdicional ?: "")
    }

    /**
     * Removes the methods that the current data cannot support. Without an expected value, only
     * OCR and MANUAL remain; without an OCR value and without uncertainties, the assisted OCR
     * method is removed as well.
     */
    private fun removerMetodosIncompativeis() {
        if (digitosCerto.isEmpty()) {
            listBuscarMetodosDigitacaoOcrResponseItem = listBuscarMetodosDigitacaoOcrResponseItem.filter { item ->
                // Se digitosCerto estiver vazio, não pode exibir os métodos com auxílio
                item.codigo == TipoOcrEnum.OCR.value || item.codigo == TipoOcrEnum.MANUAL.value
            }
        }

        // Sem valor OCR e sem incertezas, não pode exibir o método OCR com auxílio
        val semIncerteza = servicoOcr?.valorOcr.isNullOrBlank() &&
                servicoOcr?.resultadoOcr?.firstOrNull()?.incerteza.isNullOrEmpty()
        if (semIncerteza) {
            listBuscarMetodosDigitacaoOcrResponseItem = listBuscarMetodosDigitacaoOcrResponseItem.filter { item ->
                item.codigo != TipoOcrEnum.OCR_DIGITACAO_COM_AUXILIO.value
            }
        }
    }

    /**
     * Returns false when the inspection has no modality code.
     */
    private fun isTreinamentoChassiMotor(): Boolean {
        return vistoria.codModalidade?.let {
            it == ModalidadeEnum.TREINAMENTO_SEGURANCA.value &&
                    (vistoriaMidia.codigoMidia == MidiaEnum.CHASSI.value || vistoriaMidia.codigoMidia == MidiaEnum.MOTOR.value)
        } ?: false
    }

    /**
     * Returns the uncertainty entries reported by the OCR service. When there are none and this is
     * a training chassi or motor, it builds them by comparing the OCR value with the expected
     * value case-insensitively. For example, OCR "AB1" against "AB2C" gives "2:1" and "3:?".
     */
    private fun getIncertezasOcr(): List<String> {
        var incertezas = servicoOcr?.resultadoOcr?.firstOrNull()?.incerteza ?: emptyList()

        if (incertezas.isEmpty()) {
            if (isTreinamentoChassiMotor()) {
                val valorOcr = servicoOcr?.valorOcr.orEmpty()
                val maxLength = valorOcr.length.coerceAtLeast(digitosCerto.length)
                incertezas = (0 until maxLength).mapNotNull { index ->
                    val charOcr = valorOcr.getOrNull(index)?.toString().orEmpty()
                    val charDigitado = digitosCerto.getOrNull(index)?.toString().orEmpty()
                    if (!charOcr.equals(charDigitado, ignoreCase = true)) {
                        "$index:${charOcr.getOrNull(0) ?: '?'}"
                    } else null
                }.toMutableList()
            }
        }

        return incertezas
    }

    /**
     * Highlights the uncertain positions in the field and then fills or refreshes the digit list.
     */
    private fun setarIncerteza() {
        val indices = getDigitosIncertezaOcr()
        applyRedColorToIndices(binding.etCampoPreenchimento, indices)
        setAdapterDigitos()
    }

    /**
     * Resets the field to the OCR value for the chosen method. OCR and assisted OCR lock the
     * field, and assisted OCR also pads it and highlights the uncertain positions; the manual
     * methods unlock it.
     */
    fun onTipoOcrSelected(position: Int) {
        selectedMetodoDigitacaoOcr = listBuscarMetodosDigitacaoOcrResponseItem[position]

        binding.etCampoPreenchimento.setText(servicoOcr?.valorOcr.orEmpty())
        binding.linearIncertezas.visibility = View.GONE

        if (selectedMetodoDigitacaoOcr?.codigo == TipoOcrEnum.OCR.value ||
            selectedMetodoDigitacaoOcr?.codigo == TipoOcrEnum.OCR_DIGITACAO_COM_AUXILIO.value) {

            binding.linearResultadoIA.visibility = View.VISIBLE

            if (selectedMetodoDigitacaoOcr?.codigo == TipoOcrEnum.OCR_DIGITACAO_COM_AUXILIO.value) {
                // Pads with '?' up to the expected length. For example, a 3-character OCR value
                // against a 17-character chassi gets 14 '?' added. Longer text is left unchanged.
                if (binding.etCampoPreenchimento.text.toString().length != digitosCerto.length) {
                    val text = binding.etCampoPreenchimento.text.toString()
                    val newText = StringBuilder(text)
                    while (newText.length < digitosCerto.length) {
                        newText.append("?")
                    }
                    binding.etCampoPreenchimento.setText(newText.toString())
                }

                setarIncerteza()
            }

            // Under OCR methods the text changes only through the digit list, which calls
            // updateAndValidateDigit.
            binding.etCampoPreenchimento.isEnabled = false

        } else {
            binding.etCampoPreenchimento.isEnabled = true

            if (selectedMetodoDigitacaoOcr?.codigo == TipoOcrEnum.DIGITACAO_COM_AUXILIO.value) {
                binding.linearResultadoIA.visibility = View.VISIBLE
            } else if (selectedMetodoDigitacaoOcr?.codigo == TipoOcrEnum.MANUAL.value) {
                binding.linearResultadoIA.visibility = View.GONE
            }
        }
    }

    /**
     * The default argument is evaluated at each call. Only the first call uses it to build the
     * adapter; later calls rebuild the list from getIncertezasOcr and update the adapter.
     */
    private fun setAdapterDigitos(incertezasList: List<String>? = getIncertezasOcr()) {
        binding.linearIncertezas.visibility = View.VISIBLE

        if (listaDigitacaoOcrAdapter == null) {
            incertezas = incertezasList ?: mutableListOf()
            // "?" is added to the accepted characters, so a digit can be marked unknown again.
            listaDigitacaoOcrAdapter = ListaDigitacaoOcrAdapter(this, incertezas, isDarkMode, "${acceptChars}?") { novoDigito, posicao ->
                incertezas = incertezas.map {
                    val indice = it.split(":")[0].toInt()
                    if (indice == posicao) "$indice:$novoDigito" else it
                }

                updateAndValidateDigit(binding.etCampoPreenchimento, posicao, novoDigito.uppercase())
            }
            binding.recyclerViewIncertezas.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewIncertezas.adapter = listaDigitacaoOcrAdapter

        } else {
            incertezas = getIncertezasOcr()
            listaDigitacaoOcrAdapter?.updateList(incertezas)
        }
    }

    /**
     * Extracts the indices from the "index:char" entries, for example "2:1" gives 2. An entry
     * without a numeric prefix throws here.
     */
    private fun getDigitosIncertezaOcr(): IntArray {
        val listaIncerteza = getIncertezasOcr()
        val resultado = listaIncerteza.map { it.split(":")[0].toInt() }
        return resultado.toIntArray()
    }

    /**
     * Writes the chosen digit into the field at posicao and recolours the uncertain positions.
     * Highlighting starts from every uncertain index in the OCR result, so this call removes the
     * highlight only at posicao, and only when the digit now matches the expected value.
     */
    private fun updateAndValidateDigit(editText: EditText, posicao: Int, digitoNovoEntrada: String) {
        // An empty entry from the digit list is stored as "?".
        val digitoNovo = digitoNovoEntrada.ifEmpty { "?" }

        digitosCerto = when (tipoFotoEdicaoEnum) {
            TipoFotoEdicaoEnum.CHASSI -> vistoriaDadosVeiculo.chassi
            TipoFotoEdicaoEnum.MOTOR -> vistoriaDadosVeiculo.numeroMotor
            TipoFotoEdicaoEnum.PLACA_TRASEIRA, TipoFotoEdicaoEnum.PLACA_ANTES -> vistoriaDadosVeiculo.placa
            else -> vistoriaDadosVeiculo.chassi
        } ?: ""

        val text = editText.text?.toString() ?: return
        val sb = StringBuilder(text)
        if (posicao < 0) return

        // Text shorter than the position is extended with the OCR characters. For example, text
        // "AB" with posicao 3 and OCR "ABCD" becomes "ABCD"; when the OCR value is too short, the
        // method returns without a change.
        if (posicao >= sb.length) {
            val base = servicoOcr?.valorOcr.orEmpty()
            while (sb.length <= posicao) {
                val next = base.getOrNull(sb.length) ?: return
                sb.append(next)
            }
        }

        sb.setCharAt(posicao, digitoNovo[0])

        val digitoCert = digitosCerto.getOrNull(posicao)?.toString().orEmpty()
        var novaIncerteza = getDigitosIncertezaOcr()

        if (digitoNovo.equals(digitoCert, ignoreCase = true)) {
            novaIncerteza = novaIncerteza.filter { it != posicao }.toIntArray()
        }

        val sequence: CharSequence = sb.toString()
        val spannable = SpannableStringBuilder(sequence)
        val corIncerteza = "#004485".toColorInt()
        novaIncerteza.forEach { idx ->
            if (idx in 0 until sb.length) {
                spannable.setSpan(ForegroundColorSpan(corIncerteza), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The filters are cleared while the text is set, because setText runs them and they could
        // cut or rewrite the spanned text; they are restored afterwards.
        val inputFilters = editText.filters
        editText.filters = arrayOf()
        // Keeps the cursor where it was, clamped to the new length.
        val selectionIndex = editText.selectionStart.coerceIn(0, spannable.length)
        editText.setText(spannable)
        editText.setSelection(selectionIndex)
        editText.filters = inputFilters
    }

    /**
     * Rebuilds the field text as a plain copy, so older spans are dropped, then marks each index
     * that lies in range with the uncertainty colour and bold. The guard flag stops nested calls
     * while setText runs.
     */
    private fun applyRedColorToIndices(editText: EditText, indices: IntArray) {
        if (isApplyingColor) return
        isApplyingColor = true
        try {
            val editable = editText.text ?: return
            val sequence: CharSequence = editable.toString()
            val spannable = SpannableStringBuilder(sequence)
            val corIncerteza = "#004485".toColorInt()
            indices.forEach { i ->
                if (i in 0 until sequence.length) {
                    val span = ForegroundColorSpan(corIncerteza)
                    spannable.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val sel = editText.selectionStart.coerceAtMost(spannable.length)
            editText.setText(spannable)
            editText.setSelection(sel)
        } finally {
            isApplyingColor = false
        }
    }

    /**
     * Compares the typed text with the vehicle data for the current type, ignoring case. It
     * returns true when the type is null or the expected value is blank.
     */
    private fun validarSeCamposSaoIgualsConsulta(): Boolean {
        val digitado = binding.etCampoPreenchimento.text.toString().ifEmpty { "" }
        return when {
            tipoFotoEdicaoEnum == TipoFotoEdicaoEnum.CHASSI && !vistoriaDadosVeiculo.chassi.isNullOrBlank() ->
                digitado.equals(vistoriaDadosVeiculo.chassi, ignoreCase = true)
            tipoFotoEdicaoEnum == TipoFotoEdicaoEnum.MOTOR && !vistoriaDadosVeiculo.numeroMotor.isNullOrBlank() ->
                digitado.equals(vistoriaDadosVeiculo.numeroMotor, ignoreCase = true)
            tipoFotoEdicaoEnum == TipoFotoEdicaoEnum.PLACA_TRASEIRA && !vistoriaDadosVeiculo.placa.isNullOrBlank() ->
                digitado.equals(vistoriaDadosVeiculo.placa, ignoreCase = true)
            tipoFotoEdicaoEnum == TipoFotoEdicaoEnum.PLACA_ANTES && !vistoriaDadosVeiculo.placa.isNullOrBlank() ->
                digitado.equals(vistoriaDadosVeiculo.placa, ignoreCase = true)

            else -> true
        }
    }

    /**
     * Compares the typed text with the OCR value through lowercase. It returns true when there is
     * no OCR result or the OCR value is empty.
     */
    private fun validarSeCamposSaoIgualsOcr(): Boolean {
        servicoOcr?.let {
            if (it.valorOcr.isNullOrEmpty()) {
                return true
            }
            return binding.etCampoPreenchimento.text.toString().lowercase() == servicoOcr?.valorOcr?.lowercase()
        }
        return true
    }

    private fun showError(msg: String) {
        MostrarErroDialog(this, sharedPreferences).showErrorDialog(msg)
    }

    /**
     * Checks run in this order: the mandatory justification, the empty field, the format checks
     * chosen by the label text, and finally the divergence dialogs. The first failing check stops
     * the save.
     */
    private fun onSalvarInformacaoClick() {
        if (justificativaObrigatoria()) {
            val justif = vistoriaMidiaJustificativaOcrUseCase.buscarPorMidia(vistoriaMidia.id)
            if (justif.isEmpty()) {
                showError("A justificativa é obrigatória. Mídia reprovada em 3 ou mais tentativas de validação da IA. Clique em Justificativa e informe o motivo.")
                return
            }
        }

        // An empty optional field skips every format check and goes straight to the divergence
        // checks.
        if (binding.etCampoPreenchimento.text.isNullOrEmpty() && !vistoriaMidia.isPreenchimentoObrigatorio) {
            if (validarDivergente() && validarOcrDivergente()) {
                editar()
            }
            return
        }

        if (binding.etCampoPreenchimento.text.isNullOrEmpty() && vistoriaMidia.isPreenchimentoObrigatorio) {
            showToast("Campo obrigatório")
            return
        }

        // The label text is the media name set by setLayout, so these checks are chosen by words
        // in that name.
        if (vistoria.requerOcr && binding.lblCampoPreenchimento.text.toString().lowercase()
                .contains("placa") && !VistoriaUtil.validarPlaca(
                binding.etCampoPreenchimento.text.toString()
            )
        ) {
            showToast("Placa inválida")
            return
        }

        if (vistoria.requerOcr && binding.lblCampoPreenchimento.text.toString().lowercase()
                .contains("chassi") && !validarChassi()
        ) {
            showToast("Chassi inválido")
            return
        }

        if (binding.lblCampoPreenchimento.text.toString().lowercase().contains("hodômetro") &&
            !validarHodometro()
        ) {
            showToast("Hodômetro inválido")
            return
        }

        if (vistoria.numeroMotorObrigatorio && binding.lblCampoPreenchimento.text.toString()
                .lowercase().contains("motor") && !validarMotor()
        ) {
            showToast("Motor inválido")
            return
        }

        if (binding.lblCampoPreenchimento.text.toString().lowercase().contains("lacre") &&
            !validarLacre()
        ) {
            showToast("Lacre inválido")
            return
        }

        if (binding.lblCampoPreenchimento.text.toString().lowercase().contains("vidro") &&
            !validarVidro()
        ) {
            showToast("Vidro inválido")
            return
        }

        if (validarDivergente() && validarOcrDivergente()) {
            editar()
        }

    }

    /**
     * Returns false and shows a confirmation dialog when the text differs from the vehicle data,
     * the media has an AI result and the method is not MANUAL. Whether the save goes on after that
     * depends on the dialog.
     */
    private fun validarDivergente(): Boolean {
        if (!validarSeCamposSaoIgualsConsulta() && servicoIa != null && selectedMetodoDigitacaoOcr != null && selectedMetodoDigitacaoOcr!!.codigo != TipoOcrEnum.MANUAL.value) {
            EditarDivergenteDialog(this, isDarkMode).showConfirmationDialog(
                "Salvar",
                "Cancelar",
                "${vistoriaMidia.nome} digitado é diferente do retornado pela consulta. Deseja salvar mesmo assim?",
                null
            )
            return false
        }
        return true
    }

    /**
     * Unlike validarDivergente, this check also applies under the MANUAL method.
     */
    private fun validarOcrDivergente(): Boolean {
        if (!validarSeCamposSaoIgualsOcr() && servicoIa != null && selectedMetodoDigitacaoOcr != null) {
            EditarOcrDivergenteDialog(this, isDarkMode).showConfirmationDialog(
                "Salvar",
                "Cancelar",
                "${vistoriaMidia.nome} digitado está diferente do valor retornado pela IA. Verifique se a foto está correta.",
                null
            )
            return false
        }
        return true
    }

    /**
     * Stores the field text ("" when empty), copies the selected method into the AI record, saves
     * both and closes the screen.
     */
    fun editar() {
        vistoriaMidia.informacaoAdicional =
            if (!binding.etCampoPreenchimento.text.isNullOrEmpty()) binding.etCampoPreenchimento.text.toString() else ""
        if (servicoIa != null && selectedMetodoDigitacaoOcr != null) {
            servicoIa!!.tipoOcr = selectedMetodoDigitacaoOcr!!.codigo
            servicoIa!!.tipoOcrNome = selectedMetodoDigitacaoOcr?.nome
            servicoIaUseCase.edit(servicoIa!!)
        }
        vistoriaMidiaUseCase.edit(vistoriaMidia)
        finish()
    }

    /**
     * Lacre needs 5 to 50 characters.
     */
    private fun validarLacre(): Boolean {
        val cargaBg = binding.etCampoPreenchimento.text.toString()
        return cargaBg.length in 5..50
    }

    /**
     * Motor needs 5 to 21 characters, while setLayout lets motor media type up to 24.
     */
    private fun validarMotor(): Boolean {
        val cargaBg = binding.etCampoPreenchimento.text.toString()
        return cargaBg.length in 5..21
    }

    /**
     * Any length up to 10 passes, the empty string included.
     */
    private fun validarHodometro(): Boolean {
        val cargaBg = binding.etCampoPreenchimento.text.toString()
        return cargaBg.length <= 10
    }

    /**
     * Vidro needs exactly 8 characters.
     */
    private fun validarVidro(): Boolean {
        val cargaBg = binding.etCampoPreenchimento.text.toString()
        return cargaBg.length == 8
    }

    /**
     * Chassi needs 5 to 21 characters.
     */
    private fun validarChassi(): Boolean {
        val cargaBg = binding.etCampoPreenchimento.text.toString()
        return cargaBg.length in 5..21
    }

    /**
     * Picks the input rules from words in the media name. The checks run in order, so a name
     * containing both "chassi" and "motor" is treated as chassi. Names that match none of them get
     * the wide character set and no length limit.
     */
    private fun setLayout() {
        binding.linearInformacaoAdicional.visibility = View.VISIBLE
        binding.lblCampoPreenchimento.text = vistoriaMidia.nome

        when {
            vistoriaMidia.nome.lowercase().contains("chassi") -> {
                tipoFotoEdicaoEnum = TipoFotoEdicaoEnum.CHASSI
                acceptChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789?", 21)
            }

            vistoriaMidia.nome.lowercase().contains("placa traseira") -> {
                tipoFotoEdicaoEnum = TipoFotoEdicaoEnum.PLACA_TRASEIRA
                acceptChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789?", 7)
            }

            vistoriaMidia.nome.lowercase().contains("placa antes") -> {
                tipoFotoEdicaoEnum = TipoFotoEdicaoEnum.PLACA_ANTES
                acceptChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789?", 7)
            }

            vistoriaMidia.nome.lowercase().contains("motor") -> {
                tipoFotoEdicaoEnum = TipoFotoEdicaoEnum.MOTOR
                acceptChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789?", 24)
            }

            vistoriaMidia.nome.lowercase().contains("hodômetro") -> {
                acceptChars = "0123456789"
                setInputConfig("0123456789", 10)
            }

            vistoriaMidia.nome.lowercase().contains("lacre") -> {
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%¨&*()_+-=,.;:/?", 50)
            }

            vistoriaMidia.nome.lowercase().contains("vidro") -> {
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%¨&*()_+-=,.;:/?", 8)
            }

            else -> {
                setInputConfig("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%¨&*()_+-=,.;:/?", Int.MAX_VALUE)
            }
        }
    }

    /**
     * Installs the key listener, the input type and the filters for the field. A set made only of
     * digits counts as numeric; the "?" in the chassi set makes that set text, with uppercase
     * letters.
     */
    private fun setInputConfig(allowedChars: String, maxLength: Int) {
        val isNumericOnly = allowedChars.all { it.isDigit() }
        // Replaces the default key listener, so the char filter below is what limits the input.
        // The input type is then set raw, which keeps this listener.
        binding.etCampoPreenchimento.keyListener = TextKeyListener.getInstance()
        binding.etCampoPreenchimento.setRawInputType(if (isNumericOnly) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        })

        // Keeps only the allowed characters of the inserted text, for example "ab-1" becomes
        // "ab1". Returning null keeps the input unchanged when every character is allowed.
        val filters = mutableListOf<InputFilter>(InputFilter { source, start, end, _, _, _ ->
            val filtered = StringBuilder()
            for (i in start until end) {
                val char = source[i]
                if (allowedChars.contains(char)) {
                    filtered.append(char)
                }
            }
            if (filtered.length == end - start) null else filtered
        })
        if (!isNumericOnly) {
            // AllCaps uppercases whatever the character filter lets through.
            filters.add(InputFilter.AllCaps())
        }
        // Int.MAX_VALUE means no length filter is added.
        if (maxLength != Int.MAX_VALUE) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        binding.etCampoPreenchimento.filters = filters.toTypedArray()
    }

    /**
     * Loads the edited photo bytes with Glide's disk and memory caches turned off, so a photo just
     * rewritten at the same path is read again.
     */
    private fun exibirImagem() {
        val bm: ByteArray? = FileHelper.getByte(applicationContext, vistoriaMidia.caminhoEditada)

        Glide
            .with(this)
            .load(bm)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .into(binding.imgThumbnail)
    }

    /**
     * Removes the temporary original and the edited temporary file that UCrop wrote.
     */
    override fun onDestroy() {
        if (fileOriginalTemp != null)
            FileHelper.deleteFile(applicationContext, fileOriginalTemp!!)

        FileHelper.deleteFile(
            applicationContext,
            File(GetPath.getFotoEditadoTempPath(applicationContext, vistoria, vistoriaMidia))
        )

        super.onDestroy()
    }

    /**
     * True only when AI validation is on and the attempt count has reached the configured limit.
     * For example, limit 3 with tentativaIa 3 blocks further edits.
     */
    private fun validarLimiteIa(vistoriaMidia: VistoriaMidia): Boolean {
        if (vistoriaMidia.tentativaIa != null) {
            return vistoriaMidia.tentativaIa >= ConfiguracoesUtil().getLimiteEnvioIa(vistoria) && validarIa
        }
        return false
    }

    /**
     * Refuses to edit reused (retificacao) photos or photos at the AI limit. Otherwise it copies
     * the original to a temporary file and opens the cropper with a fixed 16:9 ratio, writing to
     * the edited temporary path. It returns silently when the original bytes cannot be read.
     */
    private fun callEditor() {
        if (vistoriaMidia.retificacao != null) {
            DialogHelper(this, false).showErrorDialog("Não é possível editar a foto reutilizada. Caso necessário, capture novamente.")
            return
        }

        if (validarLimiteIa(vistoriaMidia)) {
            DialogHelper(this, false).showErrorDialog(getString(R.string.erro_servico_ia_limite_tentativas))
            return
        }

        val foto = FileHelper.getByte(applicationContext, vistoriaMidia.caminho) ?: return

        try {
            fileOriginalTemp = File(
                GetPath.getFotoTempPath(applicationContext, vistoria, vistoriaMidia)
            )

            IOUtil.writeToFile(fileOriginalTemp, foto)

            val options = UCrop.Options()
            options.setToolbarColor(resources.getColor(R.color.colorPrimary))
            options.withAspectRatio(16f, 9f)
            options.setActiveWidgetColor(resources.getColor(R.color.colorPrimaryDark))
            options.setFreeStyleCropEnabled(false)
            options.setMg(false)
            options.set16x5(false)
            options.setFotoName(vistoriaMidia.nome)
            options.setStatusBarColor(resources.getColor(R.color.colorPrimaryDark))

            val sourceUri = Uri.fromFile(fileOriginalTemp)

            val destinationUri = Uri.fromFile(
                File(
                    GetPath.getFotoEditadoTempPath(applicationContext, vistoria, vistoriaMidia)
                )
            )

            val intent: Intent = UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .getIntent(this@ActivityEditarImagem)
            // The class is replaced so the intent built by UCrop opens VpUCropActivity with the
            // same extras.
            intent.setClass(this@ActivityEditarImagem, VpUCropActivity::class.java)
            startActivityForResult(intent, UCrop.REQUEST_CROP)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only a successful crop is handled. The decoded bitmap is saved through finalizarEdicao, and
     * the thumbnail shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultOri = UCrop.getOutput(data!!)
            try {
                imageCrop = MediaStore.Images.Media.getBitmap(contentResolver, resultOri)
                if (imageCrop == null) {
                    CancelarResultadoDialog(this, isDarkMode).showAttencionMessageDialog(getString(R.string.erro_edicao))
                } else {
                    finalizarEdicao()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }


            binding.btnEditar.visibility = View.VISIBLE
            binding.imgThumbnail.setImageBitmap(imageCrop)
            binding.imgThumbnail.visibility = View.VISIBLE
        }
    }

    /**
     * Stops at once without a network connection. Otherwise it runs the AI service for the media;
     * Confere refreshes the fields with the reloaded media, and any other status opens
     * ActivityServicoIa.
     */
    fun executarServicoIa() {
        if (!NetworkUtils.isConnected(this)) {
            mostrarErroIaInternet()
            return
        }
        if (executandoServicoIa) return
        executandoServicoIa = true
        val progress = DialogHelper(this, false).showProgressDialog("", "Validando IA...")
        progress.show()
        servicoIaUseCase.executar(vistoriaMidia, vistoria, object : AsyncTaskCallback {
            override fun onTaskCompleted(data: Any?) {
                executandoServicoIa = false
                progress.dismiss()
                // A null result returns without refreshing the screen.
                val result = data as ServicoIA? ?: return
                val vistoriaMidiaAtualizada = vistoriaMidiaUseCase.getById(this@ActivityEditarImagem.vistoriaMidia.id)
                if (result.status != StatusServicoIaEnum.Confere.value) {
                    abrirServicoIaConfirmar()
                } else {
                    this@ActivityEditarImagem.vistoriaMidia = vistoriaMidiaAtualizada
                    popularCampos()
                }
            }

            override fun onProgress(delta: Int) {}

            override fun onError(throwable: Throwable) {
                executandoServicoIa = false
                progress.dismiss()
                mostrarErroIaInternet()
            }
        })
    }

    /**
     * Returns code 3 together with the media id, reusing the intent this activity was started
     * with.
     */
    private fun recapturarMidia() {
        val intent = intent
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id)
        setResult(3, intent)
        finish()
    }

    /**
     * Opens the AI result screen in edit mode; its answer arrives in the servicoIaConfirmar
     * callback.
     */
    private fun abrirServicoIaConfirmar() {
        val intent = Intent(this, ActivityServicoIa::class.java)
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id)
        intent.putExtra("editar", true)
        intent.putExtra("ocrObrigatorio", ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia))
        servicoIaConfirmar.launch(intent)
    }

    /**
     * Removes the media together with its hashes and its OCR justifications.
     */
    private fun deletarFoto() {
        vistoriaMidiaUseCase.removerMidia(vistoriaMidia)
        vistoriaMidiaHashUseCase.deleteByMidia(vistoriaMidia.codVistoria, vistoriaMidia.id)
        vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(vistoriaMidia.id)
    }

    /**
     * Shows the retry and skip choices; the actions behind them belong to ExecutarServicoIaDialog.
     */
    private fun mostrarErroIaInternet() {
        ExecutarServicoIaDialog(this, sharedPreferences).showMessage(
            "Atenção",
            "Falha ao validar IA. Verifique sua conexão.",
            "Tentar novamente",
            "Continuar sem validar IA",
            {}
        )
    }

    /**
     * Scales the crop to a height of 720, computes the compression from the new size and persists
     * it. On success, it clears the stored OCR justifications for this media and then either
     * re-runs the AI or finishes with RESULT_FIRST_USER; on failure it finishes with
     * RESULT_CANCELED.
     */
    private fun finalizarEdicao() {
        imageCrop = BitmapHelper.resizeBitmapByHeight(imageCrop!!, 720)

        vistoriaMidiaUseCase.persistImageEditada(
            imageCrop!!,
            vistoriaMidia,
            vistoria,
            CompreensaoUtil.get(imageCrop!!.width, imageCrop!!.height),
            object : AsyncTaskCallback {
                override fun onProgress(i: Int) = TODO("Not yet implemented")
                override fun onTaskCompleted(data: Any?) {
                    vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(vistoriaMidia.id)
                    if (validarIa) {
                        exibirImagem()
                        // Reloaded so that executarServicoIa and the later checks see the record
                        // as it was persisted.
                        vistoriaMidia = vistoriaMidiaUseCase.getById(vistoriaMidia.id)
                        executarServicoIa()
                    } else {
                        setResult(Activity.RESULT_FIRST_USER)
                        finish()
                    }
                }

                override fun onError(throwable: Throwable) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            })
    }

    /**
     * Uses Toast.LENGTH_LONG for every message on this screen.
     */
    private fun showToast(mensagem: String) {
        Toast.makeText(this@ActivityEditarImagem, mensagem, Toast.LENGTH_LONG).show()
    }

    companion object {
        var TAG: String = "ActivityEditarImagem"
    }

}
