/*
 * Shows the screen where the inspector picks between starting a new inspection and rectifying an
 * existing one, and checks conditions before opening either. Starting needs validateGps2, no
 * semConexao block and a stored face-recognition document with metadata. Rectifying runs the same
 * checks except GPS. Every blocked check stops the click silently or through an error dialog. A
 * passing click opens the target activity and finishes this one.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaIniciarSelecaoBinding
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.branovia.cadastro.util.CadastroPathUtil
import java.io.File
import javax.inject.Inject

class ActivityVistoriaIniciarSelecao : BaseVistoriaActivity() {

    private lateinit var binding: ActivityVistoriaIniciarSelecaoBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection and setAutomaticCheck are called before super.onCreate, and the layout is
        // inflated only after it.
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaIniciarSelecaoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeAppbar.configurar(exibirSubTitulo = false) {
            finish()
        }

        // The checks run in order and the first one that fails ends the click, so the document
        // check is reached only when GPS and connection pass.
        binding.btnIniciarVistoria.setOnClickListener {
            if (!validateGps2()) {
                return@setOnClickListener
            }
            if (semConexao()) {
                return@setOnClickListener
            }
            if (!validarCadastroDocumentoVistoriador()) {
                return@setOnClickListener
            }
            val intent = Intent(this, ActivityVistoriaIniciar::class.java)
            startSelecao(intent)
        }

        binding.btnRetificar.setOnClickListener {
            if (semConexao()) {
                return@setOnClickListener
            }
            if (!validarCadastroDocumentoVistoriador()) {
                return@setOnClickListener
            }
            val intent = Intent(this, ActivityVistoriaBuscarRetificacao::class.java)
            startSelecao(intent)
        }
    }

    /**
     * Returns true only when the document file exists and its metadata is non-null. Any exception
     * during the lookup shows a separate message and also returns false, so the caller never
     * proceeds on error.
     */
    private fun validarCadastroDocumentoVistoriador(): Boolean {
        try {
            val metadados = FileHelper.getMetaDados(applicationContext, CadastroPathUtil.getDocumentPath(applicationContext))
            if (!File(CadastroPathUtil.getDocumentPath(applicationContext)).exists() || metadados == null) {
                showError("Realize o cadastro do reconhecimento facial novamente.")
                return false
            }
            return true
        } catch (e: Exception) {
            showError("Falha ao buscar dados do reconhecimento facial. Realize o cadastro novamente.")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Finishing after launch removes this screen from the back stack, so Back from the next screen
     * does not return here.
     */
    private fun startSelecao(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /**
     * A null message shows nothing. isDarkAtivado is force-unwrapped, so it must be set before an
     * error can be shown.
     */
    private fun showError(message: String?) {
        message?.let { DialogHelper(this, this.isDarkAtivado!!).showErrorDialog(it) }
    }

}
