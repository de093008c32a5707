/*
 * Shows the media status that buscarSituacaoMidiasDetran reports for one vistoria and moves the
 * user to the next step. onCreate loads the vistoria from the "codVistoria" extra and then starts
 * the status query at once. A true result sets the status to awaiting audit and opens the waiting
 * screen. A false result or an error lists the stored media that carry a situation code. Both
 * result paths run through runOnUiThread before they dismiss the progress dialog or touch views.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaSituacaoMidiasDetranBinding
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriaMidiaSituacaoAdapter
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import javax.inject.Inject

class ActivityVistoriaSituacaoMidiasDetran : BaseVistoriaActivity() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    private lateinit var binding: ActivityVistoriaSituacaoMidiasDetranBinding

    private lateinit var vistoria: Vistoria
    private var progressDialog: AlertDialog? = null

    private var adapter: ListaVistoriaMidiaSituacaoAdapter? = null
    /**
     * Injection and setAutomaticCheck run before super.onCreate, so the injected fields are
     * already set when the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)

        binding = ActivityVistoriaSituacaoMidiasDetranBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run after the binding is inflated, because it writes txtPlaca. It must also
        // run before buscarVistoriaMidiaSituacao, which reads vistoria.
        initBundle()

        binding.includeAppbar.configurar(exibirSubTitulo = false) {
            goBack()
        }

        // System back and the appbar button share goBack, so both return to the list screen
        // instead of the previous activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        binding.btnReenviarMidias.setOnClickListener { goToEnvioMidias() }
        binding.btnConsultarSituacao.setOnClickListener {
            buscarVistoriaMidiaSituacao()
        }


        binding.recyclerSituacaoMidias.layoutManager = LinearLayoutManager(this)

        buscarVistoriaMidiaSituacao()

    }

    private fun buscarVistoriaMidiaSituacao() {
        // The dialog is kept in a field so the result handlers can dismiss it later.
        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", "Buscando situação das mídias...")
        progressDialog?.show()
        vistoriaUseCase.buscarSituacaoMidiasDetran(vistoria, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                // The result is cast to Boolean. True leads to the audit screen; false shows the
                // media list so the user can check or re-send.
                if (result as Boolean) {
                    goToActivityAuditoria()
                } else {
                    popularVistoriaMidias()
                }
            }

            // On an error the locally stored media are still listed, so the screen does not stay
            // stuck on the progress dialog.
            override fun onError(error: Throwable?) {
                popularVistoriaMidias()
            }

            override fun onProgress(progress: Int) {}
        })
    }

    private fun goBack() {
        val intent = Intent(this, ActivityListaVistorias::class.java)
        // Together these flags reuse an existing list activity and remove any activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun goToActivityAuditoria() {
        runOnUiThread {
            progressDialog?.dismiss()
            // The new status is saved with editar before the waiting screen is opened with the
            // same vistoria id.
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA.value
            vistoriaUseCase.editar(vistoria)
            val intent = Intent(this, ActivityVistoriaAguardandoAuditoria::class.java)
            intent.putExtra("codVistoria", vistoria.id!!)
            startActivity(intent)
            finish()
        }
    }

    private fun popularVistoriaMidias() {
        runOnUiThread {
            progressDialog?.dismiss()
            // Only media with a non-null codURLMidiaDetranSituacao are shown. The id!! requires
            // the vistoria to have a saved id.
            val midias = vistoriaMidiaUseCase.getAll(vistoria.id!!).filter { it.codURLMidiaDetranSituacao != null }
            // The adapter is created on the first result. Later queries from the consult button
            // refresh it through updateList.
            if (adapter == null) {
                adapter = ListaVistoriaMidiaSituacaoAdapter(applicationContext, midias, false)
                binding.recyclerSituacaoMidias.adapter = adapter
            } else {
                adapter?.updateList(midias)
            }
        }
    }

    private fun initBundle() {
        // A missing extra yields 0, which is passed to getById unchanged.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        vistoria = vistoriaUseCase.getById(codVistoria)
        setupVistoriaMonitor(vistoria)
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(applicationContext, vistoria))
        // When the plate is empty, the chassi is shown in its place with a "Chassi:" label.
        if (vistoria.placa.isEmpty()) {
            binding.txtPlaca.text = "Chassi: " + vistoria.chassi
        } else {
            binding.txtPlaca.text = "Placa: " + vistoria.placa
        }
    }


    private fun goToEnvioMidias() {
        // Re-sending sets the status to the media-upload step and saves it. It then opens the
        // upload screen with the same id, and finish removes this screen.
        vistoria.statusEnvio = VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN.value
        vistoriaUseCase.editar(vistoria)
        val intent = Intent(this, ActivityVistoriaEnvio::class.java)
        intent.putExtra("codVistoria", vistoria.id!!)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
