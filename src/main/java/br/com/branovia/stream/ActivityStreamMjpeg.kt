/*
 * Hosts a full-screen MJPEG camera stream, lets the user capture one frame, and returns that frame
 * to the caller as a JPEG file. A non-cancelable progress dialog stays up until the stream
 * listener first reports success. The Confirm button works in two phases: the first tap freezes
 * and crops a frame into the preview, and the second tap saves it. Every error path ends the
 * activity with RESULT_OK and a "message" extra. A saved image returns RESULT_FIRST_USER with no
 * data, and plain cancelling leaves the default result.
 */
package br.com.branovia.stream

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.branovia.stream.databinding.ActivityStreamMjpegBinding
import br.com.branovia.stream.helper.BitmapHelper
import br.com.branovia.utils.files.FileHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayOutputStream
import java.io.File

class ActivityStreamMjpeg : AppCompatActivity() {

    companion object {
        private const val TAG = "CameraStreamvlc"
        /**
         * Builds a non-cancelable dialog from the dialog_progress layout. It copies
         * FLAG_FULLSCREEN from the host activity's window so a full-screen activity stays full
         * screen while the dialog is shown. The title is set only when it is non-empty, so passing
         * "" gives a message-only dialog.
         */
        fun showProgressDialog(context: Context, title: String, msg: String): AlertDialog {
            val builder =
                MaterialAlertDialogBuilder(
                    ContextThemeWrapper(
                        context,
                        R.style.Theme_BranoVia_Dialog
                    )
                )

            val dialogView: View = LayoutInflater.from(builder.context)
                .inflate(R.layout.dialog_progress, null)
            val txtProgressMessage = dialogView.findViewById<TextView>(R.id.txtProgressMessage)

            txtProgressMessage.text = msg

            if (title.isNotEmpty()) {
                builder.setTitle(title)
            }

            builder.setView(dialogView)
            builder.setCancelable(false)

            val alertDialog = builder.create()

            if (context is Activity) {
                if (context.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
                    alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }

            // Builds the dialog's content now, before the caller first calls show().
            alertDialog.create()
            return alertDialog

        }
    }

    private lateinit var binding: ActivityStreamMjpegBinding

    private lateinit var urlStream: String
    private lateinit var directory: String
    private lateinit var name: String

    private var isTest: Boolean = false
    private var isIniciou: Boolean = false
    private var isPreview: Boolean = false
    private var isBoroscope: Boolean = false
    /**
     * Chooses what the Confirm button does: false means capture a frame, true means save the
     * captured frame.
     */
    private var capturou: Boolean = false
    /**
     * Stays -1 in preview mode or when the extra is absent, and then the countdown text is hidden.
     */
    private var timeLimit: Int = -1
    private var frame: Bitmap? = null

    private lateinit var dialogFilmagem: AlertDialog

    /**
     * Saves the bitmap under directory as "<name>.jpg". Both fields are set only when not in
     * preview mode. If the save reports failure, the activity ends with code 2001, and a null
     * bitmap ends it with -1.
     */
    private fun onSuccessBitmap(bitmap: Bitmap?) {

        if (bitmap != null) {
            val stream = ByteArrayOutputStream()
            BitmapHelper.createImage(bitmap, stream, 100)
            val fileNameSaved = "$name.jpg"
            if (!FileHelper.savePublic(
                File(directory, fileNameSaved).absolutePath,
                stream.toByteArray()
            )) return finishWithError(2001)
            setResult(RESULT_FIRST_USER)
            finish()
        } else {
            finishWithError(-1)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreamMjpegBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        dialogFilmagem = showProgressDialog(this, "", "Carregando...")

        showProgress()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.mjpegView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The mode must be set before initBundle and config start the stream.
        binding.mjpegView.setMode1(5)

        initBundle()
        config()

        binding.btnNovamente.setOnClickListener {
            frame = null
            capturou = false
            setPreview(false)
        }
        binding.btnCancelar.setOnClickListener { finish() }
        binding.btnVoltar.setOnClickListener { finish() }
        binding.btnConfirmar.visibility = View.VISIBLE
        // On the first tap this grabs a frame. Once capturou is true, a tap saves frame instead.
        // An exception during the save is reported with its own message, or with the 2001 text if
        // the message is null.
        binding.btnConfirmar.setOnClickListener {
            if (!capturou) {
                takePicture()
            } else {
                try {
                    showProgress()
                    if (frame != null) {
                        onSuccessBitmap(frame)
                    } else {
                        finishWithError(7799)// Erro ao gerar imagem.
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    finishWithError(e.message ?: getMensagemError(2001))
                }
            }
        }
    }

    private fun initBundle() {
        // The url extra is always required. Directory and name are required only when preview is
        // false, and a missing one throws here, during onCreate.
        urlStream =
            intent.getStringExtra("url") ?: throw IllegalStateException("Parâmetro de url nulo.")
        isPreview = intent.getBooleanExtra("preview", false)

        if (!isPreview) {
            isBoroscope = intent.getBooleanExtra("boroscope", false)
            directory = intent.getStringExtra("directory")
                ?: throw IllegalStateException("Parâmetro de ) nulo.")
            name = intent.getStringExtra("name")
                ?: throw IllegalStateException("Parâmetro de name nulo.")
            isTest = intent.getBooleanExtra("test", false)
            timeLimit = intent.getIntExtra("timeLimite", -1)
        }

        if (timeLimit == -1) {
            binding.txtContagem.visibility = View.GONE
        }
    }

    private fun config() {
        if (isTest) {
            binding.btnCancelar.text = "Voltar"
        }

        configurarStream()

        // Preview mode hides linearController and shows only the back button, so no frame can be
        // captured or saved from this screen.
        if (isPreview) {
            binding.linearController.visibility = View.GONE
            binding.btnVoltar.visibility = View.VISIBLE
        }
    }

    private fun configurarStream() {

        // Resets capture state so the stream always starts in live view with no frame held.
        frame = null
        isIniciou = false
        setPreview(false)

        try {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            binding.mjpegView.setUrl(urlStream)
            binding.mjpegView.setListener(object : StreamListener {
                override fun onSucess() {
                    // Only the first success after start dismisses the progress dialog, because
                    // isIniciou guards every later call.
                    if (!isIniciou) {
                        isIniciou = true
                        dismissProgress()
                    }
                }

                // A stream error closes the dialog and finishes with code 10004. That code has no
                // case in getMensagemError, so the caller receives the "3007" text.
                override fun onError(message: String) {
                    Log.i(TAG, "onError: $message")
                    isIniciou = false
                    dismissProgress()
                    finishWithError(10004)
                }
            })
            binding.mjpegView.start()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            finishWithError(7797)
        }
    }

    /**
     * These can be called from stream listener callbacks. runOnUiThread runs the dialog call on
     * the main thread, and runs it at once when the caller is already on that thread.
     */
    private fun showProgress() {
        runOnUiThread {
            dialogFilmagem.show()
        }
    }

    private fun dismissProgress() {
        runOnUiThread {
            dialogFilmagem.dismiss()
        }
    }

    /**
     * Exceptions thrown while stopping are only printed, so onDestroy continues to dismiss the
     * dialog.
     */
    private fun fecharStream() {
        try {
            isIniciou = false
            binding.mjpegView.stop()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun finishWithError(message: String) {
        Log.e(TAG, "showError: $message")
        val it = intent
        it.putExtra("message", message)
        // Errors are reported with RESULT_OK, so the caller must read the "message" extra to tell
        // an error from a success, which uses RESULT_FIRST_USER.
        setResult(Activity.RESULT_OK, it)
        finish()
    }

    /**
     * true shows the frozen preview with "Confirmar" and the retry button. false restores the live
     * stream with "Capturar" and keeps the retry button's space with INVISIBLE.
     */
    private fun setPreview(show: Boolean) {
        runOnUiThread {
            if (show) {
                binding.imgPreview.visibility = View.VISIBLE
                binding.btnNovamente.visibility = View.VISIBLE
                binding.mjpegView.visibility = View.GONE
                binding.btnConfirmar.text = "Confirmar"
            } else {
                binding.btnNovamente.visibility = View.INVISIBLE
                binding.mjpegView.visibility = View.VISIBLE
                binding.imgPreview.visibility = View.GONE
                binding.btnConfirmar.text = "Capturar"
            }
        }
    }

    private fun finishWithError(error: Int) {
        Log.e(TAG, "showError: $error")
        val it = intent
        it.putExtra(
            "message",
            getMensagemError(error)
        )
        setResult(Activity.RESULT_OK, it)
        finish()
    }

    private fun takePicture() {
        // If the view has no current bitmap, the tap does nothing and capturou stays false.
        val bitmap = binding.mjpegView.bitmap ?: return
        // Takes an immutable copy of the current bitmap and falls back to ARGB_8888 when the
        // source config is null. The frozen frame is then a separate bitmap from the one the view
        // holds.
        val copia = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        frame = copia

        if (copia != null) {
            // The copy passes through removerBordasPretas and then recortarPara16x9, and the
            // result of recortarPara16x9 becomes the frame that is previewed and saved.
            val cortado = BitmapHelper.removerBordasPretas(copia)
            val result16x9 = BitmapHelper.recortarPara16x9(cortado)
            frame = result16x9
        }

        if (frame != null) {
            binding.imgPreview.setImageBitmap(frame)
            capturou = true
            setPreview(true)
            // In test mode both Confirm and retry are hidden and disabled, so the user can only
            // look at the result and leave with "Voltar".
            if (isTest) {
                binding.btnConfirmar.visibility = View.INVISIBLE
                binding.btnNovamente.visibility = View.INVISIBLE
                binding.btnNovamente.isEnabled = false
                binding.btnConfirmar.isEnabled = false
            }
        }
    }

    override fun onDestroy() {
        // Stops the stream before dismissing the dialog.
        fecharStream()
        dismissProgress()
        super.onDestroy()
    }

    /**
     * Maps a numeric code to "code - text". Any code not listed falls to the fixed "3007" text.
     * For example, finishWithError(10004) gives "3007 - Câmera IP sem acesso.", and 2001 gives
     * "2001 - Erro ao salvar a imagem."
     */
    private fun getMensagemError(error: Int): String {
        return when (error) {
            1 -> "$error - Erro de conexão ou na reprodução."
            -100 -> "$error - Erro de conexão durante stream."
            -110 -> "$error - Timeout nas operações."
            -200 -> "$error - Erro no índice do vídeo."
            -1004 -> "$error - Erro de conexão."
            -1007 -> "$error - Erro de Bitstream."
            -1010 -> "$error - Bitstream não suportado."
            -1 -> "$error - Erro ao manipular imagem. Tente novamente"
            2000 -> "$error - Erro ao redimensionar imagem."
            2001 -> "$error - Erro ao salvar a imagem."
            2002 -> "$error - Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."
            7797 -> "$error - Erro ao configurar stream."
            7798 -> "$error - Erro ao encontrar surface."
            7799 -> "$error - Erro ao gerar imagem."
            7800 -> "$error - Erro encerrar conexão."
            else -> "3007 - Câmera IP sem acesso."
        }
    }
}
