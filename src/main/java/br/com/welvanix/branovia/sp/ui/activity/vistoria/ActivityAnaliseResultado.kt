/*
 * Shows the result of an inspection analysis. The analysis is loaded by the idAnalise extra, its
 * inspection is loaded from the analysis, and the situation code picks the approved or rejected
 * layout. In both layouts the button click first sets the inspection's statusEnvio and saves it
 * through editar, then navigates. A rejected analysis leads back to the editor, and an approved
 * one leads to the send screen. The date and observation text come from intent extras, not from
 * the loaded analysis.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository
import br.com.welvanix.branovia.sp.databinding.ActivityAnaliseResultadoBinding
import br.com.welvanix.branovia.sp.domain.enumerators.AnaliseSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.DataHelper
import javax.inject.Inject

class ActivityAnaliseResultado : BaseVistoriaActivity() {
    /**
     * Taken from the idAnalise extra, with 0 if the extra is missing.
     */
    private var idAnalise: Long = 0
    /**
     * Assigned in onCreate only after the analysis lookup succeeds.
     */
    private lateinit var vistoria: Vistoria
    private lateinit var binding: ActivityAnaliseResultadoBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var analiseAvariaRepository: AnaliseAvariaRepository
    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAnaliseResultadoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        idAnalise = intent.getLongExtra("idAnalise", 0)
        val dataAnalise = intent.getStringExtra("dataAnalise") ?: ""
        val observacao = intent.getStringExtra("observacao") ?: ""
        binding.includeAppbar.configurar {
            val intent = Intent(this, ActivityListaVistorias::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }

        // DataHelper converts the dataAnalise string, which is empty if the extra is missing, and
        // the result is shown as day/month/year with a 24-hour time.
        binding.txtData.text = DateFormat.format(
            "dd/MM/yyyy HH:mm:ss",
            DataHelper.unixDateToDate(
                dataAnalise
            )
        ).toString()
        // Both lookups run synchronously inside onCreate; codVistoria!! throws if the loaded
        // analysis has no inspection id.
        val analise = analiseAvariaRepository.getById(idAnalise)
        vistoria = vistoriaUseCase.getById(analise.codVistoria!!)
        setupVistoriaMonitor(vistoria)

        // There is no else branch, so any other situation code keeps the layout's default
        // visibilities and attaches no button listener.
        when (analise.codSituacao) {
            AnaliseSituacaoEnum.REPROVADA.value -> {
                exibirReprovada(vistoria, observacao)
            }

            AnaliseSituacaoEnum.APROVADA.value -> {
                exibirAprovada(vistoria)
            }
        }
    }

    /**
     * Rejected layout: the observation panel and Editar are shown, and Continuar is hidden.
     */
    private fun exibirReprovada(vistoria: Vistoria, observacao: String) {
        binding.txtStatus.text = "Análise reprovada"
        binding.imgStatus.setBackgroundDrawable(
            resources.getDrawable(br.com.welvanix.branovia.sp.R.drawable.background_circle_red)
        )
        binding.imgStatus.setImageDrawable(
            resources.getDrawable(
                br.com.welvanix.branovia.sp.R.drawable.ico_reprovado_laudo
            )
        )
        binding.linearObservacao.visibility = View.VISIBLE
        binding.txtObservacao.text = observacao
        binding.btnContinuar.visibility = View.GONE
        binding.btnEditar.visibility = View.VISIBLE
        binding.btnEditar.setOnClickListener {
            // The step is reset to INICIANDO_ENVIO and saved before the editor opens, so the
            // stored record carries that step.
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.INICIANDO_ENVIO.value
            vistoriaUseCase.editar(vistoria)

            val intent = Intent(this, ActivityVistoria::class.java)
            // As on the send error screen, the id goes both to shared preferences and to the
            // extra; vistoria.id!! throws if the record has no id.
            sharedPreferences.edit().putLong("codVistoria", vistoria.id!!).apply()
            intent.putExtra("codVistoria", vistoria.id!!)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Approved layout: the visibilities are the reverse of the rejected case, with the observation
     * panel and Editar hidden and Continuar shown.
     */
    private fun exibirAprovada(vistoria: Vistoria) {
        binding.txtStatus.text = "Análise aprovada"
        binding.imgStatus.setBackgroundDrawable(
            resources.getDrawable(br.com.welvanix.branovia.sp.R.drawable.background_circle_green)
        )
        binding.imgStatus.setImageDrawable(
            resources.getDrawable(
                br.com.welvanix.branovia.sp.R.drawable.ico_aprovado_laudo
            )
        )
        binding.linearObservacao.visibility = View.GONE
        binding.btnEditar.visibility = View.GONE
        binding.btnContinuar.visibility = View.VISIBLE
        binding.btnContinuar.setOnClickListener {
            // The step is set to CADASTRAR_VISTORIA and saved first, so the record stored under
            // this id holds that step when ActivityVistoriaEnvio opens with only the id.
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.CADASTRAR_VISTORIA.value
            vistoriaUseCase.editar(vistoria)
            val intent = Intent(this, ActivityVistoriaEnvio::class.java)
            intent.putExtra("codVistoria", vistoria.id!!)
            startActivity(intent)
            finish()
        }
    }
}
