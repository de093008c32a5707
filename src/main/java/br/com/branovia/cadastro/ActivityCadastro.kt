/*
 * Runs a capture-then-send flow: each capture first clears its ready flag and its previous file,
 * and the flag is set again only after the result is decoded and saved under the CadastroPathUtil
 * paths or documentoTempFile. enviarCadastro proceeds only when both flags hold, turns the three
 * files into ModelFoto entries and hands them to CadastroFacialUtil. The progress dialog is shown
 * before a request and dismissed when callBackApiRec answers. The ip field is filled in
 * asynchronously and read each time a photo's metadata is built.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.databinding.ActivityCadastrarFaceBinding
import br.com.branovia.cadastro.dto.ExifComment
import br.com.branovia.cadastro.dto.MetaDados
import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.ModelFoto
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.enumerators.TipoFotoEnum
import br.com.branovia.cadastro.util.CadastroFacialUtil
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.DialogHelper
import br.com.branovia.cadastro.util.FilePrivateHelper
import br.com.branovia.cadastro.util.GPSHelper
import br.com.branovia.cadastro.util.MyIpHelper
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.core.util.MD5Helper

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Facial registration: the user takes a face photo (FaceActivity2 in register mode, with the
 * liveness settings received) and a photo of an identity document, and sends both to the server
 * with CadastroFacialUtil.enviar. The face photo goes as FOTO and, reduced, as FOTO_FACE.
 * "Consultar" shows the current status of the registration.
 *
 * Result: 1 once the registration was sent, RESULT_CANCELED otherwise.
 */
class ActivityCadastro : AppCompatActivity() {

    private lateinit var binding: ActivityCadastrarFaceBinding
    /**
     * Built without a title and not cancelable, so the screen stays blocked until dismissProgress
     * runs from a callback, from a failed send or from onDestroy.
     */
    private lateinit var dialogProgress: AlertDialog
    private lateinit var cadastroFacialUtil: CadastroFacialUtil

    /**
     * nome and cpf may be null when the extras are absent; a null or empty cpf makes consultar
     * stop with an error instead of querying.
     */
    private var nome: String? = null
    private var cpf: String? = null
    /**
     * These three fall back to an empty value when the caller omits them and are passed on
     * unchecked to CadastroFacialUtil and the EXIF comment.
     */
    private var endpoint: String = ""
    private var imei: String = ""
    private var token: String = ""
    private var resize: Boolean = true
    /**
     * Stays at its initial value until fetchPublicIp answers, so photos built before that carry no
     * public IP.
     */
    private var ip: String = ""

    /**
     * One file serves the whole document capture: the camera writes it, prepararDocumento may
     * overwrite it reduced, and modelFoto rewrites its EXIF before reading it.
     */
    private lateinit var documentoTempFile: File
    /**
     * Both flags gate enviarCadastro and are reset when a new capture starts, so a cancelled
     * recapture leaves the pair incomplete rather than sending an old image.
     */
    private var fotoPronta = false
    private var documentoPronto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCadastrarFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        nome = intent.getStringExtra("nome")
        cpf = intent.getStringExtra("cpf")
        endpoint = intent.getStringExtra("endpoint") ?: ""
        imei = intent.getStringExtra("imei") ?: ""
        token = intent.getStringExtra("token") ?: ""
        resize = intent.getBooleanExtra("resize", true)

        dialogProgress = DialogHelper(this).getProgressDialog("", getString(R.string.txt_aguarde))
        // callBackApiRec is a property initialized during construction, so it is already set here
        // even though it is declared further down.
        cadastroFacialUtil = CadastroFacialUtil(token, endpoint, callBackApiRec)
        documentoTempFile = File(filesDir, "documento_cadastro_temp.jpg")

        // Location and public IP go into the metadata of every photo sent; both may stay unknown.
        GPSHelper.instance.Inicializa(this)
        // The lambda may run after photos were already built, and a null answer is stored as an
        // empty value.
        MyIpHelper(this).fetchPublicIp { ip = it ?: "" }

