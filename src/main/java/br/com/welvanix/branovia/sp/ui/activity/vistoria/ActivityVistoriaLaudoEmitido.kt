/*
 * Shows the outcome of a vistoria whose laudo has already been issued. It loads the vistoria named
 * by the codVistoria extra, reads the laudo number and situation from its stored auditoriaJson,
 * and shows one of four status presentations. The download button fetches the laudo through
 * VistoriaUseCase and keeps a progress dialog up until the callback succeeds or fails. Both the
 * app bar back action and system back return to ActivityListaVistorias.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaLaudoEmitidoBinding
import br.com.welvanix.branovia.sp.domain.enumerators.StatusLaudoEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.midia.salvarEAbrirLaudo
import javax.inject.Inject

class ActivityVistoriaLaudoEmitido : BaseVistoriaActivity() {

    @Inject lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var vistoria: Vistoria
    private lateinit var binding: ActivityVistoriaLaudoEmitidoBinding
    private lateinit var vistoriaBuscarVistoriaDetranResponse: VistoriaBuscarVistoriaDetranResponse
    private var progressDialog: AlertDialog? = null
    var permiteEditar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so vistoriaUseCase and sharedPreferences are
        // already set while the base class's onCreate executes.
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaLaudoEmitidoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.includeAppbar.configurar(
            exibirSubTitulo = false,
            onVoltar = { goBack() }
        )

        // A missing extra gives 0, and that value is still passed unchanged to getById.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        vistoria = vistoriaUseCase.getById(codVistoria)
        setupVistoriaMonitor(vistoria)
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // Routing system back through goBack makes it behave like the app bar arrow, reopening the
        // list instead of simply popping this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // The !! throws NullPointerException when the vistoria has no auditoriaJson, so this
        // screen needs the situation to be stored already. The parsed response is kept in a field
        // because buscarLaudo later reuses its numeroLaudo when saving the file.
        vistoriaBuscarVistoriaDetranResponse =
            Converter.deserializeVistoriaBuscarVistoriaDetranResponse(vistoria.auditoriaJson!!)

        binding.btnDownload.setOnClickListener {
            buscarLaudo()
        }

        binding.txtLaudo.text = vistoriaBuscarVistoriaDetranResponse.numeroLaudo

        // There is no else branch, so an id matching none of the four StatusLaudoEnum values
        // leaves txtSituacao and imgStatus as the layout defines them.
        when (vistoriaBuscarVistoriaDetranResponse.situacaoVistoria.id) {
            StatusLaudoEnum.APROVADO.value -> {
                setStatus(
                    "Aprovada",
                    resources.getColor(R.color.green600),
                    resources.getDrawable(R.drawable.background_circle_green),
                    resources.getDrawable(R.drawable.ico_aprovado_laudo)
                )

            }

            StatusLaudoEnum.REPROVADO.value -> {
                setStatus(
                    "Reprovada",
                    resources.getColor(R.color.red600),
                    resources.getDrawable(R.drawable.background_circle_red),
                    resources.getDrawable(R.drawable.ico_reprovado_laudo)
                )
            }

            StatusLaudoEnum.APROVADO_COM_APONTAMENTOS.value -> {
                setStatus(
                    "Aprovada com Apontamentos",
                    resources.getColor(R.color.orange600),
                    resources.getDrawable(R.drawable.background_circle_yellow),
                    resources.getDrawable(R.drawable.ico_apontamento_laudo)
                )
            }

            StatusLaudoEnum.SUSPEITA_DE_ADULTERACAO.value -> {
                setStatus(
                    "Suspeita de Adulteração",
                    resources.getColor(R.color.deepPurple600),
                    resources.getDrawable(R.drawable.background_circle_purple),
                    resources.getDrawable(R.drawable.ico_suspeita_adulteracao_laudo)
                )
            }
        }

    }


    /**
     * CLEAR_TOP removes any activities above an existing ActivityListaVistorias, and SINGLE_TOP
     * delivers the intent to that instance instead of creating a new one. finish then closes this
     * screen in case it was not on that stack.
     */
    private fun goBack() {
        val intent = Intent(this, ActivityListaVistorias::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Each click creates and shows a new dialog stored in progressDialog, so dismissProgressDialog
     * and onDestroy act only on the most recent one.
     */
    private fun buscarLaudo() {

        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog(
            "",
            "Buscando Laudo"
        )
        progressDialog?.show()

        vistoriaUseCase.buscarLaudo(
            vistoria.codigoInspecaoDetran.toInt(), object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    // The dialog is dismissed first in both success and error, so it never stays
                    // on screen after the callback.
                    dismissProgressDialog()
                    // The cast throws if result is null or of another type, and nothing here
                    // catches that exception.
                    val response = result as VistoriaBuscarLaudoResponse
                    salvarEAbrirLaudo(this@ActivityVistoriaLaudoEmitido, response.base64Laudo, vistoriaBuscarVistoriaDetranResponse.numeroLaudo)
                }

                override fun onProgress(progress: Int) {
                }

                override fun onError(error: Throwable) {
                    dismissProgressDialog()
                    runOnUiThread {
                        Toast.makeText(
                            this@ActivityVistoriaLaudoEmitido,
                            "Não foi possível buscar o laudo",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            })
    }

    /**
     * The dismissal is posted to the UI thread because the callbacks can run off it. onError posts
     * its Toast the same way.
     */
    private fun dismissProgressDialog() {
        runOnUiThread {
            progressDialog?.dismiss()
        }
    }

    /**
     * Applies the label, its text colour, the circular background and the icon chosen by the when
     * in onCreate.
     */
    private fun setStatus(
        status: String,
        statusColor: Int,
        backgroundDrawable: Drawable,
        statusDrawable: Drawable
    ) {
        binding.txtSituacao.text = status
        binding.txtSituacao.setTextColor(statusColor)
        binding.imgStatus.setBackgroundDrawable(backgroundDrawable)
        binding.imgStatus.setImageDrawable(statusDrawable)
    }

    /**
     * Dismissing the dialog before destruction avoids a leaked window if a laudo request is still
     * running.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()

    }

}
