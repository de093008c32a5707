/*
 * Runs a face check against the user's stored mini photo: it reads its configuration from the
 * launching intent, copies the stored mini image to a temporary file, then launches the camera
 * screen for a capture. When the capture returns success, OpenCV is initialised and the captured
 * face is scored against the temporary copy by a background match task. The score is compared with
 * the required percentage and the outcome is passed back to the caller through setResult on the
 * launching intent, which then closes this screen. The temporary copy is deleted when the activity
 * is destroyed.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.security.crypto.MasterKey

import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.core.match.MatchValidatorTask
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.core.opencv.OpencvInstance
import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.FilePrivateHelper
import br.com.branovia.cadastro.util.MasterKeyUtil

import java.io.File

class ActivityComparar : AppCompatActivity() {
    private val TAG: String = "ActivityReconhecimento"
    private lateinit var masterKey: MasterKey
    /**
     * Required score taken from the "porcentagem" extra; -1 means it was not supplied and makes
     * onCreate throw.
     */
    private var matchPorcentagem: Int = -1
    /**
     * Set only by onOpencvResult; the comparison after a successful capture runs only while this
     * is true.
     */
    private var isEnabled: Boolean = false
    private var validarPiscada: Boolean = false
    private var validarSorriso: Boolean = true
    private var validarQualidade: Boolean = true
    private var qualidadeSampleStep: Int = 8
    private var qualidadeMinBrightness: Int = 40
    private var qualidadeMaxBrightness: Int = 220
    private var qualidadeMinContrast: Double = 15.0
    private var qualidadeMinSharpness: Double = 8.0
    private var NEGATIVE_MAX: Float = 10f
    private var antiSpoofingFrames: Int = 5
    private var antiSpoofingLimiteNovo: Float = 0.513496f
    private var antiSpoofingLimiteAntigo: Float = 0.5f
    private var valorOculosEscuros: Float = 0.971389f
    private var valorMascaraFacial: Float = 0.5f
    private var validarOculosEscuros: Boolean = false
    private var validarMascaraFacial: Boolean = false
    /**
     * Initialised by generateTemp, so generateTemp must run before anything reads it, including
     * deleteTemp in onDestroy.
     */
    private lateinit var faceMiniTempFile: File
    /**
     * Stays at the -1.0 sentinel until the match task's result is parsed; onError and onSucess add
     * "resultado" to the reply only when it has changed.
     */
    private var resultado: Double = -1.0
    private var width: Int = 360
    private var height: Int = 640
    private var insideMin: Int = AreaValidator.INSIDE_MIN
    private var outsideMin: Int = AreaValidator.OUTSIDE_MIN
    private var antiSpoofingEnabled: Boolean = true
    private var mostrarDebug: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(this, R.layout.activity_acitivity_reconhecimento, null)
        contentView.keepScreenOn = true
        setContentView(contentView)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing percentage or a register request ends setup with an exception, before any file
        // or camera work starts.
        matchPorcentagem = intent.getIntExtra("porcentagem", -1)
        if (matchPorcentagem == -1) {
            throw IllegalStateException("Porcentagem nulo")
        }
        val isRegister = intent.getBooleanExtra("register", false)
        if (isRegister) {
            throw IllegalStateException("Não pode ser cadastro")
        }
        // Each threshold is read again from its own extra, with a default used when the caller
        // leaves that extra out, and is forwarded unchanged to the camera screen in startActivity.
        width = intent.getIntExtra("width", 340)
    height = intent.getIntExtra("height", 640)
    NEGATIVE_MAX = intent.getFloatExtra("NEGATIVE_MAX", 40f)
    antiSpoofingFrames = intent.getIntExtra("antiSpoofingFrames", 5)
    antiSpoofingLimiteNovo = intent.getFloatExtra("antiSpoofingLimiteNovo", 0.513496f)
    antiSpoofingLimiteAntigo = intent.getFloatExtra("antiSpoofingLimiteAntigo", 0.5f)
    validarOculosEscuros = intent.getBooleanExtra("validarOculosEscuros", false)
    valorOculosEscuros = intent.getFloatExtra("valorOculosEscuros", 0.971389f)
    validarMascaraFacial = intent.getBooleanExtra("validarMascaraFacial", false)
    valorMascaraFacial = intent.getFloatExtra("valorMascaraFacial", 0.5f)
    insideMin = intent.getIntExtra("insideMin", AreaValidator.INSIDE_MIN)
    outsideMin = intent.getIntExtra("outsideMin", AreaValidator.OUTSIDE_MIN)
    antiSpoofingEnabled = intent.getBooleanExtra("antiSpoofingEnabled", true)
    validarPiscada = intent.getBooleanExtra("validarPiscada", false)
    validarSorriso = intent.getBooleanExtra("validarSorriso", true)
    validarQualidade = intent.getBooleanExtra("validarQualidade", true)
    qualidadeSampleStep = intent.getIntExtra("qualidadeSampleStep", 8)
    qualidadeMinBrightness = intent.getIntExtra("qualidadeMinBrightness", 40)
    qualidadeMaxBrightness = intent.getIntExtra("qualidadeMaxBrightness", 220)
    qualidadeMinContrast = intent.getDoubleExtra("qualidadeMinContrast", 15.0)
    qualidadeMinSharpness = intent.getDoubleExtra("qualidadeMinSharpness", 8.0)
    mostrarDebug = intent.getBooleanExtra("mostrarDebugRecFacial", false)

        // The master key must exist before generateTemp, because reading the stored mini image
        // needs it.
        masterKey = MasterKeyUtil.getMasterKey(this)
        generateTemp()
        startActivity()
    }

    /**
     * Reads the stored mini image's bytes with the master key and writes them next to it with
     * "_temp" added to the name (for example mini.jpg becomes mini_temp.jpg). The comparison task
     * then receives a file path to this copy.
     */
    private fun generateTemp() {
        faceMiniTempFile =
            File(CadastroPathUtil.getUserImageMiniPath(this).replace(".jpg", "_temp.jpg"))
        val arrayBytes: ByteArray =
            FilePrivateHelper.getByte(
                this,
                masterKey,
                File(CadastroPathUtil.getUserImageMiniPath(this)).absolutePath
            )

        // Salva o byte array em um arquivo temporário
        FilePrivateHelper.saveTemp(faceMiniTempFile.absolutePath, arrayBytes)
    }

    private fun initOpenCv() {
        OpencvInstance(this) { enabled: Boolean -> onOpencvResult(enabled) }.init()
    }

    /**
     * Registered as a property initializer because activity result launchers have to be registered
     * before the activity is started. Any exception raised while handling the result, including a
     * null data intent in the else branch, is only printed, and no result is set for it.
     */
    private val someActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            when (result.resultCode) {
                // Result codes from the camera screen: 0 is a cancel, 1 is a successful capture, 2
                // is passed on with a fixed message, 3 is passed straight back with the unchanged
                // intent, and any other code becomes error 4.
                0 -> onError(Activity.RESULT_CANCELED, null)
                1 -> {
                    // OpenCV has to be initialised before the comparison, and verifyFaceMini is
                    // called only if onOpencvResult has already set isEnabled to true when this
                    // check runs.
                    initOpenCv()
                    onProcessing("Recortando as fotos...")
                    if (isEnabled) {
                        verifyFaceMini()
                    }
                }

                2 -> onError(2, "Reconhecimento facial é obrigatório. Tente novamente.")
                3 -> {
                    setResult(3, intent)
                    finish()
                }

                else -> result.data!!.let { data ->
                    val mensagem = data.getStringExtra("mensagem")
                    if (mensagem != null) {
                        onError(4, mensagem)
                        return@let
                    }
                    onError(4, "Reconhecimento facial é obrigatório. Tente novamente.")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callback given to OpencvInstance in initOpenCv; it records whether OpenCV became available.
     */
    fun onOpencvResult(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    private fun verifyFaceMini() {
        // Looks for the captured face at the same path that startActivity handed to the camera
        // screen; if the file is missing, the screen ends with code 3.
        if (File(CadastroPathUtil.getFacePath(this)).exists()) {
            comparar2(
                File(CadastroPathUtil.getFacePath(this)).absolutePath,
                faceMiniTempFile.absolutePath
            )
        } else {
            onError(
                3,
                "Não foi possível encontrar a foto do rosto. Tente novamente ou entre em contato com o suporte!"
            )
        }
    }

    private fun startActivity() {
        // Passes register=false and every threshold loaded in onCreate to the camera screen,
        // together with the path where the captured face is expected.
        val intent = Intent(this, FaceActivity2::class.java).apply {
            putExtra("path", CadastroPathUtil.getFacePath(this@ActivityComparar))
            putExtra("width", width)
            putExtra("height", height)
            putExtra("register", false)
            putExtra("outsideMin", outsideMin)
            putExtra("insideMin", insideMin)
            putExtra("antiSpoofingEnabled", antiSpoofingEnabled)
            putExtra("validarPiscada", validarPiscada)
            putExtra("validarSorriso", validarSorriso)
            putExtra("NEGATIVE_MAX", NEGATIVE_MAX)
            putExtra("antiSpoofingFrames", antiSpoofingFrames)
            putExtra("antiSpoofingLimiteNovo", antiSpoofingLimiteNovo)
            putExtra("antiSpoofingLimiteAntigo", antiSpoofingLimiteAntigo)
            putExtra("validarOculosEscuros", validarOculosEscuros)
            putExtra("valorOculosEscuros", valorOculosEscuros)
            putExtra("validarMascaraFacial", validarMascaraFacial)
            putExtra("valorMascaraFacial", valorMascaraFacial)
            putExtra("validarQualidade", validarQualidade)
            putExtra("qualidadeSampleStep", qualidadeSampleStep)
            putExtra("qualidadeMinBrightness", qualidadeMinBrightness)
            putExtra("qualidadeMaxBrightness", qualidadeMaxBrightness)
            putExtra("qualidadeMinContrast", qualidadeMinContrast)
            putExtra("qualidadeMinSharpness", qualidadeMinSharpness)
            putExtra("mostrarDebugRecFacial", mostrarDebug)
        }
        someActivityResultLauncher.launch(intent)
    }

    /**
     * path1 is the captured face and path2 is the temporary mini copy; both go to
     * MatchValidatorTask along with the model path. The task reports its score as a string through
     * onTaskCompleted.
     */
    private fun comparar2(path1: String, path2: String) {
        onProcessing("Estamos comparando as imagens...")

        val task =
            MatchValidatorTask(
                path1,
                path2,
                CadastroPathUtil.getModelPath(),
                null,
                object : IAsyncTaskCompleted {
                    override fun onTaskCompleted(result: Any?) {
                        if (result != null) {
                            val resultString = result as String
                            try {
                                resultado = resultString.toDouble()
                                // For example, a score string "87.5" with a required 85 is
                                // accepted and reported with code 1, while "80.0" ends with code
                                // 125.
                                if (resultado >= matchPorcentagem) {
                                    onProcessing("Reconhecimento de rosto aprovado!")
                                    onSucess()
                                } else {
                                    onError(125, "Imagem não aprovada. Tente novamente.")
                                }
                            } catch (ex: Exception) {
                                Exception(resultado.toString()).printStackTrace()
                                onError(125,
                                    "Face não reconhecida na foto capturada. Tente novamente."
                                )
                            }
                        } else {
                            // A null task result is reported with code 954.
                            Log.e(TAG, "onTaskCompleted: Resultado não recebido")
                            onError(954, "Face não reconhecida na foto capturada. Tente novamente.")
                        }
                    }

                    override fun onProgress(progress: Int) {}
                })
        task.execute()
    }

    /**
     * A null message leaves the status text unchanged.
     */
    private fun onProcessing(andamento: String?) {
        if (andamento != null) {
            val textViewAndamento = findViewById<TextView>(R.id.txtView)
            textViewAndamento.text = andamento
        }
    }

    private fun onError(code: Int, string: String?) {
        // The launching intent is reused as the reply, so the caller's own extras come back
        // together with "error_mnsg", "resultado" and "match_porcentagem".
        val result = intent
        string?.let {
            result.putExtra("error_mnsg", it)
            val textViewAndamento = findViewById<TextView>(R.id.txtView)
            textViewAndamento.text = it
        }
        if (resultado != -1.0) {
            result.putExtra("resultado", resultado)
        }
        result.putExtra("match_porcentagem", matchPorcentagem)

        // finish() follows setResult, so each error path ends the screen with that code.
        setResult(code, result)
        finish()
    }

    /**
     * Replies with code 1, reusing the launching intent in the same way as onError but without a
     * message.
     */
    private fun onSucess() {
        val result = intent
        if (resultado != -1.0) {
            result.putExtra("resultado", resultado)
        }
        result.putExtra("match_porcentagem", matchPorcentagem)
        setResult(1, result)
        setIntent(result)
        finish()
    }

    private fun deleteTemp() {
        if (faceMiniTempFile.exists()) {
            FilePrivateHelper.deleteFile(this, faceMiniTempFile)
        }
    }

    /**
     * Removes the temporary mini copy and clears the keep-screen-on flag that onCreate added.
     */
    override fun onDestroy() {
        deleteTemp()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }
}
