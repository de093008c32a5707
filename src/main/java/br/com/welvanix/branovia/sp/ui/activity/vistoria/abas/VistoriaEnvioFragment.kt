/*
 * Runs the final send step of an inspection (vistoria) inside ActivityVistoria, taking the
 * Vistoria, the use cases and the preferences from that host in onCreate. The send button first
 * validates checklist groups, service order, media, vehicle data and connectivity. It then
 * launches ActivityComparar for facial recognition, and the numeric result code decides whether to
 * show an error, offer a retry, relaunch, or finalize through VistoriaUseCase.finalizarEnvio.
 * After finalizing, it opens ActivityVistoriaEnvio and finishes the host. The vistoria field is
 * reloaded from the repository and written back to the host so both hold the same instance, and
 * resultadoReconhecimento carries the face score from the recognition result into finalization.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaEnvioBinding
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.helper.NetworkUtils
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil

import java.io.File

/**
 * Only works when attached to ActivityVistoria, since every dependency is read by casting
 * requireActivity() to it.
 */
class VistoriaEnvioFragment : Fragment() {
    /**
     * Holds the latest progress dialog; gotoReconhecimentoFacial and finalizarEnvio overwrite it,
     * and only the finalizarEnvio callbacks dismiss it.
     */
    private var progressBar: AlertDialog? = null
    /**
     * Copied from the host in onCreate and replaced by a fresh repository read in
     * mostrarTentativas and the envio result callback, each time assigned back to the host.
     */
    private lateinit var vistoria: Vistoria



    /**
     * Kept only in memory and starting at 0 for each fragment instance, so the first logged face
     * attempt gets number 1.
     */
    private var numeroTentativaAtual: Int = 0


    private lateinit var binding: FragmentVistoriaEnvioBinding

    private lateinit var vistoriaUseCase: VistoriaUseCase

    private lateinit var ordemServicoUseCase: OrdemServicoUseCase
    private lateinit var vistoriaChecklistUseCase: VistoriaChecklistUseCase
    private lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase
    private lateinit var servicoIaUseCase: ServicoIaUseCase

    /**
     * Stays -1.0 until a face result arrives, and -1.0 is also the default when the result lacks
     * the "resultado" extra; finalizarEnvio receives whatever value it holds.
     */
    private var resultadoReconhecimento = -1.0

    private lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    /**
     * When true, media are filled with AI service data before validation, and validarCamposEnvio
     * is told to check AI results.
     */
    private var validarIa = false

    /**
     * Lets the user confirm and continue to facial recognition when the only validation error is
     * the AI photo error.
     */
    private var enviarVistoriaComErroIA = false

    private lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase



    private lateinit var sharedPreferences: SharedPreferences
    private var facialEmExecucao: Boolean = false

