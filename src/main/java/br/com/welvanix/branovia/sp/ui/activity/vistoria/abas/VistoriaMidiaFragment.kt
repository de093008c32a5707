/*
 * Shows one inspection's media as a list and lets the user capture, edit, delete, mark as absent
 * or not applicable, set as default, and validate media through an AI service. It also handles the
 * results that come back from the camera, borescope, editor and AI screens. onCreate takes the
 * inspection, the use cases and the preferences from the hosting ActivityVistoria, so the fragment
 * only works inside that activity. The field vistoriaMidia carries the item the current flow is
 * working on: launchers set it before opening another screen, and result callbacks read and clear
 * it. popularCampos reloads everything from storage, and while that field is still set it may also
 * start the AI run for that item. For example, a captured photo goes through processarFoto and
 * then popularCampos, which calls executarServicoIa.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaMidiaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.MidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum
import br.com.welvanix.branovia.sp.domain.helper.NetworkUtils
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.model.DataServicoIaError
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoSPCameraX
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityBoroscopio
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarImagem
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarVideo
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriaMidiaAdapter
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.RotacaoHelper
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosFotoListener
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosIaCorountine
import br.com.branovia.camerax.models.PatioX
import br.com.branovia.camerax.view.camera.CameraActivity
import com.google.gson.Gson
import pyxis.uzuki.live.richutilskt.utils.RichUtils

@Suppress("UNCHECKED_CAST")
class VistoriaMidiaFragment : Fragment() {

    /**
     * Assigned in onCreateView. popularCampos and the click listeners reach the RecyclerView, the
     * subtitle and the buttons through it.
     */
    private lateinit var binding: FragmentVistoriaMidiaBinding
    /**
     * Created on the first popularCampos call with all the item callbacks wired in. Later
     * refreshes keep this same instance and only call updateList on it.
     */
    private var adapter: ListaVistoriaMidiaAdapter? = null
    /**
     * Holds the item the ongoing flow is about. abrirBoroscopio, onPadraoClick, openCameraVideo,
     * openCameraFoto, abrirServicoIaConfirmar and deletarFoto set it. prepararFoto,
     * servicoIaConfirmar and popularCampos read it. When popularCampos finds it non-null, it
     * consumes the value and sets it back to null.
     */
    private var vistoriaMidia: VistoriaMidia? = null

    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaDadosVeiculo: VistoriaDadosVeiculo
    private lateinit var vistoriaUseCase: VistoriaUseCase
    private lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase
    private lateinit var vistoriaMidiaHashUseCase: VistoriaMidiaHashUseCase
    private lateinit var locaisAutorizadosUseCase: LocaisAutorizadosUseCase
    private lateinit var servicoIaUseCase: ServicoIaUseCase
    private lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase
    private lateinit var logImutavelUseCase: LogImutavelUseCase
    /**
     * validarIa, limiteVistoriaIa and descartarMidiaReprovada are read once per inspection in
     * onCreate. They are not re-read while the fragment lives.
     */
    private var validarIa: Boolean = false
    private var limiteVistoriaIa: Int = 0
    private var descartarMidiaReprovada: Boolean = false
    /**
     * Set to true when a single or batch AI run starts, and reset in each of their callbacks.
     * While it is true, both executarServicoIa and executarServicosIa return at once, so only one
     * run is in flight.
     */
    private var executandoServicoIa = false
    /**
     * Kept as a field so onDestroyView can dismiss the progress dialog of a single-item AI run
     * that outlives the view.
     */
    private var dialogProgressIa: AlertDialog? = null
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var vistoriaMidiaJustificativaOcrUseCase: VistoriaMidiaJustificativaOcrUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each of these casts throws ClassCastException if the host is not ActivityVistoria.
        // vistoria.id!! in the next lines also requires the inspection to have been saved already.
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        vistoriaMidiaUseCase = (requireActivity() as ActivityVistoria).vistoriaMidiaUseCase
        vistoriaMidiaHashUseCase = (requireActivity() as ActivityVistoria).vistoriaMidiaHashUseCase
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase
        locaisAutorizadosUseCase =  (requireActivity() as ActivityVistoria).locaisAutorizadosUseCase
        servicoIaUseCase = (requireActivity() as ActivityVistoria).servicoIaUseCase
        vistoriaDadosVeiculoUseCase = (requireActivity() as ActivityVistoria).vistoriaDadosVeiculoUseCase
        // Loaded once. aplicarAusenteNaoAplicavel reads its tipoId, and openCameraVideo reads its
        // tipoDescricao.
        vistoriaDadosVeiculo = vistoriaDadosVeiculoUseCase.getById(vistoria.id!!)

        logImutavelUseCase = (requireActivity() as ActivityVistoria).logImutavelUseCase
        validarIa = ConfiguracoesUtil().getValidarIA(vistoria)
        limiteVistoriaIa = ConfiguracoesUtil().getLimiteEnvioIa(vistoria)
        descartarMidiaReprovada = ConfiguracoesUtil().getDescartarMidiaReprovada(vistoria)
        sharedPreferences = (requireActivity() as ActivityVistoria).sharedPreferences
        vistoriaMidiaJustificativaOcrUseCase = (requireActivity() as ActivityVistoria).vistoriaMidiaJustificativaOcrUseCase
    }

    lateinit var boroscopioActivityResultLauncher: ActivityResultLauncher<Intent>

    init {
        // Handles the return from the borescope screen that abrirBoroscopio launched.
        boroscopioActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (RotacaoHelper.validarRotacaoAutomaticaHabilitada(requireContext())) {
                RotacaoHelper.iniciar(requireContext(), sharedPreferences)
                return@registerForActivityResult
            }

            // Any result code other than 1 clears the pending item, so the following popularCampos
            // does not start the AI for it. With code 1 the item stays set, and popularCampos may
            // validate the refreshed copy.
            if (result?.resultCode != 1)
                vistoriaMidia = null
            popularCampos()
        }
    }

    /**
     * Assigned in the second init block. abrirServicoIaConfirmar launches it for a single item.
     */
    lateinit var servicoIaConfirmar: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVistoriaMidiaBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager must exist before popularCampos runs, because that method saves and
        // restores its scroll state around each refresh.
        binding.recyclerViewMidias.layoutManager = LinearLayoutManager(requireContext())

        binding.btnValidarIa.setOnClickListener {
            // When the activity does not allow editing, the AI button does nothing.
            if (!(requireActivity() as ActivityVistoria).permiteEditar)
                return@setOnClickListener
            executarServicosIa()
        }

        binding.btnExtra.setOnClickListener {
            // The new extra slot is created from the current list, the list is then reloaded, and
            // the scroll is posted so it runs after the RecyclerView has laid out the added row.
            vistoriaMidiaUseCase.adicionarFotoExtra(vistoria, getMidias())
            popularCampos()
            binding.recyclerViewMidias.post {
                // Scrolls to the last row, itemCount - 1. If no adapter exists yet, it scrolls to
                // position 0.
                binding.recyclerViewMidias.smoothScrollToPosition(adapter?.let { it.itemCount - 1 } ?: 0)
            }
        }

        popularCampos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a dialog from a still-running AI call from staying attached to a
        // destroyed view. The field is then nulled, so the callbacks find nothing to dismiss.
        if (dialogProgressIa?.isShowing == true)
            dialogProgressIa?.dismiss()
        dialogProgressIa = null
    }

    /**
     * Each call reads all of the inspection's media from the use case, so the list always reflects
     * storage. verifyIaServicos runs as a side step, and the returned items come from
     * ServicoIaHelper.preencherServicoIa.
     */
    private fun getMidias(): List<VistoriaMidia> {
        val midias = vistoriaMidiaUseCase
            .getAll(vistoria.id!!)
            .filterNot {
                // Excludes the inspector's document, matched either by its media code or by a
                // case-insensitive name match, from the list and from every count below.
                it.codigoMidia == MidiaEnum.DOCUMENTO_VISTORIADOR.value ||
                    it.nome.lowercase().contains("documento vistoriador")
            }
            .sortedWith(GetMidiasComparator())

        verifyIaServicos(midias)

        return ServicoIaHelper.preencherServicoIa(
            midias,
            servicoIaUseCase
        )
    }

    /**
     * Refreshes the whole tab: the list, the AI button, the counters and the extra-photo button.
     * It then consumes any pending vistoriaMidia. Most flows call it after they change storage.
     */
    fun popularCampos() {
        val layoutManager = binding.recyclerViewMidias.layoutManager

        // The saved scroll state is restored only after the adapter is set, so replacing the list
        // does not jump the view back to the top.
        val state = layoutManager?.onSaveInstanceState()

        val vistoriaMidias = getMidias()

        // Counts only required items (quantidadeMinima >= 1) that have a thumbnail or a
        // retificacao. For example, with 10 required items, 7 with thumbnails and 1 with only a
        // retificacao, the subtitle reads "8 de 10". quantidadeMinima!! throws if that value is
        // null.
        val capturadas = vistoriaMidias.count {
            (it.thumbnail != null || it.retificacao != null) && it.quantidadeMinima!! >= 1
        }
        val total = vistoriaMidias.count { it.quantidadeMinima!! >= 1 }

        if (adapter == null) {
            // The reenviarIa callback re-validates only when every one of these is true: the item
            // is a photo with a thumbnail and a path, it is not default, and validarIa is on.
            // popularCampos and onPadraoClick check the same condition before calling
            // executarServicoIa.
            adapter = ListaVistoriaMidiaAdapter(
                requireActivity(),
                vistoriaMidias,
                false,
                limiteVistoriaIa,
                capturar = { onCaptureClick(it) },
                deletar = { confirmarExclusaoFoto(it) },
                editar = { onEditClick(it) },
                padrao = { onPadraoClick(it) },
                servico = { abrirServico(it) },
                boroscopio = { onBoroscopioClick(it) },
                desbloquear = { desbloquear(it) },
                reenviarIa = {
                    if (
                        it.thumbnail != null &&
                        it.padrao == false &&
                        it.caminho != null &&
                        it.tipoMidia == TipoMidiaEnum.FOTO.value &&
                        validarIa
                    )
                        executarServicoIa(it)
                },
                ausenteNaoAplicavel = { vistoriaMidia, marcado ->
                    onAusenteNaoAplicavelChanged(vistoriaMidia, marcado)
                }
            )
        } else {
            adapter?.updateList(vistoriaMidias)
        }

        binding.recyclerViewMidias.adapter = adapter

        // Also queries the AI service records for the inspection on every refresh.
        validarBtnIa(vistoriaMidias)

        if (state != null) {
            layoutManager?.onRestoreInstanceState(state)
        }

        binding.txtSubTitle.text =
            "$capturadas de $total mídias capturadas"

        // totalExtra counts captured items whose name contains "extra". quantidadeMaxima comes
        // from the first such item in sorted order, or is 0 if there is none. For example, 2
        // captured out of a maximum of 5 shows "(2/5)". The button stays hidden until at least one
        // extra item is captured.
        val totalExtra = vistoriaMidias.count {
            it.thumbnail != null && it.nome.lowercase().contains("extra")
        }
        val quantidadeMaxima =
            vistoriaMidias
                .firstOrNull {
                    it.nome.lowercase().contains("extra")
                }
                ?.quantidadeMaxima ?: 0

        binding.btnExtra.visibility =
            if (totalExtra > 0) View.VISIBLE else View.GONE

        binding.btnExtra.text =
            "Adicionar Foto Extra ($totalExtra/$quantidadeMaxima)"

        if(vistoriaMidia != null) {
            // The pending item is looked up again by id in the freshly loaded list, so the AI
            // check sees the updated thumbnail and path. If the id is no longer in the list, the
            // lookup gives null and nothing runs.
            vistoriaMidia = vistoriaMidias.firstOrNull { it.id == vistoriaMidia!!.id }
            if (vistoriaMidia?.thumbnail != null && vistoriaMidia?.padrao == false && vistoriaMidia?.caminho != null && vistoriaMidia?.tipoMidia == TipoMidiaEnum.FOTO.value && validarIa)
                executarServicoIa(vistoriaMidia!!)

            // Cleared after use, so later refreshes do not start the AI for the same item again.
            vistoriaMidia = null
        }
    }

    /**
     * Shows a blocking progress dialog while the use case unlocks the item. Both callbacks move to
     * the UI thread before dismissing it. The list reloads only on a true result, and an error
     * shows a dialog.
     */
    private fun desbloquear(it: VistoriaMidia) {
        val progress = DialogHelper(
            activity,
            false
        ).showProgressDialog(
            "",
            "Aguarde..."
        )
        progress.show()

        vistoriaMidiaUseCase.desbloquearMidia(
            it,
            vistoria,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any) {
                    val resultBoolean = result as Boolean
                    RichUtils.runOnUiThread {
                        progress.dismiss()

                        if (resultBoolean)
                            popularCampos()
                    }
                }

                override fun onError(error: Throwable?) {
                    RichUtils.runOnUiThread {
                        progress.dismiss()
                        showErrorDialog("Erro ao desbloquear mídia")
                    }
                }

                override fun onProgress(progress: Int) {

                }
            }
        )
    }

    /**
     * Opens the AI result screen read-only, since no "editar" extra is passed. When the stored
     * resultadoStr is null or blank, mostrarErroServicoIa receives that blank value and shows its
     * default message instead.
     */
    private fun abrirServico(vistoriaMidia: VistoriaMidia) {
        val resultadoStr = vistoriaMidia.servicoIA?.resultadoStr
        if (resultadoStr.isNullOrBlank()) {
            mostrarErroServicoIa(resultadoStr)
            return
        }

        val intent = Intent(requireContext(), ActivityServicoIa::class.java)
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id!!)
        requireActivity().startActivity(intent)
    }

    /**
     * True only when AI validation is on and the recorded attempts have reached the limit. For
     * example, with a limit of 3, tentativaIa = 3 gives true, 2 gives false, and null gives false.
     * Each caller skips this check for items that have a retificacao.
     */
    private fun validarLimiteIa(vistoriaMidia: VistoriaMidia): Boolean {
        return vistoriaMidia.tentativaIa != null && vistoriaMidia.tentativaIa!! >= limiteVistoriaIa && validarIa
    }

    /**
     * Checks run in a fixed order: activity validation, edit permission, the AI attempt limit,
     * then position. The borescope opens only if all pass. A "sem cobertura" position error can
     * still reach it later through showDialogSemCobertura.
     */
    private fun onBoroscopioClick(vistoriaMidia: VistoriaMidia) {
        if((requireActivity() as ActivityVistoria).validar().not()) return

        if(!(requireActivity() as ActivityVistoria).permiteEditar) return

        if (vistoriaMidia.retificacao == null && validarLimiteIa(vistoriaMidia)) {
            val mensagem = getString(R.string.erro_servico_ia_limite_tentativas)
            showErrorDialog(mensagem)
            return
        }

        if(!validarPosicao(vistoriaMidia, true))
            return

        abrirBoroscopio(vistoriaMidia)
    }

    fun abrirBoroscopio(vistoriaMidia: VistoriaMidia) {
        // Stored so the borescope result callback can refresh and, on code 1, let popularCampos
        // validate this item.
        this.vistoriaMidia = vistoriaMidia

        val intent = Intent(requireContext(), ActivityBoroscopio::class.java)
        intent.putExtra("codVistoria", vistoria.id!!)
        intent.putExtra("codFotoAtual", vistoriaMidia.id!!)

        boroscopioActivityResultLauncher.launch(intent)
    }

    private fun verifyIaServicos(vistoriaMidias: List<VistoriaMidia>) {
        servicoIaUseCase.verifyIaServicos(
            vistoria,
            vistoriaMidias,
            validarIa
        )
    }

    /**
     * The AI button is shown only when AI validation is on, the inspection has at least one AI
     * service record, and at least one listed item has a thumbnail.
     */
    private fun validarBtnIa(vistoriaMidias: List<VistoriaMidia>) {
        val servicoIaCount = servicoIaUseCase.buscarVistoria(vistoria)
        val servicoIaCountBoolean = servicoIaCount.size > 0
        val fotoCount = vistoriaMidias.count { it.thumbnail != null }

        if (
            validarIa &&
            servicoIaCountBoolean &&
            fotoCount > 0
        )
            binding.btnValidarIa.visibility = View.VISIBLE
        else
            binding.btnValidarIa.visibility = View.GONE
    }

    /**
     * Marks the item as default, passing the current location. The field is set first, so the
     * popularCampos in the callback also sees it. If executarServicoIa has already started from
     * inside the callback, the executandoServicoIa flag makes that second attempt return.
     */
    private fun onPadraoClick(vistoriaMidia: VistoriaMidia) {
        if(!(requireActivity() as ActivityVistoria).permiteEditar) return

        if (vistoriaMidia.retificacao == null && validarLimiteIa(vistoriaMidia)) {
            val mensagem = getString(R.string.erro_servico_ia_limite_tentativas)
            showErrorDialog(mensagem)
            return
        }

        this@VistoriaMidiaFragment.vistoriaMidia = vistoriaMidia

        vistoriaMidiaUseCase.definirPadrao(
            vistoriaMidia,
            vistoria,
            getCurrentLocation(),
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any) {

                    val resultBoolean = result as Boolean

                    // The use case may report from another thread, so the checks and the refresh
                    // are moved to the UI thread.
                    RichUtils.runOnUiThread {
                        if (resultBoolean) {
                            // This condition is tested on the object passed in, not on a reloaded
                            // copy, so it reflects that object's state at callback time.
                            if (
                                vistoriaMidia.thumbnail != null &&
                                vistoriaMidia.padrao == false &&
                                vistoriaMidia.caminho != null &&
                                vistoriaMidia.tipoMidia == TipoMidiaEnum.FOTO.value &&
                                validarIa
                            )
                                executarServicoIa(vistoriaMidia)
                        }

                        popularCampos()
                    }
                }

                override fun onError(error: Throwable?) {
                }

                override fun onProgress(progress: Int) {
                }
            }
        )
    }

    fun onAusenteNaoAplicavelChanged(
        vistoriaMidia: VistoriaMidia,
        marcado: Boolean
    ) {
        // When editing is not allowed, reloading from storage redraws the list with the stored
        // values and ignores the toggle.
        if (!(requireActivity() as ActivityVistoria).permiteEditar) {
            popularCampos()
            return
        }

        // Only a captured, non-default item has an AI result that the change re-evaluates, so only
        // that case asks for confirmation first. Everything else is applied at once.
        val precisaValidarRetaguarda = vistoriaMidia.thumbnail != null && !vistoriaMidia.padrao

        if (!precisaValidarRetaguarda) {
            aplicarAusenteNaoAplicavel(vistoriaMidia, marcado)
            return
        }

        // The helper receives the fragment, the item and the new value. The trailing lambda passed
        // to it refreshes the list.
        val confirmation = AusenteNaoAplicavelDialogHelper(this, vistoriaMidia, marcado, requireActivity(), sharedPreferences)
        confirmation.showConfirmationDialog(
            getString(R.string.txtSim),
            getString(R.string.txtNao),
            "Alterar \"Não possui/Não aplicável\" revalida a foto de acordo com o retorno da IA. Deseja prosseguir?"
        ) {
            popularCampos()
        }
    }

    /**
     * Applies the flag and persists it. It then drops OCR justifications stored for the item. For
     * a captured item, it records the absence justification when the flag is set, and re-runs the
     * stored AI decision when the item is not default.
     */
    fun aplicarAusenteNaoAplicavel(
        vistoriaMidia: VistoriaMidia,
        marcado: Boolean
    ) {
        // Only a toast: for an item whose absence needs a checklist note, it reminds the user when
        // marking it. Vehicles whose tipoId is Reboque or SemiReboque are exempt. It does not stop
        // the change.
        if (
            marcado &&
            vistoriaMidia.isAusenteNaoAplicavelRequerApontamento &&
            vistoriaDadosVeiculo.tipoId != TipoVeiculoEnum.Reboque.value &&
            vistoriaDadosVeiculo.tipoId != TipoVeiculoEnum.SemiReboque.value
        ) {
            showToast("A ausência do item deve ser apontada no checklist.")
        }

        vistoriaMidia.setMidiaAusenteNaoAplicavel(marcado)
        vistoriaMidiaUseCase.edit(vistoriaMidia)
        vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(vistoriaMidia.id!!)

        if (vistoriaMidia.thumbnail != null) {
            if (marcado)
                servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia, vistoria)

            if (!vistoriaMidia.padrao)
                reprocessarResultadoIaAposAusenteNaoAplicavel(vistoriaMidia.id!!)
        }
    }

    /**
     * Não reexecuta a IA: busca o resultado já persistido da mídia e reaplica o
     * fluxo de processarResultadoServicoIa (abre a tela de confirmação quando o
     * status não confere).
     */
    private fun reprocessarResultadoIaAposAusenteNaoAplicavel(vistoriaMidiaId: Long) {
        // Reloaded because aplicarAusenteNaoAplicavel has just edited the item. The stored AI
        // record is looked up for this fresh copy.
        val midiaAtualizada = vistoriaMidiaUseCase.getById(vistoriaMidiaId)
        val servicoIa = servicoIaUseCase.getByFoto(midiaAtualizada)

        // Without a stored AI record there is nothing to re-judge, so the method only refreshes
        // the list.
        if (servicoIa == null) {
            popularCampos()
            return
        }

        processarResultadoServicoIa(midiaAtualizada, servicoIa)
    }

    lateinit var editActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Items that are not photos go to the video editor, and photos go to the image editor.
     * prepararFoto passes forcarEdicao = true when the camera returned code 2.
     */
    private fun onEditClick(
        vistoriaMidia: VistoriaMidia,
        forcarEdicao: Boolean = false
    ) {
        val intent = Intent(
            requireContext(),
            if (vistoriaMidia.tipoMidia != TipoMidiaEnum.FOTO.value)
                ActivityEditarVideo::class.java
            else
                ActivityEditarImagem::class.java
        )

        intent.putExtra("codFotoAtual", vistoriaMidia.id!!)
        intent.putExtra("codVistoria", vistoriaMidia.codVistoria!!)
        intent.putExtra("forcarEdicao", forcarEdicao)

        editActivityResultLauncher.launch(intent)
    }

    /**
     * Sorts the inspection's videos with ValidarSequenciaVideoComparator and blocks recording when
     * the video just before this one has no thumbnail. For example, with videos A, B and C,
     * recording C while B is missing shows the dialog and returns false. The first video, and an
     * item not found (index -1), pass.
     */
    private fun validarSequenciaVideo(midiaAtual: VistoriaMidia): Boolean {
        val videos = vistoriaMidiaUseCase
            .getAll(vistoria.id!!)
            .filter { it.tipoMidia == TipoMidiaEnum.VIDEO.value }
            .sortedWith(ValidarSequenciaVideoComparator())
        val index = videos
            .indexOfFirst {
                it.id == midiaAtual.id
            }

        // Se não é o primeiro, valida anterior
        if (index > 0) {

            val anterior = videos[index - 1]

            if (anterior.thumbnail == null) {

                DialogHelper(
                    requireActivity(),
                    false
                ).showErrorDialog(
                    "Grave o vídeo anterior primeiro."
                )

                return false
            }
        }

        return true
    }

    /**
     * An empty or null string from the use case means the position is accepted. Any error returns
     * false, so the caller stops. The "sem cobertura" case can still continue asynchronously
     * through the justification dialog.
     */
    private fun validarPosicao(vistoriaMidia: VistoriaMidia, isBoroscopio: Boolean): Boolean {
        val locationResult = getCurrentLocation()
        val erro = vistoriaMidiaUseCase.validarPosicao(vistoria, vistoriaMidia, locationResult)

        if (!erro.isNullOrEmpty()) {
            if(erro.contains("sem cobertura"))
                showDialogSemCobertura(vistoriaMidia, isBoroscopio)
            else {
                // Uses the GPS-disabled label only when the error equals the msg_ativar_gps_3
                // string. Every other error is logged as out of the inspection location. The same
                // text is sent as both operation and justification.
                val operacao = "Aplicativo/GPS Desativado".let {
                    if (erro == requireActivity().getString(R.string.msg_ativar_gps_3)) it else "Aplicativo/Fora do local de vistoria"
                }

                // The error dialog appears only after the log call reports true, because
                // sendOrInsertLogImutavel forwards only a true result.
                sendOrInsertLogImutavel(operacao, operacao, getLastLocation(), object : AsyncTaskCallback {
                    override fun onTaskCompleted(result: Any) {
                        RichUtils.runOnUiThread {
                            showErrorDialog(erro)
                        }
                    }

                    override fun onError(error: Throwable?) {
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
            }

            return false
        }

        return true
    }

    /**
     * A null justification means the dialog closed without one, and nothing happens. Otherwise the
     * justification is logged, and then the borescope or the camera reopens. The camera gets
     * validarPosicao = false, so the capture screen does not check position again.
     */
    private fun showDialogSemCobertura(vistoriaMidia: VistoriaMidia, isBoroscopio: Boolean) {
        DialogHelper(requireContext(), false).showDialogErrorGps { justificativa: Any? ->
            if (justificativa == null) return@showDialogErrorGps
            sendOrInsertLogImutavel("Aplicativo/Falha no GPS", justificativa as String, getLastLocation(), object : AsyncTaskCallback{
                override fun onTaskCompleted(result: Any) {
                    if(isBoroscopio) {
                        abrirBoroscopio(vistoriaMidia)
                    } else {
                        onCameraOpen(vistoriaMidia, false)
                    }
                }

                override fun onError(error: Throwable?) {

                }

                override fun onProgress(progress: Int) {

                }

            })
        }
    }

    /**
     * Shows a "Gravando..." dialog while the log use case stores the entry with the inspection
     * key, the user and ECV identifiers, and the location. Progress is dismissed on the UI thread.
     * The caller's onTaskCompleted runs only for a true result, and a false result produces no
     * callback. Errors are forwarded.
     */
    private fun sendOrInsertLogImutavel(operacao: String, justificativa: String, locationResult: LocationResult, asyncTaskCallback: AsyncTaskCallback){
        val progress = DialogHelper(
            activity,
            false
        ).showProgressDialog(
            "",
            "Gravando..."
        )
        progress.show()
        logImutavelUseCase.sendOrInsertLocation(operacao, vistoria.codVistoriaChave.toString(), justificativa, logImutavelUseCase.getCpfUsuarioAndCpnjEcv(), locationResult, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any) {
                val resultBoolean = result as Boolean
                RichUtils.runOnUiThread {
                    progress.dismiss()

                    if (resultBoolean)
                        asyncTaskCallback.onTaskCompleted(resultBoolean)
                }
            }

            override fun onError(error: Throwable?) {
                RichUtils.runOnUiThread {
                    progress.dismiss()
                    asyncTaskCallback.onError(error)
                }
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    /**
     * Activity validation is checked both before and after the position check, and a false result
     * from either call stops the capture.
     */
    private fun onCaptureClick(vistoriaMidia: VistoriaMidia) {
        if((requireActivity() as ActivityVistoria).validar().not()) return

        if(!validarPosicao(vistoriaMidia, false))
            return

        if((requireActivity() as ActivityVistoria).validar().not()) return

        onCameraOpen(vistoriaMidia)
    }

    lateinit var capturaFotoActivityResult: ActivityResultLauncher<Intent>

    /**
     * Non-photo items must pass the video sequence check before the video camera opens. Photos go
     * straight to openCameraFoto. validarPosicao is forwarded to the capture screen.
     */
    fun onCameraOpen(vistoriaMidia: VistoriaMidia, validarPosicao: Boolean = true) {
        if (vistoriaMidia.tipoMidia != TipoMidiaEnum.FOTO.value) {
            if (!validarSequenciaVideo(vistoriaMidia)) {
                return
            }

            openCameraVideo(vistoriaMidia, validarPosicao)
        } else {
            openCameraFoto(vistoriaMidia, validarPosicao)
        }
    }

    /**
     * The field is set here, but the video result callback reads the item id from the returned
     * intent instead.
     */
    private fun openCameraVideo(vistoriaMidia: VistoriaMidia, validarPosicao: Boolean = true) {
        if (!(requireActivity() as ActivityVistoria).permiteEditar) {
            return
        }

        this@VistoriaMidiaFragment.vistoriaMidia = vistoriaMidia

        val tipoDescricao = vistoriaDadosVeiculo.tipoDescricao

        val intent = Intent(
            activity,
            ActivityVideoSPCameraX::class.java
        )

        intent.putExtra("codVistoria", vistoria.id!!)
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id!!)
        intent.putExtra("descricaoFoto", vistoriaMidia.nome)
        intent.putExtra("validarPosicao", validarPosicao)

        intent.putExtra(
            "tipoVeiculoDescricao",
            tipoDescricao
        )

        capturaVideoActivityResult.launch(intent)
    }

    lateinit var capturaVideoActivityResult: ActivityResultLauncher<Intent>

    /**
     * Opens the editable AI screen for one item. The field is stored because the
     * servicoIaConfirmar callback reloads the item by that id. A blank resultadoStr shows the
     * default error and launches nothing.
     */
    private fun abrirServicoIaConfirmar(vistoriaMidia: VistoriaMidia, ocrIsObrigatorio: Boolean) {
        val resultadoStr = vistoriaMidia.servicoIA?.resultadoStr
        if (resultadoStr.isNullOrBlank()) {
            mostrarErroServicoIa(resultadoStr)
            return
        }

        this@VistoriaMidiaFragment.vistoriaMidia = vistoriaMidia

        val intent = Intent(requireContext(), ActivityServicoIa::class.java)
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id!!)
        intent.putExtra("editar", true)
        intent.putExtra("ocrObrigatorio", ocrIsObrigatorio)
        servicoIaConfirmar.launch(intent)
    }

    /**
     * Replaces a null or blank message with the default text, so the dialog always has something
     * to show.
     */
    private fun mostrarErroServicoIa(mensagem: String?) {
        val activityVistoria = requireActivity() as ActivityVistoria
        MostrarErroServicoIaDialogHelper(activityVistoria, activityVistoria.sharedPreferences).showErrorDialog(
            mensagem?.takeIf { it.isNotBlank() }
                ?: "Resultado da IA indisponível. Execute a validação novamente."
        )
    }

    lateinit var servicoIaConfirmaListActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Batch variant, used when a run over the whole inspection returns errors. The list goes as
     * JSON through Gson, ocrObrigatorio is fixed to true, and the result callback reads the list
     * back from the returned data.
     */
    private fun abrirServicoIaConfirmar(dataServicoIaErrors: List<DataServicoIaError>) {
        val intent = Intent(requireContext(), ActivityServicoIa::class.java)
        intent.putExtra("editar", true)
        intent.putExtra("ocrObrigatorio", true)
        intent.putExtra("dataServicoIaErrors", Gson().toJson(dataServicoIaErrors))

        servicoIaConfirmaListActivityResultLauncher.launch(intent)
    }

    /**
     * Applies the edit permission and the AI attempt limit, stores the pending item, and launches
     * CameraActivity. The launch carries the item id, a temporary file name without ".jpg", the
     * configured resolution, the app's files directory, and several detection flags.
     */
    private fun openCameraFoto(vistoriaMidia: VistoriaMidia, validarPosicao: Boolean = true) {
        if((requireActivity() as ActivityVistoria).permiteEditar.not()) return

        if (vistoriaMidia.retificacao == null && validarLimiteIa(vistoriaMidia)) {
            val mensagem = getString(R.string.erro_servico_ia_limite_tentativas)
            showErrorDialog(mensagem)
            return
        }

        this@VistoriaMidiaFragment.vistoriaMidia = vistoriaMidia

        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("type", 0)
        intent.putExtra("id", vistoriaMidia.id!!.toInt())
        intent.putExtra("name", GetPath.getFotoTempFilename(vistoria, vistoriaMidia).replace(".jpg", ""))
        intent.putExtra("editable", true)
        intent.putExtra("manualFocusEnabled", false)
        intent.putExtra("descricao", vistoriaMidia.nome)
        intent.putExtra("width", ConfiguracoesUtil().getFotoCapturaResolucao(vistoria).first)
        intent.putExtra("height", ConfiguracoesUtil().getFotoCapturaResolucao(vistoria).second)
        intent.putExtra("directory", requireActivity().filesDir.absolutePath)

        // Builds a one-element list of PatioX from the authorized location when the use case
        // returns one. Its id, latitude and longitude are unwrapped with !!.
        val patios = locaisAutorizadosUseCase.getLocalValidacaoPosicao(vistoria)?.let { localValidacao ->
            val patioX = PatioX(
                localValidacao.id!!,
                localValidacao.nome,
                localValidacao.latitude!!,
                localValidacao.longitude!!,
                localValidacao.raio.toInt()
            )

            arrayListOf(patioX)
        }

        // With a location, the camera checks position unless the item's name contains "motor".
        // Without a location, it gets an empty patios string and position checking turned off.
        if (patios != null) {
            intent.putExtra("patios", Gson().toJson(patios))
            intent.putExtra("validarPosicao", if(vistoriaMidia.nome.lowercase().contains("motor")) false else validarPosicao)
        } else {
            intent.putExtra("patios", "")
            intent.putExtra("validarPosicao", false)
        }

        // Each flag is computed per item or per inspection by the use case from the configuration,
        // and the camera receives it as an extra.
        intent.putExtra("obstrucaoValidar",vistoriaMidiaUseCase.validarObstrucao(ConfiguracoesUtil(), vistoria, vistoriaMidia))
        intent.putExtra("validarDuploVeiculo",vistoriaMidiaUseCase.validarDuploveiculo(ConfiguracoesUtil(), vistoria, vistoriaMidia))
        intent.putExtra("porcentagemBBoxVeiculoFoto",vistoriaMidiaUseCase.getPorcentagemBBoxVeiculoFoto(ConfiguracoesUtil(), vistoria))
        intent.putExtra("permiteUltraWide",vistoriaMidiaUseCase.permiteUltraWide(ConfiguracoesUtil(), vistoria, vistoriaMidia))

        capturaFotoActivityResult.launch(intent)
    }

    /**
     * The result codes handled here are 1 (recapture), 2 and anything else, with 0 treated as a
     * rejection. The discard check runs first; after deleting there only a recapture (code 1)
     * goes on, to reopen the capture, and any other code ends the callback.
     */
    init {
        // Reloads the pending item by id, so the field must be set before launch. If it is null,
        // the !! throws and the catch ends the callback silently.
        servicoIaConfirmar = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result == null)
                return@registerForActivityResult

            try {
                val midia = vistoriaMidiaUseCase.getById(vistoriaMidia!!.id!!)
                this.vistoriaMidia = midia

                if (servicoIaUseCase.isReprovadaParaDescarte(midia, vistoria, descartarMidiaReprovada)) {
                    if (
                        result.resultCode != ActivityServicoIa.RESULT_CODE_CAPTURAR_NOVAMENTE &&
                        !validarLimiteIa(vistoriaMidia!!)
                    ) {
                        // The toast is skipped when the user asked to recapture or when the item
                        // has already hit the AI attempt limit. The deletion below happens either
                        // way.
                        showToast(
                            vistoriaMidia!!.nome + " reprovado(a). A mídia será excluída, capture novamente."
                        )
                    }
                    deletarFoto(vistoriaMidia!!)
                    if (result.resultCode != ActivityServicoIa.RESULT_CODE_CAPTURAR_NOVAMENTE) return@registerForActivityResult
                }

                // Recapture deletes the item only while it has fewer than 3 attempts. It then
                // clears the field, refreshes, and restarts the full capture flow, including the
                // position check, for the reloaded item.
                if (
                    result.resultCode == ActivityServicoIa.RESULT_CODE_CAPTURAR_NOVAMENTE
                ) {
                    if (vistoriaMidia != null && vistoriaMidia!!.tentativaIa!! < 3)
                        deletarFoto(vistoriaMidia!!)
                    vistoriaMidia = null
                    popularCampos()
                    onCaptureClick(midia)
                } else if (result.resultCode == ActivityServicoIa.RESULT_CODE_CONTINUAR_MESMO_ASSIM) {
                    val servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia!!)
                    // haOutrosMotivosSet is true when the item is not marked absent, or when
                    // ServicoIaHelper.reprovadoPorServicoFotoDeFoto reports true for the stored
                    // response. So an item marked absent with no such flag is not deleted here.
                    val haOutrosMotivosSet = vistoriaMidia!!.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(servicoIa?.responseExecutarServicosFoto)
                    // Continuing anyway still deletes an item when OCR is mandatory, it has fewer
                    // than 3 attempts and haOutrosMotivosSet is true. For example, an item not
                    // marked absent with tentativaIa = 1 and OCR mandatory is deleted with a
                    // toast.
                    if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia!!) && vistoriaMidia!!.tentativaIa!! < 3 && haOutrosMotivosSet) {
                        showToast(vistoriaMidia!!.nome + " reprovado(a). A mídia será excluída, capture novamente.")
                        deletarFoto(vistoriaMidia!!)
                        return@registerForActivityResult
                    }

                    // An item marked absent whose AI status is NaoConfere has its absence
                    // justification recorded before the list refreshes.
                    if (vistoriaMidia!!.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value)
                        servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia!!, vistoria)

                    vistoriaMidia = null
                    popularCampos()
                } else {
                    val servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia!!)
                    val haOutrosMotivosSet = vistoriaMidia!!.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(servicoIa?.responseExecutarServicosFoto)
                    // Deletion in this branch applies only to RESULT_CODE_CANCELAR. Any other code
                    // keeps the item and goes on to the justification and refresh steps.
                    if (result.resultCode == ActivityServicoIa.RESULT_CODE_CANCELAR && vistoriaMidia!!.tentativaIa!! < 3 && haOutrosMotivosSet) {
                        showToast(vistoriaMidia!!.nome + " reprovado(a). A mídia será excluída, capture novamente.")
                        deletarFoto(vistoriaMidia!!)
                        return@registerForActivityResult
                    }

                    if (vistoriaMidia!!.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value)
                        servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia!!, vistoria)

                    vistoriaMidia = null
                    popularCampos()
                }
            } catch (e: Exception) {
            }
        }

        // The returned error list is read from the result data. A missing extra makes the !!
        // throw, and the catch ends the callback.
        servicoIaConfirmaListActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result == null)
                return@registerForActivityResult

            try {
                val dataServicoIaErrorsStr = result.data!!.getStringExtra("dataServicoIaErrors")!!
                val dataServicoIaErrors = Converter.deserializeListDataServicoIaError(dataServicoIaErrorsStr)

                if (dataServicoIaErrors == null)
                    return@registerForActivityResult

                var haMidia = false
                for (dataServicoIaError in dataServicoIaErrors) {
                    // Each item is reloaded by id, so the decisions below use the stored state,
                    // not the copy that was serialized at launch.
                    val vistoriaMidia = vistoriaMidiaUseCase.getById(dataServicoIaError.vistoriaMidia.id!!)

                    if (servicoIaUseCase.isReprovadaParaDescarte(vistoriaMidia, vistoria, descartarMidiaReprovada)) {
                        deletarFoto(vistoriaMidia)
                        haMidia = true
                    } else {
                        if (result.resultCode == ActivityServicoIa.RESULT_CODE_CAPTURAR_NOVAMENTE) {
                            // On recapture, each item with fewer than 3 attempts is deleted, but
                            // no camera is reopened and haMidia is not set, so these deletions
                            // show no toast.
                            if (vistoriaMidia.tentativaIa!! < 3) {
                                deletarFoto(vistoriaMidia)
                            }
                        } else if (result.resultCode == ActivityServicoIa.RESULT_CODE_CONTINUAR_MESMO_ASSIM) {
                            val servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia)
                            val haOutrosMotivosSet = vistoriaMidia.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(servicoIa?.responseExecutarServicosFoto)

                            if (ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia) && vistoriaMidia.tentativaIa!! < 3 && haOutrosMotivosSet) {
                                deletarFoto(vistoriaMidia)
                                haMidia = true
                                continue
                            }

                            if (vistoriaMidia.isMidiaAusenteNaoAplicavel == true && servicoIa?.status == StatusServicoIaEnum.NaoConfere.value)
                                servicoIaUseCase.salvarJustificativaAusenteNaoAplicavel(vistoriaMidia, vistoria)

                            // Runs once for each kept item, inside the loop.
                            popularCampos()
                        } else if (result.resultCode == ActivityServicoIa.RESULT_CODE_CANCELAR) {
                            if (vistoriaMidia.tentativaIa!! < 3) {
                                val servicoIa = servicoIaUseCase.getByFoto(vistoriaMidia)
                                val haOutrosMotivosSet = vistoriaMidia.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(servicoIa?.responseExecutarServicosFoto)

                                // On cancel, an item marked absent with no other reason is kept.
                                // Every other item with fewer than 3 attempts is deleted.
                                if (!haOutrosMotivosSet)
                                    continue

                                deletarFoto(vistoriaMidia)
                                haMidia = true
                            }
                        }
                    }
                }

                // A single summary toast covers every deletion in the loop that set haMidia.
                if (haMidia)
                    showToast("Algumas mídias foram reprovadas e descartadas. Capture novamente.")
            } catch (e: Exception) {
            }
        }

        editActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            try {
                // The field is always cleared before the refresh, so returning from the editor
                // never starts the AI run through popularCampos.
                vistoriaMidia = null
                popularCampos()

                // Result code 3 with a valid item id (-1 means missing) restarts capture for that
                // item through onCaptureClick.
                if (result != null && result.resultCode == 3) {
                    var midiaId = result.data?.getLongExtra("codVistoriaMidia", -1L) ?: -1L
                    if (midiaId != -1L) {
                        val vistoriaMidiaAtual = vistoriaMidiaUseCase.getById(midiaId)
                        onCaptureClick(vistoriaMidiaAtual)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    init {
        // Only code 1 with a non-zero item id is handled. If a later video in the sequence already
        // has a capture, those later videos are invalidated. Any other code returns without
        // refreshing the list.
        capturaVideoActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (RotacaoHelper.validarRotacaoAutomaticaHabilitada(requireContext())) {
                RotacaoHelper.iniciar(requireContext(), sharedPreferences)
                return@registerForActivityResult
            }

            if (result == null) return@registerForActivityResult

            if (result.resultCode == 1) {
                val midiaId = result.data?.getLongExtra(
                    "codVistoriaMidia",
                    0
                ) ?: return@registerForActivityResult

                if (midiaId == 0L)
                    return@registerForActivityResult

                val vistoriaMidia = vistoriaMidiaUseCase.getById(midiaId)

                if (temProximoVideoCapturado(vistoriaMidia)) {
                    invalidarProximosVideos(vistoriaMidia)
                }

                popularCampos()
            }
        }
    }

    /**
     * Sorts the inspection's videos with TemProximoVideoCapturadoComparator. It returns true if
     * any video after this one has a thumbnail, and false when this item is not in the list.
     */
    private fun temProximoVideoCapturado(
        midiaAtual: VistoriaMidia
    ): Boolean {

        val videos = vistoriaMidiaUseCase
            .getAll(vistoria.id!!)
            .filter {
                it.tipoMidia == TipoMidiaEnum.VIDEO.value
            }
            .sortedWith(TemProximoVideoCapturadoComparator())

        val index = videos.indexOfFirst {
            it.id == midiaAtual.id
        }

        if (index == -1) return false

        for (i in index + 1 until videos.size) {

            if (videos[i].thumbnail != null) {
                return true
            }
        }

        return false
    }

    /**
     * Removes every video after this one in InvalidarProximosVideosComparator order, along with
     * their stored hashes, then shows a dialog. Callers use it only after temProximoVideoCapturado
     * has returned true.
     */
    private fun invalidarProximosVideos(
        midiaAtual: VistoriaMidia
    ) {

        val videos = vistoriaMidiaUseCase
            .getAll(vistoria.id!!)
            .filter {
                it.tipoMidia == TipoMidiaEnum.VIDEO.value
            }
            .sortedWith(InvalidarProximosVideosComparator())

        val index = videos.indexOfFirst {
            it.id == midiaAtual.id
        }

        for (i in (index + 1) until videos.size) {
            val midia = videos[i]
            vistoriaMidiaUseCase.removerMidia(midia)
            vistoriaMidiaHashUseCase.deleteByMidia(vistoria.id!!, midia.id!!)
        }

        DialogHelper(
            requireActivity(),
            false
        ).showErrorDialog(
            "Os vídeos foram removidos. Grave novamente na sequência."
        )
    }

    init {
        // Code 1 processes the captured photo and code 2 processes it and then opens the editor.
        // Other codes do nothing.
        capturaFotoActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                if (RotacaoHelper.validarRotacaoAutomaticaHabilitada(requireContext())) {
                    RotacaoHelper.iniciar(requireContext(), sharedPreferences)
                    return@registerForActivityResult
                }

                if (result == null) return@registerForActivityResult

                if (result.resultCode == 1) {
                    prepararFoto(false)
                } else if (result.resultCode == 2) {
                    prepararFoto(true)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Needs the pending item that openCameraFoto stored, and returns silently without it. The hash
     * setting is read without an inspection argument.
     */
    private fun prepararFoto(
        editable: Boolean
    ) {

        val midia = vistoriaMidia ?: return

        try {
            val hashPerceptualImagem =
                ConfiguracoesUtil()
                    .getValorHashPerceptual(null)

            /*
             HASH DESATIVADO

             Valor vazio ou "0"
             significa desativado
             */

            if (
                RichUtils.isEmpty(
                    hashPerceptualImagem
                ) ||
                hashPerceptualImagem == "0"
            ) {

                processarFoto(
                    midia,
                    editable
                )

                return
            }

            val resultado =
                vistoriaMidiaUseCase
                    .prepararFoto(
                        midia,
                        vistoria,
                        hashPerceptualImagem!!,
                        false
                    )

            // BLOQUEADO only shows its dialog, so the photo is not processed. ALERTA processes it
            // after the dialog's callback, and APROVADO processes it at once.
            when (resultado.status) {

                VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO -> {
                    DialogHelper(
                        requireActivity(),
                        false
                    ).showHashBloqueioDialog(
                        resultado.mensagem
                    ) {
                    }
                }

                VistoriaMidiaHashValidacaoStatusEnum.ALERTA -> {
                    DialogHelper(
                        requireActivity(),
                        false
                    ).showHashAlertaDialog(
                        resultado.mensagem
                    ) {
                        processarFoto(
                            midia,
                            editable
                        )
                    }
                }

                VistoriaMidiaHashValidacaoStatusEnum.APROVADO -> {

                    processarFoto(
                        midia,
                        editable
                    )
                }
            }

        } catch (e: Exception) {

            // Any exception during the hash step falls through to normal processing.
            processarFoto(
                midia,
                editable
            )
        }
    }

    /**
     * Processes the capture with the current location. The item's OCR justifications are deleted
     * on success and on error. A true result either opens the editor in forced mode or refreshes.
     * The refresh still sees the pending field, so it may start the AI for the new photo.
     */
    private fun processarFoto(midia: VistoriaMidia, editable: Boolean) {
        vistoriaMidiaUseCase.processFoto(
            getCurrentLocation(),
            midia,
            vistoria,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any) {
                    vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(midia.id!!)
                    if (result as Boolean) {
                        if (editable)
                            onEditClick(midia, true)
                        else
                            popularCampos()
                    } else {
                        DialogHelper(
                            activity,
                            false
                        ).showErrorDialog("Erro ao processar foto")
                    }
                }

                // Unlike the completion path, this path shows the error and also refreshes the
                // list.
                override fun onError(error: Throwable?) {
                    vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(midia.id!!)
                    RichUtils.runOnUiThread {
                        DialogHelper(
                            activity,
                            false
                        ).showErrorDialog("Erro ao processar foto")
                        popularCampos()
                    }
                }

                override fun onProgress(progress: Int) {
                }
            })
    }

    /**
     * Builds the confirmation dialog through ConfirmarExclusaoFotoDialogHelper, passing the
     * fragment, the item and the preferences.
     */
    private fun confirmarExclusaoFoto(vistoriaMidia: VistoriaMidia) {
        val confirmation = ConfirmarExclusaoFotoDialogHelper(this, vistoriaMidia, requireActivity(), sharedPreferences)
        confirmation.showConfirmationDialog(
            getString(R.string.txtConfirmar),
            getString(R.string.txtCancelar),
            "Deseja realmente excluir a mídia capturada?",
            {}
        )
    }

    /**
     * The AI attempt limit blocks only manual deletions. Deletions started by the AI result
     * callbacks skip it.
     */
    fun deletarFoto(vistoriaMidia: VistoriaMidia, exclusaoManual: Boolean = false) {
        if(!(requireActivity() as ActivityVistoria).permiteEditar) return

        if (vistoriaMidia.retificacao == null && validarLimiteIa(vistoriaMidia) && exclusaoManual) {
            val mensagem = getString(R.string.erro_servico_ia_limite_tentativas)
            showErrorDialog(mensagem)
            return
        }

        // Deleting a video first removes any later captured videos, so the recording sequence
        // stays consistent.
        if (vistoriaMidia.tipoMidia == TipoMidiaEnum.VIDEO.value) {
            if (temProximoVideoCapturado(vistoriaMidia)) {
                invalidarProximosVideos(vistoriaMidia)
            }
        }

        // Removes the item, then its stored hashes, then its OCR justifications.
        vistoriaMidiaUseCase.removerMidia(vistoriaMidia)
        vistoriaMidiaHashUseCase.deleteByMidia(vistoriaMidia.codVistoria!!, vistoriaMidia.id!!)
        vistoriaMidiaJustificativaOcrUseCase.deletarPorMidia(vistoriaMidia.id!!)

        // Set just before the refresh. popularCampos looks it up again, may find the item without
        // a thumbnail, and clears the field.
        this@VistoriaMidiaFragment.vistoriaMidia = vistoriaMidia

        popularCampos()
    }

    /**
     * The last known location is used for the log entries. getCurrentLocation below is used for
     * position checks and photo processing.
     */
    private fun getLastLocation(): LocationResult {
        return (requireActivity() as ActivityVistoria).getLastLocation()
    }

    private fun getCurrentLocation(): LocationResult {
        return (requireActivity() as ActivityVistoria).getCurrentLocation()
    }

    /**
     * Refreshes first, then reloads the item and opens the confirmation screen for any status
     * other than Confere. The OCR flag is computed from the object passed in, not from the
     * reloaded copy.
     */
    private fun processarResultadoServicoIa(vistoriaMidia: VistoriaMidia, servicoIa: ServicoIA) {
        popularCampos()

        val midia = vistoriaMidiaUseCase.getById(vistoriaMidia.id!!)

        if (servicoIa.status != StatusServicoIaEnum.Confere.value) {
            abrirServicoIaConfirmar(midia, ServicoIaHelper.ocrIsObrigatorio(vistoriaMidia))
        }
    }

    /**
     * Guards run in order: AI must be enabled, the fragment attached and the activity not
     * finishing, a network connection present, and no other run in progress. Only then is the flag
     * set and the progress dialog shown.
     */
    fun executarServicoIa(vistoriaMidia: VistoriaMidia) {
        if (!validarIa)
            return

        if (!isAdded || activity?.isFinishing == true)
            return

        if (!NetworkUtils.isConnected(requireContext())) {
            mostrarErroIaInternet(vistoriaMidia)
            return
        }

        if (executandoServicoIa)
            return

        executandoServicoIa = true
        dialogProgressIa = DialogHelper(
            activity,
            false
        ).showProgressDialog(
            "",
            "Validando IA..."
        )
        dialogProgressIa?.show()
        servicoIaUseCase.executar(
            vistoriaMidia,
            vistoria,
            object : AsyncTaskCallback {
                // Resets the flag and the pending item, then dismisses the dialog. It then stops
                // if the fragment is detached or the result is null. Otherwise the result is
                // judged by processarResultadoServicoIa.
                override fun onTaskCompleted(result: Any?) {
                    executandoServicoIa = false
                    this@VistoriaMidiaFragment.vistoriaMidia = null

                    if (dialogProgressIa?.isShowing == true)
                        dialogProgressIa?.dismiss()

                    dialogProgressIa = null

                    if (!isAdded) return

                    val servicoIa = (result as ServicoIA?) ?: return

                    processarResultadoServicoIa(vistoriaMidia, servicoIa)
                }

                // Any error, whatever its cause, shows the connection dialog with retry options
                // for the same item.
                override fun onError(error: Throwable?) {
                    executandoServicoIa = false

                    if (dialogProgressIa?.isShowing == true)
                        dialogProgressIa?.dismiss()

                    dialogProgressIa = null

                    if (!isAdded)
                        return

                    mostrarErroIaInternet(vistoriaMidia)
                }

                override fun onProgress(progress: Int) {}
            }
        )
    }

    /**
     * Delegates the retry and continue choices to MostrarErroIaInternetDialogHelper, which
     * receives the item, the fragment and the preferences.
     */
    private fun mostrarErroIaInternet(vistoriaMidia: VistoriaMidia?) {
        MostrarErroIaInternetDialogHelper(vistoriaMidia, this, requireContext(), sharedPreferences).showMessage(
            "Atenção",
            "Falha ao validar IA. Verifique sua conexão.",
            "Tentar novamente",
            "Continuar sem validar IA",
            {}
        )
    }

    /**
     * Runs the AI over the whole inspection through ServicosIaCorountine. The progress dialog is
     * created here but shown only when onProcessando fires. Each callback resets the flag and
     * dismisses the dialog.
     */
    fun executarServicosIa() {
        if (!validarIa)
            return

        if (executandoServicoIa)
            return

        if (!NetworkUtils.isConnected(requireContext())) {
            // Passes the pending field, which may be null when no single-item flow is active.
            mostrarErroIaInternet(vistoriaMidia)
            return
        }

        executandoServicoIa = true

        val dialogProgress = DialogHelper(
            activity,
            false
        ).showProgressDialog("", "Validando IA...")

        ServicosIaCorountine(
            (requireActivity() as ActivityVistoria).application as BranoViaApplication,
            vistoria,
            object : ServicosFotoListener {
                override fun onSucess(message: String) {
                    executandoServicoIa = false
                    dialogProgress.dismiss()
                    popularCampos()
                }

                // Only an unavailability error shows its message. Every other error just refreshes
                // the list.
                override fun onError(message: String, isIndisponibilidade: Boolean) {
                    executandoServicoIa = false
                    dialogProgress.dismiss()

                    if (isIndisponibilidade) {
                        DialogHelper(
                            activity,
                            false
                        ).showErrorDialog(message)
                    }

                    popularCampos()
                }

                // Per-item errors open the batch confirmation screen instead of refreshing.
                override fun onError(dataServicoIaErrors: List<DataServicoIaError>) {
                    executandoServicoIa = false
                    dialogProgress.dismiss()
                    abrirServicoIaConfirmar(dataServicoIaErrors)
                }

                override fun onProcessando() {
                    dialogProgress.show()
                }
            }
        ).execute()
    }

    fun showErrorDialog(message: String) {
        DialogHelper(activity, false).showErrorDialog(message)
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
