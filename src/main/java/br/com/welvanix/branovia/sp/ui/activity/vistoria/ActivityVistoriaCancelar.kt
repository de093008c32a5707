/*
 * Shows a screen for cancelling one vistoria, loaded by the "codVistoria" intent extra, with a
 * summary of the record, a list of reasons and confirm and close buttons. onCreate injects the
 * dependencies, loads the record, fills the summary and sets up the listeners. The confirm button
 * checks the chosen reason and passes it to cancelarVistoria. That method opens a progress dialog,
 * then either saves the record as cancelled itself (training modality) or hands it to
 * VistoriaUseCase with a callback. On success the dialog is dismissed and a message leads back to
 * ActivityListaVistorias.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaCancelarBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.StringSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import java.util.Date

import javax.inject.Inject

class ActivityVistoriaCancelar : BaseVistoriaActivity() {

    private lateinit var binding: ActivityVistoriaCancelarBinding
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var vistoriaUseCase: VistoriaUseCase

    /**
     * Assigned in onCreate before any listener can read it.
     */
    private lateinit var vistoria: Vistoria
    /**
     * Kept as a field so the background callbacks can dismiss it; it stays null until confirm is
     * first pressed.
     */
    private var progressDialog: AlertDialog? = null

    companion object {
        /**
         * When this extra is true and the record is not rectified, the confirmation text is
         * swapped for the audit-rejection message.
         */
        const val EXTRA_REJEITADA_AUDITORIA = "rejeitadaAuditoria"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because sharedPreferences and vistoriaUseCase are read later in
        // this method and in the callbacks.
        BranoViaApplication.getComponent().inject(this)

        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaCancelarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppbar.configurar(
            exibirSubTitulo = false
        ) { finish() }

        // If the extra is missing, 0L is passed to getById unchanged.
        val codVistoria = intent.getLongExtra("codVistoria", 0L)
        vistoria = vistoriaUseCase.getById(codVistoria)

        setupVistoriaMonitor(vistoria)
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        preencherResumoVistoria()

        val rejeitadaAuditoria = intent.getBooleanExtra(EXTRA_REJEITADA_AUDITORIA, false)
        // retificada is nullable, and only an explicit true keeps the default text; null or false
        // with the extra set shows the audit message.
        if (rejeitadaAuditoria && vistoria.retificada != true) {
            binding.lblCerteza.text = getText(R.string.msgCancelarVistoriaRejeitadaAuditoria)
        }

        binding.spinnerMotivo.adapter = StringSpinnerAdapter(this, getListaMotivosCancelamento(), false)

        binding.spinnerMotivo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the last entry, "Outro" (position 7 of 8 entries, 8 - 1), shows the
                // free-text field. Any other choice hides it and clears it, so old typed text is
                // not sent later.
                if (position == getListaMotivosCancelamento().size - 1) {
                    binding.etMotivo.visibility = View.VISIBLE
                } else {
                    binding.etMotivo.visibility = View.GONE
                    binding.etMotivo.setText("")
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.btnConfirmar.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

            // Position 0 is the "Selecionar" placeholder, not a real reason.
            if (binding.spinnerMotivo.selectedItemPosition == 0) {
                showMsg("Por favor, selecione um motivo para o cancelamento.")
                return@setOnClickListener
            }

            // With "Outro" chosen, the typed text becomes the reason; otherwise the spinner label
            // itself is used.
            val motivo = if (binding.etMotivo.visibility == View.VISIBLE) {
                binding.etMotivo.text.toString()
            } else {
                binding.spinnerMotivo.selectedItem as String
            }

            // Only a typed reason can be blank here, for example whitespace entered under "Outro";
            // none of the list labels are blank.
            if (motivo.isBlank()) {
                showMsg("Por favor, informe o motivo do cancelamento.")
                return@setOnClickListener
            }

            cancelarVistoria(motivo)
        }

        binding.btnFechar.setOnClickListener {
            finish()
        }
    }

    private fun preencherResumoVistoria() {
        // A null or empty plate makes the summary show the chassis instead.
        if (vistoria.placa.isNullOrEmpty()) {
            binding.lblIdentificacao.text = "Chassi"
            binding.txtIdentificacao.text = vistoria.chassi
        } else {
            binding.lblIdentificacao.text = "Placa"
            binding.txtIdentificacao.text = vistoria.placa
        }

        binding.txtModalidade.text = vistoria.nomeModalidade

        // Any tipoVistoria value other than FIXA's is shown as MOVEL; a null value leaves the
        // field untouched.
        vistoria.tipoVistoria?.let { tipo ->
            binding.txtTipoVistoria.text = (if (tipo == TipoVistoriaEnum.FIXA.value) TipoVistoriaEnum.FIXA else TipoVistoriaEnum.MOVEL).toString()
        }

        // The start date is shown with seconds, for example 05/03/2024 14:07:09.
        binding.txtDataVistoria.text = DateFormat.format("dd/MM/yyyy HH:mm:ss", vistoria.dataInicio).toString()
    }


    private fun cancelarVistoria(motivo: String) {
        progressDialog = DialogHelper(
            this,
            isDarkAtivado
        ).showProgressDialog("", "Cancelando vistoria...")
        progressDialog?.show()

        // The training modality does not go through the use case's cancel call, so the reason is
        // not used on this path.
        if (vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            // Training modality: mark as cancelled and save directly instead of using cancelarVistoria
            Handler(Looper.getMainLooper()).postDelayed({
                // The save runs on a new thread so that editar stays off the main thread. The 1000
                // ms delay is posted on the main looper before that thread starts.
                Thread {
                    vistoria.statusEnvio = VistoriaEnvioStepsEnum.VISTORIA_CANCELADA.value
                    vistoria.dataFinalizacao = Date()

                    vistoriaUseCase.editar(vistoria)

                    runOnUiThread {
                        dismissProgressDialog()
                        sucessCancelar()
                    }
                }.start()
            }, 1000)
        } else {
            // The use case receives the reason. Both callbacks go through runOnUiThread because
            // they may arrive on another thread.
            vistoriaUseCase.cancelarVistoria(vistoria, motivo, object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    runOnUiThread {
                        dismissProgressDialog()
                        sucessCancelar()
                    }
                }

                // On failure the user stays on this screen and can press confirm again.
                override fun onError(error: Throwable?) {
                    runOnUiThread {
                        dismissProgressDialog()
                        showMsg("Erro ao cancelar a vistoria. Tente novamente.")
                    }
                }

                override fun onProgress(progress: Int) {

                }
            })

        }
    }

    private fun sucessCancelar() {
        object : DialogHelper(
            this,
            sharedPreferences
        ) {
            /**
             * Starts ActivityListaVistorias with CLEAR_TOP and SINGLE_TOP, so an existing list
             * instance is reused and the screens above it are removed. finish() also closes this
             * screen.
             */
            override fun run() {
                runOnUiThread {
                    val i = Intent(this@ActivityVistoriaCancelar, ActivityListaVistorias::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(i)
                    finish()
                }
            }
        }.showMessage(getString(R.string.txtAtencao), "Vistoria cancelada com sucesso.")
    }

    private fun dismissProgressDialog() {
        // Can be called from any thread; it does nothing when no dialog was created.
        runOnUiThread { progressDialog?.dismiss() }
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
    /**
     * The order matters: index 0 must stay the placeholder and the last entry must stay "Outro",
     * because the listener and the validation depend on both positions.
     */
    private fun getListaMotivosCancelamento(): List<String> {
        return listOf(
            "Selecionar",
            "Cancelamento para iniciar nova vistoria",
            "Condições climáticas adversas",
            "Dados informados incorretamente",
            "Falha no dispositivo móvel",
            "Imprevisto de última hora",
            "Solicitação do cliente",
            "Outro"
        )
    }
}