    /**
     * Casting to ActivityVistoria throws if the fragment is hosted by any other activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        ordemServicoUseCase = (requireActivity() as ActivityVistoria).ordemServicoUseCase
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase
        vistoriaChecklistUseCase = (requireActivity() as ActivityVistoria).vistoriaChecklistUseCase
        vistoriaMidiaUseCase = (requireActivity() as ActivityVistoria).vistoriaMidiaUseCase
        servicoIaUseCase = (requireActivity() as ActivityVistoria).servicoIaUseCase

        tentativaReconhecimentoFacialUseCase =
            (requireActivity() as ActivityVistoria).tentativaReconhecimentoFacialUseCase

        vistoriaDadosVeiculoUseCase = (requireActivity() as ActivityVistoria).vistoriaDadosVeiculoUseCase

        sharedPreferences = (requireActivity() as ActivityVistoria).sharedPreferences

        // Both flags are read once per fragment creation, so a configuration change made later is
        // not seen until the fragment is recreated.
        validarIa = ConfiguracoesUtil().getValidarIA(vistoria)
        enviarVistoriaComErroIA = ConfiguracoesUtil().getEnviarVistoriaComErroIA(vistoria)

    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; the callback ignores the result and only reloads the
     * vistoria.
     */
    private val envioActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        vistoria = vistoriaUseCase.getById(vistoria.id)
        (requireActivity() as ActivityVistoria).vistoria = vistoria

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentVistoriaEnvioBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnEnviar.setOnClickListener {
            enviar()
        }
        binding.btnTentativas.setOnClickListener {
            mostrarTentativas()
        }


    }



    /**
     * Facial recognition starts only when validarCampos returns true, which needs both no
     * validation error and a network connection.
     */
    private fun enviar() {
        if (validarCampos()) {
            gotoReconhecimentoFacial()
        }
    }

    private fun mostrarTentativas() {

        // Reloads so the dialog shows counters, status and error written by the send process
        // rather than the stale in-memory copy.
        vistoria = vistoriaUseCase.getById(vistoria.id)
        (requireActivity() as ActivityVistoria).vistoria = vistoria


        // A null counter returns early, and a zero counter shows nothing, so the dialog appears
        // only after at least one send attempt.
        if (vistoria.tentativasEnvio === null) return

        if (vistoria.tentativasEnvio > 0)
            // statusEnvio is turned into readable text through
            // VistoriaEnvioStepsEnum.getFromInt(...).getDescription().
            DialogHelper(
                activity,
                false
            ).showErrorDialog(
                "Tentativas de envio: ${vistoria.tentativasEnvio}\n" +
                        "Etapa Atual:\n${
                            VistoriaEnvioStepsEnum.getFromInt(
                                vistoria.statusEnvio
                            ).getDescription()
                        }\n" +
                        "Último erro:\n${vistoria.erroEnvioVistoriaMovel}"
            )


    }

    /**
     * Returns true only when validarCamposEnvio yields null and the device is connected; every
     * other path shows at least one dialog and returns false.
     */
    fun validarCampos(): Boolean {
        val dadosVeiculoChecklist = vistoriaChecklistUseCase.buscar(vistoria)
        val grupos = vistoriaChecklistUseCase.getGrupos(dadosVeiculoChecklist)

        val ordemServico = ordemServicoUseCase.getByCodVistoria(vistoria.id)
        // Media coded as DOCUMENTO_VISTORIADOR are filtered out, so they never take part in send
        // validation.
        var midias: List<VistoriaMidia> = vistoriaMidiaUseCase.getAll(vistoria.id)
            .filter { it.codigoMidia != MidiaEnum.DOCUMENTO_VISTORIADOR.value }
        // AI results are attached to the media before validation, so validarCamposEnvio can check
        // them.
        if (validarIa) {
            midias = ServicoIaHelper.preencherServicoIa(
                midias, servicoIaUseCase
            )
        }
        val dadosVeiculo = vistoriaDadosVeiculoUseCase.getById(vistoria.id)


        val erro = vistoriaUseCase.validarCamposEnvio(
            vistoria = vistoria, gruposChecklist = grupos, ordemServico = ordemServico,
            vistoriaMidias = midias, vistoriaDadosVeiculo = dadosVeiculo, validarIa = validarIa
        )

        if (erro != null) {

            // The AI error is recognized by its exact message text, so changing that text in
            // validarCamposEnvio sends it to the generic error branch. When allowed, the
            // confirmation leads straight to facial recognition without validating again.
            if (erro == "Existem fotos com erro na validação da IA. Por favor, verifique" && enviarVistoriaComErroIA) {
                showConfirmarErroIa()
            } else if (erro == "ERRO_HODOMETRO_KM_INVALIDO") {
                showErrorFechar("Informe a quilometragem do veículo na foto do hodômetro.")
            } else {
                showError(erro)
            }


        } else if (NetworkUtils.isConnected(requireContext())) {
            return true
        }



        // This check also runs after the error branch, so an offline device with a validation
        // error gets both the error dialog and this dialog.
        if (!NetworkUtils.isConnected(requireContext())) {
            object : DialogHelper(
                context,
                sharedPreferences
            ) {
                /**
                 * Retrying calls enviar again, which repeats the full validation instead of going
                 * straight to recognition.
                 */
                override fun run() {
                    enviar()
                }
            }.showMessage(
                "Atenção",
                "Sem conexão com a internet. Tente novamente quando estiver conectado.",
                "Tentar novamente",
                "Cancelar"
            ) {

            }
        }

        return false
    }

    /**
     * Handles the ActivityComparar result: a missing result or intent shows the generic start
     * error and records no attempt.
     */
    private val faceActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                if (result == null || result.data == null) {
                    showError(getString(R.string.msg_erro_reconhecimento_iniciar_vistoria))
                    return@registerForActivityResult
                }
                // The attempt-logging flag is read with a null argument, so it comes from general
                // configuration rather than from this vistoria.
                var enviarTentativaFacialVistoria:Boolean = ConfiguracoesUtil().getEnviarTentativaFacialVistoria(null)

                resultadoReconhecimento = result.data!!.getDoubleExtra("resultado", -1.0)
                val erro = result.data!!.getStringExtra("error_mnsg")


                // An attempt is logged only when the modality is null or differs from
                // TREINAMENTO_SEGURANCA, logging is enabled, and a face file exists at
                // CadastroPathUtil.getFacePath. For example, a second result with code 125 logs
                // attempt 2 with tentativaFinalizada false.
                if((vistoria.codModalidade==null || vistoria.codModalidade!=ModalidadeEnum.TREINAMENTO_SEGURANCA.value) && (enviarTentativaFacialVistoria==true)) {
                    val facePath = CadastroPathUtil.getFacePath(requireContext())
                    val faceFile = File(facePath)
                    if( faceFile.exists()) {

                        numeroTentativaAtual += 1
                        var tentativaFinalizada = false
                        if (result.resultCode == 1) {
                            tentativaFinalizada = true
                        }
                        // Logging uses the host's lastLocation, while finalizarEnvio asks for
                        // getCurrentLocation.
                        val location = (requireActivity() as ActivityVistoria).lastLocation
                        tentativaReconhecimentoFacialUseCase.insert(
                            "Fim",
                            numeroTentativaAtual,
                            tentativaFinalizada,
                            resultadoReconhecimento,
                            location,
                            vistoria.id
                        )
                    }
                }
                // Only code 1 proceeds to finalization. Codes 125 and 954 offer a retry, 3
                // relaunches at once, 0 shows the generic message, and 2 or any other code shows
                // the returned message, which shows nothing if that message is null.
                when (result.resultCode) {
                    // RETURN FAILED
                    0 ->{
                        showError(
                            getString(
                                R.string.msg_erro_reconhecimento_iniciar_vistoria
                            )
                        )
                    }
                    // RETURN SUCCESS
                    1 -> {
                        finalizarEnvio()
                    }
                    // RETURN ERROR
                    2 -> {
                        showError(erro)
                    }
                    // FALHA NO RECONHECIMENTO, PERMITE TENTAR NOVAMENTE
                    125 -> {
                        showErrorReconhecimentoTentarNovamente(erro)
                    }
                    // FALHA NO RECONHECIMENTO, PERMITE TENTAR NOVAMENTE
                    954 -> {
                        showErrorReconhecimentoTentarNovamente(erro)
                    }
                    // TENTAR NOVAMENTE
                    3 -> {
                        gotoReconhecimentoFacial()
                    }
                    else -> {
                        showError(erro)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Deletes the previous face capture and its miniature, then checks the model, user image, user
     * miniature, document image and document metadata in that order. The first missing one shows
     * its message and returns before any launch.
     */
    internal fun gotoReconhecimentoFacial() {
        facialEmExecucao = true
        FileHelper.deleteFile(
            requireContext(),
            GetPath.getFacePath(requireContext())
        )
        FileHelper.deleteFile(
            requireContext(),
            CadastroPathUtil.getFaceMiniPath(requireContext())
        )
        var modelPath = CadastroPathUtil.getModelPath()
        if (!File(modelPath).exists()) {
            showError("Não foi possível carregar a lib de modelos.")
            return
        }
        var userImagePath = CadastroPathUtil.getUserImagePath(requireContext())
        if (!File(userImagePath).exists()) {
            showError("Não foi possível encontrar a imagem do usuário.")

            return
        }
        var userImageMiniPath = CadastroPathUtil.getUserImageMiniPath(requireContext())
        if (!File(userImageMiniPath).exists()) {
            showError("Não foi possível encontrar a miniatura do usuário.")

            return
        }
        var userDocPath = CadastroPathUtil.getDocumentPath(requireContext())
        if (!File(userDocPath).exists()) {
            showError("Não foi possível encontrar a imagem do documento do usuário.")
            return
        }
        // The metadata is looked up from the document image path, and null is treated as missing.
        var metadadosPath = FileHelper.getMetaDados(
            requireContext(), CadastroPathUtil.getDocumentPath(
                requireContext()
            )
        )
        if (metadadosPath == null) {
            showError("Não foi possível encontrar os metadados do documento do usuário.")
            return
        }
        // The progress dialog is shown only after every prerequisite passed, just before the
        // launch.
        progressBar = DialogHelper(requireActivity(), false).showProgressDialog(
            "",
            "Aguarde... Processando reconhecimento facial."
        )

        val intent = Intent(requireContext(), ActivityComparar::class.java)
        // Recognition thresholds and toggles are read from ConfiguracoesUtil with a null argument,
        // meaning general settings rather than ones tied to this vistoria. The antispoofing,
        // glasses and mask values are sent as Float.
        intent.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
        intent.putExtra("isDebug", false)
        intent.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
        intent.putExtra(
            "antiSpoofingFrames",
            ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null)
        )
        intent.putExtra(
            "antiSpoofingLimiteNovo",
            ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat()
        )
        intent.putExtra(
            "antiSpoofingLimiteAntigo",
            ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat()
        )
        intent.putExtra(
            "validarOculosEscuros",
            ConfiguracoesUtil().getValidarOculosEscuros(null)
        )
        intent.putExtra("valorOculosEscuros", ConfiguracoesUtil().getValorOculosEscuros(null).toFloat())
        intent.putExtra("validarMascaraFacial",
            ConfiguracoesUtil().getValidarMascaraFacial(null))
        intent.putExtra("valorMascaraFacial", ConfiguracoesUtil().getValorMascaraFacial(null).toFloat())

        intent.putExtra("insideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null))
        intent.putExtra("outsideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null))
        intent.putExtra("validarPiscada", ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null))
        intent.putExtra("validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null))
        intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial)
        intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
        intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
        intent.putExtra("antiSpoofingEnabled", ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null))
        // The outcome comes back through faceActivityResult.
        faceActivityResult.launch(intent)



    }


    /**
     * Status is reset to INICIANDO_ENVIO and saved when it was never set or when earlier attempts
     * exist. For example, with tentativasEnvio = 2 the status is reset and "reenviar" is true,
     * while with tentativasEnvio = 0 and a set status both stay untouched.
     */
    private fun goToEnvio() {

        if (vistoria.statusEnvio == null || (vistoria.tentativasEnvio != null && vistoria.tentativasEnvio!! > 0)) {
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.INICIANDO_ENVIO.value
            vistoriaUseCase.editar(vistoria)
        }


        val intent = Intent(requireActivity(), ActivityVistoriaEnvio::class.java)
        intent.putExtra("codVistoria", vistoria.id)
        intent.putExtra(
            "reenviar",
            vistoria.tentativasEnvio != null && vistoria.tentativasEnvio!! > 0
        )
        startActivity(intent)
        // Finishing the host removes the inspection screens from the back stack once sending
        // begins.
        requireActivity().finish()
    }


    /**
     * Editing on the host is disabled before the asynchronous finalization and re-enabled only on
     * error.
     */
    private fun finalizarEnvio() {
        progressBar = DialogHelper(
            requireActivity(),
            false
        ).showProgressDialog("", "Cadastrando vistoria no sistema. Aguarde...")
        progressBar?.show()
        (requireActivity() as ActivityVistoria).permiteEditar = false

        val location = (requireActivity() as ActivityVistoria).getCurrentLocation()

        vistoriaUseCase.finalizarEnvio(vistoria, location, resultadoReconhecimento, object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    // Callbacks may arrive off the main thread, so UI work is posted with
                    // runOnUiThread, and activity?. skips it when the fragment is detached.
                    activity?.runOnUiThread {
                        progressBar?.dismiss()
                        goToEnvio()
                    }
                }

                // Progress updates are ignored; the dialog text stays fixed.
                override fun onProgress(progress: Int) {
                }

                override fun onError(error: Throwable?) {
                    activity?.runOnUiThread {
                        progressBar?.dismiss()
                        (requireActivity() as ActivityVistoria).permiteEditar = true
                        // Falls back to a fixed message when the throwable or its message is null.
                        showError(error?.message ?: "Não foi possível finalizar o envio da vistoria.")
                    }
                }
            })


    }


    /**
     * A null message shows no dialog, so the user is offered no retry in that case.
     */
    private fun showErrorReconhecimentoTentarNovamente(error: String?) {

        if (error != null) {
            object : DialogHelper(
                requireActivity(),
                sharedPreferences
            ) {
                override fun run() {
                    gotoReconhecimentoFacial()
                }
            }.showTentarNovamente(error) {

            }
        }
    }

    /**
     * Accepting the confirmation starts facial recognition directly, skipping validarCampos.
     */
    private fun showConfirmarErroIa() {
        object : DialogHelper(
            requireActivity(),
            sharedPreferences
        ) {
            override fun run() {
                gotoReconhecimentoFacial()
            }
        }.showConfirmationDialog(R.string.erro_confirmar_pendencia_ia)
    }

    /**
     * Ignores a null message, and the empty run leaves the dialog with no extra action.
     */
    private fun showError(error: String?) {
        if (error != null) {
            object : DialogHelper(
                requireActivity(),
                sharedPreferences
            ) {
                override fun run() {
                }
            }.showErrorDialog(error)
        }
    }

    /**
     * Uses the closing variant of the error dialog; its message here is never null.
     */
    private fun showErrorFechar(error: String) {
        object : DialogHelper(
            requireActivity(),
            sharedPreferences
        ) {
            override fun run() {
            }
        }.showErrorDialogFechar(error)
    }
}
