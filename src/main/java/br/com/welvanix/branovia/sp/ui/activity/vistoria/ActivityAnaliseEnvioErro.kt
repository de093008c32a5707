/*
 * Shows the error message from a failed send of the inspection whose id arrives as the codVistoria
 * extra, and offers three ways out. The app bar returns to the inspection list, "tentar novamente"
 * reopens the send screen with the same id, and "editar" reopens the inspection editor. Each way
 * out finishes this screen.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.databinding.ActivityAnaliseErroEnvioBinding
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import javax.inject.Inject

class ActivityAnaliseEnvioErro : BaseVistoriaActivity() {

    private lateinit var binding: ActivityAnaliseErroEnvioBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAnaliseErroEnvioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields 0, and that 0 is passed unchanged to the monitor and to both
        // buttons.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        setupVistoriaMonitorById(codVistoria)

        val erroMensagem = intent.getStringExtra("erroMensagem") ?: ""

        // CLEAR_TOP with SINGLE_TOP returns to an existing list activity and drops everything
        // above it instead of stacking a new list.
        binding.includeAppbar.configurar {
            val intent = Intent(this, ActivityListaVistorias::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }

        binding.txtSecundario.text = erroMensagem

        binding.btnTentarNovamente.setOnClickListener {
            val intent = Intent(this, ActivityVistoriaEnvio::class.java)
            intent.putExtra("codVistoria", codVistoria)
            startActivity(intent)
            finish()
        }


        binding.btnEditar.setOnClickListener {
            val intent = Intent(this, ActivityVistoria::class.java)
            // The id is saved to shared preferences as well as sent as an extra; apply() writes
            // asynchronously.
            sharedPreferences.edit().putLong("codVistoria", codVistoria).apply()
            intent.putExtra("codVistoria", codVistoria)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            startActivity(intent)
            finish()
        }
    }

}
