/*
 * Shows the result of an audit on a stored inspection and lets the user act on it. On creation it
 * loads the inspection named by the "codVistoria" extra, parses its stored audit JSON and compares
 * the situation id to decide whether it was approved or rejected, which picks the visible buttons
 * and texts. Approval leads to marking the inspection issued and opening the report screen.
 * Rejection offers cancellation or rectification; rectification passes a JSON payload built from
 * both the entity and the parsed response. The toolbar arrow and the system back button both
 * return to the list.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaAuditoriaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaChaveSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaRetificar
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.DataHelper.unixDateToDate

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class ActivityVistoriaAuditoria : BaseVistoriaActivity() {
    private lateinit var binding: ActivityVistoriaAuditoriaBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaBuscarVistoriaDetranResponse: VistoriaBuscarVistoriaDetranResponse

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate and initBundle, because initBundle reads the
        // lateinit vistoriaUseCase and would throw if it were not yet set.
        BranoViaApplication.getComponent().inject(this)

        setAutomaticCheck(true)
        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaAuditoriaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after setContentView, since setAuditoria writes into the binding's views.
        initBundle()

        binding.includeAppbar.configurar() {
            goBack()
        }
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // The callback is always enabled, so system back goes to the list through goBack instead
        // of just popping this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        binding.btnContinuar.setOnClickListener {
            // Status and finish time are saved before navigating, and finish() then removes this
            // screen so back from the report does not return here.
            vistoria.statusEnvio = VistoriaEnvioStepsEnum.VISTORIA_EMITIDA.value
            vistoria.dataFinalizacao = Date()
            vistoriaUseCase.editar(vistoria)

            // Navegar para a emissão do laudo
            val intent = Intent(this, ActivityVistoriaLaudoEmitido::class.java)
            intent.putExtra("codVistoria", vistoria.id!!)
            startActivity(intent)
            finish()
        }

        // Unlike the other two buttons this one does not call finish(), so the audit screen stays
        // underneath the cancel screen.
        binding.btnCancelar.setOnClickListener {
            // Navegar para a tela de cancelamento com flag de rejeite
            val intent = Intent(this, ActivityVistoriaCancelar::class.java)
            intent.putExtra("codVistoria", vistoria.id!!)
            intent.putExtra("rejeitadaAuditoria", true)
            startActivity(intent)
        }

        binding.btnRetificar.setOnClickListener {
            val intent = Intent(this, ActivityVistoriaRetificar::class.java)
            intent.putExtra("codVistoria", vistoria.id!!)
            // The extra key is spelled as it stands; the receiving screen has to read exactly this
            // key.
            intent.putExtra(
                "vistoriaBuscarVistoriaParaRetificacaoReponse", Gson()
                    .toJson(
                        VistoriaUtil.gerarVistoriaBuscarVistoriaParaRetificacaoReponse(
                            vistoria, vistoriaBuscarVistoriaDetranResponse
                        )
                    )
            )
            startActivity(intent)
            finish()
        }
    }

    private fun goBack() {
        // Voltar para a lista de vistorias
        val intent = Intent(this, ActivityListaVistorias::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing list instance and drops every activity
        // above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun initBundle() {
        // When the extra is missing, getById is called with 0.
        val codVistoria = intent.getLongExtra("codVistoria", 0L)
        vistoria = vistoriaUseCase.getById(codVistoria)
        setupVistoriaMonitor(vistoria)
        // The audit data lives as JSON on the entity; setAuditoria and the rectify button both
        // read this parsed object.
        vistoriaBuscarVistoriaDetranResponse =
            Converter.deserializeVistoriaBuscarVistoriaDetranResponse(vistoria.auditoriaJson)
        setAuditoria()

    }

    private fun setAuditoria() {
        val dataAuditoria = vistoriaBuscarVistoriaDetranResponse.auditoria.dataAuditoria
        // The stored audit time is converted from Unix time and shown in the day/month/year
        // 24-hour pattern of dateFormat.
        val data = unixDateToDate(dataAuditoria)
        binding.txtData.text = dateFormat.format(data)

        // Only the VISTORIA_EMITIDA id counts as approved; every other situation id falls through
        // to the rejected layout.
        val isApproved = vistoriaBuscarVistoriaDetranResponse.vistoriaChaveSituacao
            .id == VistoriaChaveSituacaoEnum.VISTORIA_EMITIDA.value
        // The settings are complementary: Continue shows only when approved, while Retificar,
        // Cancelar, reason and observation show only when rejected.
        binding.btnContinuar.visibility = if (isApproved) View.VISIBLE else View.GONE
        binding.btnRetificar.visibility = if (!isApproved) View.VISIBLE else View.GONE
        binding.btnCancelar.visibility = if (!isApproved) View.VISIBLE else View.GONE
        binding.linearMotivo.visibility = if (!isApproved) View.VISIBLE else View.GONE
        binding.linearObservacao.visibility =
            if (!isApproved) View.VISIBLE else View.GONE
        if (isApproved) {
            binding.txtSituacao.text = "Aprovada"
        } else {
            // Only the rejected branch recolors the status and swaps the icon; approval keeps the
            // layout's own colors and image, changing just the label.
            binding.txtSituacao.setTextColor(resources.getColor(R.color.red600))
            binding.imgStatus.background = resources.getDrawable(R.drawable.background_circle_red)
            binding.imgStatus.setImageDrawable(resources.getDrawable(R.drawable.ico_reprovado_laudo))
            binding.txtSituacao.text = "Rejeitada"
            binding.txtObservacao.text = vistoriaBuscarVistoriaDetranResponse.auditoria.observacaoRejeicao
            binding.txtMotivo.text = vistoriaBuscarVistoriaDetranResponse.auditoria.razaoRejeicao
        }

    }
}
