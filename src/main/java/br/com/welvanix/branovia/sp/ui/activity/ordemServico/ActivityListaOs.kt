/*
 * Shows the service orders that a remote query returns for a plate or chassis, keeps only the ones
 * that qualify, and lets the user pick one. The chosen order's details are fetched, persisted
 * against the current inspection code and handed back to the caller. onCreate reads the extras and
 * the stored local order, then calls consultarOrdemServico. Its callback either fills the list,
 * selecting automatically when only one item qualifies, or it deletes the stored local order and
 * opens the registration screen after four seconds. That happens when nothing qualifies or the
 * error message contains "nenhuma". The registration screen's result code decides whether this
 * screen closes or queries again.
 */
package br.com.welvanix.branovia.sp.ui.activity.ordemServico

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.os.ConsultarListaOrdemServico
import br.com.welvanix.branovia.sp.databinding.ActivityListaOsBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.SituacaoOsEnum
import br.com.welvanix.branovia.sp.domain.helper.NetworkUtils
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.ListaOsAdapter
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.UpdateUIThread
import java.util.Locale
import javax.inject.Inject

class ActivityListaOs : BaseVistoriaActivity() {

    private lateinit var binding: ActivityListaOsBinding
    private var empresa: EmpresaUsuario? = null
    /**
     * Plate from the extras, left empty when absent; it goes into the query together with chassi
     * and takes precedence in the subtitle.
     */
    private var placa: String = ""
    private var cpf: String = ""
    private var chassi: String = ""
    private var isDarkAtivado = false
    /**
     * Inspection code from the extras, 0 when absent; it keys the local order lookup, the
     * persistence of details and the extra passed to the registration screen.
     */
    private var codVistoria: Long = 0
    /**
     * Holds the delayed mTask; onDestroy clears its pending callbacks.
     */
    private val handler = Handler()
    /**
     * Reassigned by prepararAbrirActivity, so mTask and onDestroy dismiss whichever dialog was
     * assigned last.
     */
    private lateinit var progress: AlertDialog
    /**
     * Local order stored for codVistoria, or null; it is deleted before redirecting to
     * registration.
     */
    private var ordemServico: OrdemServico? = null

