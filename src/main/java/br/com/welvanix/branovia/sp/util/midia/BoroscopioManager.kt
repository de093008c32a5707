/*
 * Runs a borescope photo capture for one inspection media record, from a confirmation dialog
 * through a camera-stream screen to the saved photo. The screen writes a temporary JPEG to the
 * inspection's folder. Its result code decides whether that file goes on to an optional
 * perceptual-hash check. Accepted photos are copied, resized in place and decoded, then persisted
 * with a thumbnail and a separate original-image file. The stored media and inspection are shared
 * mutable state set by startBoroscopio, which every later step reads, so a capture must be started
 * before any result can be handled.
 */
package br.com.welvanix.branovia.sp.util.midia

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.domain.enumerators.FonteCapturaImagemVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.ConfiguracoesCamera
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil
import br.com.branovia.stream.ActivityStreamMjpeg
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.helper.BoroscopioHelper

import com.glidebitmappool.GlideBitmapFactory

import java.io.ByteArrayOutputStream
import java.io.File

import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest
import pyxis.uzuki.live.richutilskt.utils.RichUtils

/**
 * Construction reads the camera resolution preference and registers the result launcher, so
 * instances should be created while the activity can still register for results.
 */
class BoroscopioManager(
    val activity: BaseActivity,
    val vistoriaMidiaUseCase: VistoriaMidiaUseCase,
    val servicoIaUseCase: ServicoIaUseCase,
    val listener: StreamListener)  {

    private val TAG = "BoroscopioManager"
    private val branoViaApplication = activity.applicationContext as BranoViaApplication
    private val sharedPreferences = activity.sharedPreferences

    private val darkAtivado: Boolean = DarkUtil.isAtivado(sharedPreferences)

    private val res: Array<String?> = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences)
    /**
     * Throws during construction if the stored width or height is null or not numeric.
     */
    private val width = Integer.parseInt(res[0] !!)
    private val height = Integer.parseInt(res[1] !!)
    /**
     * Compression quality for the resize step comes from CompreensaoUtil applied to the configured
     * resolution.
     */
    private val quality: Int = CompreensaoUtil[width, height]

    /**
     * Set only by startBoroscopio; callbacks that run before it throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaMidia: VistoriaMidia

    /**
     * The capture starts only if the user accepts the borescope setup dialog, whose run() hands
     * off to startBoroscopio.
     */
    fun open(vistoriaMidia: VistoriaMidia, vistoria: Vistoria){
        object : DialogHelper(activity, darkAtivado) {
            override fun run() {
                startBoroscopio(vistoriaMidia, vistoria)
            }
        }.showBoroscopeConfirmationDialog(R.string.msg_configuracao_boroscopio)
    }

    /**
     * Stores the media and inspection for the later result callbacks, then picks the stream
     * screen: a non-HTTP device opens the VLC activity and an HTTP device opens the MJPEG one.
     */
    internal fun startBoroscopio(vistoriaMidia: VistoriaMidia, vistoria: Vistoria) {
        this.vistoriaMidia = vistoriaMidia
        this.vistoria = vistoria
        val currentOptionId = sharedPreferences.getInt(BoroscopioHelper.SHARED_NAME, -1)
        val boroscopio = BoroscopioHelper.getBoroscopio(currentOptionId)


        val intent = Intent(activity, if (! boroscopio.isHttp) ActivityStreamVLC::class.java else ActivityStreamMjpeg::class.java)
        intent.putExtra("id", vistoriaMidia.id.toInt())
        // The stream screen gets the temp photo file name without ".jpg" plus the inspection
        // folder, so its output lands where processFoto and saveImage look for it.
        intent.putExtra("name", GetPath.getFotoTempFilename(vistoria, vistoriaMidia).replace(".jpg", ""))
        intent.putExtra("directory", GetPath.getVistoriaPath(branoViaApplication, vistoria))
        intent.putExtra("url", boroscopio.url)
        intent.putExtra("preview", false)
        intent.putExtra("bfs", boroscopio.bfs)

        // The checks run in order: a missing model (id -1) blocks the capture first. Then an
        // active network with cellular transport blocks it. Only a Wi-Fi active network lets the
        // stream screen launch.
        if (boroscopio.id == - 1) {
            showMessage("É necessário selecionar o modelo de boroscópio para continuar.")
        } else if (isMobileDataEnabled(branoViaApplication)) {
            showMessage("Para conectar-se ao boroscópio, é necessário desligar os dados móveis.")
        } else if (isWifiEnabled(branoViaApplication)) {
            someActivityResultLauncher.launch(intent)
        } else {
            showMessage("Para conectar-se ao boroscópio, é necessário ativar o Wi-Fi e se conectar à rede indicada.")
        }
    }

    // Result codes returned by the stream activity: 1 and 2 prepare the photo, 4 restarts the capture
    private val someActivityResultLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        try {
            // Any result code other than 1, 2 or 4 counts as abandoned and only triggers the
            // temp-folder check.
            if (result.resultCode == 1) {
                prepararFoto()
            } else if (result.resultCode == 2) {
                prepararFoto()
            } else if (result.resultCode == 4) {
                // Restarting reuses the stored media and inspection and repeats the model and
                // network checks.
                startBoroscopio(vistoriaMidia, vistoria)
            } else {
                FileHelper.checkTemp(branoViaApplication)
            }
        } catch (e: Exception){
        }
    }

    /**
     * Hash validation runs only when a configured value is present and not "0". Otherwise the
     * photo goes straight to processFoto.
     */
    private fun prepararFoto() {
        try {
            val configuracoesUtil = ConfiguracoesUtil()
            val valorHashPerceptual = configuracoesUtil.getValorHashPerceptual(null)
            if (!RichUtils.isEmpty(valorHashPerceptual) && valorHashPerceptual != "0") {
                val resultado = vistoriaMidiaUseCase.prepararFoto(vistoriaMidia, vistoria, valorHashPerceptual, true)
                when (resultado.status) {
                    // A blocked result shows a dialog with an empty callback, so the photo is
                    // never processed and the temp file is left in place.
                    VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO -> {
                        val dialogHelper = DialogHelper(activity, false)
                        dialogHelper.showHashBloqueioDialog(resultado.mensagem) { }
                    }

                    VistoriaMidiaHashValidacaoStatusEnum.ALERTA -> {
                        val dialogHelper = DialogHelper(activity, false)
                        // On an alert, processing waits for the user to confirm the dialog.
                        dialogHelper.showHashAlertaDialog(resultado.mensagem) { processFoto() }
                    }

                    VistoriaMidiaHashValidacaoStatusEnum.APROVADO -> {
                        processFoto()
                    }
                }
            } else {
                processFoto()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage("Não foi possível validar a foto.")
        }
    }

    /**
     * Does nothing when the temp photo is missing. Otherwise it clears the previous media and
     * AI-service data for this record and reloads the record by id before building new files from
     * it.
     */
    private fun processFoto() {
        val directory = GetPath.getVistoriaPath(branoViaApplication, vistoria)
        val photoTempFile = File(directory + GetPath.getFotoTempFilename(vistoria, vistoriaMidia))

        if (photoTempFile.exists()) {

            vistoriaMidiaUseCase.removerMidia(vistoriaMidia)
            servicoIaUseCase.delete(vistoriaMidia)
            vistoriaMidia = vistoriaMidiaUseCase.getById(vistoriaMidia.id)

            val originalFile = GetPath.getFotoTempPath(
                branoViaApplication,
                vistoria, vistoriaMidia
            ).replace(".jpg", "_copy.jpg")
            // The copy keeps the unresized capture, because the resizer below overwrites the temp
            // file in place. The overwrite flag replaces any copy left behind by an earlier
            // attempt.
            photoTempFile.copyTo(File(originalFile), true)

            val imageResizeOption = ImageResizeOption.Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(width, height)
                .setCompressQuality(quality)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build()

            // Target and output point at the same file, so the resize replaces the capture. Saving
            // begins only from the resizer's callback.
            val resizeOption = ResizeOption.Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(imageResizeOption)
                .setTargetPath(photoTempFile.path)
                .setOutputPath(photoTempFile.absolutePath)
                .setCallback { _, _ ->
                    saveImage()
                }
                .build()

            MediaResizer.process(resizeOption)
        }
    }

    /**
     * Runs after resizing. It persists the resized bitmap, stores the original bytes, updates the
     * record's fields and then deletes the temp files.
     */
    private fun saveImage() {
        val directory = GetPath.getVistoriaPath(branoViaApplication, vistoria)
        val photoTempFile = File(directory + GetPath.getFotoTempFilename(vistoria, vistoriaMidia))

        if (photoTempFile.exists()) {
            try {
                val bitmap = GlideBitmapFactory.decodeFile(photoTempFile.absolutePath)
                val thumbnail = gerarThumbnail(bitmap)
                // This quality is based on the decoded bitmap's real size, not on the configured
                // resolution used when resizing.
                val qualidade = CompreensaoUtil[bitmap.width, bitmap.height]

                // The record returned by persistImage replaces the stored one, so the later path
                // lookups and field updates work on that result.
                vistoriaMidia = vistoriaMidiaUseCase.persistImage(bitmap, vistoriaMidia, vistoria, qualidade, activity.currentLocation, false)

                val originalFile = File(GetPath.getFotoTempPath(branoViaApplication, vistoria, vistoriaMidia).replace(".jpg", "_copy.jpg"))

                val masterKey = MasterKeyUtil.getMasterKey(activity)

                // Uses the unresized copy when it exists. Otherwise it reads the just-persisted
                // image back through the master key.
                val bytesJpgOriginal: ByteArray? = if(originalFile.exists()) {
                    FileHelper.getByte(originalFile)
                } else {
                    FileHelper.getByte(branoViaApplication, masterKey, vistoriaMidia.caminho)
                }

                vistoriaMidiaUseCase.saveMidiaFromBytes(bytesJpgOriginal, GetPath.getVistoriaMidiaOriginalPath(activity, vistoria, vistoriaMidia), masterKey)

                // The original path is built once with the activity and once with the application
                // context. The value stored on the record uses the application context.
                vistoriaMidia.caminhoOriginal = GetPath.getVistoriaMidiaOriginalPath(branoViaApplication, vistoria, vistoriaMidia)

                if (originalFile.exists()) {
                    FileHelper.deleteFile(branoViaApplication, originalFile)
                }

                vistoriaMidia.thumbnail = thumbnail

                // A record without a sample number gets 1; an existing value is kept.
                if (vistoriaMidia.amostra == null) {
                    vistoriaMidia.amostra = 1
                }

                vistoriaMidia.codFonteCapturaImagem = FonteCapturaImagemVistoria.BOROSCOPIO.value

                FileHelper.deleteFile(
                    branoViaApplication,
                    photoTempFile.absolutePath
                )

                // The record is saved only after every file step succeeds, and only then is the
                // listener told. Any exception shows its message in an error dialog instead.
                vistoriaMidiaUseCase.edit(vistoriaMidia)
                listener.onSucess()
            } catch (e: Exception) {
                e.printStackTrace()
                DialogHelper(activity, darkAtivado).showErrorDialog(e.message)
            }
        } else {
            showMessage("Não foi possível salvar a foto.")
        }
    }

    /**
     * Scales down to fit within maxWidth by maxHeight, keeping the aspect ratio and never
     * enlarging. For example, 1920x1080 gives a scale of min(0.35, 0.35, 1) = 0.35, so 672x378. A
     * 4000x1000 image gives 0.168, so 672x168.
     */
    private fun gerarThumbnail(
        bitmap: Bitmap,
        maxWidth: Int = 672,
        maxHeight: Int = 378,
        quality: Int = 80
    ): ByteArray {
        val scale = minOf(
            maxWidth / bitmap.width.toFloat(),
            maxHeight / bitmap.height.toFloat(),
            1f
        )

        // Each side is clamped to at least 1 pixel, so very thin images still give a valid bitmap.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )

        val baos = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

        // When the scale is 1, createScaledBitmap can return the source bitmap itself, and
        // recycling it would break the caller's bitmap.
        if (scaledBitmap != bitmap) {
            scaledBitmap.recycle()
        }

        return baos.toByteArray()
    }

    /**
     * Every user-facing message goes through the error dialog, using the stored dark-mode flag.
     */
    private fun showMessage(message: String) {
        DialogHelper(activity, darkAtivado).showErrorDialog(message)
    }

    private fun isMobileDataEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Only the active network is checked, so this is false while Wi-Fi is the active network,
        // even if cellular data is switched on. It is also false when there is no active network.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)?: false
    }

    /**
     * True only when the active network uses Wi-Fi transport. Having Wi-Fi switched on without
     * being connected gives false.
     */
    fun isWifiEnabled(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(activeNetwork)

        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
}
