/*
 * Hosts the video capture screen for one inspection media item and carries a recording through
 * preview, an optional similar-frame check, compression, metadata, storage and saving.
 * videoPreview receives the recorded path and opens the player after a short timer. A confirm
 * result (code 1) leads to prepararVideo, which either checks frames on a worker thread or goes
 * straight to process. process compresses and tags the file off the main thread, then finalize
 * copies it to the media path, hashes it and saves both records before finishing with the media
 * id. The shared dialog field and the isFinalizando flag tie these steps together.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.IOUtil
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.activity.videoPreview.PlayerVideoActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.midia.VideoHelper

import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlin.concurrent.thread

import pyxis.uzuki.live.richutilskt.utils.RichUtils

class ActivityVideoSPCameraX : BaseActivity() {
    /**
     * Loaded in onCreate from the codVistoria extra; used for the area check, the destination path
     * and the last-edit stamp.
     */
    private lateinit var mVistoria: Vistoria
    /**
     * Loaded from the codVistoriaMidia extra; process and finalize fill its fields and finalize
     * saves it.
     */
    private lateinit var vistoriaMidia: VistoriaMidia
    private var cameraXFragment: CameraVideoFragment? = null
    private val TAG = "ActivityVideoSPCameraX"
    /**
     * Tick counter for the timer started in videoPreview; the preview opens on the second tick.
     */
    private var time = 0
    /**
     * Set by videoPreview and read again when the player returns.
     */
    var outputUri: String? = null
        private set
    private var validarPosicao = false

    @Inject
    lateinit var localAutorizadosUseCase: LocaisAutorizadosUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase
    var tipoVeiculoDescricao: String? = null
        private set
    /**
     * Set by setDateInicio; finalize stores it as dataRegistro, so that field becomes null if
     * setDateInicio was never called.
     */
    private var dateInicializacao: Date? = null
    private var dateFinalizacao: Date? = null
    var timer: Timer? = null
    var isExterno = false
        private set
    /**
     * Set while a video is being processed; process returns at once while it is true.
     */
    var isFinalizando = false
    /**
     * Progress dialog shared by prepararVideo and process; when it is not null, process shows the
     * existing dialog with the message it was built with.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts.
     * Only result code 1 from the player continues, and any exception, such as a null outputUri,
     * is only printed.
     */
    private val previewOnActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == 1) {
                    prepararVideo(outputUri!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    /**
     * Injection runs before super.onCreate. Missing extras throw at extras!!, and a missing media
     * record throws at the !! after getById, with codVistoriaMidia defaulting to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_video_camerax)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val extras = intent.extras
        val mCodVistoria = extras!!.getLong("codVistoria")
        validarPosicao = extras.getBoolean("validarPosicao", false)
        tipoVeiculoDescricao = extras.getString("tipoVeiculoDescricao")
        mVistoria = vistoriaUseCase.getById(mCodVistoria)
        vistoriaMidia = vistoriaMidiaUseCase.getById(
            intent.getLongExtra(
                "codVistoriaMidia",
                0
            )
        )!!
        // The match ignores case, so a name such as "Vídeo Externo" sets isExterno.
        isExterno = vistoriaMidia.nome.lowercase(Locale.ROOT).contains("externo")
        cameraXFragment = CameraVideoFragment()
        // On recreation the fragment manager restores the old fragment, so the new instance is
        // dropped rather than adding a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_camerax, cameraXFragment!!)
                .commit()
        } else {
            cameraXFragment = supportFragmentManager
                .findFragmentById(R.id.container_camerax) as? CameraVideoFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fecharTimer()
    }

    /**
     * With checking on, returns false after an error dialog when GPS is off or the location is
     * outside the authorized area. With checking off it returns true. Because insideDoRaio() is
     * written before validarPosicao, the area check still runs when checking is off and its result
     * is discarded.
     */
    fun validatePostion(): Boolean {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && validarPosicao) {
            DialogHelper(
                this,
                false
            ).showErrorDialog(getString(R.string.msg_ativar_gps_2))
            return false
        }
        if (!insideDoRaio() && validarPosicao) {
            DialogHelper(
                this,
                false
            ).showErrorDialog(getString(R.string.msg_erro_patio_diferente))
            return false
        }
        return true
    }

    /**
     * Passes the current location, which may be null, and the inspection to the use case.
     */
    private fun insideDoRaio(): Boolean {
        val oldLocation = currentLocation
        return localAutorizadosUseCase.validarLocalizacao(oldLocation, mVistoria)
    }

    /**
     * Does nothing when timer is null. It is also called from inside the timer task itself, and
     * clearing the field makes videoPreview create a new timer next time.
     */
    fun fecharTimer() {
        try {
            if (timer != null) {
                timer!!.cancel()
                timer!!.purge()
                timer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With a 0 ms delay and a 950 ms period, the first run sets time to 1 at once. The second run,
     * about 950 ms later, sets it to 2, opens the preview on the UI thread and cancels the timer.
     */
    fun videoPreview(outputUrl: String) {
        dateFinalizacao = Date()
        outputUri = outputUrl
        time = 0
        if (timer == null) {
            timer = Timer()
        }
        val progress = DialogHelper(this, isDarkAtivado)
            .showProgressDialog("", "Aguarde... Processando vídeo.")
        progress.show()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                time += 1
                if (time == 2) {
                    runOnUiThread {
                        goToPreview()
                        progress.dismiss()
                    }
                    fecharTimer()
                }
            }
        }, 0, 950)
    }

    /**
     * Passes the path and confirmar=true to the player; its result comes back through
     * previewOnActivityResult.
     */
    fun goToPreview() {
        val it = Intent(applicationContext, PlayerVideoActivity::class.java)
        it.putExtra("path", outputUri)
        it.putExtra("confirmar", true)
        previewOnActivityResult.launch(it)
    }

    /**
     * BLOQUEADO shows a dialog whose action finishes with result 2 without saving. ALERTA shows a
     * dialog whose action goes on to process. Any other status goes straight to process.
     */
    private fun tratarRetornoVideo(
        status: VistoriaMidiaHashValidacaoStatusEnum,
        mensagem: String?,
        caminho: String
    ) {
        when (status) {
            VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO -> DialogHelper(
                this,
                false
            ).showHashBloqueioDialog(mensagem) { finishWithResult(2) }

            VistoriaMidiaHashValidacaoStatusEnum.ALERTA -> DialogHelper(
                this,
                false
            ).showHashAlertaDialog(mensagem) { process(caminho) }

            else -> process(caminho)
        }
    }

    /**
     * Runs the similar-frame check only when a perceptual hash value is configured and is not "0".
     * The check runs on a worker thread and its result is handled on the UI thread. Returns
     * without processing when validar() fails.
     */
    fun prepararVideo(caminho: String) {
        val midia = vistoriaMidia
        if (!validar()) return
        try {
            val valorHashPerceptualVideo =
                ConfiguracoesUtil().getValorHashPerceptualVideo(null)
            if (RichUtils.isEmpty(valorHashPerceptualVideo) || valorHashPerceptualVideo == "0") {
                process(caminho)
                return
            }

            if (dialog == null) {
                dialog = DialogHelper(this, isDarkAtivado)
                    .showProgressDialog("", "Aguarde... Validando frames semelhantes.")
            }
            dialog!!.show()
            val numeroFramesSemelhantes =
                ConfiguracoesUtil().getNumeroFramesSemelhantes(null)
            thread {
                val file = File(caminho)
                val retorno = vistoriaMidiaUseCase.prepararVideo(
                    midia,
                    file,
                    valorHashPerceptualVideo,
                    numeroFramesSemelhantes
                )
                runOnUiThread {
                    dialog?.dismiss()
                    when (retorno.status) {
                        VistoriaMidiaHashValidacaoStatusEnum.BLOQUEADO,
                        VistoriaMidiaHashValidacaoStatusEnum.ALERTA -> {
                            tratarRetornoVideo(retorno.status, retorno.mensagem, caminho)
                        }

                        else -> {
                            // Clearing lets process build a dialog with the processing message.
                            // The BLOQUEADO and ALERTA paths keep the dismissed dialog, which
                            // process then shows again.
                            dialog = null
                            process(caminho)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Only exceptions raised before the worker thread starts land here; the video is then
            // processed without the check.
            dialog = null
            process(caminho)
        }
    }

    fun process(caminho: String) {
        // This prevents processing the same video twice. isFinalizando is reset only when no
        // location is available, so after a failed compression, later calls return here.
        if (isFinalizando) return

        cameraXFragment?.alterarVisibilidade()

        if (dialog == null) {
            dialog = DialogHelper(this, isDarkAtivado)
                .showProgressDialog("", "Aguarde... Processando vídeo.")
        }
        dialog!!.show()
        isFinalizando = true
        time = 0

        // This timestamp is what savePrivate receives in finalize, which afterwards replaces it
        // with dateInicializacao.
        vistoriaMidia.dataRegistro = Date()
        vistoriaMidia.dataFinalizacaoVideo = dateFinalizacao
        val oldLocation = currentLocation
        // Without a location the video stays unprocessed and the flag is cleared, so a later call
        // can start over.
        if (oldLocation == null) {
            isFinalizando = false
            cameraXFragment?.alterarVisibilidade(View.GONE)
            dialog!!.dismiss()
            return
        }

        // The accuracy of currentLocation must be non-null here, or this throws before any
        // work starts.
        vistoriaMidia.latitude = "${oldLocation!!.latitude}"
        vistoriaMidia.longitude = "${oldLocation.longitude}"
        vistoriaMidia.precisaoGps = oldLocation.accuracy!!.toInt()

        // Compression uses the media's maximum duration and the configured fps and bitrate. On
        // success, metadata is added to the same file and finalize runs on the UI thread.
        thread {
            VideoHelper.processCompress(
                this,
                caminho,
                vistoriaMidia.duracaoMaxima.toInt(),
                ConfiguracoesUtil().getVideoCompressaoFps(null),
                ConfiguracoesUtil().getVideoCompressaoBitrate(null)
            ) {
                if (it) {
                    VideoHelper.processAddmetaDados(
                        this,
                        sharedPreferences,
                        vistoriaMidia,
                        caminho
                    ) {
                        runOnUiThread {
                            dialog!!.dismiss()
                            finalize(caminho)
                        }
                    }
                } else {
                    cameraXFragment?.alterarVisibilidade(View.GONE)
                    runOnUiThread {
                        dialog!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Writes the media id into the activity's own launch intent and returns it as the result; 2 is
     * used for blocked or oversized videos.
     */
    fun finishWithResult(resultCode: Int = 1) {
        intent.putExtra("codVistoriaMidia", vistoriaMidia.id)
        setResult(resultCode, intent)
        finish()
    }

    /**
     * The limit is inclusive: 62,914,560 bytes is exactly 60.000 MB and counts as too big.
     */
    private fun fileIsBiggerThen60MB(file: File): Boolean {
        val megas = getTamanhoEmMB(file)
        if (megas >= 60) {
            return true
        }
        return false
    }

    /**
     * Divides by 1,048,576 and rounds to three decimals. The default locale may format 1,572,864
     * bytes as "1,500", so the comma becomes a dot before parsing back to 1.5.
     */
    private fun getTamanhoEmMB(file: File): Double {
        val megas = file.length().toDouble() / (1024 * 1024)
        return String.format("%.3f", megas).replace(",", ".").toDouble()
    }

    private fun finalize(caminho: String) {
        val video = File(caminho)
        val nomeVideo = GetPath.getVistoriaMidiaPath(applicationContext, mVistoria, vistoriaMidia)
        val videoEndereco = File(nomeVideo)
        if (fileIsBiggerThen60MB(video)) {
            // Closing the dialog finishes the activity with result code 2
            object :
                DialogHelper(
                    this,
                    sharedPreferences
                ) {
                override fun run() {
                    finishWithResult(2)
                }
            }.showErrorDialog("O vídeo processado tem mais de 60MB e não pode ser salvo. Por favor, tente gravar um vídeo mais curto.")
            return
        }

        val byteArray = FileHelper.getByte(video)
        FileHelper.savePrivate(
            applicationContext,
            videoEndereco.absolutePath,
            byteArray!!,
            vistoriaMidia.dataRegistro!!,
            currentLocation,
            sharedPreferences.getString("ip", "n/a")!!,
            sharedPreferences.getString("IMEI", "")!!
        )
        // Hashes the same byte array that was handed to savePrivate.
        val hash = Sha256Helper.getSha256Hash(byteArray)
        vistoriaMidia.hash = hash
        vistoriaMidia.enviadoUgc = false
        vistoriaMidia.enviadoDetran = false
        vistoriaMidia.padrao = false
        vistoriaMidia.amostra = 1
        vistoriaMidia.ip = sharedPreferences.getString("ip", "n/a")!!
        vistoriaMidia.dataFinalizacaoVideo = dateFinalizacao
        // Replaces the processing time stamped in process with the recording start from
        // setDateInicio.
        vistoriaMidia.dataRegistro = dateInicializacao
        vistoriaMidia.codigoUgc = null
        vistoriaMidia.codUrlMidiaDetran = null
        vistoriaMidia.codigoBinario = null
        vistoriaMidia.retificacao = null
        // Stores the size as text, e.g. "12.345MB".
        vistoriaMidia.informacaoAdicional = "${getTamanhoEmMB(video)}MB"
        val thumbnail = ThumbnailUtils.createVideoThumbnail(
            video.absolutePath,
            MediaStore.Video.Thumbnails.MINI_KIND
        )
        // Without a thumbnail the record keeps its previous thumbnail value.
        if (thumbnail != null) {
            vistoriaMidia.thumbnail = IOUtil.readBitmapAndRecycle(thumbnail)
        }

        // On failure it returns before saving, so no record is persisted, the file at caminho is
        // kept and the activity stays open, although the copy at the media path is already
        // written.
        if (!VideoHelper.setGPSPosition(
                applicationContext,
                lastLocation,
                vistoriaMidia
            )
        ) return

        vistoriaMidia.caminho = videoEndereco.absolutePath
        vistoriaMidiaUseCase.edit(vistoriaMidia)
        mVistoria.dataUltimaEdicao = Date();
        vistoriaUseCase.editar(mVistoria)
        // Removes the compressed file at caminho only after both records are saved; the copy at
        // the media path remains.
        FileHelper.deleteFile(applicationContext, video)
        finishWithResult()
    }

    fun getVistoriaMidia(): VistoriaMidia = vistoriaMidia

    /**
     * Returns a new instance on each call.
     */
    fun getConfiguracoesUtil(): ConfiguracoesUtil = ConfiguracoesUtil()

    fun getmVistoria(): Vistoria = mVistoria

    val descricao: String
        get() = vistoriaMidia.nome

    /**
     * Marks the recording start that finalize stores as dataRegistro.
     */
    fun setDateInicio() {
        dateInicializacao = Date()
    }
}
