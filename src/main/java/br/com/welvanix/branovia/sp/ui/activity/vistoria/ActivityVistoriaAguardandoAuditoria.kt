/*
 * Shows a vehicle inspection that is waiting for its audit, and lets the user ask the remote
 * service for its current status. onCreate injects dependencies, builds the view, loads the
 * Vistoria named by the "codVistoria" extra and hands it to setupVistoriaMonitor. The consult
 * button calls buscarVistoriaDetran with a callback. If the reply says the inspection was issued
 * or the audit rejected, the reply is saved into the Vistoria and the audit screen opens. Any
 * other reply only shows a toast saying the audit is pending. Both the toolbar back button and the
 * system back button return to the inspection list.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaAguardandoAuditoriaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaChaveSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import com.google.gson.Gson

import javax.inject.Inject

class ActivityVistoriaAguardandoAuditoria : BaseVistoriaActivity() {
    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var vistoriaChecklistUseCase: VistoriaChecklistUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var progressDialog: AlertDialog? = null
    private lateinit var vistoria: Vistoria

    var permiteEditar: Boolean = false

    private lateinit var binding: ActivityVistoriaAguardandoAuditoriaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that vistoriaUseCase is already set when initBundle reads the
        // inspection.
        BranoViaApplication.getComponent().inject(this)

        setAutomaticCheck(true)
        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaAguardandoAuditoriaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBundle()

        binding.includeAppbar.configurar(
            exibirSubTitulo = false,
            onVoltar = { goBack() },
        )
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // The callback is created enabled, so the system back action always goes to the inspection
        // list instead of just finishing this screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            },
        )

        binding.btnConsultarSituacao.setOnClickListener {
            buscarVistoriaMidiaSituacao()
        }
    }

    private fun goBack() {
        val intent = Intent(this, ActivityListaVistorias::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an inspection list already in the task is brought forward
        // with the screens above it removed, and that instance is reused rather than recreated.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun initBundle() {
        // If the extra is missing, id 0 is passed to getById.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        vistoria = vistoriaUseCase.getById(codVistoria)
        // Without a plate, the vehicle is identified by its chassis number
        binding.txtPlaca.text =
            if (!vistoria.placa.isNullOrEmpty()) {
                "Placa: ${vistoria.placa}"
            } else {
                "Chassi: ${vistoria.chassi}"
            }

        // This call comes after the lateinit vistoria has been assigned, since reading it earlier
        // would throw.
        setupVistoriaMonitor(vistoria)
    }

    private fun buscarVistoriaMidiaSituacao() {
        // Each tap dismisses any earlier dialog before replacing the stored reference.
        progressDialog?.dismiss()
        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", "Buscando situação da vistoria...")

        progressDialog?.show()

        vistoriaUseCase.buscarVistoriaDetran(vistoria,
            object :
                AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    // The callback may run off the main thread, so dismissProgressDialog posts the
                    // dismissal to the UI thread.
                    dismissProgressDialog()
                    // A null or differently typed result (a reply with no data) is shown as an error.
                    val vistoriaBuscarVistoriaDetranResponse = result as? VistoriaBuscarVistoriaDetranResponse
                        ?: return showError("Ocorreu um erro ao buscar a situação da vistoria.")

                    // The audit is only finished once the inspection was issued or the audit rejected
                    if (vistoriaBuscarVistoriaDetranResponse.vistoriaChaveSituacao.id == VistoriaChaveSituacaoEnum.VISTORIA_EMITIDA.value || vistoriaBuscarVistoriaDetranResponse.vistoriaChaveSituacao.id == VistoriaChaveSituacaoEnum.AUDITORIA_REJEITADA.value) {
                        goToActivityVistoriaAuditoria(vistoriaBuscarVistoriaDetranResponse)
                    } else {
                        showToast("Auditoria pendente.")
                    }
                }

                override fun onError(error: Throwable?) {
                    // The generic message is used when the throwable is null or has no message.
                    showError(error?.message ?: "Ocorreu um erro ao buscar a situação da vistoria.")
                    dismissProgressDialog()
                }

                // Progress updates are ignored; the indeterminate dialog stays up until the task
                // completes or fails.
                override fun onProgress(progress: Int) {
                }
            },
        )
    }

    private fun goToActivityVistoriaAuditoria(vistoriaBuscarVistoriaDetranResponse: VistoriaBuscarVistoriaDetranResponse) {
        // The whole reply is kept as JSON on the record, together with the audited step and status
        // id. The record is saved through editar before the next screen starts, because that
        // screen receives only the id.
        vistoria.auditoriaJson = Gson().toJson(vistoriaBuscarVistoriaDetranResponse)
        vistoria.statusEnvio = VistoriaEnvioStepsEnum.AUDITORIA_REALIZADA.value
        vistoria.codVistoriaChaveSituacao = vistoriaBuscarVistoriaDetranResponse.vistoriaChaveSituacao.id
        vistoriaUseCase.editar(vistoria)

        val intent = Intent(this, ActivityVistoriaAuditoria::class.java)
        intent.putExtra("codVistoria", vistoria.id)
        startActivity(intent)
        // Finishing here keeps this waiting screen out of the back stack behind the audit screen.
        finish()
    }

    private fun dismissProgressDialog() {
        runOnUiThread {
            progressDialog?.dismiss()
        }
    }

    /**
     * Dismissing the dialog here means a request still running when the activity is destroyed does
     * not leave its window attached.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * This builds a DialogHelper backed by sharedPreferences, with run() overridden to do nothing,
     * and shows the message in its error dialog.
     */
    private fun showError(message: String) = object : DialogHelper(this@ActivityVistoriaAguardandoAuditoria, sharedPreferences) {
        override fun run() {}
    }.showErrorDialog(message)

    private fun showToast(message: String) {
        // The toast is posted to the UI thread because it is raised from the request callback.
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }
}
