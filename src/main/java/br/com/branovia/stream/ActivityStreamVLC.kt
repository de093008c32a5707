/*
 * Shows a network video stream in a TextureView through VlcVideoLibrary, lets the user grab one
 * frame and saves it as a JPEG in a directory given by the launching intent. onCreate reads the
 * extras and, in bfs mode, starts a NativeSocketTask and points the player at a local TCP address.
 * The player is built only when the texture hands over a Surface, and it is stopped and dropped
 * when that texture is destroyed. The confirm button first captures and then saves. Success ends
 * with RESULT_FIRST_USER, while every error ends with RESULT_OK and a "message" extra.
 */
package br.com.branovia.stream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import br.com.branovia.stream.bfs.NativeSocketTask
import br.com.branovia.stream.databinding.ActivityStreamVlcBinding
import br.com.branovia.stream.helper.BitmapHelper
import br.com.branovia.stream.vlc.VlcListener
import br.com.branovia.stream.vlc.VlcVideoLibrary
import br.com.branovia.utils.files.FileHelper

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.ByteArrayOutputStream
import java.io.File

import org.videolan.libvlc.MediaPlayer

/**
 * The texture callbacks below control when the player is created and when it is torn down.
 */
class ActivityStreamVLC : AppCompatActivity(), TextureView.SurfaceTextureListener {

    private lateinit var binding: ActivityStreamVlcBinding
    private var vlcVideoLibrary: VlcVideoLibrary? = null
    private var surface: Surface? = null

    private lateinit var dialogFilmagem: AlertDialog
    private var nativeSocketTask: NativeSocketTask? = null
    private var isBoroscope = false
    private var isBfs = false
    private var isTest = false
    private var isPreview = false
    /**
     * Becomes true after a successful capture and is reset on retake. It decides whether
     * btnConfirmar captures or saves.
     */
    private var capturou = false
    /**
     * Holds the camera address while urlStream is replaced by the local relay address in bfs mode.
     */
    private var originalUrlStream: String? = null
    private lateinit var urlStream: String
    /**
     * name and directory are assigned only when the preview extra is false, so reading them in
     * preview mode throws UninitializedPropertyAccessException.
     */
    private lateinit var name: String
    private lateinit var directory: String
    /**
     * Processed snapshot: the same bitmap is shown in imgPreview and later written to disk.
     */
    private var frame: Bitmap? = null

