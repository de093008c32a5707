/*
 * Lets the user type or scan a Detran key and asks the use case to cancel its pending movements,
 * always with the fixed reason MOTIVO_CANCELAMENTO. A tap on the button runs
 * processarCancelamento, which hides the keyboard, checks the connection and the key length, then
 * hands off to cancelarVistoriaPendente. That method shows a progress dialog and calls the use
 * case, whose callbacks switch to the UI thread to dismiss it and show success or an error. A tap
 * on the field's end icon opens the QR reader, and its result fills the field only when
 * validaChaveDetran accepts it.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.databinding.ActivityCancelarVistoriaPendenteBinding
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.ChaveDetranMaskWatcher
import br.com.branovia.camerax.view.qrCode.ActivityQrCode

import javax.inject.Inject

class ActivityCancelarVistoriaPendente : BaseActivity() {

    lateinit var binding: ActivityCancelarVistoriaPendenteBinding
    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    companion object {
        private const val MOTIVO_CANCELAMENTO = "Outro"
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Only result code 1 is handled, so any other code is
     * ignored without a message. Any exception while reading the result is printed and swallowed.
     */
    private val qrCodeActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == 1) {
                    val codigo = result.data?.getStringExtra("VAL_SHARED_RESULT")
                    // A missing extra or a key that validaChaveDetran rejects shows the toast and
                    // leaves the field unchanged.
                    if (codigo != null && VistoriaUtil.validaChaveDetran(codigo)) {
                        binding.etChaveDetran.setText(codigo)
                    } else {
                        Toast.makeText(this, "Formato inválido.", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // vistoriaUseCase is injected here, so it is set before any click can reach
        // cancelarVistoriaPendente.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityCancelarVistoriaPendenteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeAppbar.toolbar.title = getString(R.string.btnCancelarVistoriaPendente)
        binding.includeAppbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
        binding.includeAppbar.toolbar.navigationContentDescription = "Voltar"
        binding.includeAppbar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Uses += so filters already on the field are kept, and typed letters become upper case as
        // they are entered.
        binding.etChaveDetran.filters += arrayOf(InputFilter.AllCaps())
        binding.etChaveDetran.addTextChangedListener(ChaveDetranMaskWatcher(binding.etChaveDetran))
        configurarLeituraQrCode()

        binding.btnCancelar.setOnClickListener { processarCancelamento() }
    }

    private fun processarCancelamento() {
        esconderTeclado()
        // Returns early when semConexao reports true, so no dialog or request is started.
        if (semConexao()) return

        val chaveDetran = binding.etChaveDetran.text.toString()
        // The key must be longer than 18 characters, counting any characters the mask inserts. For
        // example, 18 characters is rejected and 19 passes.
        if (chaveDetran.isBlank() || chaveDetran.length <= 18) {
            // The run override is empty, so nothing extra happens after the error dialog.
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {}
            }.showErrorDialog("Chave do Detran é obrigatória.")
            return
        }

        cancelarVistoriaPendente(chaveDetran)
    }

    private fun cancelarVistoriaPendente(chaveDetran: String) {
        // Kept in a field so the callbacks below can dismiss it.
        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog(
            "",
            "Cancelando vistoria pendente..."
        )
        progressDialog?.show()

        vistoriaUseCase.cancelarMovimentosPendentes(
            chaveDetran,
            MOTIVO_CANCELAMENTO,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    // runOnUiThread lets the callback touch views whichever thread the use case
                    // calls it from.
                    runOnUiThread {
                        progressDialog?.dismiss()
                        sucessoCancelar()
                    }
                }

                override fun onError(error: Throwable?) {
                    runOnUiThread {
                        progressDialog?.dismiss()
                        object : DialogHelper(this@ActivityCancelarVistoriaPendente, sharedPreferences) {
                            override fun run() {}
                        }.showErrorDialog(
                            error?.message ?: "Erro ao cancelar a vistoria pendente. Tente novamente."
                        )
                    }
                }

                // Progress updates are ignored; the progress dialog shows only fixed text.
                override fun onProgress(progress: Int) {}
            }
        )
    }

    private fun sucessoCancelar() {
        // The run override clears the field so another key can be entered. When run is called is
        // decided by DialogHelper.
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {
                binding.etChaveDetran.text.clear()
            }
        }.showMessage(getString(R.string.txtAtencao), "Vistoria cancelada com sucesso.")
    }

    // Opens the QR code reader when the drawable at the end of the field is tapped
    private fun configurarLeituraQrCode() {
        binding.etChaveDetran.setOnTouchListener { _, event ->
            val drawableRight = binding.etChaveDetran.compoundDrawablesRelative[2]
                ?: binding.etChaveDetran.compoundDrawables[2]

            if (event.action == MotionEvent.ACTION_UP && drawableRight != null) {
                // The tap counts only inside the drawable's width measured back from the field's
                // right edge; with a width of 1000 and a 64 px icon, x must be at least 936.
                if (event.x >= binding.etChaveDetran.width - drawableRight.bounds.width()) {
                    val intent = Intent(this, ActivityQrCode::class.java).apply {
                        // These extras tell the reader a name and a directory under
                        // GetPath.branoViaPath.
                        putExtra("name", "chave_detran_qr_code")
                        putExtra("directory", GetPath.branoViaPath)
                    }
                    qrCodeActivityResult.launch(intent)
                    // Returning true consumes the tap on the icon. Every other touch returns
                    // false, so the field still handles focus and cursor placement itself.
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    private fun esconderTeclado() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, a null token is passed.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
