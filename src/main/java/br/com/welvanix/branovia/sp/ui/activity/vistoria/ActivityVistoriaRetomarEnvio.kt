/*
 * Offers to resume sending a vistoria whose upload did not finish. It loads the vistoria from the
 * codVistoria extra and relabels the button when the saved step is the DETRAN media upload. On
 * click, it hands the same codVistoria to ActivityVistoriaEnvio. Back from the app bar or from the
 * system returns to ActivityListaVistorias.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaRetomarEnvioBinding
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import javax.inject.Inject

class ActivityVistoriaRetomarEnvio : BaseVistoriaActivity() {

    @Inject lateinit var vistoriaUseCase: VistoriaUseCase
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var vistoria: Vistoria
    private lateinit var binding: ActivityVistoriaRetomarEnvioBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection happens before super.onCreate, so the injected fields are set while the base
        // class's onCreate runs.
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaRetomarEnvioBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.includeAppbar.configurar(
            exibirSubTitulo = false,
            onVoltar = { goBack() }
        )

        // A missing extra gives 0, which is forwarded unchanged both to getById and to
        // ActivityVistoriaEnvio.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        vistoria = vistoriaUseCase.getById(codVistoria)
        setupVistoriaMonitor(vistoria)
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // Only the ENVIO_MIDIAS_DETRAN step changes the label, and every other step keeps the
        // layout's button text.
        if (vistoria.statusEnvio == VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN.value) {
            binding.btnRetomarEnvio.text = "Reenviar mídias"
        }

        binding.btnRetomarEnvio.setOnClickListener {
            val intent = Intent(this, ActivityVistoriaEnvio::class.java)
            intent.putExtra("codVistoria", codVistoria)
            startActivity(intent)
            // Finishing after starting the envio screen means that leaving it does not return
            // here.
            finish()
        }

    }


    /**
     * Reuses an existing ActivityListaVistorias through CLEAR_TOP and SINGLE_TOP, discarding
     * activities above it, then closes this screen.
     */
    private fun goBack() {
        val intent = Intent(this, ActivityListaVistorias::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