    private val TAG = "CameraStreamvlc"

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture, width: Int, height: Int
    ) {
        // The Surface must exist before configurarStream, because it is passed to the
        // VlcVideoLibrary constructor.
        this.surface = Surface(surfaceTexture)
        configurarStream()
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture, width: Int, height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The player is stopped and dropped with its Surface, so the next texture builds a new one.
        fecharStream()
        vlcVideoLibrary = null
        surface?.release()
        surface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStreamVlcBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        // The dialog is created before config(), because initBfs calls showProgress and would
        // otherwise touch an uninitialized lateinit.
        dialogFilmagem = showProgressDialog(this, "", "Carregando...")
        showProgress()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.textureView.setLayerType(
            View.LAYER_TYPE_HARDWARE, null
        ) // Força aceleração por hardware

        // initBundle must run before config, which reads urlStream and the mode flags. A missing
        // required extra throws IllegalStateException out of onCreate.
        initBundle()
        config()

        binding.textureView.surfaceTextureListener = this
        binding.btnVoltar.setOnClickListener { finish() }
        // Retake only discards the frame and returns to the live view. The player keeps running.
        binding.btnNovamente.setOnClickListener {
            frame = null
            capturou = false
            setPreview(false)
        }
        binding.btnCancelar.setOnClickListener { finish() }

        binding.btnConfirmar.visibility = View.VISIBLE
        binding.btnConfirmar.setOnClickListener {
            // The first press captures. Once capturou is set, the next press saves the held frame.
            if (!capturou) {
                takePicture()
            } else {
                try {
                    showProgress()
                    val imageBitmap = frame
                    if (imageBitmap != null) {
                        onSuccessBitmap(imageBitmap)
                    } else {
                        // A missing frame at save time ends the activity with the 7799 message.
                        finishWithError(7799)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishWithError(e.message ?: e.toString())
                }
            }
        }
    }

    private fun onSuccessBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            val stream = ByteArrayOutputStream()
            BitmapHelper.createImage(bitmap, stream, 100)
            // This shadows the field. For example, name "foto1" gives "foto1.jpg" inside
            // directory.
            val name = "$name.jpg"
            val salvo = FileHelper.savePublic(File(directory, name).absolutePath, stream.toByteArray())
            dismissProgress()
            // A failed write ends with the 2001 message instead of a success result.
            if (!salvo) return finishWithError(2001)
            // Success carries no extras. Callers tell it apart from errors by the result code
            // alone.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        } else {
            finishWithError(-1)
        }
    }

    private fun initBundle() {
        urlStream = intent.getStringExtra("url") ?: throw IllegalStateException("Parâmetro de url nulo.")
        isPreview = intent.getBooleanExtra("preview", false)
        if (!isPreview) {
            isBoroscope = intent.getBooleanExtra("boroscope", false)
            directory = intent.getStringExtra("directory") ?: throw IllegalStateException("Parâmetro de directory nulo.")
            name = intent.getStringExtra("name") ?: throw IllegalStateException("Parâmetro de name nulo.")
            isBfs = intent.getBooleanExtra("bfs", false)
            isTest = intent.getBooleanExtra("test", false)
        }
    }

    private fun showProgress() {
        runOnUiThread { dialogFilmagem.show() }
    }

    private fun dismissProgress() {
        runOnUiThread { dialogFilmagem.dismiss() }
    }

    private fun config() {
        if (isTest) {
            binding.btnCancelar.text = "Voltar"
        }

        if (isBfs) {
            originalUrlStream = urlStream
            // The player reads from this local address, while NativeSocketTask is given the camera
            // address saved just above.
            urlStream = "tcp://127.0.0.1:7060"
            initBfs()
        }

        if (isPreview) {
            binding.linearController.visibility = View.GONE
            binding.btnVoltar.visibility = View.VISIBLE
        }
    }

    private fun initBfs() {
        showProgress()

        // originalUrlStream was assigned in config immediately before this call, so the non-null
        // assertion holds.
        nativeSocketTask = NativeSocketTask(this, originalUrlStream!!)
        nativeSocketTask!!.execute()
    }

    private fun fecharBfs() {
        try {
            // Both cancel calls are made and the reference is cleared, so a second call does
            // nothing. Exceptions are swallowed so that onDestroy still goes on to stop the
            // player.
            nativeSocketTask?.let {
                it.cancelar()
                it.cancel(true)
                nativeSocketTask = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configurarStream() {
        // Every new Surface restarts in the live view with no held capture.
        frame = null
        isIniciou = false
        setPreview(false)

        showProgress()
        try {
            // The player's width and height are set to the full display size in pixels.
            val displayMetrics = DisplayMetrics()
            val display = windowManager.defaultDisplay
            display.getMetrics(displayMetrics)

            // The player is created once per Surface. A destroyed texture drops it, so a new
            // Surface gets a new player that replays urlStream.
            if (vlcVideoLibrary == null) {
                vlcVideoLibrary = VlcVideoLibrary(this, object : VlcListener {
                    override fun onComplete() {
                        Log.i(TAG, "onComplete: ")
                    }

                    override fun onError() {
                        Log.i(TAG, "onError: ")
                        // getMensagemError has no 3007 case, so this falls to the else branch and
                        // returns "3007 - Câmera IP sem acesso.".
                        finishWithError(3007)
                    }

                    override fun onBuffering(event: MediaPlayer.Event?) {
                        Log.i(TAG, "onBuffering: ")
                        event ?: return
                        Log.i(TAG, "onBuffering: ${event.buffering}")
                        // Buffering of 99.0 or more counts as started: the loading dialog is
                        // hidden.
                        if (event.buffering >= 100 - 1f) {
                            dismissProgress()
                            isIniciou = true
                        }
                    }

                    override fun onPositionChanging(event: MediaPlayer.Event?) {
                        Log.i(TAG, "onPositionChanging: ")

                    }

                    override fun onTimeChanging(event: MediaPlayer.Event?) {
                        Log.i(TAG, "onPositionChanging: ")
                    }
                }, surface)
            }
            // The non-null assertion holds because the player was either just created or kept from
            // an earlier call.
            with(vlcVideoLibrary!!) {
                height = displayMetrics.heightPixels
                width = displayMetrics.widthPixels
                play(urlStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while building or starting the player ends with the 7797 message.
            finishWithError(7797)
        }

    }

    private fun finishWithError(error: String) {
        Log.e(TAG, "showError: $error")
        // The launching intent is reused as the result, so the caller gets its own extras back
        // plus "message".
        val returnIntent: Intent = intent
        returnIntent.putExtra("message", error)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun finishWithError(error: Int) {
        Log.e(TAG, "showError: $error")
        val returnIntent: Intent = intent
        returnIntent.putExtra("message", getMensagemError(error))
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private var isIniciou = false


    private fun setPreview(isReview: Boolean) {
        // Posting to the UI thread lets this be called from any thread. true shows the captured
        // image and false shows the live texture.
        runOnUiThread {
            if (isReview) {
                binding.imgPreview.visibility = View.VISIBLE
                binding.btnNovamente.visibility = View.VISIBLE
                binding.textureView.visibility = View.GONE
                binding.btnConfirmar.text = "Confirmar"
            } else {
                binding.btnNovamente.visibility = View.INVISIBLE
                binding.textureView.visibility = View.VISIBLE
                binding.imgPreview.visibility = View.GONE
                binding.btnConfirmar.text = "Capturar"
            }
        }
    }

    private fun takePicture() {
        val textureView = binding.textureView
        // getBitmap copies the current texture content. A null result leaves the activity in
        // capture mode with no change.
        val bitmap = textureView.bitmap
        if (bitmap != null) {
            // The snapshot goes through two BitmapHelper steps before it is stored and displayed.
            frame = BitmapHelper.recortarPara16x9(BitmapHelper.removerBordasPretas(bitmap))
            binding.imgPreview.setImageBitmap(frame)
            capturou = true
            setPreview(true)
            // In test mode both buttons are hidden and disabled after a capture, so only
            // btnCancelar, labelled "Voltar", leaves the screen.
            if (isTest) {
                binding.btnConfirmar.visibility = View.INVISIBLE
                binding.btnNovamente.visibility = View.INVISIBLE
                binding.btnNovamente.isEnabled = false
                binding.btnConfirmar.isEnabled = false
            }
        }
    }

    private fun fecharStream() {
        // This is a no-op when no player exists, for example after the texture was already
        // destroyed.
        if (vlcVideoLibrary == null) return
        try {
            isIniciou = false
            vlcVideoLibrary!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The relay is closed and the player stopped, and the dialog is dismissed before
        // super.onDestroy so it is not left attached to a finishing window.
        fecharBfs()
        fecharStream()
        dismissProgress()
        super.onDestroy()
    }

    private fun getMensagemError(e: Int): String {
        // Each known code becomes "code - text", for example 2001 gives "2001 - Erro ao salvar a
        // imagem.". Unknown codes all map to the fixed 3007 text, whatever their value.
        return when (e) {
            -1 -> "$e - Erro ao manipular imagem. Tente novamente"
            2000 -> "$e - Erro ao redimensionar imagem."
            2001 -> "$e - Erro ao salvar a imagem."
            2002 -> "$e - Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."
            7797 -> "$e - Erro ao configurar stream."
            7798 -> "$e - Erro ao encontrar surface."
            7799 -> "$e - Erro ao gerar imagem."
            7800 -> "$e - Erro encerrar conexão."
            -1004 -> "$e - Erro de conexão."
            -1010 -> "$e - Bitstream não suportado."
            -1007 -> "$e - Erro de Bitstream."
            -200 -> "$e - Erro no índice do vídeo."
            -110 -> "$e - Timeout nas operações."
            -100 -> "$e - Erro de conexão durante stream."
            1 -> "$e - Erro de conexão ou na reprodução."
            else -> "3007 - Câmera IP sem acesso."
        }
    }

    companion object {

        /**
         * Builds a non-cancelable progress dialog with the app dialog theme. The message goes into
         * the inflated layout, and a title is set only when it is non-empty.
         */
        fun showProgressDialog(context: Context, title: String?, msg: String?): AlertDialog {
            val dialogBuilder = MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    context, R.style.Theme_BranoVia_Dialog
                )
            )
            val inflater = LayoutInflater.from(dialogBuilder.context)
            val dialogView = inflater.inflate(R.layout.dialog_progress, null)
            val txtProgressMessage = dialogView.findViewById<TextView>(R.id.txtProgressMessage)
            txtProgressMessage.text = msg
            if (!title.isNullOrEmpty()) {
                dialogBuilder.setTitle(title)
            }
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(false)
            val dialog = dialogBuilder.create()

            // Keep the dialog fullscreen when the calling activity is fullscreen.
            if (context is Activity) {
                // FLAG_FULLSCREEN is copied from the activity window to the dialog window, so the
                // dialog does not bring back the system bars.
                if ((context.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }


            // Calling create() here builds the dialog's views before it is returned, so the caller
            // can show it right away.
            dialog.create()
            return dialog
        }
    }
}
