/*
 * Captures a borescope media item for an inspection and returns result 1 on success or 2 on cancel
 * to the caller. The inspection and media IDs come from intent extras and are loaded before
 * BoroscopioManager is created; the manager's success listener sets the result and finishes the
 * screen. Tapping capture first validates the device position. A generic failure is written to the
 * immutable log and then shown as an error dialog. A no-coverage failure instead asks the user for
 * a justification, logs it, and then captures anyway. Every log write goes through
 * sendOrInsertLogImutavel, which shows a progress dialog and delivers its outcome on the UI
 * thread.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.content.SharedPreferences
import android.os.Bundle

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.databinding.ActivityBoroscopioBinding
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.midia.BoroscopioManager
import br.com.branovia.stream.StreamListener

import javax.inject.Inject

class ActivityBoroscopio: BaseActivity() {

    @Inject lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase
    @Inject lateinit var servicoIaUseCase: ServicoIaUseCase
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ActivityBoroscopioBinding
    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaMidia: VistoriaMidia
    private var boroscopioManager: BoroscopioManager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)
        super.onCreate(savedInstanceState)
        binding = ActivityBoroscopioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before any click handler, because vistoria and vistoriaMidia are lateinit and
        // both validation and capture read them.
        initBundle()
        boroscopioManager = BoroscopioManager(this, vistoriaMidiaUseCase, servicoIaUseCase, object : StreamListener {
            // A successful stream returns result 1 and closes the screen; onError is empty, so the
            // screen stays open after a failure.
            override fun onSucess() {
                setResult(1)
                finish()
            }

            override fun onError(msg: String?) {
            }
        })

        // The app bar's back action behaves like the cancel button and returns result 2.
        binding.includeAppbar.configurar(onVoltar = {
            setResult(2)
            finish()
        })

        binding.btnCapturar.setOnClickListener {
            // The capture is started here only when validation passes; the no-coverage path starts
            // its own capture later, from showDialogSemCobertura.
            if(!validarPosicao()) return@setOnClickListener
            boroscopioManager?.open(vistoriaMidia, vistoria)
        }
        binding.btnCancelar.setOnClickListener {
            setResult(2)
            finish()
        }
    }

    private fun initBundle() {
        // Missing extras default to 0L, and that value is passed to getById unchanged.
        val codVistoria = intent.getLongExtra("codVistoria", 0L)
        val codFotoAtual = intent.getLongExtra("codFotoAtual", 0L)

        vistoria = vistoriaUseCase.getById(codVistoria)
        vistoriaMidia = vistoriaMidiaUseCase.getById(codFotoAtual)
    }

    private fun realizarCaptura() {
        boroscopioManager?.open(vistoriaMidia, vistoria)
    }

    private fun validarPosicao(): Boolean {
        val locationResult = getCurrentLocation()

        // validarPosicao returns an error message, or null or empty when the position is
        // acceptable; in that case this method returns true.
        val erro = vistoriaMidiaUseCase.validarPosicao(vistoria, vistoriaMidia, locationResult!!)
        if (!erro.isNullOrEmpty()) {
            // The branch depends on a substring match: a message containing "sem cobertura" opens
            // the justification dialog and writes no log at this point.
            if (erro.contains("sem cobertura")) {
                showDialogSemCobertura()
            } else {
                // The text that is chosen is passed as both the operation and the justification of
                // the log entry.
                val errorTipo = if(erro == getString(R.string.msg_ativar_gps_3))
                    "Aplicativo/GPS Desativado" else "Aplicativo/Fora do local de vistoria"
                // The error dialog is shown after the log call completes or fails
                sendOrInsertLogImutavel(errorTipo, errorTipo, getLastLocation(), object : AsyncTaskCallback {
                    override fun onTaskCompleted(result: Any?) {
                        runOnUiThread {
                            DialogHelper(this@ActivityBoroscopio, false).showErrorDialog(erro)
                        }
                    }

                    override fun onError(error: Throwable?) {
                        // sendOrInsertLogImutavel already calls onError inside runOnUiThread, so
                        // the dialog can be shown directly here.
                        DialogHelper(this@ActivityBoroscopio, false).showErrorDialog(erro)
                    }

                    override fun onProgress(progress: Int) {}
                })
            }
            return false
        }
        return true
    }

    private fun showDialogSemCobertura() {
        val helper = DialogHelper(this, false)
        // A null answer ends the flow without logging or capturing; otherwise, the answer is used
        // as the justification text.
        helper.showDialogErrorGps { aceite ->
            if (aceite == null) return@showDialogErrorGps
            val msg = aceite as String
            // The capture goes ahead whether the log write succeeds or fails.
            sendOrInsertLogImutavel("Aplicativo/Falha no GPS", msg, getLastLocation(), object  : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    runOnUiThread {
                        realizarCaptura()
                    }
                }

                override fun onError(error: Throwable?) {
                    realizarCaptura()
                }

                override fun onProgress(progress: Int) {}
            })
        }
    }

    /**
     * Shows a progress dialog, collects the user and company identifiers, and sends the entry
     * keyed by the inspection's codVistoriaChave.
     */
    private fun sendOrInsertLogImutavel(operacao: String, justificativa: String, location: LocationResult?, onComplete: AsyncTaskCallback) {
        val dialog = DialogHelper(this, false).showProgressDialog("", "Gravando...")
        dialog.show()

        val logResult = logImutavelUseCase.getCpfUsuarioAndCpnjEcv()
        logImutavelUseCase.sendOrInsertLocation(operacao, vistoria.codVistoriaChave.toString(),
            justificativa, logResult, location, object : AsyncTaskCallback {

            override fun onTaskCompleted(result: Any?) {
                runOnUiThread {
                    // The progress dialog is dismissed before the caller's callback runs, so any
                    // dialog the caller opens is not stacked under it.
                    dialog.dismiss()
                    onComplete.onTaskCompleted(result)
                }
            }

            override fun onError(error: Throwable?) {
                // On failure the dialog is dismissed and the caller's onError is called on the UI
                // thread.
                runOnUiThread {
                    dialog.dismiss()
                    onComplete.onError(error)
                }
            }

            override fun onProgress(progress: Int) {}
        })
    }
}
