/*
 * Runs a timed 360-degree walkaround video recording with CameraX and checks it live with ONNX
 * Runtime models. Frames from one analysis stream are throttled and fed to orientation or
 * parts-segmentation analyzers at all times, and to obstruction and recapture analyzers only while
 * recording. The detected sides and an InspectionSensorManager rotation progress flow drive a
 * checklist and can stop the recording early. A recording ends through the countdown, the user, an
 * analyzer callback or onPause; each path goes through stopRecording, and the CameraX Finalize
 * event then decides between an error dialog, a retry toast or handing the file to the host
 * activity's videoPreview. Results are marshalled to the UI thread through
 * RichUtils.runOnUiThread, while analysis runs on a single worker thread.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.databinding.FragmentCameraVideoCameraxBinding
import br.com.welvanix.branovia.sp.domain.video.obstruction.ObstructionVideoAnalyzer
import br.com.welvanix.branovia.sp.domain.video.recaptura.RecapturaVideoAnalyzer
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.CrashlyticsHelper
import br.com.welvanix.branovia.sp.util.midia.BitmapHelper
import br.com.branovia.app.vp_libantifraude.OnnxHelper
import br.com.branovia.app.vp_libantifraude.mobilenetv3.OrientacaoMobileNetV3DataProcess
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionAnalyzerListener
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionYoloXDataProcess
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsDetectorAnalyzerListener
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsSegmentationDataProcess
import br.com.branovia.app.vp_libantifraude.partsDetector.bike.BikePartsSegmentationXDataProcess
import br.com.branovia.app.vp_libantifraude.partsDetector.car.CarPartsSegmentationXDataProcess
import br.com.branovia.app.vp_libantifraude.recaptura.RecapturaAnalyzerListener
import br.com.branovia.app.vp_libantifraude.recaptura.RecapturaIbrascanDataProcess
import br.com.branovia.app.vp_libantifraude.sensor.InspectionProgress
import br.com.branovia.app.vp_libantifraude.sensor.InspectionSensorManager
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pyxis.uzuki.live.richutilskt.utils.RichUtils

class CameraVideoFragment : Fragment() {

    companion object {
        private const val TAG = "CameraXFragment"
    }

    /**
     * NENHUM hides the lens button, ZOOM switches by zoom ratio on the bound camera, and
     * TROCA_CAMERA rebinds to a separate ultra-wide camera id.
     */
    private enum class ModoLente { NENHUM, ZOOM, TROCA_CAMERA }

    private lateinit var binding: FragmentCameraVideoCameraxBinding
    private lateinit var configuracoesUtil: ConfiguracoesUtil
    private lateinit var ortEnvironment: OrtEnvironment
    /**
     * Created in onViewCreated with the configured number of degrees; its inspectionState flow
     * feeds updateProgressUI.
     */
    private lateinit var giroSensor: InspectionSensorManager

    /**
     * Must run after giroSensor is created. Collects on activityScope, so updates land on the main
     * thread and stop when onDestroyView cancels that scope.
     */
    private fun observeInspectionProgress() {

        // The filter drops idle states that are not complete. distinctUntilChanged compares whole
        // percents, so 41.2 followed by 41.9 with the same running flag is dropped. conflate keeps
        // only the newest state if the UI falls behind.
        progressCollectionJob = giroSensor.inspectionState
            .filter { it.isRunning || it.progressPercent >= 100f }
            .distinctUntilChanged { old, progress ->
                old.progressPercent.toInt() == progress.progressPercent.toInt() &&
                        old.isRunning == progress.isRunning
            }
            .conflate()
            .onEach { progress -> updateProgressUI(progress) }
            .launchIn(activityScope)
    }

    /**
     * With forcarFechamento true (progress hit 100), each failed rule stops the recording with its
     * own message. Both rules can fire, but stopRecording returns once isRecording is false, so
     * only the first message is stored. With false (the early threshold), it only closes the turn
     * when every rule passes and never stops the recording.
     */
    private fun verificarConclusaoGiro(forcarFechamento: Boolean = true) {
        if (forcarFechamento) {

            // Posted to the UI thread because this can be reached from the flow collector and
            // stopRecording touches views.
            if (ladoFinalizado != ladoIniciado) {
                RichUtils.runOnUiThread {
                    stopRecording("Finalize o vídeo no mesmo lado que iniciou: $ladoIniciado.")
                }
            }

            // Example: if the list holds DIANTEIRA, a DIREITA label and TRASEIRA, the message
            // lists "lateral esquerda".
            if (!validarOrdemOrientacao()) {
                val partes = getPartesNaoIdentificadas()
                val mensagem = "Não foram identificadas as seguintes partes do veículo: ${partes.joinToString(", ")}."

                Log.d(TAG, mensagem)

                RichUtils.runOnUiThread {
                    stopRecording(mensagem)
                }
            }

        } else {
            // Early close: positiveStop ends the sensor and giroProgress is forced to 100. From
            // then on, giroIsConcluido makes the orientation and absence callbacks return early.
            if (validarOrdemOrientacao()) {
                if (ladoFinalizado == ladoIniciado) {
                    giroSensor.positiveStop()
                    giroProgress = 100
                    atualizarChecklistEtapas()
                    RichUtils.runOnUiThread {
                        binding.txtOrientacao.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * Labels containing AUSENTE or INDEFINIDO are not sides and are skipped. The add runs on the
     * UI thread, which serializes it with the checklist reads.
     */
    private fun adicionarOrdemOrientacao(orientacao: String) {

        if (orientacao.contains("AUSENTE") || orientacao.contains("INDEFINIDO")) return
        RichUtils.runOnUiThread {
            // Only consecutive repeats are dropped, so DIANTEIRA, DIANTEIRA, then a DIREITA label
            // gives two entries, but returning to DIANTEIRA later adds it again.
            if (orientacaoArrayList.isNotEmpty() && orientacaoArrayList.lastOrNull() == orientacao) return@runOnUiThread
            orientacaoArrayList.add(orientacao)

            atualizarChecklistEtapas()
        }
    }

    /**
     * Matches any label containing DIREITA, so every variant of that side counts.
     */
    private fun temLateralDireita(): Boolean {
        return orientacaoArrayList.any { it.contains("DIREITA") }
    }

    private fun temLateralEsquerda(): Boolean {
        return orientacaoArrayList.any { it.contains("ESQUERDA") }
    }

    /**
     * True only when all four sides have appeared at least once. The order of appearance is not
     * checked despite the name.
     */
    private fun validarOrdemOrientacao(): Boolean {

        // Front and rear use exact label equality, while the sides use substring matching through
        // the helpers.
        val temDianteira = orientacaoArrayList.contains("DIANTEIRA")
        val temTraseira = orientacaoArrayList.contains("TRASEIRA")

        return temDianteira &&
                temTraseira &&
                temLateralDireita() &&
                temLateralEsquerda()
    }

    /**
     * Uses the same four tests as validarOrdemOrientacao, and returns the Portuguese names of the
     * sides still missing, in a fixed order.
     */
    private fun getPartesNaoIdentificadas(): List<String> {

        val faltando = mutableListOf<String>()

        if (!orientacaoArrayList.contains("DIANTEIRA")) {
            faltando.add("dianteira")
        }

        if (!orientacaoArrayList.contains("TRASEIRA")) {
            faltando.add("traseira")
        }

        if (!temLateralDireita()) {
            faltando.add("lateral direita")
        }

        if (!temLateralEsquerda()) {
            faltando.add("lateral esquerda")
        }

        return faltando
    }

    private fun updateProgressUI(progress: InspectionProgress) {

        // This is the same condition the flow filter already applies, so states that are idle and
        // incomplete never reach the UI.
        if (!progress.isRunning && progress.progressPercent < 100f) {
            return
        }

        // Clamped to 0..100; giroProgress equal to 100 is what giroIsConcluido treats as a
        // finished turn.
        giroProgress = progress.progressPercent.toInt().coerceIn(0, 100)

        binding.progressBar.setProgress(giroProgress, false)
        binding.txtProgress.text = "$giroProgress%"

        atualizarChecklistEtapas()

        // Example: if the configured finish percentage is 90, progress between 90 and 99 tries an
        // early close on each emitted whole percent. Reaching 100 takes the forced branch instead.
        if (giroProgress >= configuracoesUtil.getFinalizar360Porcentagem((activity as? ActivityVideoSPCameraX)?.getmVistoria()) && giroProgress < 100) {
            verificarConclusaoGiro(forcarFechamento = false)
        }

        else if (giroProgress >= 100) {

            // At 100 the sensor stops and the detectors are reset before validation, so later
            // frames start from a clean state.
            giroSensor.stop()

            carPartsDetectorImageAnalyzer?.reset()
            bikePartsDetectorImageAnalyzer?.reset()
            orientacaoAnalyzer?.reset()

            giroProgress = 100

            verificarConclusaoGiro()
        }
    }

    /**
     * The last side seen before recording becomes ladoIniciado, which startRecording requires to
     * be DIANTEIRA or TRASEIRA. Sides seen while recording keep overwriting ladoFinalizado, so it
     * holds the latest one when the turn ends.
     */
    fun onPartsOrientationResult(orientacao: String) {
        if(!isRecording) {
            ladoIniciado = orientacao
        } else {
            ladoFinalizado = orientacao
        }

        // Sides count toward the checklist only while the rotation sensor runs, which starts in
        // startRecording.
        if(giroSensor.isRunning)
            adicionarOrdemOrientacao(orientacao)

        // The label is shown with underscores replaced by spaces.
        RichUtils.runOnUiThread {
            if (orientacao == binding.txtOrientacao.text) return@runOnUiThread

            binding.txtOrientacao.text = orientacao.replace("_", " ")
        }
    }

    /**
     * The four sessions are created by the load*Lib methods and closed in closeAll before the
     * shared environment.
     */
    private var recapturaOrtSession: OrtSession? = null
    private var partsDetectorOrtSession: OrtSession? = null
    private var obstructionOrtSession: OrtSession? = null
    private var orientacaoOrtSession: OrtSession? = null
    private val obstructionDataProcess by lazy { ObstructionYoloXDataProcess() }
    private val recapturaDataProcess by lazy { RecapturaIbrascanDataProcess() }
    private val orientacaoDataProcess by lazy { OrientacaoMobileNetV3DataProcess() }

    /**
     * Null means the matching model was not loaded. Each analyzer is used from the analysis thread
     * through a null-safe call, and closeAll clears them all.
     */
    private var obstructionAnalyzer: ObstructionVideoAnalyzer? = null
    /**
     * Only one of the car, bike and orientation analyzers is set: loadPartsLib creates a
     * segmentation analyzer only when loadOrientacaoLib fails.
     */
    private var carPartsDetectorImageAnalyzer: CarPartsSegmentationAnalyzer? = null
    private var bikePartsDetectorImageAnalyzer: BikePartsSegmentationAnalyzer? = null
    private var orientacaoAnalyzer: OrientacaoMobileNetAnalyzer? = null
    private var recapturaAnalyzer: RecapturaVideoAnalyzer? = null

    /**
     * Set together in startCamera; bindCamera returns without binding unless all of provider,
     * preview, analysis and capture are present.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var cameraProviderRef: ProcessCameraProvider? = null
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * The user's torch choice. bindCamera reapplies it after each rebind, because a newly bound
     * camera does not keep the previous torch state.
     */
    private var torchEnabled = false
    private var modoLente = ModoLente.NENHUM
    /**
     * The bound camera's minimum zoom ratio. A value under 1 means the logical camera can zoom out
     * by itself, which selects ModoLente.ZOOM.
     */
    private var minZoomRatio = 1f
    private var ultraWideCameraId: String? = null
    private var isUltraWide = false
    private var isFlashAvailableOnCurrentCamera = true
    private var activeRecording: Recording? = null
    /**
     * True between calling Recording.stop and handling the Finalize event. Meanwhile the record,
     * info and lens buttons are ignored.
     */
    private var isFinalizandoGravacao = false
    /**
     * Path of the file being written; processarFinalizacao hands it to videoPreview on success.
     */
    var currentOutputPath: String? = null

    /**
     * Retorna a Activity como ActivityVideoSPCameraX, ou null se a Fragment
     * foi anexada a outra Activity.
     */
    private val activityCameraX: ActivityVideoSPCameraX?
        get() = activity as? ActivityVideoSPCameraX

    /**
     * Read on the analysis thread and by listener callbacks, and written on the main thread.
     */
    var isRecording = false

    private var countdownJob: Job? = null
    private var progressCollectionJob: Job? = null
    /**
     * Main dispatcher plus SupervisorJob, so one failing child does not cancel the others. Once
     * onDestroyView cancels it, it cannot be reused.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Makes closeAll run once even though both onDestroyView and onDestroy call it.
     */
    private var allClose: Boolean = false
    /**
     * Error message captured by stopRecording. It is read only when the Finalize event arrives and
     * decides whether a fatal dialog is shown.
     */
    private var fatalError: String? = null
    /**
     * Touched only on the single analysis thread, where it enforces the 500 ms gap between
     * analyzed frames.
     */
    private var lastAnalyzedTimestamp = 0L
    private var analysisExecutor: ExecutorService? = null
    /**
     * Rotation progress in whole percent, 0..100. Exactly 100 means the 360 turn is complete.
     */
    private var giroProgress = 0
    /**
     * 0 uses the car model, 1 the bike model, and 2 also the car model; see onViewCreated for the
     * mapping.
     */
    private var tipoVeiculo = 0

    private var tempoMaximo = 0
    private var tempoMinimo = 0
    /**
     * tempo counts down from tempoMaximo for the clock display, and tempoCresc counts elapsed
     * seconds of the current recording.
     */
    private var tempo = 0
    private var tempoCresc = 0
    private var isExterno = true
    private var currentToast: Toast? = null
    /**
     * Sides detected during the turn, in order of appearance, with no two equal entries in a row.
     */
    private var orientacaoArrayList: ArrayList<String> = ArrayList()
    private var ladoIniciado: String = ""
    private var ladoFinalizado: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCameraVideoCameraxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The fragment only works inside ActivityVideoSPCameraX; if attached anywhere else, setup
        // stops here and the camera never starts.
        val activity = activityCameraX ?: return

        tempoMaximo = activity.getVistoriaMidia().duracaoMaxima
        tempoMinimo = activity.getVistoriaMidia().duracaoMinima
        configuracoesUtil = activity.getConfiguracoesUtil()
        isExterno = activity.isExterno
        binding.txtNome.text = activity.descricao

        giroSensor = InspectionSensorManager(
            requireContext(),
            configuracoesUtil.getVideoVeiculoGraus((activity as? ActivityVideoSPCameraX)?.getmVistoria()).toFloat()
        )

        // The progress flow is observed before any model loads, so sensor updates are handled even
        // if loading later fails.
        observeInspectionProgress()
        ortEnvironment = OrtEnvironment.getEnvironment()
        val tipoVeiculoDescricao = activity.tipoVeiculoDescricao

        // Without a vehicle type, a dialog is shown and the method returns, so no model is loaded
        // and the camera is not started.
        if (tipoVeiculoDescricao.isNullOrEmpty()) {
            showFatalErrorFinish("É necessário selecionar um tipo de veículo na consulta")
            return
        }

        // Heavy and towed vehicles map to 2, two- and three-wheelers and bicycles to 1, and
        // car-like types to 0. An unknown description keeps the current value, 0 on first use, so
        // it is treated as a car.
        tipoVeiculo = when (tipoVeiculoDescricao) {
            "Carroça",
            "Motor-Casa",
            "Semi-reboque",
            "Carro de Mão",
            "Reboque",
            "Chassi/Plataforma",
            "Caminhão",
            "Bonde",
            "Side-Car",
            "Microônibus",
            "Trator de esteiras",
            "Charrete",
            "Caminhão-Trator",
            "Ônibus",
            "Trator de rodas",
            "Trator-misto" -> 2

            "Bicicleta" -> 1

            "Quadriciclo",
            "Motoneta",
            "Ciclomotor",
            "Triciclo",
            "Motocicleta" -> 1

            "Caminhonete",
            "Automóvel",
            "Utilitário",
            "N/I",
            "Camioneta" -> 0

            else -> tipoVeiculo
        }


        // Runs after tipoVeiculo is set, because the segmentation fallback chooses its model by
        // that value.
        loadPartsLib()
        loadObstructionLib()

        // The recapture model is loaded only when the inspection's configuration asks for it;
        // otherwise recapturaAnalyzer stays null and the recapture check in processarFinalizacao
        // is skipped.
        if(configuracoesUtil.getValidarRecapturaVideo((activity as? ActivityVideoSPCameraX)?.getmVistoria()))
            loadRecaptureLib()

        setTextTime(tempoMaximo)

        binding.txtAviso.text = "O vídeo pode ser finalizado após $tempoMinimo segundos."

        // Taps are ignored while a stop is waiting for its Finalize event. stopRecording(null)
        // also does nothing in the first 3 seconds.
        binding.recordButton.setOnClickListener {
            if (isFinalizandoGravacao) {
                return@setOnClickListener
            }

            if (!isRecording) {
                startRecording()
            } else {
                stopRecording(null)
            }
        }

        binding.btnInfo.setOnClickListener {
            if (!isRecording && !isFinalizandoGravacao) {
                startActivity(
                    Intent(requireContext(), ActivityVideoOrientacao::class.java)
                        .putExtra("isExterno", isExterno)
                )
            }
        }

        binding.btnTorch.setOnClickListener {
            toggleTorch()
        }

        startCamera()
    }

    /**
     * Leaving the screen always stops a recording. Within the first 3 seconds an error message is
     * passed, because stopRecording ignores a null reason that early.
     */
    override fun onPause() {
        super.onPause()
        if (isRecording) {
            stopRecording(if (tempoCresc < 3) "Gravação interrompida. Inicie novamente a gravação." else null)
        }
        cancelToast()
    }

    override fun onDestroyView() {
        // closeAll runs before super.onDestroyView, while the view binding and requireContext are
        // still usable.
        closeAll()
        super.onDestroyView()
        progressCollectionJob?.cancel()
        progressCollectionJob = null
        activityScope.cancel()
    }

    override fun onDestroy() {
        closeAll()
        super.onDestroy()
    }

    /**
     * Defaults to VISIBLE, so closeAll's call shows the black overlay. Exceptions from posting are
     * swallowed.
     */
    fun alterarVisibilidade(value: Int = View.VISIBLE) {
        try {
            RichUtils.runOnUiThread {
                binding.layoutBlack.visibility = value
            }
        } catch (_: Exception) {
        }
    }

    fun closeAll() {

        // Cleanup order: torch off while the camera is still bound, unbind every use case, drain
        // the analysis thread, then close the ONNX sessions and environment that the analyzers
        // were using.
        if (allClose) return
        allClose = true

        cancelToast()
        fecharTimer()

        if (torchEnabled) {
            torchEnabled = false
            camera?.cameraControl?.enableTorch(false)
        }

        camera = null

        try {
            // getInstance(...).get() waits for the provider future; any failure is only logged so
            // that the rest of the cleanup still runs.
            ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
        } catch (e: Exception) {
            Log.e(TAG, "closeAll: error unbinding camera provider", e)
        }

        // Waits up to 500 ms for a frame already in an analyzer to finish, so that its session is
        // not closed mid-run. If interrupted, the thread's interrupt flag is restored.
        analysisExecutor?.shutdown()
        try {
            analysisExecutor?.awaitTermination(500, TimeUnit.MILLISECONDS)
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        analysisExecutor = null


        recapturaAnalyzer = null
        obstructionAnalyzer = null
        carPartsDetectorImageAnalyzer = null
        bikePartsDetectorImageAnalyzer = null
        orientacaoAnalyzer = null

        partsDetectorOrtSession?.close()
        obstructionOrtSession?.close()
        recapturaOrtSession?.close()
        orientacaoOrtSession?.close()
        // The environment is closed last, after every session created from it.
        ortEnvironment.close()

        alterarVisibilidade()
    }

    /**
     * Loads once. The model file name passed to loadModel is the one opened from filesDir right
     * after, in the same directory given to loadModel.
     */
    private fun loadObstructionLib() {
        if (obstructionAnalyzer != null) return
        obstructionDataProcess.loadModel(
            requireActivity().assets, requireActivity().filesDir.toString(),
            "obstrucao_yolox_nano_v4.onnx"
        )
        val modelPath = requireActivity().filesDir!!.absolutePath + "/obstrucao_yolox_nano_v4.onnx"
        obstructionOrtSession = ortEnvironment.createSession(modelPath, OnnxHelper.createOrtSessionOptions(false))
        obstructionAnalyzer = ObstructionVideoAnalyzer(
            configuracoesUtil,
            ortEnvironment,
            obstructionOrtSession!!,
            obstructionDataProcess,
            object : ObstructionAnalyzerListener {
                override fun onResults(obstruido: Boolean, predictedClasses: List<Int>) {

                    // After a completed turn, obstruction results are ignored unless the
                    // configuration asks to keep checking obstruction after the 360.
                    if (giroIsConcluido() && !configuracoesUtil.getValidarObstrucaoPos360((activity as? ActivityVideoSPCameraX)?.getmVistoria()))
                        return

                    if(isRecording) {
                        // isRecording is checked again on the UI thread because the recording may
                        // have stopped between the analysis thread's check and this post.
                        RichUtils.runOnUiThread {
                            if (isRecording && obstruido)
                                stopRecording("Obstrução detectada. Inicie novamente a gravação.")
                        }
                    }

                }
            }
        )
    }

    private fun loadRecaptureLib() {
        if (recapturaAnalyzer != null) return
        recapturaDataProcess.loadModel(requireActivity().assets, requireActivity().filesDir.toString())
        val modelPath = requireActivity().filesDir!!.absolutePath + "/recaptura.onnx"
        recapturaOrtSession = ortEnvironment.createSession(modelPath, OnnxHelper.createOrtSessionOptions(false))
        recapturaAnalyzer = RecapturaVideoAnalyzer(
            configuracoesUtil,
            ortEnvironment,
            recapturaOrtSession!!,
            recapturaDataProcess,
            object : RecapturaAnalyzerListener {
                // Recapture results are not used here; processarFinalizacao asks
                // recapturaAnalyzer.isRecapture() once the recording is finalized.
                override fun onRecaptura(isCapturaReal: Boolean, score: Float) {

                }
            }
        )
    }

    /**
     * Returns true when the orientation classifier and its session are ready. Any exception is
     * reported through CrashlyticsHelper, partial state is cleared, and false is returned so
     * loadPartsLib can fall back to segmentation.
     */
    private fun loadOrientacaoLib(): Boolean {
        return try {
            orientacaoDataProcess.loadModel(
                requireActivity().assets,
                requireActivity().filesDir!!.toString(),
                "orientacao_avaria_010_mobilenetv3.onnx"
            )
            val modelPath = requireActivity().filesDir!!.absolutePath + "/orientacao_avaria_010_mobilenetv3.onnx"
            orientacaoOrtSession = ortEnvironment.createSession(modelPath, OnnxHelper.createOrtSessionOptions(true))
            orientacaoAnalyzer = OrientacaoMobileNetAnalyzer(
                configuracoesUtil,
                ortEnvironment,
                orientacaoOrtSession!!,
                orientacaoDataProcess,
                object : PartsDetectorAnalyzerListener {
                    override fun onOrientacaoResults(orientacao: String) {

                        // Both callbacks are ignored once the turn is complete, so a finished
                        // checklist and ladoFinalizado are not changed by later frames.
                        if (giroIsConcluido()) return

                        this@CameraVideoFragment.onPartsOrientationResult(orientacao)
                    }

                    override fun onVeiculoAusente(ausente: Boolean) {

                        if (giroIsConcluido()) return

                        validarSePossuiPecas(ausente)
                    }
                }
            )
            true
        } catch (e: Exception) {
            CrashlyticsHelper.enviarExcecao(e)
            orientacaoOrtSession?.close()
            orientacaoOrtSession = null
            orientacaoAnalyzer = null
            false
        }
    }

    private fun loadPartsLib() {

        // If any detector already exists, nothing more is loaded.
        if (carPartsDetectorImageAnalyzer != null || bikePartsDetectorImageAnalyzer != null || orientacaoAnalyzer != null) return

        // The orientation classifier is preferred. The segmentation detector below is built only
        // when it fails to load.
        if (loadOrientacaoLib()) return

        try {
            // The model class follows tipoVeiculo: 1 uses the bike model, and 0, 2 and any other
            // value use the car model.
            val partsDetectorDataProcess: PartsSegmentationDataProcess =
                when (tipoVeiculo) {
                    0, 2 -> CarPartsSegmentationXDataProcess()
                    1 -> BikePartsSegmentationXDataProcess()
                    else -> CarPartsSegmentationXDataProcess()
                }

            partsDetectorDataProcess.loadModel(
                requireActivity().assets, requireActivity().filesDir.toString()
            )

            val modelPath = requireActivity().filesDir!!.absolutePath + "/" + partsDetectorDataProcess.modelName
            partsDetectorOrtSession = ortEnvironment.createSession(modelPath, OnnxHelper.createOrtSessionOptions(true))

            val listener = object : PartsDetectorAnalyzerListener {
                override fun onOrientacaoResults(orientacao: String) {
                    if (giroIsConcluido()) return
                    this@CameraVideoFragment.onPartsOrientationResult(orientacao)
                }

                override fun onVeiculoAusente(ausente: Boolean) {
                    if (giroIsConcluido()) return
                    validarSePossuiPecas(ausente)
                }
            }

            // Only one analyzer is assigned, so the analysis loop calls at most one of
            // carPartsDetectorImageAnalyzer and bikePartsDetectorImageAnalyzer.
            when(tipoVeiculo) {
                1 -> {
                    bikePartsDetectorImageAnalyzer = BikePartsSegmentationAnalyzer(
                        configuracoesUtil,
                        ortEnvironment,
                        partsDetectorOrtSession!!,
                        partsDetectorDataProcess,
                        listener
                    )
                }

                else -> {
                    carPartsDetectorImageAnalyzer = CarPartsSegmentationAnalyzer(
                        configuracoesUtil,
                        ortEnvironment,
                        partsDetectorOrtSession!!,
                        partsDetectorDataProcess,
                        listener
                    )
                }
            }

        } catch (e: Exception) {
            CrashlyticsHelper.enviarExcecao(e)
            partsDetectorOrtSession?.close()
            partsDetectorOrtSession = null
            carPartsDetectorImageAnalyzer = null
            bikePartsDetectorImageAnalyzer = null
            showToast("Não foi possível carregar o detector de peças: ${e.message}")
        }
    }

    private fun startCamera() {
        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so the use cases, binding and lens setup below
        // all run on the main thread once the provider is ready.
        cameraProviderFuture.addListener(
            {
                cameraProviderRef = cameraProviderFuture.get()

                val res = ConfiguracoesUtil().getVideoCapturaResolucao((activity as? ActivityVideoSPCameraX)?.getmVistoria())
                val w = res.first
                val h = res.second
                // Either dimension picks the tier. For example, 2560x1440 gives FHD because the
                // width is at least 1920, and 1280x720 gives HD.
                val quality = when {
                    w >= 3840 || h >= 2160 -> Quality.UHD
                    w >= 1920 || h >= 1080 -> Quality.FHD
                    w >= 1280 || h >= 720 -> Quality.HD
                    else -> Quality.SD
                }

                // Preview and analysis both ask for 1280x720 and, if that size is missing, take
                // the closest larger size before any smaller one.
                previewUseCase = Preview.Builder()
                    .setResolutionSelector(
                        ResolutionSelector.Builder()
                            .setResolutionStrategy(
                                ResolutionStrategy(
                                    Size(1280, 720),
                                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                                ),
                            )
                            .build(),
                    )
                    .build()
                    .also { it.setSurfaceProvider(binding.previewViewCameraX.surfaceProvider) }

                // If the chosen quality is not supported, lower qualities are tried first and then
                // higher ones.
                val qualitySelector = QualitySelector.from(
                    quality,
                    FallbackStrategy.lowerQualityOrHigherThan(quality),
                )
                val recorder = Recorder.Builder()
                    .setQualitySelector(qualitySelector)
                    .build()
                videoCapture = VideoCapture.Builder(recorder).build()

                // KEEP_ONLY_LATEST drops frames that arrive while one is being analyzed, so the
                // worker thread never builds up a queue.
                analysisUseCase = ImageAnalysis.Builder()
                    .setResolutionSelector(
                        ResolutionSelector.Builder()
                            .setResolutionStrategy(
                                ResolutionStrategy(
                                    Size(1280, 720),
                                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                                ),
                            )
                            .build(),
                    )
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysisExecutor = Executors.newSingleThreadExecutor()
                analysisUseCase!!.setAnalyzer(analysisExecutor!!) { image ->
                    if (image.image == null) {
                        image.close()
                        return@setAnalyzer
                    }

                    val now = System.currentTimeMillis()
                    // At most one frame every 500 ms is analyzed, so a 30 fps stream gives about 2
                    // inferences a second.
                    if (now - lastAnalyzedTimestamp < 500) {
                        image.close()
                        return@setAnalyzer
                    }
                    lastAnalyzedTimestamp = now

                    // The frame is converted to a bitmap and the ImageProxy is released before the
                    // slower inference runs.
                    val bitmap = OnnxHelper.imageTo640(image, 320)
                    image.close()

                    try {
                        // Obstruction and recapture run only while recording. Side detection also
                        // runs before recording, which is how ladoIniciado gets set before the
                        // user starts.
                        if (isRecording) obstructionAnalyzer?.analyze(bitmap)
                        if (isRecording) recapturaAnalyzer?.analyze(bitmap)
                        carPartsDetectorImageAnalyzer?.analyze(bitmap)
                        bikePartsDetectorImageAnalyzer?.analyze(bitmap)
                        orientacaoAnalyzer?.analyze(bitmap)
                    } finally {
                        // All analyzers run synchronously on this thread, so the bitmap can be
                        // recycled once they return.
                        bitmap.recycle()
                    }
                }

                // The ultra-wide lookup must run before setupLensToggle, which uses
                // ultraWideCameraId to pick the lens mode.
                ultraWideCameraId = detectUltrawideCameraId(context)
                bindCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                setupLensToggle()
            },
            ContextCompat.getMainExecutor(context),
        )
    }

    /**
     * Collects back-facing cameras with their shortest focal length and returns the id of the
     * shortest one as ultra-wide. It returns null with fewer than two back cameras, when the
     * lenses are too similar, or on error.
     */
    private fun detectUltrawideCameraId(context: Context): String? {
        return try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            data class LenteInfo(val id: String, val minFocalLength: Float)

            val backLenses = manager.cameraIdList.mapNotNull { camId ->
                val chars = manager.getCameraCharacteristics(camId)
                if (chars.get(CameraCharacteristics.LENS_FACING) != CameraCharacteristics.LENS_FACING_BACK) return@mapNotNull null
                val focals = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) ?: return@mapNotNull null
                val minFocal = focals.minOrNull() ?: return@mapNotNull null
                LenteInfo(camId, minFocal)
            }

            if (backLenses.size < 2) return null

            val minFocal = backLenses.minOf { it.minFocalLength }
            val maxFocal = backLenses.maxOf { it.minFocalLength }

            // Example: minimum focals of 2.2 and 4.2 give 2.2 < 3.57, so the 2.2 camera is
            // returned. Values of 3.6 and 4.0 give 3.6 >= 3.4, so there is no ultra-wide.
            if (minFocal >= maxFocal * 0.85f) return null

            backLenses.minByOrNull { it.minFocalLength }?.id
        } catch (e: Exception) {
            Log.e(TAG, "detectUltrawideCameraId: erro ao detectar ultrawide", e)
            null
        }
    }

    /**
     * Matches on the Camera2 id, so the selector can target a physical back camera that
     * DEFAULT_BACK_CAMERA would not choose.
     */
    private fun cameraSelectorForId(cameraId: String): CameraSelector {
        return CameraSelector.Builder()
            .addCameraFilter { cameraInfos ->
                cameraInfos.filter {
                    Camera2CameraInfo.from(it).cameraId == cameraId
                }
            }
            .build()
    }

    private fun bindCamera(selector: CameraSelector) {
        val provider = cameraProviderRef ?: return
        val preview = previewUseCase ?: return
        val analysis = analysisUseCase ?: return
        val capture = videoCapture ?: return

        try {
            // Everything is unbound before rebinding with the new selector. Preview, video capture
            // and analysis are always bound together to the view lifecycle.
            provider.unbindAll()

            camera = provider.bindToLifecycle(
                viewLifecycleOwner,
                selector,
                preview,
                capture,
                analysis
            )

            // Flash support is stored per bound camera; toggleTorch reads it to refuse the torch
            // on an ultra-wide without one.
            val flashAvailable = camera?.cameraInfo?.hasFlashUnit() ?: false
            isFlashAvailableOnCurrentCamera = flashAvailable

            if (torchEnabled && flashAvailable) {
                camera?.cameraControl?.enableTorch(true)
            }

        } catch (e: Exception) {
            Log.e(TAG, "Falha ao iniciar câmera", e)
        }
    }

    private fun toggleTorch() {

        // The torch is refused only on the ultra-wide lens without flash. On other cameras with no
        // flash unit, the flag and icon still toggle.
        if (isUltraWide && !isFlashAvailableOnCurrentCamera) {
            showToast("Flash não disponível na câmera ultra wide")
            return
        }

        torchEnabled = !torchEnabled

        camera?.cameraControl?.enableTorch(torchEnabled)

        val icon = if (torchEnabled) {
            br.com.branovia.camerax.R.drawable.baseline_flashlight_on_24
        } else {
            br.com.branovia.camerax.R.drawable.baseline_flashlight_off_24
        }

        binding.btnTorch.setImageResource(icon)
    }

    private fun setupLensToggle() {

        // Reads the zoom state of the camera just bound by startCamera; with no value, the minimum
        // is taken as 1.
        val zoomState = camera?.cameraInfo?.zoomState?.value
        minZoomRatio = zoomState?.minZoomRatio ?: 1f

        // ZOOM wins over TROCA_CAMERA. For example, a minimum ratio of 0.6 selects ZOOM even when
        // a separate ultra-wide id was found.
        modoLente = when {
            minZoomRatio < 1f -> ModoLente.ZOOM
            ultraWideCameraId != null -> ModoLente.TROCA_CAMERA
            else -> ModoLente.NENHUM
        }

        // Each setup starts on the normal lens, which matches the label "1x" and the
        // DEFAULT_BACK_CAMERA just bound.
        isUltraWide = false

        RichUtils.runOnUiThread {

            binding.btnToggleLens.visibility =
                if (modoLente != ModoLente.NENHUM) View.VISIBLE else View.GONE

            binding.btnToggleLens.text = "1x"

            atualizarBotaoLente()
        }

        if (modoLente != ModoLente.NENHUM) {
            binding.btnToggleLens.setOnClickListener { toggleLens() }
        }
    }

    /**
     * Flips isUltraWide and applies it by zoom ratio or by rebinding, then sets the label. The
     * NENHUM case and the blocked cases return before the label update.
     */
    private fun toggleLens() {
        when (modoLente) {

            ModoLente.ZOOM -> {

                isUltraWide = !isUltraWide

                // Example: a minimum of 0.6 gives 0.6, and a minimum of 0.4 is limited to 0.5.
                // Switching back sets 1. This path is allowed during a recording.
                camera?.cameraControl?.setZoomRatio(
                    if (isUltraWide) maxOf(0.5f, minZoomRatio) else 1f
                )
            }

            ModoLente.TROCA_CAMERA -> {

                // Switching to a different camera is refused while recording or finalizing.
                if (isRecording || isFinalizandoGravacao) {
                    showToast("Não é possível alternar a câmera com o vídeo em andamento.")
                    return
                }

                val ultraId = ultraWideCameraId ?: return

                isUltraWide = !isUltraWide

                val selector = if (isUltraWide)
                    cameraSelectorForId(ultraId)
                else
                    CameraSelector.DEFAULT_BACK_CAMERA

                bindCamera(selector)
            }

            ModoLente.NENHUM -> return
        }
        binding.btnToggleLens.text = if (isUltraWide) "0.5x" else "1x"
    }

    /**
     * Dims the lens button to 0.4 alpha while camera switching is blocked. In ZOOM mode it stays
     * fully opaque because zooming is always allowed.
     */
    private fun atualizarBotaoLente() {
        val gravando = modoLente == ModoLente.TROCA_CAMERA && (isRecording || isFinalizandoGravacao)
        RichUtils.runOnUiThread {
            binding.btnToggleLens.alpha = if (gravando) 0.4f else 1f
        }
    }

    /**
     * Order matters: the position check and the starting side are checked first, then
     * per-recording state is reset, the file and recording are created, and only then isRecording,
     * the sensor and the countdown are started.
     */
    private fun startRecording() {
        cancelToast()

        val activity = activityCameraX ?: return
        if (!activity.validatePostion()) return

        // A recording may only start facing the front or the rear of the vehicle; ladoIniciado
        // comes from detection before recording.
        if(ladoIniciado != "DIANTEIRA" && ladoIniciado != "TRASEIRA") {
            showToast("É necessário iniciar o vídeo pela dianteira ou traseira.")
            return
        }

        fatalError = null

        // Clears the previous attempt's sides and progress so that the checklist restarts empty.
        orientacaoArrayList.clear()
        giroProgress = 0
        tempoCresc = 0

        recapturaAnalyzer?.reset()

        RichUtils.runOnUiThread {
            binding.txtOrientacao.visibility = View.VISIBLE
        }

        atualizarChecklistEtapas()

        val vistoriaMidia = activity.getVistoriaMidia()
        val vistoria = activity.getmVistoria()

        val context = requireContext()
        val capture = videoCapture ?: return
        // Missing parent folders are created before CameraX opens the file.
        val outputFile = File(GetPath.getVideoTempPath(context, vistoria, vistoriaMidia))
        outputFile.parentFile?.mkdirs()
        currentOutputPath = outputFile.absolutePath

        val outputOptions = FileOutputOptions.Builder(outputFile).build()

        var pendingRecording = capture.output.prepareRecording(context, outputOptions)

        // Audio is recorded only for media whose name contains "motor" and only if RECORD_AUDIO is
        // already granted; otherwise the video is silent.
        if(vistoriaMidia.nome.lowercase().contains("motor")){
            val permissionGranted = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                pendingRecording = pendingRecording.withAudioEnabled()
            }
        }

        // A persistent recording keeps going if the VideoCapture use case is rebound.
        val persistentRecording = pendingRecording.asPersistentRecording()

        val executor = ContextCompat.getMainExecutor(context)
        // Only the Finalize event is handled, on the main executor; it is where every stop path
        // ends.
        activeRecording = persistentRecording.start(executor) { event ->
            if (event is VideoRecordEvent.Finalize) {
                handleRecordingFinalized(event)
            }
        }

        activity.setDateInicio()
        tempo = tempoMaximo
        tempoCresc = 0
        isRecording = true
        atualizarBotaoLente()


        giroSensor.start()
        giroProgress = 0

        binding.recordButton.setColorFilter(Color.RED)
        setImageRes(
            binding.recordButton,
            requireActivity().resources.getDrawable(R.drawable.mcam_action_stop),
        )

        // Runs on the view lifecycle scope, so it dies with the view. Each tick lowers tempo and
        // raises tempoCresc. Example: tempoMaximo 60 shows 01:00 down to 00:00, then stops itself
        // after 62 ticks when tempo reaches -2.
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (tempo > -2) {
                delay(1000)
                tempo--
                tempoCresc++

                atualizarChecklistEtapas()

                if (tempo >= 0) {
                    setTextTime(tempo)
                }

                if (tempo == -2) {
                    stopRecording(null)
                }
            }
        }
    }

    /**
     * A null error means a normal stop. A message marks the recording as failed, and the message
     * is shown once the Finalize event arrives.
     */
    fun stopRecording(error: String?) {

        // The user cannot stop before 3 seconds. Callers that must stop early pass a message
        // instead of null.
        if(tempoCresc < 3 &&  error == null)
            return

        if (!isRecording) return

        fatalError = error

        fecharTimer()

        binding.recordButton.setColorFilter(0)

        // Recapture analysis is stopped here; its verdict is read later in processarFinalizacao.
        recapturaAnalyzer?.stop()

        setImageRes(
            binding.recordButton,
            requireActivity().resources.getDrawable(R.drawable.mcam_action_capture),
        )
        setTextTime(tempoMaximo)

        val outputPath = currentOutputPath
        val activeRecording = activeRecording
        if (activeRecording != null) {
            // isRecording is cleared here, but the file is not final until the Finalize event.
            // isFinalizandoGravacao blocks the record button until handleRecordingFinalized clears
            // it.
            isFinalizandoGravacao = true
            activeRecording.stop()
            this.activeRecording = null
            isRecording = false
        } else {
            // With no active recording there will be no Finalize event, so the state is settled
            // here. Without an output path, the screen is closed.
            isRecording = false
            atualizarBotaoLente()
            if (outputPath == null) {
                activityCameraX?.finish()
            }
        }
    }

    /**
     * Clears the rotation, the sides and the detector state on the UI thread. It is used after
     * each finished or failed attempt so the next recording starts again from the front or the
     * rear.
     */
    internal fun resetarProgress() {
        RichUtils.runOnUiThread {
            giroSensor.stop()

            binding.txtProgress.text = "0%"
            binding.progressBar.setProgress(0, true)

            giroProgress = 0
            ladoFinalizado = ""
            ladoIniciado = ""
            orientacaoArrayList.clear()
            carPartsDetectorImageAnalyzer?.reset()
            bikePartsDetectorImageAnalyzer?.reset()
            orientacaoAnalyzer?.reset()

            binding.txtOrientacao.visibility = View.VISIBLE

            atualizarChecklistEtapas()
        }
    }

    /**
     * The finally block clears the finalizing flag and restores the lens button even if processing
     * throws, so the record button cannot stay blocked.
     */
    private fun handleRecordingFinalized(event: VideoRecordEvent.Finalize) {
        try {
            processarFinalizacao(event)
        } finally {
            isFinalizandoGravacao = false
            atualizarBotaoLente()
        }
    }

    private fun processarFinalizacao(event: VideoRecordEvent.Finalize) {

        val activity = activityCameraX ?: return

        // The checks run in order and the first match wins: recorder error (close the screen),
        // stored fatal error, too short, incomplete turn, suspected recapture, and finally
        // success.
        if (event.hasError()) {
            Log.e(TAG, "Erro na gravação: código ${event.error} — ${event.cause}")
            activity.runOnUiThread { activity.finish() }
            return
        }

        fatalError?.let {
            showFatalError(it)
            return
        }

        // Example: with tempoMinimo 30 and a stop after 25 ticks, the attempt is rejected and
        // progress is reset.
        if (tempoCresc < tempoMinimo) {
            showToast("O vídeo deve conter no mínimo $tempoMinimo segundos.")
            resetarProgress()
            return
        }

        if (!giroIsConcluido()) {
            resetarProgress()
            showToast("É necessário gravar o vídeo em 360 graus do veículo.")
            return
        }

        if (recapturaAnalyzer?.isRecapture()?.first == true) {
            val motivo = recapturaAnalyzer?.isRecapture()!!.second

            showFatalError(
                "O vídeo apresenta características de possível fraude, sugerindo recaptura de imagens: $motivo",
            )
            return
        }


        // On success progress is reset before the preview opens, so returning to this screen
        // starts a clean attempt.
        resetarProgress()

        activity.runOnUiThread {
            binding.txtOrientacao.visibility = View.VISIBLE

            activity.videoPreview(currentOutputPath!!)
        }
    }

    private fun giroIsConcluido(): Boolean {
        // Exact equality with 100; updateProgressUI and verificarConclusaoGiro are the only places
        // that write that value.
        return giroProgress == 100
    }

    /**
     * Runs on the UI thread because the countdown, the flow and analyzer callbacks all call it.
     */
    private fun atualizarChecklistEtapas() {

        RichUtils.runOnUiThread {

            val giroConcluido = giroIsConcluido()

            binding.cbChecklistGiro360.isChecked = giroConcluido

            binding.cbChecklistDianteira.isChecked = orientacaoArrayList.contains("DIANTEIRA")
            binding.cbChecklistTraseira.isChecked = orientacaoArrayList.contains("TRASEIRA")
            binding.cbChecklistLateralDireita.isChecked = temLateralDireita()
            binding.cbChecklistLateralEsquerda.isChecked = temLateralEsquerda()

            binding.relativeProgress.visibility =
                if (giroConcluido) View.GONE else View.VISIBLE

            // Checklist order follows the starting side. Starting at TRASEIRA gives rear, right
            // side, front, left side, 360; any other start puts the front first.
            val checklistOrder =
                if (ladoIniciado == "TRASEIRA") {
                    listOf(
                        binding.cbChecklistTraseira,
                        binding.cbChecklistLateralDireita,
                        binding.cbChecklistDianteira,
                        binding.cbChecklistLateralEsquerda,
                        binding.cbChecklistGiro360,
                    )
                } else {
                    listOf(
                        binding.cbChecklistDianteira,
                        binding.cbChecklistLateralDireita,
                        binding.cbChecklistTraseira,
                        binding.cbChecklistLateralEsquerda,
                        binding.cbChecklistGiro360,
                    )
                }

            val layout = binding.layoutChecklistEtapas
            val currentOrder = (0 until layout.childCount).map {
                layout.getChildAt(it)
            }

            // The views are rebuilt only when their order differs, so the once-a-second calls do
            // not re-add views.
            if (currentOrder != checklistOrder) {
                layout.removeAllViews()
                checklistOrder.forEach { checkbox ->
                    layout.addView(checkbox)
                }
            }
        }
    }


    private fun showFatalErrorFinish(message: String) {
        // Assumes the host is ActivityVideoSPCameraX; any other host makes the cast throw.
        val sharedPreferences = (requireActivity() as ActivityVideoSPCameraX).sharedPreferences
        FatalErrorFinishDialog(this, requireActivity(), sharedPreferences)
            .showMessage("Aviso", message)
    }

    private fun showFatalError(message: String) {
        // Progress is reset before the dialog so that the rejected attempt leaves no checked
        // steps.
        resetarProgress()

        val sharedPreferences = (requireActivity() as ActivityVideoSPCameraX).sharedPreferences

        FatalErrorDialog(this, requireActivity(), sharedPreferences)
            .showMessage("Aviso", message)
    }

    /**
     * Called from stopRecording and closeAll; it may run inside the countdown coroutine itself,
     * which then ends.
     */
    fun fecharTimer() {
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun showToast(message: String) {
        RichUtils.runOnUiThread {
            // The previous toast is cancelled so that only the latest message stays visible.
            currentToast?.cancel()
            currentToast = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
            currentToast?.show()
        }
    }

    private fun cancelToast() {
        currentToast?.cancel()
        currentToast = null
    }

    /**
     * Formats seconds as mm:ss, for example 125 gives 02:05. A negative value gives a negative
     * remainder and is not shown.
     */
    private fun setTextTime(time: Int) {
        val sec = time % 60
        val min = time / 60
        val recorded = String.format("%02d:%02d", min, sec)

        // Skipped when the view is gone, because the binding would point to a detached layout.
        if (view != null) {
            binding.txtTime.post {
                if (sec >= 0) {
                    binding.txtTime.text = recorded
                }
            }
        }
    }

    protected fun setImageRes(iv: ImageView, res: Drawable) {
        val primaryColor = ContextCompat.getColor(requireActivity(), R.color.mcam_color_light)

        val c = primaryColor
        val radius = 0.3f
        val newBackground = iv.background
        // The ripple is tinted with the light color at 0.3 alpha when the background is a
        // RippleDrawable.
        if (newBackground is RippleDrawable) {
            newBackground.setColor(ColorStateList.valueOf(BitmapHelper.adjustAlpha(c, radius)))
        }

        // mutate() gives the tint its own drawable state, so other users of the same resource keep
        // their color.
        val wrappedDrawable = DrawableCompat.wrap(res.mutate())
        DrawableCompat.setTint(wrappedDrawable, primaryColor)
        iv.setImageDrawable(wrappedDrawable)
    }

    /**
     * Stops the recording only when the vehicle is reported absent while recording, before the
     * turn is complete, and when the configuration enables the absence check.
     */
    private fun validarSePossuiPecas(ausente: Boolean) {
        if (ausente && isRecording && !giroIsConcluido()) {
            if (configuracoesUtil.getValidarAusenciaVeiculo((activity as? ActivityVideoSPCameraX)?.getmVistoria())) {
                RichUtils.runOnUiThread {
                    // isRecording is checked again on the UI thread, as in the obstruction
                    // listener, because the recording may have ended since the analysis thread saw
                    // it.
                    if (isRecording)
                        stopRecording("Veículo não detectado durante a gravação. Recomece o vídeo.")
                }
            }
        }
    }
}
