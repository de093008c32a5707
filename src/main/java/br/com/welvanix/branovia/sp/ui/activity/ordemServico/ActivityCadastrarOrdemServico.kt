/*
 * Runs the screen that creates or edits the service order (ordem de serviço) for one vistoria,
 * chosen by the codVistoria and editar extras. onCreate loads the vistoria and starts a chain:
 * buscarServico fills the service spinner, then buscarCaptadores fills the client spinner, and in
 * edit mode it then calls buscarDetalhes to prefill the form from the server. Saving, in either
 * mode, sends a CadastrarOsRequest. On success it fetches the order's details, stores them locally
 * and finishes. Cancelling asks for confirmation, cancels remotely, then deletes the local record.
 * Every step shares the single dialog field for its progress dialog.
 */
package br.com.welvanix.branovia.sp.ui.activity.ordemServico

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.empresa.CaptadorItem
import br.com.welvanix.branovia.sp.data.remote.model.empresa.ServicoItem
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhadoRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse
import br.com.welvanix.branovia.sp.data.remote.model.os.CadastrarOsRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.Cliente
import br.com.welvanix.branovia.sp.data.remote.model.os.Empresa
import br.com.welvanix.branovia.sp.data.remote.model.os.Servico
import br.com.welvanix.branovia.sp.data.remote.model.os.Situacao
import br.com.welvanix.branovia.sp.data.remote.model.os.Usuario
import br.com.welvanix.branovia.sp.databinding.ActivityCadastrarOsBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.SituacaoOsEnum
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.cadastroOs.CaptadorItemSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.cadastroOs.ServicoItemSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.CurrencyMaskWatcher
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.CurrencyMaskWatcher.Companion.format
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.CurrencyMaskWatcher.Companion.parse
import br.com.welvanix.branovia.sp.util.essential.CaptadorListener
import br.com.welvanix.branovia.sp.util.essential.EmpresaHelper
import br.com.welvanix.branovia.sp.util.essential.ServicoListener
import javax.inject.Inject

class ActivityCadastrarOrdemServico : BaseVistoriaActivity() {

    @Inject
    lateinit var ordemServicoUseCase: OrdemServicoUseCase

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ActivityCadastrarOsBinding
    /**
     * Reassigned by every step that shows progress, so a dismiss always acts on the most recent
     * dialog. The one opened in buscarServico stays up through buscarCaptadores and is dismissed
     * there.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var empresaHelper: EmpresaHelper
    private lateinit var vistoria: Vistoria

    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing extra looks up vistoria 0.
     */
    private var codVistoria: Long = 0
    private var isEditar = false
    /**
     * Set only by a touch on the service spinner and never reset. Until then, selections made by
     * code (adapter setup, popularOrdemServico) don't overwrite editValor with the service's
     * default price.
     */
    private var isUserSelectingServico = false
    /**
     * Loaded only in edit mode. In create mode it stays null, so requests carry a null
     * codOrdemServicoSp.
     */
    private var ordemServico: OrdemServico? = null
    private var detalhesResponse: BuscarOrdemServicoDetalhesResponse? = null

    /**
     * After loading, both lists hold a placeholder with codigo -999 at index 0. List indexes then
     * equal spinner positions, which popularOrdemServico relies on.
     */
    private var listCaptador: List<CaptadorItem> = ArrayList()
    private var listServicos: List<ServicoItem> = ArrayList()

    private val mHandler = Handler(Looper.getMainLooper())