    /**
     * Decides whether the zero-value filter in consultarOrdemServico applies.
     */
    var tipoVistoria: Int = 0

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ordemServicoUseCase: OrdemServicoUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // Injection runs before initBundle, which reads sharedPreferences and calls
        // ordemServicoUseCase.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityListaOsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        empresa = EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario()
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)
        binding.listView.setHasFixedSize(false)
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.includeAppbar.configurar {
            onBackPressedDispatcher.onBackPressed()
        }

        // Must run before consultarOrdemServico and the subtitle check, because both read placa
        // and chassi.
        initBundle()
        darkMode()
        consultarOrdemServico()

        progress = DialogHelper(this, isDarkAtivado).showProgressDialog("", resources.getString(R.string.msg_buscando_detalhes_os))

        binding.btnCaDadastrar.setOnClickListener {
            abrirOrdemServicoActivity()
        }

        // With both plate and chassis present, only the plate is shown; with neither, the subtitle
        // is left untouched.
        if (placa.isNotEmpty()) {
            binding.includeAppbar.txtSubTitle.text = "Consulta por: $placa"
        } else if (chassi.isNotEmpty()) {
            binding.includeAppbar.txtSubTitle.text = "Consulta por: $chassi"
        }
    }

    /**
     * Hands over codVistoria so registration works on the same inspection;
     * someActivityResultLauncher handles the outcome.
     */
    fun abrirOrdemServicoActivity() {
        val osIntent = Intent(this, ActivityCadastrarOrdemServico::class.java)
        osIntent.putExtra("codVistoria", codVistoria)
        someActivityResultLauncher.launch(osIntent)
    }

    fun prepararAbrirActivity() {
        // Skips the redirect when the query's callback arrives after the activity is finishing or
        // destroyed.
        if (!isFinishing && !isDestroyed) {
            if(ordemServico != null) {
                // No remote order qualifies, so the order stored locally for this inspection is
                // removed.
                ordemServicoUseCase.delete(ordemServico!!)
            }
            progress = DialogHelper(this, isDarkAtivado).showProgressDialog("", "Nenhuma ordem de serviço encontrada. Redirecionando ao cadastro...")
            progress.show()

            // Opens the registration screen after a short delay
            handler.postDelayed(mTask, 4000)
        }
    }

    /**
     * Posted with a 4000 ms delay; it switches to the UI thread to dismiss the current progress
     * dialog and open registration.
     */
    private val mTask: UpdateUIThread = object : UpdateUIThread() {
        override fun stoppableRun() {
            runOnUiThread {
                if (progress.isShowing) {
                    progress.dismiss()
                }
                abrirOrdemServicoActivity()
            }
        }
    }

    private fun darkMode() {
        if (isDarkAtivado) {
            binding.main.setBackgroundColor(resources.getColor(R.color.greyDark))
        }
    }

    private fun initBundle() {
        // Every read of the extras uses !!, so the activity must be started with extras.
        if (intent.extras!!.containsKey("placa")) {
            if (intent.extras!!.getString("placa", null) != null) {
                placa = intent.extras!!.getString("placa", null)!!
            }
        }
        if (intent.extras!!.containsKey("chassi")) {
            if (intent.extras!!.getString("chassi", null) != null) {
                chassi = intent.extras!!.getString("chassi", null)!!
            }
        }
        // The login preference fills cpf, or an empty string when it is missing.
        cpf = sharedPreferences.getString("login", "")!!
        tipoVistoria = intent.extras!!.getInt("tipoVistoria")

        if (intent.extras!!.containsKey("codVistoria")) {
            codVistoria = intent.extras!!.getLong("codVistoria")
        }

        setupVistoriaMonitorById(codVistoria)

        // Must come after codVistoria is read; with no extra the lookup uses 0.
        ordemServico = ordemServicoUseCase.getByCodVistoria(codVistoria)
    }

    /**
     * Example: a filtered list with exactly one item skips the choice and goes straight to
     * buscarDetalhes for that item; with two or more items the user taps one.
     */
    fun carregarLista(list: ArrayList<BuscarOrdemServicoResponseItem>) {
        binding.listView.adapter = ListaOsAdapter(this, list, isDarkAtivado, ::onSelectOrsemServico)
        if (list.size == 1) {
            onSelectOrsemServico(list[0])
        }
    }

    fun onSelectOrsemServico(ordemServicoItem: BuscarOrdemServicoResponseItem) {
        buscarDetalhes(ordemServicoItem);
    }

    fun persistirOrdemServicoItem(ordemServicoItem : BuscarOrdemServicoDetalhesResponse)
    {
        ordemServicoUseCase.persistir(ordemServicoItem, codVistoria)
    }


    /**
     * Fetches details by codOrdemServicoSp. On success it persists them under codVistoria and
     * finishes with result 1. Without a connection it shows "Sem conexão" and closes the screen.
     */
    private fun buscarDetalhes(ordemServicoItem: BuscarOrdemServicoResponseItem) {
        if (NetworkUtils.isConnected(this)) {
            val dialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", resources.getString(R.string.msg_buscando_detalhes_os))
            dialog.show()
            ordemServicoUseCase.buscaDetalhes(
                ordemServicoItem.codOrdemServicoSp,
                object : AsyncTaskCallback {
                    override fun onTaskCompleted(result: Any?) {
                        dialog.cancel()
                        val ordemServicoDetalhesResponse = result as BuscarOrdemServicoDetalhesResponse
                        persistirOrdemServicoItem(ordemServicoDetalhesResponse)
                        finishWithResult()
                    }

                    override fun onProgress(progress: Int) {

                    }

                    override fun onError(error: Throwable?) {
                        dialog.cancel()
                        if (error != null) {
                            // Passing false keeps the list open after a failed fetch, so another
                            // item can be chosen.
                            showError(error.message, false)
                        }
                    }
                }
            )
        } else {
            showError("Sem conexão", true)
        }

    }

    // Result code 1 closes this screen as well, 3 reloads the list
    var someActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including a cancelled registration, leaves the list as it is.
        if (it?.resultCode == 1) {
            finishWithResult(1)
        } else if (it?.resultCode == 3) {
            runOnUiThread {
                consultarOrdemServico()
            }
        }
    }

    /**
     * The progress dialog is built before the connectivity check but shown only when connected.
     */
    private fun consultarOrdemServico() {
        val servico = ConsultarListaOrdemServico(
            placa, chassi
        )
        val dialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", resources.getString(R.string.msg_buscando_os))
        if (NetworkUtils.isConnected(this)) {
            dialog.show()
            ordemServicoUseCase.listarOs(
                servico,
                object : AsyncTaskCallback {
                    override fun onTaskCompleted(result: Any?) {
                        dialog.cancel()
                        (result as ArrayList<BuscarOrdemServicoResponseItem>).let {
                            val listaTemp = arrayListOf<BuscarOrdemServicoResponseItem>()
                            for (buscarOrdemServicoResponseItem in it) {

                                // An order passes only if its situation code equals Aberta or
                                // AguardadoRetorno.
                                val filtroSituacao = (buscarOrdemServicoResponseItem.situacao.codSituacao ==
                                        SituacaoOsEnum.Aberta.value ||
                                        buscarOrdemServicoResponseItem.situacao.codSituacao == SituacaoOsEnum.AguardadoRetorno.value);

                                // Example: in safety training mode an order with valor 0.0 is kept
                                // and one with 150.0 is dropped; in every other mode valor is
                                // ignored.
                                val filtroValorTreinamentoSeguranca =
                                    if (tipoVistoria == ModalidadeEnum.TREINAMENTO_SEGURANCA.value)
                                        (buscarOrdemServicoResponseItem.valor <= 0.0)
                                    else true

                                if (filtroSituacao && filtroValorTreinamentoSeguranca) {
                                    listaTemp.add(buscarOrdemServicoResponseItem);
                                }
                            }

                            // An empty filtered list is treated like no result at all and
                            // redirects to registration.
                            if (listaTemp.isNotEmpty())
                                carregarLista(listaTemp)
                            else
                                prepararAbrirActivity()
                        }
                    }

                    override fun onProgress(progress: Int) {

                    }

                    override fun onError(error: Throwable?) {
                        dialog.cancel()
                        if (error != null) {

                            // The message is lowercased with Locale.ROOT, so "Nenhuma" matches as
                            // well and also redirects. Any other error shows its message and
                            // closes the screen through showError's default.
                            if (error.message?.lowercase(Locale.ROOT)?.contains("nenhuma") == true) {
                                prepararAbrirActivity()
                            } else {
                                showError(error.message)
                            }
                        }
                    }
                }
            )
        } else {
            showError("Sem conexão", true)
        }
    }


    /**
     * Returns this activity's own intent as the result data; the default code 1 matches the code
     * the caller also receives through the registration path.
     */
    private fun finishWithResult(result: Int = 1) {
        setResult(result, intent)
        finish()
    }

    override fun onDestroy() {
        // Removes the pending mTask so registration cannot open after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        // progress is lateinit, so the check prevents an exception if the activity is destroyed
        // before onCreate assigns it.
        if (::progress.isInitialized) {
            if (progress.isShowing) {
                progress.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * A null message shows nothing and never finishes. Otherwise the dialog's run callback closes
     * the screen when isFinishAfter is true.
     */
    fun showError(error: String?, isFinishAfter: Boolean = true) {
        if (error != null) {
            object : DialogHelper(
                this, isDarkAtivado
            ) {
                override fun run() {
                    if (isFinishAfter) {
                        finish()
                    }
                }
            }.showErrorDialog(error)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity and still passes the item to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