        binding.linearCapturarFace.setOnClickListener { capturarFace() }
        binding.imageViewFace.setOnClickListener { capturarFace() }
        binding.linearCapturarDocumento.setOnClickListener { capturarDocumento() }
        binding.imageViewDocumento.setOnClickListener { capturarDocumento() }
        binding.buttonCadastrarFoto.setOnClickListener { enviarCadastro() }
        binding.buttonConsultar.setOnClickListener { consultar() }
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the result API requires.
     */
    private val faceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // FaceActivity2 in register mode: 1 confirmed, 3 "try again" (its file was deleted).
        when (result.resultCode) {
            // Reads the file FaceActivity2 wrote at the KEY_PATH given in capturarFace.
            1 -> prepararFotoFace()
            // Relaunches the capture right away, which again clears fotoPronta and the old file.
            3 -> capturarFace()
            else -> result.data?.getStringExtra("mensagem")?.let { showMessage(it) }
        }
    }

    private val documentoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { ok: Boolean ->
        if (ok && documentoTempFile.exists() && documentoTempFile.length() > 0) {
            prepararDocumento()
        }
    }

    private fun capturarFace() {
        fotoPronta = false
        // Deleting first means prepararFotoFace can only find a file written by this capture,
        // never a previous one.
        File(CadastroPathUtil.getFaceCadastroPath(this)).delete()
        // The liveness and framing settings received are handed on as they came; the registration
        // data stays here.
        val extras = Bundle(intent.extras ?: Bundle())
        listOf("needPass", "resize", "nome", "cpf", "endpoint", "imei", "token").forEach { extras.remove(it) }
        val faceIntent = Intent(this, FaceActivity2::class.java).apply {
            putExtras(extras)
            // Same path prepararFotoFace and limparTemporarios use.
            putExtra(FaceActivity2.KEY_PATH, CadastroPathUtil.getFaceCadastroPath(this@ActivityCadastro))
            putExtra(FaceActivity2.KEY_NAME_FOTO, nome)
            putExtra(FaceActivity2.KEY_REGISTER, true)
        }
        faceLauncher.launch(faceIntent)
    }

    private fun capturarDocumento() {
        documentoPronto = false
        // Removing the old file makes the exists and length check in documentoLauncher fail if the
        // camera writes nothing.
        documentoTempFile.delete()
        try {
            // The authority must match a FileProvider declared for this package; getUriForFile
            // throws when the file lies outside its configured paths, which lands in the catch
            // below.
            val uri: Uri = FileProvider.getUriForFile(this, "$packageName.provider", documentoTempFile)
            documentoLauncher.launch(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(getString(R.string.txt_foto_nao_encontrada))
        }
    }

    /**
     * The capture becomes FOTO (reduced to at most 1280 px when "resize" is set) and FOTO_FACE, a
     * thumbnail of at most 480 px.
     */
    private fun prepararFotoFace() {
        val captura = File(CadastroPathUtil.getFaceCadastroPath(this))
        // decodeFile also yields null for a file that is not a decodable image, which takes the
        // same error path.
        val bitmap = if (captura.exists()) BitmapFactory.decodeFile(captura.absolutePath) else null
        if (bitmap == null) {
            showMessage(getString(R.string.txt_foto_nao_encontrada))
            return
        }
        // Example: a 3000×4000 capture with resize becomes 960×1280 for FOTO, and the thumbnail
        // below becomes 360×480; both are derived from the original bitmap, not from each other.
        val foto = if (resize) reduzir(bitmap, TAMANHO_FOTO) else bitmap
        salvarJpeg(foto, CadastroPathUtil.getFaceMaxPath(this))
        val mini = reduzir(bitmap, TAMANHO_MINI)
        salvarJpeg(mini, CadastroPathUtil.getFaceMiniPath(this))
        binding.imageViewFace.setImageBitmap(mini)
        // Set only after both JPEGs were written.
        fotoPronta = true
    }

    private fun prepararDocumento() {
        val bitmap = BitmapFactory.decodeFile(documentoTempFile.absolutePath)
        if (bitmap == null) {
            showMessage(getString(R.string.txt_foto_nao_encontrada))
            return
        }
        // Overwrites the file that was just decoded; the bitmap is already in memory. Without
        // resize the camera file is sent as it was taken.
        if (resize) salvarJpeg(reduzir(bitmap, TAMANHO_FOTO), documentoTempFile.absolutePath)
        binding.imageViewDocumento.setImageBitmap(reduzir(bitmap, TAMANHO_MINI))
        documentoPronto = true
    }

    private fun enviarCadastro() {
        if (!fotoPronta || !documentoPronto) {
            showMessage(getString(R.string.txt_imagens_ausente))
            return
        }
        try {
            // Each modelFoto rewrites its file's EXIF before reading it, so every Base64 payload
            // and MD5 includes that comment.
            val fotos = listOf(
                modelFoto(TipoFotoEnum.FOTO, CadastroPathUtil.getFaceMaxPath(this)),
                modelFoto(TipoFotoEnum.FOTO_FACE, CadastroPathUtil.getFaceMiniPath(this)),
                modelFoto(TipoFotoEnum.DOCUMENTO, documentoTempFile.absolutePath)
            )
            // The dialog is dismissed by onResultEnvio, or by the catch below when building the
            // models fails.
            dialogProgress.show()
            cadastroFacialUtil.enviar(endpoint, ModelCadastroFacial(nome, cpf, fotos))
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgress()
            showMessage(getString(R.string.txt_falha_envio))
        }
    }

    /**
     * Writes the capture data into the photo's EXIF user comment and describes the same data,
     * with the hash of the bytes sent, in the MetaDados.
     */
    private fun modelFoto(tipo: TipoFotoEnum, path: String): ModelFoto {
        val location = GPSHelper.instance.location
        // Without a location fix, zeros are sent for latitude, longitude and accuracy.
        val latitude = location?.latitude ?: 0.0
        val longitude = location?.longitude ?: 0.0
        val precisao = location?.accuracy?.toInt() ?: 0
        // The time is the file's last write, normally the save just made, formatted in the
        // device's default time zone with no offset.
        val dataHora = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(File(path).lastModified()))

        val exif = ExifInterface(path)
        exif.setAttribute(
            ExifInterface.TAG_USER_COMMENT,
            Gson().toJson(ExifComment(latitude, longitude, dataHora, ip, imei, precisao))
        )
        // Rewrites the JPEG in place; an IO failure here propagates to the catch in
        // enviarCadastro.
        exif.saveAttributes()

        // Read after saveAttributes so the hash and the Base64 describe the same bytes, comment
        // included.
        val bytes = File(path).readBytes()
        return ModelFoto(
            tipoFotoId = tipo.value,
            foto = Base64.encodeToString(bytes, Base64.NO_WRAP),
            metadados = MetaDados(dataHora, MD5Helper.getHashMD5(bytes), ip, latitude, longitude, precisao, imei)
        )
    }

    private fun consultar() {
        val cpfConsulta = cpf
        if (cpfConsulta.isNullOrEmpty()) {
            showMessage(getString(R.string.txt_falha_busca))
            return
        }
        dialogProgress.show()
        cadastroFacialUtil.buscarDados(cpfConsulta)
    }

    private val callBackApiRec: CallBackApiRec = object : CallBackApiRec {
        override fun onResultEnvio(sucesso: Boolean, mensagem: String?) {
            // Answers may arrive off the main thread, so dialogs and views are touched only inside
            // runOnUiThread.
            runOnUiThread {
                dismissProgress()
                if (sucesso) {
                    // Temporary files are deleted only on success; after a failure the flags stay
                    // true and the same files can be sent again.
                    limparTemporarios()
                    MaterialAlertDialogBuilder(this@ActivityCadastro, R.style.Theme_BranoVia_Dialog)
                        .setTitle(getString(R.string.txt_validacao))
                        .setMessage(getString(R.string.txt_pendente))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            setResult(1, intent)
                            finish()
                        }
                        .show()
                } else {
                    showMessage(mensagem ?: getString(R.string.txt_falha_envio))
                }
            }
        }

        override fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, mensagem: String?) {
            runOnUiThread {
                dismissProgress()
                if (conteudoBuscaDados == null) {
                    showMessage(mensagem ?: getString(R.string.txt_falha_busca))
                    // Leaves only this lambda, not the callback.
                    return@runOnUiThread
                }
                // fromValue gives null for an unknown id; that case and the negative app-side
                // statuses fall to the else branch.
                val texto = when (SituacaoEnum.fromValue(conteudoBuscaDados.situacaoId)) {
                    SituacaoEnum.APROVADO -> getString(R.string.txt_aprovado)
                    SituacaoEnum.PENDENTE -> getString(R.string.txt_pendente)
                    SituacaoEnum.REPROVADO -> getString(R.string.txt_reprovado)
                    SituacaoEnum.INATIVO -> getString(R.string.txt_inativo)
                    else -> mensagem ?: getString(R.string.txt_falha_busca)
                }
                val observacao = conteudoBuscaDados.observacao
                // The observation is added after a line break only when it has text.
                showMessage(if (observacao.isNullOrBlank()) texto else "$texto\n$observacao")
            }
        }

        // Photo binaries are downloaded by CadastroImpl, not here.
        override fun onResultBinario(conteudoBinarioCadastro: ConteudoBinarioCadastro?, tipoFotoId: Int, mensagem: String?) {}
    }

    /**
     * Scales the longest side down to maximo and keeps the aspect ratio, truncating each side; for
     * example 1000×3000 with 480 gives a scale of 0.16 and 160×480. A bitmap already within the
     * limit is returned as the same instance.
     */
    private fun reduzir(bitmap: Bitmap, maximo: Int): Bitmap {
        val maior = maxOf(bitmap.width, bitmap.height)
        if (maior <= maximo) return bitmap
        val escala = maximo.toFloat() / maior
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * escala).toInt(), (bitmap.height * escala).toInt(), true
        )
    }

    private fun salvarJpeg(bitmap: Bitmap, path: String) {
        // JPEG at quality 90, replacing whatever was at path.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun limparTemporarios() {
        listOf(
            File(CadastroPathUtil.getFaceCadastroPath(this)),
            File(CadastroPathUtil.getFaceMaxPath(this)),
            File(CadastroPathUtil.getFaceMiniPath(this)),
            documentoTempFile
        ).forEach { FilePrivateHelper.deleteFile(this, it) }
    }

    private fun dismissProgress() {
        try {
            // Any exception from dismiss is only logged, so this can be called from onDestroy or
            // after a callback without crashing.
            if (dialogProgress.isShowing) dialogProgress.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showMessage(mensagem: String) {
        // A dialog is not shown on an activity that is already finishing.
        if (isFinishing) return
        MaterialAlertDialogBuilder(this, R.style.Theme_BranoVia_Dialog)
            .setMessage(mensagem)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation always reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        return true
    }

    override fun onDestroy() {
        // Closes the dialog before the activity goes away so it is not left attached to a
        // destroyed window.
        dismissProgress()
        super.onDestroy()
    }

    companion object {
        /**
         * Limits, in pixels, on the longest side of a bitmap passed to reduzir.
         */
        private const val TAMANHO_FOTO = 1280
        private const val TAMANHO_MINI = 480
    }
}