    var isDarkAtivo: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityCadastrarOsBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences)
        empresaHelper = EmpresaHelper(applicationContext, sharedPreferences)

        // Starting this screen without extras throws here.
        val extras = intent.extras!!
        codVistoria = extras.getLong("codVistoria")
        isEditar = extras.getBoolean("editar", false)

        // Loaded before anything else because the toolbar titles, the valor field's enabled state
        // and the requests all read it.
        vistoria = vistoriaUseCase.getById(codVistoria)
        setupVistoriaMonitor(vistoria)

        // The spinners fill asynchronously. Any prefill from the server waits until both lists
        // have loaded.
        buscarServico()

        if (isEditar) {
            // Edit mode needs a local order for this vistoria: the line below and cancelar both
            // dereference it with !!.
            ordemServico = ordemServicoUseCase.getByCodVistoria(codVistoria)

            binding.btnCancelar.visibility = View.VISIBLE

            // Hides the soft keyboard before the request starts.
            binding.btnCadastrar.setOnClickListener {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                editar()
            }

            binding.includeAppbar.txtSubTitle.text = "Editar ordem de serviço"
            binding.includeAppbar.toolbar.title = "Edição para " + vistoria.placa
            binding.linearNumeroOs.visibility = View.VISIBLE
            // If ordemServicoItem is null, the safe call yields null and the field shows the text
            // "null".
            binding.etNumeroOs.setText(ordemServico!!.ordemServicoItem?.codOrdemServicoSp.toString())
        } else {
            binding.includeAppbar.txtSubTitle.text = "Nova ordem de serviço"
            binding.includeAppbar.toolbar.title = "Cadastro para " + vistoria.placa

            binding.btnCadastrar.setOnClickListener {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                cadastrar()
            }
        }

        // Training-modality vistorias can't edit the price. For them cadastrar, editar and the
        // service listener all use 0.0.
        binding.editValor.isEnabled = !(vistoria.codModalidade != null && vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value)
        // The watcher masks input as currency. parse turns the masked text back into a Double when
        // saving.
        binding.editValor.addTextChangedListener(CurrencyMaskWatcher(binding.editValor))

        binding.includeAppbar.configurar { finishWithResult() }

        // The button is made visible only in edit mode. A confirmed dialog runs cancelar on the UI
        // thread.
        binding.btnCancelar.setOnClickListener {
            object : DialogHelper(this@ActivityCadastrarOrdemServico, sharedPreferences) {
                override fun run() {
                    runOnUiThread { cancelar() }
                }
            }.showConfirmationDialog(R.string.msng_exclusao_ordem_servico)
        }
    }

    /**
     * Back, like the toolbar, always returns result code 1 with the incoming intent.
     */
    override fun onBackPressed() = finishWithResult()

    /**
     * The isEditar parameter shadows the field. With false (from buscarCaptadores) the details
     * only prefill the form. With true (after a save) they are stored locally and the screen
     * finishes.
     */
    private fun buscarDetalhes(
        request: BuscarOrdemServicoDetalhadoRequest,
        isEditar: Boolean = false
    ) {
        dialog = DialogHelper(this, isDarkAtivo)
            .showProgressDialog("", "Buscando detalhes da Ordem de Serviço...")
        dialog.show()

        ordemServicoUseCase.buscaDetalhes(
            request.codOrdemServicoSp,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    dialog.dismiss()
                    // Any other result type throws ClassCastException here.
                    detalhesResponse = result as BuscarOrdemServicoDetalhesResponse
                    if (isEditar) {
                        persistirOrdemServicoItem(detalhesResponse!!)
                        finishWithResult()
                    } else popularOrdemServico(detalhesResponse!!)
                }

                override fun onProgress(progress: Int) {}
                override fun onError(throwable: Throwable?) {
                    dialog.dismiss()
                    // A null throwable shows nothing. showMsg also ignores a null message.
                    throwable?.let { showMsg(it.message) }
                }
            })
    }

    /**
     * If a local OS already exists for this vistoria, it is replaced, not updated. The new record
     * keeps the old record's valor and service and client codes.
     */
    private fun persistirOrdemServicoItem(buscarOrdemServicoDetalhesResponse: BuscarOrdemServicoDetalhesResponse) {
        val ordemServicoRemover =
            ordemServicoUseCase.getByCodVistoria(vistoria.id)
        if (ordemServicoRemover != null) {
            // The old record's valor and codes are still read from the local variable after the
            // delete.
            ordemServicoUseCase.delete(ordemServicoRemover)
            ordemServicoUseCase.persistir(
                buscarOrdemServicoDetalhesResponse,
                codVistoria,
                ordemServicoRemover.ordemServicoItem.valor,
                ordemServicoRemover.ordemServicoItem.servico?.codServico,
                ordemServicoRemover.ordemServicoItem.cliente?.codCliente
            )
        } else {
            ordemServicoUseCase.persistir(
                buscarOrdemServicoDetalhesResponse,
                codVistoria
            )
        }
        finishWithResult()
    }

    /**
     * Edit mode only. The request carries the loaded order's codOrdemServicoSp, unlike a fresh
     * registration.
     */
    private fun editar() {
        dialog =
            DialogHelper(this, isDarkAtivo).showProgressDialog("", "Salvando Ordem de Serviço...")
        dialog.show()
        // A spinner with no adapter or no selection yields null here, and the code then becomes
        // null in the request.
        val servicoItem = binding.spinnerServico.selectedItem as ServicoItem?
        val captadorItem = binding.spinnerCliente.selectedItem as CaptadorItem?
        val valor = if (vistoria.codModalidade != null
            && vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value
        ) 0.0 else parse(binding.editValor.text.toString())

        val req = CadastrarOsRequest(
            chassi = vistoria.chassi!!,
            codCliente = if (captadorItem == null || captadorItem.codigo == -999 || captadorItem.nome?.contains("Selecionar") == true) null else captadorItem.codigo,
            codOrdemServicoSp = ordemServico?.ordemServicoItem?.codOrdemServicoSp,
            codServico = if (servicoItem == null || servicoItem.codigo == -999 || servicoItem.nome?.contains("Selecionar") == true) null else servicoItem.codigo,
            placa = vistoria.placa!!,
            valor = valor
        )

        // On success the result carries the order's codOrdemServicoSp. It goes to buscarDetalhes
        // with isEditar = true so the server's version is stored locally.
        ordemServicoUseCase.cadastrarOs(req, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                dialog.dismiss()
                buscarDetalhes(result as BuscarOrdemServicoDetalhadoRequest, isEditar = true)
            }

            override fun onError(throwable: Throwable?) {
                dialog.dismiss()
                showMsg(throwable?.message ?: "Erro ao cadastrar ordem de serviço.")
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Create mode only. It builds the same request as editar, but ordemServico is null here, so
     * codOrdemServicoSp is null.
     */
    private fun cadastrar() {
        dialog =
            DialogHelper(this, isDarkAtivo).showProgressDialog("", "Cadastrando Ordem de Serviço...")
        dialog.show()
        val servicoItem = binding.spinnerServico.selectedItem as ServicoItem?
        val captadorItem = binding.spinnerCliente.selectedItem as CaptadorItem?
        val valor = if (vistoria.codModalidade != null
            && vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value
        ) 0.0 else parse(binding.editValor.text.toString())

        val req = CadastrarOsRequest(
            chassi = vistoria.chassi!!,
            codCliente = if (captadorItem == null || captadorItem.codigo == -999 || captadorItem.nome?.contains("Selecionar") == true) null else captadorItem.codigo,
            codOrdemServicoSp = ordemServico?.ordemServicoItem?.codOrdemServicoSp,
            codServico = if (servicoItem == null || servicoItem.codigo == -999 || servicoItem.nome?.contains("Selecionar") == true) null else servicoItem.codigo,
            placa = vistoria.placa!!,
            valor = valor
        )

        ordemServicoUseCase.cadastrarOs(req, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                dialog.dismiss()
                // Even a new order goes through buscarDetalhes with isEditar = true: details are
                // fetched, persisted and the screen finishes.
                buscarDetalhes(result as BuscarOrdemServicoDetalhadoRequest, isEditar = true)
            }

            override fun onError(throwable: Throwable?) {
                dialog.dismiss()
                showMsg(throwable?.message ?: "Erro ao cadastrar ordem de serviço.")
            }

            override fun onProgress(progress: Int) {}
        })
    }


    private fun criarOsMock(codOrdemServicoSp: Int): BuscarOrdemServicoDetalhesResponse {
        val servicoItem = binding.spinnerServico.selectedItem as ServicoItem?
        val captadorItem = binding.spinnerCliente.selectedItem as CaptadorItem?
        val valor = parse(binding.editValor.text.toString())

        return BuscarOrdemServicoDetalhesResponse(
            chassi = vistoria.chassi ?: "",
            cliente = if (captadorItem == null || captadorItem.codigo == -999) null else Cliente(
                codCliente = captadorItem.codigo,
                nome = captadorItem.nome
            ),
            codOrdemServicoSp = codOrdemServicoSp,
            dataInsercao = "/Date(${System.currentTimeMillis()}-0300)/",
            empresa = Empresa(codEmpresa = 0, nome = ""),
            placa = vistoria.placa ?: "",
            servico = if (servicoItem == null || servicoItem.codigo == -999) null else Servico(
                codServico = servicoItem.codigo,
                nome = servicoItem.nome
            ),
            situacao = Situacao(
                codSituacao = SituacaoOsEnum.Aberta.value,
                nome = SituacaoOsEnum.Aberta.toString()
            ),
            usuario = Usuario(codUsuarioPortal = 0, nome = ""),
            valor = valor
        )
    }

    /**
     * Reached only from the confirmation dialog in onCreate. The local record is deleted only
     * after the remote cancel succeeds. On error it stays and the screen stays open.
     */
    internal fun cancelar() {
        dialog = DialogHelper(this, isDarkAtivo).showProgressDialog(
            "",
            resources.getString(R.string.msg_cancelando_ordem_servico)
        )
        dialog.show()
        ordemServicoUseCase.cancelar(ordemServico!!, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                ordemServicoUseCase.delete(ordemServico!!)
                dialog.dismiss()
                finishWithResult()
            }

            override fun onProgress(progress: Int) {}
            override fun onError(throwable: Throwable?) {
                dialog.dismiss()
                showMsg(throwable?.message ?: "Erro ao cadastrar ordem de serviço.")
            }
        })
    }

    /**
     * The adapter is built from listServicos, which already holds the placeholder at position 0.
     */
    private fun popularSpinnerServico() {
        binding.spinnerServico.adapter = ServicoItemSpinnerAdapter(this, listServicos, isDarkAtivo)

        binding.spinnerServico.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder and leaves the price alone. Example: after a
                // touch, picking a service whose valor is 150.0 writes format(150.0); for a
                // training vistoria it writes format(0.0).
                if (position != 0 && isUserSelectingServico) {
                    val valor = if (vistoria.codModalidade != null
                        && vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) 0.0
                    else (parent.getItemAtPosition(position) as ServicoItem).valor

                    binding.editValor.setText(format(valor))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Returns false so the spinner still handles the touch and opens its list.
        binding.spinnerServico.setOnTouchListener { _, _ ->
            isUserSelectingServico = true
            false
        }
    }

    private fun popularSpinnerCaptador() {
        binding.spinnerCliente.adapter =
            CaptadorItemSpinnerAdapter(this, listCaptador, isDarkAtivo)
    }

    /**
     * Opens the progress dialog that buscarCaptadores later dismisses.
     */
    private fun buscarServico() {
        dialog = DialogHelper(this, isDarkAtivo).showProgressDialog("", "Carregando...")
        dialog.show()
        empresaHelper.buscarServico(object : ServicoListener {
            override fun onResult(list: List<ServicoItem>) {
                listServicos = list
                listServicos = listServicos.toMutableList().apply {
                    // The placeholder is added even when the result is empty, so the spinner then
                    // holds only "Selecionar".
                    add(0, ServicoItem(-999, "Selecionar", "", 0.0, 0.0))
                }
                popularSpinnerServico()
                buscarCaptadores()
            }

            // On failure listServicos stays empty and no adapter is set, but the chain continues
            // so captadores still load and the dialog gets dismissed.
            override fun onError(mensagemn: String) {
                showMsg(mensagemn)
                buscarCaptadores()
            }
        })
    }

    /**
     * Always called second in the chain, after the service result or error.
     */
    private fun buscarCaptadores() {
        empresaHelper.buscarCaptadores(object : CaptadorListener {
            override fun onResult(list: List<CaptadorItem>) {
                listCaptador = list
                listCaptador = listCaptador.toMutableList().apply {
                    add(0, CaptadorItem(-999, "Selecionar"))
                }
                popularSpinnerCaptador()
                // Dismisses the dialog opened in buscarServico. In edit mode buscarDetalhes then
                // opens its own.
                dialog.dismiss()

                if(isEditar) {
                    // Edit mode needs the local order's item here, or this throws.
                    var os = ordemServico?.ordemServicoItem!!
                    buscarDetalhes(BuscarOrdemServicoDetalhadoRequest(os.codOrdemServicoSp), false)
                }
            }

            // On failure no client adapter is set, and in edit mode no details are fetched.
            override fun onError(mensagemn: String) {
                showMsg(mensagemn)
                dialog.dismiss()
            }
        })
    }

    /**
     * Selects each spinner by matching codes against the lists, whose indexes equal spinner
     * positions because of the shared placeholder. A code not found leaves that spinner on its
     * current row, normally the placeholder.
     */
    private fun popularOrdemServico(detalhes: BuscarOrdemServicoDetalhesResponse) {
        detalhes.servico?.let { servicoDetalhes ->
            val servicoIndex =
                listServicos.indexOfFirst { it.codigo == servicoDetalhes.codServico }
            if (servicoIndex != -1) {
                // Set by code before any touch, so the service listener doesn't overwrite the
                // price. The server's valor is written below anyway.
                binding.spinnerServico.setSelection(servicoIndex)
            }
        }
        detalhes.cliente?.let { clienteDetalhes ->
            val clienteIndex =
                listCaptador.indexOfFirst { it.codigo == clienteDetalhes.codCliente }
            if (clienteIndex != -1) {
                binding.spinnerCliente.setSelection(clienteIndex)
            }
        }
        detalhes.valor
        binding.editValor.setText(format(detalhes.valor))
    }

    private fun showMsg(msg: String?) {
        msg?.let {
            DialogHelper(this@ActivityCadastrarOrdemServico, false).showErrorDialog(it)
        }
    }

    /**
     * Default code 1. The incoming intent is returned as the result data, so the caller gets back
     * its own extras such as codVistoria.
     */
    private fun finishWithResult(resultCode: Int = 1) {
        setResult(resultCode, intent)
        finish()
    }
}
