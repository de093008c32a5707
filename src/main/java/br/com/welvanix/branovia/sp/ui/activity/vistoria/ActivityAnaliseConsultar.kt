/*
 * Shows the waiting state of a damage analysis linked to a vistoria, and on request asks the
 * server for its outcome. initBundle loads the local Analise by codVistoria. If there is none, it
 * resets the vistoria's send step and closes. consultarAnalise shows a progress dialog and calls
 * the use case asynchronously, then parses the RetornoWS payload with Gson. A pending answer
 * redraws the waiting view. An approved or rejected answer saves the situation, the analyst and
 * the next send step, then opens ActivityAnaliseResultado.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Analise
import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaBuscarAnaliseAvariaResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository
import br.com.welvanix.branovia.sp.databinding.ActivityAnaliseConsultarBinding
import br.com.welvanix.branovia.sp.domain.enumerators.AnaliseSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import com.google.gson.Gson

import java.util.Date

import javax.inject.Inject

class ActivityAnaliseConsultar : BaseVistoriaActivity() {

    private lateinit var binding: ActivityAnaliseConsultarBinding

    @Inject lateinit var analiseAvariaUseCase: AnaliseAvariaUseCase

    @Inject lateinit var analiseAvariaRepository: AnaliseAvariaRepository

    @Inject lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * True when opened from the list or after a PENDENTE answer; exibirAguardoAnalise uses it to
     * choose between the pending view and the "in analysis" view.
     */
    private var fromLista : Boolean = false

    private lateinit var analise: Analise
    private var progressDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the injected fields are already set when
        // base-class onCreate code runs.
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)
        super.onCreate(savedInstanceState)

        binding = ActivityAnaliseConsultarBinding.inflate(layoutInflater)
        setContentView(binding.root)


        initBundle()
        // Back in the app bar returns to ActivityListaVistorias. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance and drops the activities above it; finish then removes this screen.
        binding.includeAppbar.configurar(onVoltar = {
            startActivity(
                Intent(this, ActivityListaVistorias::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                },
            )
            finish()
        })
        binding.btnConsultar.setOnClickListener {
            consultarAnalise()
        }
    }

    private fun initBundle() {
        // A missing extra gives 0, which is still passed to the monitor setup and the repository
        // lookup.
        val codVistoria = intent.getLongExtra("codVistoria", 0)

        fromLista = intent.getBooleanExtra("fromLista", false)

        this.setupVistoriaMonitorById(codVistoria)
        val analise = analiseAvariaRepository.getByVistoria(codVistoria)

        // With no local analysis, the vistoria's statusEnvio is set back to ENVIAR_ANALISE_AVARIA,
        // the user is told, and the activity closes. The return leaves the lateinit analise
        // unassigned, so nothing below may read it.
        if (analise == null) {
            val vistoria = vistoriaUseCase.getById(codVistoria)
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.ENVIAR_ANALISE_AVARIA.value
            vistoriaUseCase.editar(vistoria)
            Toast.makeText(applicationContext, "Análise não encontrada. Por favor, tente novamente.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The local val shadows the property, so this. is needed to assign the field.
        this.analise = analise
        exibirAguardoAnalise()
    }

    private fun consultarAnalise() {
        // The dialog is kept in a field so that the callbacks and onDestroy can dismiss it.
        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", "Consultando análise...")
        progressDialog?.show()

        // codAnalise!! throws if the stored analysis has no server code.
        analiseAvariaUseCase.buscarResultadoAnaliseAvaria(analise.codAnalise!!, object: AsyncTaskCallback {
            override fun onProgress(progress: Int) {

            }

            override fun onTaskCompleted(result: Any?) {

                // The result is cast to RetornoWS, and its data is turned into a string and parsed
                // by Gson. This runs on the callback's thread, before switching to the UI thread.
                val resultWS = result as RetornoWS

                val resultado = Gson().fromJson(resultWS.data.toString(), AvariaBuscarAnaliseAvariaResponse::class.java)

                runOnUiThread {
                    dismissProgressDialog()

                    // Only three situation ids are handled. Any other id just closes the dialog
                    // and leaves the screen as it is.
                    when(resultado.situacaoAnaliseAvaria.id) {
                        AnaliseSituacaoEnum.PENDENTE.value -> {
                            // Setting this flag makes the redraw show the yellow "Análise
                            // pendente" variant even if the screen started in the blue one.
                            fromLista = true
                            exibirAguardoAnalise()
                        }

                        // Saves in this order: analysis situation, vehicle data (analyst id and
                        // name as the damage-classification engineer), then the vistoria's send
                        // step. Navigation happens last.
                        AnaliseSituacaoEnum.APROVADA.value, AnaliseSituacaoEnum.REPROVADA.value -> {
                            analise.codSituacao = resultado.situacaoAnaliseAvaria.id
                            analise.nomeSituacao = resultado.situacaoAnaliseAvaria.descricao

                            if(resultado.situacaoAnaliseAvaria.id == AnaliseSituacaoEnum.APROVADA.value)
                                // Only an approval stamps dataAprovacao, using the device clock.
                                analise.dataAprovacao = Date()

                            analiseAvariaUseCase.edit(analise)

                            val dados = vistoriaDadosVeiculoUseCase.getById(analise.codVistoria)
                            dados.codEngenheiroClassificacaoDanos = resultado.usuarioAnalista.id
                            dados.engenheiroClassificacaoDanos = resultado.usuarioAnalista.nome
                            vistoriaDadosVeiculoUseCase.editar(dados)

                            val vistoria = vistoriaUseCase.getById(analise.codVistoria)
                            // Approved leads to CADASTRAR_VISTORIA; rejected goes back to
                            // INICIANDO_ENVIO.
                            vistoria.statusEnvio = if(resultado.situacaoAnaliseAvaria.id == AnaliseSituacaoEnum.APROVADA.value)
                                VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA.value
                            else
                                VistoriaEnvioStepsEnum.INICIANDO_ENVIO.value
                            vistoriaUseCase.editar(vistoria)

                            irParaResultado(resultado)
                        }
                    }
                }
            }

            override fun onError(error: Throwable?) {
                runOnUiThread {
                    dismissProgressDialog()
                    // The generic message is used when the error or its message is null.
                    val errorMsg = error?.message ?: "Erro ao consultar análise."
                    showError(errorMsg)
                }
            }

        })
    }

    private fun showError(s: String){
        // run is overridden with an empty body, so the dialog only displays the message.
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {
            }
        }.showErrorDialog(s)

    }

    private fun irParaResultado(resultado: AvariaBuscarAnaliseAvariaResponse) {
        startActivity(
            Intent(this, ActivityAnaliseResultado::class.java).apply {
                // Passes the local row id, not codAnalise, together with the server's date and
                // observation.
                putExtra("idAnalise", analise.id)
                putExtra("dataAnalise", resultado.dataAnalise)
                putExtra("observacao", resultado.observacao)
            },
        )
        // Finishing keeps this screen out of the back stack behind the result.
        finish()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissing here avoids leaking the dialog window if the activity is destroyed while a
        // request is still running.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    private fun exibirAguardoAnalise() {

        binding.txtSecundario.text = analise.nomeSituacao ?: ""

        if(fromLista) {
            binding.txtStatus.text = "Análise pendente"
            binding.txtSecundario.text = getString(R.string.texto_aguardando_analise)
            binding.imgStatus.setBackgroundDrawable(resources.getDrawable(R.drawable.background_circle_yellow))
            binding.imgStatus.setImageDrawable(resources.getDrawable(R.drawable.ico_clock))
            binding.imgStatus.setColorFilter(ContextCompat.getColor(this, R.color.yellow700))
        } else {
            binding.txtStatus.text = "Vistoria em análise"
            binding.txtSecundario.text = getString(R.string.texto_analise_enviada)
            binding.imgStatus.setBackgroundDrawable(resources.getDrawable(R.drawable.background_circle_blue))
            binding.imgStatus.setImageDrawable(resources.getDrawable(R.drawable.ico_engineering))
            binding.imgStatus.setColorFilter(ContextCompat.getColor(this, R.color.lightBlue700))
        }


    }
}
