/*
 * Runs a CameraX screen that saves one photo per capture to a file named by the launch arguments,
 * with optional gates before the shutter fires. onViewCreated reads the arguments, loads the ONNX
 * models that are switched on, wires the controls and calls startCamera, which builds the preview,
 * capture and analysis use cases and binds them through bindToLifecycle. takePicture checks the
 * vehicle-count, GPS and yard gates, runs any countdown and hands off to captureImage; the saved
 * file then goes to obstruction validation, to the preview screen or, in continuous mode, to the
 * next item of the photo list. isTakePicture blocks new captures until an error, a retry, a
 * rejection or a continuous-mode save clears it, and isCapturingFromVoice keeps the speech
 * recognizer from restarting while a voice-triggered capture is in progress. The preview buttons
 * end the activity with a result code that tells the caller whether the photo was confirmed, sent
 * for editing or cancelled.
 */
package br.com.branovia.camerax.view.camera

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import br.com.branovia.app.vp_libantifraude.OnnxHelper
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionAnalyzerListener
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionYoloXDataProcess
import br.com.branovia.app.vp_libantifraude.vehicleDetectorX.VehicleDuploAnalyzer
import br.com.branovia.app.vp_libantifraude.vehicleDetectorX.VehicleDuploAnalyzerListener
import br.com.branovia.app.vp_libantifraude.vehicleDetectorX.VehicledetectorXDataProcess
import br.com.branovia.camerax.R
import br.com.branovia.camerax.analyzer.ObstructionFotoAnalyzer
import br.com.branovia.camerax.enums.CameraTimer
import br.com.branovia.camerax.models.FotoX
import br.com.branovia.camerax.models.PatioX
import br.com.branovia.camerax.utils.GPSHelper
import br.com.branovia.camerax.utils.SharedPrefsManager
import br.com.branovia.camerax.utils.circularClose
import br.com.branovia.camerax.utils.circularReveal
import br.com.branovia.camerax.utils.fitSystemWindows
import br.com.branovia.camerax.utils.mainExecutor
import br.com.branovia.camerax.utils.onWindowInsets
import br.com.branovia.camerax.utils.setBottomMargin
import br.com.branovia.camerax.utils.setEndMargin
import br.com.branovia.camerax.utils.setStartPadding
import br.com.branovia.camerax.utils.setTopMargin
import br.com.branovia.camerax.utils.setTopPadding
import br.com.branovia.camerax.utils.toggleButton
import br.com.branovia.utils.files.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every camera, voice and model callback here runs against the fragment's view lifecycle.
 * onDestroyView releases them in dependency order: recognizer, analyzers, analysis executor, ONNX
 * sessions, and the ONNX environment last.
 */
class CameraFragment : Fragment() {

    /**
     * Lazy, so the system service is looked up on first use, in onViewCreated, when requireContext
     * is already valid.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    /**
     * This fragment only writes to these preferences: the flash, torch and grid choices are stored
     * under the companion keys each time they change.
     */
    private val prefs by lazy {
        SharedPrefsManager.newInstance(requireContext())
    }

    /**
     * Stays -1 until startCamera records the preview's display. Until then no display id matches
     * in displayListener, so rotation changes are ignored.
     */
    private var displayId: Int = -1
    /**
     * Holds a CameraSelector, not a facing constant. toggleLens switches it between the default
     * back camera and a filter selector for the ultra-wide id, and captureImage compares it with
     * DEFAULT_FRONT_CAMERA to decide on mirroring.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Read by the ImageCapture builder in startCamera and changed only by closeFlashAndSelect,
     * which also pushes the new mode to the live use case.
     */
    private var flashMode by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, _ -> }
    private var torchMode by Delegates.observable(false) { _, _, _ -> }
    private var manualFocusEnabled by Delegates.observable(true) { _, _, _ -> }

    /**
     * The three use cases are created in startCamera and bound again on every bindToLifecycle
     * call, so the same instances survive a lens switch.
     */
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var analysisUseCase: ImageAnalysis? = null
    /**
     * A single thread, so analyzer calls never overlap and lastAnalyzedTimestamp is only touched
     * from that thread. onDestroyView shuts it down before the ONNX sessions are closed.
     */
    private var analysisExecutor: ExecutorService? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    private var directory: String = ""
    private var namePhoto: String = ""
    private var hasGrid: Boolean = false
    private var selectedTimer: CameraTimer = CameraTimer.OFF
    private var descricao: String? = null
    private var editButtonEnabled: Boolean = false
    /**
     * Non-null only when the arguments carry "list". Every method that indexes it with position
     * runs only after continuous mode has been set up from that list.
     */
    private var listFotos: ArrayList<FotoX>? = null
    var fingersInTheScreen : Int = 0
    private var position = 0
    private var idPhoto = 0
    /**
     * When true, onImageSaved marks the current list item and moves on instead of showing the
     * preview.
     */
    private var modoContinuo = false
    private var lastItem: Boolean = false
    /**
     * Set once any list item has been marked. finalizarWithRambo only returns the list to the
     * caller when this is true.
     */
    private var modoRamboIsUsed = false
    private var validarObstrucao = false
    private var validarDuploVeiculo = false
    /**
     * Three states: null until the vehicle analyzer reports, then true or false for the latest
     * analyzed frame. takePicture refuses to capture while it is null and while it is true.
     */
    private var isTwoVehicle: Boolean? = null
    private var porcentagemBBoxVeiculoFoto: Int = 0
    private var permiteUltraWide = false
    private var isUltraWide = false
    private var ultraWideCameraId: String? = null
    /**
     * Both stay 0F until the first bind. Equal values mean the camera offers no zoom range, so the
     * zoom button only shows a toast and pinch zoom does nothing.
     */
    private var minZoomRatio: Float = 0F
    private var maxZoomRatio: Float = 0F
    /**
     * Wall-clock time of the last frame sent to the analyzer. At 0 the first frame always passes
     * the 250 ms throttle.
     */
    private var lastAnalyzedTimestamp = 0L
    private var obstructionOrtSession: OrtSession? = null
    private var vehicleDetectorOrtSession: OrtSession? = null
    private lateinit var ortEnvironment: OrtEnvironment
    private var obstructionAnalyzer: ObstructionFotoAnalyzer? = null
    private var vehicleDuploAnalyzer: VehicleDuploAnalyzer? = null
    private var progressDialog: AlertDialog? = null
    private var uriCaptured: Uri? = null
    private var currentToast: Toast? = null
    /**
     * Both are held as Lazy objects, not delegated properties, so callers read .value. The
     * data-process objects are only created when their model is loaded.
     */
    private val obstructionDataProcess = lazy { ObstructionYoloXDataProcess() }
    private val vehicledetectorXDataProcess = lazy { VehicledetectorXDataProcess() }

    /**
     * Busy flag for a capture in progress. It is set once takePicture's gates pass and is cleared
     * on a capture error, a continuous-mode save, a retry or an obstruction rejection. While it is
     * true the shutter is disabled and takePicture returns at once.
     */
    private var isTakePicture: Boolean = false
    /**
     * Marks a capture started by a voice keyword. While it is true the recognizer's error and
     * no-match paths do not restart listening.
     */
    private var isCapturingFromVoice: Boolean = false


    private lateinit var mainLayout: ConstraintLayout
    private lateinit var touchEffectView: View
    private lateinit var viewFinder: PreviewView
    private lateinit var groupGridLines: Group
    private lateinit var btnTakePicture: ImageButton
    private lateinit var btnVoice: ImageButton
    private lateinit var btnTorch: ImageButton
    private var llOptions: LinearLayout? = null
    private lateinit var btnFlash: ImageButton
    private lateinit var btnTimer: ImageButton
    private lateinit var btnGrid: ImageButton
    private lateinit var btnExposure: ImageButton
    private lateinit var btnModoContinuo: ImageButton
    private lateinit var btnFoco: ImageButton
    private lateinit var btnZoom: ImageButton
    private lateinit var btnToggleLens: TextView
    private lateinit var llTimerOptions: LinearLayout
    private lateinit var btnTimerOff: ImageButton
    private lateinit var btnTimer3: ImageButton
    private lateinit var btnTimer10: ImageButton
    private lateinit var llFlashOptions: LinearLayout
    private lateinit var btnFlashOff: ImageButton
    private lateinit var btnFlashAuto: ImageButton
    private lateinit var btnFlashOn: ImageButton
    private lateinit var tvCountDown: TextView
    private lateinit var viewBgRambo: View
    private lateinit var modoContinuoLayout: LinearLayoutCompat
    private lateinit var btnPadrao: Button
    private lateinit var txtFotoAtual: TextView
    private lateinit var btnProx: Button
    private lateinit var sliderExposure: Slider
    private lateinit var previewLayout: RelativeLayout
    private lateinit var imgPreview: ImageView
    private var lnlBotoes: LinearLayout? = null
    private lateinit var btnCancelar: Button
    private lateinit var btnTentarNovamente: Button
    private lateinit var btnEditar: Button
    private lateinit var btnConfirmar: Button
    private var txtObstrucao: TextView? = null
    private lateinit var sliderZoom: Slider

    /**
     * Turns on the GPS-off and inside-yard checks in takePicture, and is the only condition under
     * which gpsHelper and patios are initialised.
     */
    private var validarPosicao: Boolean = false
    private var patios: ArrayList<PatioX> = ArrayList()

    /**
     * Source of truth for the voice toggle. Every pending restart checks it again, so clearing it
     * stops the listen loop.
     */
    private var voiceEnabled: Boolean = false
    private var speech: SpeechRecognizer? = null
    /**
     * Keeps one recognition session from triggering more than one capture. It is reset at the
     * start of speech and in resetVoice.
     */
    private var reconhecido = false
    private var audioManager: AudioManager? = null

    /**
     * Default target size for the preview and capture. initBundle replaces both only when neither
     * "height" nor "width" is -1.
     */
    private var width = 1280
    private var height = 720
    private lateinit var gpsHelper: GPSHelper

    /**
     * Back presses are routed to onBackPressed, which closes an open timer or flash panel before
     * it cancels the activity. The callback is tied to viewLifecycleOwner, so it is removed when
     * the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
        return inflater.inflate(R.layout.fragment_camera_foto, container, false)
    }

    /**
     * The order matters. Views must exist before initBundle changes their visibility, and the
     * model flags come from the arguments that initBundle reads. ortEnvironment is only assigned
     * when one of the two validations is on, which matches the condition under which onDestroyView
     * closes it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewsById(view)
        initBundle()
        if (validarPosicao) {
            gpsHelper = GPSHelper.instance
            gpsHelper.Inicializa(requireContext())
        }
        if (validarObstrucao || validarDuploVeiculo) {
            ortEnvironment = OrtEnvironment.getEnvironment()
            if (validarObstrucao) {
                loadObstructionLib()
            }
            if (validarDuploVeiculo) {
                loadDupleVeiculoLib()
            }

        }
        // Registered here and again on every attach of the viewfinder, and unregistered on detach,
        // so rotation updates only arrive while the preview is on screen.
        displayManager.registerDisplayListener(displayListener, null)

        viewFinder.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                displayManager.unregisterDisplayListener(displayListener)
            }

            override fun onViewAttachedToWindow(v: View) {
                displayManager.registerDisplayListener(displayListener, null)
            }
        })
        btnTakePicture.setOnClickListener { takePicture() }
        btnProx.setOnClickListener { nextRambo() }
        btnModoContinuo.setOnClickListener { ramboTogle() }
        // Marks the current item as default (padrao = true) without a capture, then moves to the
        // next item.
        btnPadrao.setOnClickListener {
            savePhotoRambo(true)
            nextRambo()
        }
        btnVoice.setOnClickListener { toggleVoice() }
        btnTorch.setOnClickListener { toggleTorch() }
        btnFoco.setOnClickListener { toggleFocus() }
        btnTimer.setOnClickListener { selectTimer() }
        btnGrid.setOnClickListener { toggleGrid() }
        btnFlash.setOnClickListener { selectFlash() }
        btnTimerOff.setOnClickListener { closeTimerAndSelect(CameraTimer.OFF) }
        btnTimer3.setOnClickListener { closeTimerAndSelect(CameraTimer.S3) }
        btnTimer10.setOnClickListener { closeTimerAndSelect(CameraTimer.S10) }
        btnFlashOff.setOnClickListener { closeFlashAndSelect(ImageCapture.FLASH_MODE_OFF) }
        btnFlashOn.setOnClickListener { closeFlashAndSelect(ImageCapture.FLASH_MODE_ON) }
        btnFlashAuto.setOnClickListener { closeFlashAndSelect(ImageCapture.FLASH_MODE_AUTO) }
        // The exposure and zoom sliders share space, so opening one hides the other.
        btnExposure.setOnClickListener {
            sliderExposure.visibility =
                if (sliderExposure.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (sliderZoom.visibility == View.VISIBLE) sliderZoom.visibility = View.GONE
        }
        btnZoom.setOnClickListener {
            if (maxZoomRatio == minZoomRatio) {
                showToast("Zoom não disponível neste dispositivo")
            } else {
                sliderZoom.visibility =
                    if (sliderZoom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (sliderExposure.visibility == View.VISIBLE) sliderExposure.visibility =
                    View.GONE
            }
        }
        btnToggleLens.setOnClickListener {
            toggleLens()
        }
        // Insets are applied before the camera starts. startCamera completes asynchronously on the
        // main executor.
        initViews()
        startCamera()
    }

    private fun findViewsById(view: View) {
        mainLayout = view.findViewById(R.id.mainLayout)
        touchEffectView = view.findViewById(R.id.touchEffectView)
        viewFinder = view.findViewById(R.id.viewFinder)
        groupGridLines = view.findViewById(R.id.groupGridLines)
        btnTakePicture = view.findViewById(R.id.btnTakePicture)
        btnVoice = view.findViewById(R.id.btnVoice)
        btnTorch = view.findViewById(R.id.btnTorch)
        llOptions = view.findViewById(R.id.llOptions)
        btnFlash = view.findViewById(R.id.btnFlash)
        btnTimer = view.findViewById(R.id.btnTimer)
        btnGrid = view.findViewById(R.id.btnGrid)
        btnExposure = view.findViewById(R.id.btnExposure)
        btnModoContinuo = view.findViewById(R.id.btnModoContinuo)
        btnFoco = view.findViewById(R.id.btnFoco)
        btnZoom = view.findViewById(R.id.btnZoom)
        btnToggleLens = view.findViewById(R.id.btnToggleLens)
        llTimerOptions = view.findViewById(R.id.llTimerOptions)
        btnTimerOff = view.findViewById(R.id.btnTimerOff)
        btnTimer3 = view.findViewById(R.id.btnTimer3)
        btnTimer10 = view.findViewById(R.id.btnTimer10)
        llFlashOptions = view.findViewById(R.id.llFlashOptions)
        btnFlashOff = view.findViewById(R.id.btnFlashOff)
        btnFlashAuto = view.findViewById(R.id.btnFlashAuto)
        btnFlashOn = view.findViewById(R.id.btnFlashOn)
        tvCountDown = view.findViewById(R.id.tvCountDown)
        viewBgRambo = view.findViewById(R.id.viewBgRambo)
        modoContinuoLayout = view.findViewById(R.id.modoContinuoLayout)
        btnPadrao = view.findViewById(R.id.btnPadrao)
        txtFotoAtual = view.findViewById(R.id.txtFotoAtual)
        btnProx = view.findViewById(R.id.btnProx)
        sliderExposure = view.findViewById(R.id.sliderExposure)
        sliderZoom = view.findViewById(R.id.sliderZoom)
        previewLayout = view.findViewById(R.id.previewLayout)
        imgPreview = view.findViewById(R.id.imgPreview)
        lnlBotoes = view.findViewById(R.id.lnlBotoes)
        btnCancelar = view.findViewById(R.id.btnCancelar)
        btnTentarNovamente = view.findViewById(R.id.btnTentarNovamente)
        btnEditar = view.findViewById(R.id.btnEditar)
        btnConfirmar = view.findViewById(R.id.btnConfirmar)
        txtObstrucao = view.findViewById(R.id.txtObstrucao)
    }


    /**
     * Must run after findViewsById, because it sets the visibility of the continuous-mode
     * controls. A missing directory, editable flag or name makes it throw.
     */
    private fun initBundle() {
        validarObstrucao = arguments?.getBoolean(KEY_OBSTRUCAO_VALIDAR, false) ?: false
        validarDuploVeiculo = arguments?.getBoolean(KEY_VALIDAR_DUPLO_VEICULO, false) ?: false
        porcentagemBBoxVeiculoFoto = arguments?.getInt(KEY_PORCENTAGEM_BBOX_VEICULO_FOTO) ?: 0
        permiteUltraWide = arguments?.getBoolean(KEY_PERMITE_ULTRA_WIDE, false) ?: false
        directory = this.arguments?.getString("directory")
            ?: throw IllegalStateException("Parâmetro de directory nulo.")
        editButtonEnabled = this.arguments?.getBoolean("editable", false)
            ?: throw IllegalStateException("Parâmetro de editable nulo.")
        idPhoto = arguments?.getInt("id", 0)
            ?: throw IllegalStateException("Parâmetro de editable nulo.")
        namePhoto = this.arguments?.getString("name")
            ?: throw IllegalStateException("Parâmetro de fileName nulo.")
        descricao = arguments?.getString("descricao")
        // Runs once directory and namePhoto are known, removing any file left at
        // directory/name.jpg so that a later preview cannot show an old image.
        deleteFile()
        // Both values must differ from -1. For example, height 1080 with width 1440 reaches the
        // 4:3 preview path in startCamera.
        if (arguments?.getInt("height") != -1) {
            if (arguments?.getInt("width") != -1) {
                height = (arguments?.getInt("height")!!)
                width = (arguments?.getInt("width")!!)
            }
        }
        arguments?.let {
            manualFocusEnabled =
                it.getBoolean("manualFocusEnabled", true)
        }
        // With a list, the screen starts in continuous layout at the position that
        // getInitialPosition returns for idPhoto. A start on the last item turns the next button
        // into "SAIR" and sets lastItem.
        val list = arguments?.getString("list")
        if (list != null) {
            listFotos = FotoX.deserialize(list)
            position = FotoX.getInitialPosition(listFotos!!, idPhoto.toLong())
            modoContinuoLayout.visibility = View.VISIBLE
            viewBgRambo.visibility = View.VISIBLE
            btnProx.visibility = View.GONE
            btnPadrao.visibility = View.GONE
            txtFotoAtual.visibility = View.VISIBLE
            if (position == listFotos!!.size - 1) {
                btnProx.text = "SAIR"
                lastItem = true
            }
            showFotoname()
        } else if (!descricao.isNullOrEmpty()) {
            modoContinuoLayout.visibility = View.VISIBLE
            btnPadrao.visibility = View.GONE
            btnProx.visibility = View.GONE
            txtFotoAtual.visibility = View.VISIBLE
            txtFotoAtual.text = descricao
        }
        validarPosicao = arguments!!.getBoolean("validarPosicao", false)
        // The continuous-mode toggle is offered only with a list and only when at least one item
        // follows the current one.
        if (listFotos != null && position != listFotos!!.size - 1) {
            btnModoContinuo.visibility = View.VISIBLE
        } else {
            btnModoContinuo.visibility = View.GONE
        }
        // A yard list is required whenever position checks are on. takePicture tests gpsHelper's
        // location against these entries.
        if (validarPosicao) {
            patios = PatioX.deserialize(this.requireArguments().getString("patios", ""))
                ?: throw IllegalStateException("Parâmetro de patios nulo.")
        }
    }

    private fun initViews() {
        btnGrid.setImageResource(if (hasGrid) R.drawable.ic_grid_on else R.drawable.ic_grid_off)
        groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE

        adjustInsets()
    }

    /**
     * Keeps the controls clear of the system bars. In portrait the shutter moves up by the bottom
     * inset; in landscape it moves in by the right inset, and the option panels are padded on the
     * top or left side to match.
     */
    private fun adjustInsets() {
        activity?.window?.fitSystemWindows()
        btnTakePicture.onWindowInsets { view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setBottomMargin(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            } else {
                view.setEndMargin(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).right)
            }
        }
        btnTimer.onWindowInsets { view, windowInsets ->
            view.setTopMargin(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        }
        llTimerOptions.onWindowInsets { view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setTopPadding(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            } else {
                view.setStartPadding(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left)
            }
        }
        llFlashOptions.onWindowInsets { view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setTopPadding(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            } else {
                view.setStartPadding(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left)
            }
        }
    }

    /**
     * The lambda ignores the value that toggleButton passes. voiceEnabled decides which branch
     * runs, and openVoice and closeVoice are what flip it.
     */
    fun toggleVoice() {
        btnVoice.toggleButton(
            voiceEnabled,
            180f,
            R.drawable.voice_off,
            R.drawable.voice_on
        ) {
            if (voiceEnabled) closeVoice() else openVoice()
        }
    }


    private fun selectTimer() {
        llTimerOptions.circularReveal(btnTimer)
    }

    /**
     * The timer choice and its icon are applied inside the close animation's callback, so they
     * change only once the panel has closed.
     */
    private fun closeTimerAndSelect(timer: CameraTimer) {
        llTimerOptions.circularClose(btnTimer) {
            selectedTimer = timer
            btnTimer.setImageResource(
                when (timer) {
                    CameraTimer.S3 -> R.drawable.ic_timer_3
                    CameraTimer.S10 -> R.drawable.ic_timer_10
                    CameraTimer.OFF -> R.drawable.ic_timer_off
                }
            )
        }
    }

    /**
     * AudioManager is fetched once and cached. Failures only print a stack trace, so the capture
     * is never blocked by the click sound.
     */
    private fun clickSound() {
        try {
            if (audioManager == null) audioManager =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager!!.playSoundEffect(AudioManager.FX_KEY_CLICK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshed after every bind from hasFlashUnit. The flash and torch controls only consult it
     * while the ultra-wide lens is active.
     */
    private var isFlashAvailableOnCurrentCamera = true

    private fun selectFlash() {
        // Verificar se o flash está disponível na câmera atual
        if (isUltraWide && !isFlashAvailableOnCurrentCamera) {
            showError("Flash não disponível na câmera ultra wide")
            return
        }
        llFlashOptions.circularReveal(btnFlash)
    }

    /**
     * The mode is applied to the live ImageCapture, so the next shot uses it without a rebind, and
     * it is also written to preferences.
     */
    private fun closeFlashAndSelect(flash: Int) {
        llFlashOptions.circularClose(btnFlash) {
            flashMode = flash
            btnFlash.setImageResource(
                when (flashMode) {
                    ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_on
                    ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_flash_off
                    else -> R.drawable.ic_flash_auto
                }
            )
            imageCapture?.flashMode = flashMode
            prefs.putInt(KEY_FLASH, flashMode)
        }
    }

    /**
     * The torch is switched through the camera attached to imageCapture. This does nothing while
     * imageCapture or its camera is null.
     */
    private fun toggleTorch() {
        // Verificar se a lanterna está disponível na câmera atual
        if (isUltraWide && !isFlashAvailableOnCurrentCamera) {
            showError("Flash não disponível na câmera ultra wide")
            return
        }

        btnTorch.toggleButton(
            torchMode,
            180f,
            R.drawable.baseline_flashlight_off_24,
            R.drawable.baseline_flashlight_on_24
        ) {
            torchMode = it
            prefs.putBoolean(KEY_TORCH, torchMode)
            this.imageCapture?.camera?.cameraControl?.enableTorch(torchMode)
        }
    }

    /**
     * Turning tap-to-focus off triggers a single centre focus through enableAutoFocus. Turning it
     * back on only re-enables tap focus in the touch handler.
     */
    private fun toggleFocus() {
        btnFoco.toggleButton(
            manualFocusEnabled,
            180f,
            R.drawable.baseline_filter_center_focus_24,
            R.drawable.baseline_center_focus_weak_24
        ) {
            manualFocusEnabled = it
            if (!manualFocusEnabled) {
                enableAutoFocus()
            }
        }
    }

    private fun toggleGrid() {
        btnGrid.toggleButton(
            hasGrid,
            180f,
            R.drawable.ic_grid_off,
            R.drawable.ic_grid_on
        ) {
            hasGrid = it
            prefs.putBoolean(KEY_GRID, hasGrid)
            groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE
        }
    }

    /**
     * The provider future completes on the main executor. The listener then records rotation and
     * displayId, builds the preview, capture and analysis use cases, looks for an ultra-wide
     * camera and binds everything. It runs once per view, from onViewCreated.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                showToast("Erro ao iniciar Câmera")
                e.printStackTrace()
                return@addListener
            } catch (e: ExecutionException) {
                e.printStackTrace()
                showToast("Error starting camera")
                return@addListener
            } catch (e: Exception) {
                // Any other exception is only logged. cameraProvider may then still be null, in
                // which case the next check throws IllegalStateException.
                e.printStackTrace()
            }

            // The display is taken from the viewfinder when it is attached, otherwise from the
            // window manager's default display. If neither yields a value, rotation falls back to
            // 0.
            val rotation = viewFinder.display?.rotation
                ?: requireActivity().windowManager.defaultDisplay?.rotation ?: 0
            // The display listener follows rotations of this display only.
            displayId = (viewFinder.display ?: requireActivity().windowManager.defaultDisplay).displayId

            val localCameraProvider =
                cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
            // Only the exact 1440x1080 request takes this path. Inside apply, height refers to the
            // layout params, so a 1080 px wide viewfinder gets height 1080 / (4/3) = 810, and
            // FIT_CENTER shows the whole 4:3 frame.
            if (width == 1440 && height == 1080) {
                viewFinder.layoutParams = viewFinder.layoutParams.apply {
                    height = (viewFinder.width / (4.0 / 3.0)).toInt()
                }
                viewFinder.scaleType = PreviewView.ScaleType.FIT_CENTER
                preview = Preview.Builder().setTargetRotation(rotation)
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
            } else {
                preview = Preview.Builder().setTargetRotation(rotation)
                    .setTargetResolution(Size(width, height)).build()
            }

            // Uses the same width and height as the preview on the other path, at maximum quality,
            // with the current flash mode and rotation.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(flashMode)
                .setTargetRotation(rotation)
                .setTargetResolution(Size(width, height))
                .build()
            localCameraProvider.unbindAll()

            // Analysis frames aim at 1280x720 and fall back to the closest higher, then lower,
            // size. KEEP_ONLY_LATEST means a slow model skips frames rather than queueing them.
            analysisUseCase = ImageAnalysis.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setResolutionStrategy(ResolutionStrategy(Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                        .build())
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysisExecutor = Executors.newSingleThreadExecutor()

            // Every branch closes the ImageProxy, which is what lets CameraX deliver the next
            // frame. With frames about 33 ms apart after one analyzed at t, the next one analyzed
            // is the first that arrives 250 ms or more later, around t+264.
            analysisUseCase!!.setAnalyzer(analysisExecutor!!) { imageProxy ->
                if (imageProxy.image == null) {
                    imageProxy.close()
                    return@setAnalyzer
                }
                val now = System.currentTimeMillis()
                if (now - lastAnalyzedTimestamp >= 250L) {  // no máximo um frame a cada 250ms
                    lastAnalyzedTimestamp = now
                    try {
                        // Only the duplicate-vehicle model runs on live frames, and the call does
                        // nothing while that analyzer is null. Obstruction checks run on the saved
                        // file instead.
                        vehicleDuploAnalyzer?.analyze(imageProxy)
                    } finally {
                        imageProxy.close()
                    }
                } else {
                    imageProxy.close() // pula esse frame
                }
            }

            // Detection is only attempted when ultra-wide is allowed. Otherwise ultraWideCameraId
            // stays null and setupLensToggle hides the lens button.
            if (permiteUltraWide) {
                ultraWideCameraId = detectUltrawideCameraId()
            }
            bindToLifecycle(localCameraProvider, viewFinder, analysisUseCase)
            setupLensToggle()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Rebinds all use cases to lensFacing and then rebuilds every control that depends on the
     * bound camera: flash availability, the exposure and zoom slider ranges and the touch handler.
     * Any exception is logged and the method returns, skipping the steps that follow it.
     */
    private fun bindToLifecycle(
        localCameraProvider: ProcessCameraProvider,
        viewFinder: PreviewView,
        analysis: ImageAnalysis?
    ) {
        try {
            localCameraProvider.unbindAll()
            camera = localCameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                lensFacing,
                preview,
                imageCapture,
                analysis
            )
            isFlashAvailableOnCurrentCamera = camera?.cameraInfo?.hasFlashUnit() == true
            val camera = camera!!
            // Atualizar o estado das configurações da câmera
            camera.cameraInfo.exposureState.run {
                val lower = exposureCompensationRange.lower
                val upper = exposureCompensationRange.upper

                sliderExposure.run {
                    clearOnChangeListeners()
                    valueFrom = lower.toFloat()
                    valueTo = upper.toFloat()
                    stepSize = 1f
                    value = exposureCompensationIndex.toFloat()
                    addOnChangeListener { _, value, _ ->
                        camera.cameraControl.setExposureCompensationIndex(value.toInt())
                    }
                }
            }

            // The non-null assertions assume the zoom LiveData already holds a value right after
            // the bind.
            val zoomStateLiveData = camera.cameraInfo.zoomState
            val maxZoom = zoomStateLiveData.value!!.maxZoomRatio
            val minZoom = zoomStateLiveData.value!!.minZoomRatio
            val currentZoom = zoomStateLiveData.value!!.zoomRatio
            maxZoomRatio = maxZoom
            minZoomRatio = minZoom
            // With equal ratios the slider keeps its previous setup, and the zoom button shows a
            // toast instead.
            if (maxZoom != minZoom) {
                sliderZoom.run {
                    clearOnChangeListeners() // Limpa os listeners antigos
                    valueFrom = minZoom
                    valueTo = maxZoom
                    stepSize = 0.01f // Passos mais finos
                    value = currentZoom // Define o valor inicial
                    // Values are re-checked against the stored range before setZoomRatio, because
                    // the listener outlives the bind that created it.
                    addOnChangeListener { _, value, _ ->
                        if (value >= minZoomRatio && value <= maxZoomRatio) {
                            camera.cameraControl.setZoomRatio(value)
                        }
                    }
                }
            }
            // Pinch zoom works by driving the slider. For example, ratio 2.0 times scale factor
            // 1.1 gives 2.2, and setting sliderZoom.value fires its listener, which applies the
            // zoom. A result outside the range is ignored, not clamped, so at max 10 a factor of
            // 1.05 leaves the zoom unchanged.
            val scaleGestureDetector = ScaleGestureDetector(
                requireContext(),
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        if (isUltraWide) return false
                        if (maxZoomRatio != minZoomRatio) {
                            val delta = detector.scaleFactor

                            val newZoomRatio = zoomStateLiveData.value!!.zoomRatio * delta
                            val newZoom = newZoomRatio.limitDecimalPlaces(2)
                            if (newZoom >= minZoomRatio && newZoom <= maxZoomRatio) {
                                sliderZoom.value = newZoom
                                return true
                            }
                        }
                        return false
                    }
                })
            // Shared across touch events, so ACTION_UP knows whether the 2-second hold already
            // took a picture and must skip tap focus.
            var longPressFired = false

            // Created while the provider listener runs on the main executor, so the long-press
            // runnable runs on the main thread.
            val handler = Handler()
            // Each event reaches the scale detector before the single-finger handling below. A
            // second finger arrives as a pointer action and falls through to the else branch.
            viewFinder.setOnTouchListener { _, event ->

                scaleGestureDetector.onTouchEvent(event)
                fingersInTheScreen = event.pointerCount

                when (event.action) {
                    // A hold of 2000 ms without lifting takes a picture. The handler posts the
                    // runnable, and ACTION_UP removes it if the finger lifts earlier.
                    MotionEvent.ACTION_DOWN -> {
                       if (event.pointerCount >1) return@setOnTouchListener false
                        longPressFired = false
                        val longPressRunnable = Runnable {
                            longPressFired = true
                            if (event.pointerCount == 1) {
                                takePicture()
                            }
                        }
                        handler.postDelayed(longPressRunnable, 2000)
                        true
                    }

                    // Removing all of the handler's callbacks cancels a pending long press. A
                    // short tap then shows the ring animation centred on the touch point and
                    // starts focus and metering at the same viewfinder coordinates, unless manual
                    // focus is off.
                    MotionEvent.ACTION_UP -> {
                        handler.removeCallbacksAndMessages(null)
                        if (!longPressFired && manualFocusEnabled) {
                            val x = event.x
                            val y = event.y
                            touchEffectView.x = x - touchEffectView.width / 2
                            touchEffectView.y = y - touchEffectView.height / 2

                            touchEffectView.visibility = View.VISIBLE
                            touchEffectView.animate()
                                .scaleX(1.5f).scaleY(1.5f)
                                .alpha(0f)
                                .setDuration(500)
                                .withEndAction {
                                    touchEffectView.visibility = View.GONE
                                    touchEffectView.scaleX = 1f
                                    touchEffectView.scaleY = 1f
                                    touchEffectView.alpha = 1f
                                }
                                .start()
                            val meteringPointFactory = viewFinder.meteringPointFactory
                            val point = meteringPointFactory.createPoint(x, y)
                            val focusAction = FocusMeteringAction.Builder(point).build()
                            camera.cameraControl.startFocusAndMetering(focusAction)
                        }
                        true
                    }

                    else -> false
                }
            }

            // The surface provider is attached after the bind, once the preview use case belongs
            // to the current camera.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detecta se o dispositivo possui uma câmera ultra wide independente (lente separada).
     * Compara o menor focal length de todas as câmeras traseiras: se houver uma com
     * focal length significativamente menor que as demais, é ultra wide.
     */
    private fun detectUltrawideCameraId(): String? {
        return try {
            val cameraManager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIds = cameraManager.cameraIdList
            val backCameras = cameraIds.mapNotNull { id ->
                val chars = cameraManager.getCameraCharacteristics(id)
                val facing = chars.get(CameraCharacteristics.LENS_FACING)
                if (facing != CameraCharacteristics.LENS_FACING_BACK) return@mapNotNull null
                val focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                val minFocal = focalLengths?.minOrNull() ?: return@mapNotNull null
                id to minFocal
            }
            // A single back camera gives no reference focal length, so it can never count as ultra
            // wide.
            if (backCameras.size < 2) return null
            val minFocal = backCameras.minOf { it.second }
            val maxFocal = backCameras.maxOf { it.second }
            // Câmera ultra wide existe se houver diferença relevante entre focal lengths mínimos
            if (minFocal < maxFocal * 0.85f) {
                backCameras.minByOrNull { it.second }?.first
            } else null
        } catch (e: Exception) {
            Log.e(TAG, "detectUltrawideCameraId: erro ao detectar ultrawide", e)
            null
        }
    }

    /**
     * The selector's filter keeps only the CameraInfo whose Camera2 id equals cameraId. It sets no
     * lens-facing requirement of its own.
     */
    private fun cameraSelectorForId(cameraId: String): CameraSelector =
        CameraSelector.Builder()
            .addCameraFilter { cameraInfos ->
                cameraInfos.filter { Camera2CameraInfo.from(it).cameraId == cameraId }
            }.build()

    /**
     * Runs after the first bind. The lens label starts at "1x" and the zoom button state is synced
     * with isUltraWide being false.
     */
    private fun setupLensToggle() {
        val showToggle = permiteUltraWide && ultraWideCameraId != null
        isUltraWide = false
        btnToggleLens.visibility = if (showToggle) View.VISIBLE else View.GONE
        btnToggleLens.text = "1x"
        updateZoomButtonState()
    }

    /**
     * Flips between the ultra-wide selector and the default back camera and rebinds the same
     * use-case instances. The label becomes "0,5" or "1x", and zoom is disabled while on ultra
     * wide.
     */
    private fun toggleLens() {
        val ultraWideId = ultraWideCameraId ?: return
        val provider = cameraProvider ?: return
        isUltraWide = !isUltraWide
        lensFacing = if (isUltraWide) cameraSelectorForId(ultraWideId) else CameraSelector.DEFAULT_BACK_CAMERA
        bindToLifecycle(provider, viewFinder, analysisUseCase)
        btnToggleLens.text = if (isUltraWide) "0,5" else "1x"
        updateZoomButtonState()
    }

    /**
     * Zoom is disabled and dimmed to 40% on ultra wide, and an open zoom slider is hidden so it
     * cannot be used there.
     */
    private fun updateZoomButtonState() {
        btnZoom.isEnabled = !isUltraWide
        btnZoom.alpha = if (isUltraWide) 0.4f else 1f
        if (isUltraWide && sliderZoom.visibility == View.VISIBLE) {
            sliderZoom.visibility = View.GONE
        }
    }

    /**
     * Rounds through BigDecimal to a fixed number of decimals with half-even rounding. For
     * example, 1.2371f with 2 decimals gives 1.24, which keeps pinch results on the slider's 0.01
     * steps.
     */
    fun Float.limitDecimalPlaces(decimalPlaces: Int): Float {
        return BigDecimal(this.toDouble()).setScale(decimalPlaces, RoundingMode.HALF_EVEN).toFloat()
    }

    /**
     * Returns the launched Job. The gates are checked on the main thread in this order: capture
     * already running, vehicle result pending, two vehicles, GPS off, outside the yard. Each
     * refusal goes through showError, which restarts a voice session that asked for the capture.
     */
    fun takePicture() = lifecycleScope.launch(Dispatchers.Main) {
        currentToast?.cancel()
        if (isTakePicture) return@launch
        if (validarDuploVeiculo && isTwoVehicle == null) {
            showError("Aguarde enquanto analisamos a imagem...")
            return@launch
        }
        if (validarDuploVeiculo && ( isTwoVehicle == true)) {
            showError("Mais de um veículo detectado. Capture apenas um veículo.")
            return@launch
        }
        if (validarPosicao) {
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val error = requireContext().getText(R.string.txt_gps_desligaod)
                showError(error)
                return@launch
            }
            if (gpsHelper.location == null || !gpsHelper.dentroDoRaio(patios))
            {
                val error = requireContext().getText(R.string.txt_fora_do_patio)
                showError(error)
                return@launch
            }
        }
        // The busy flag is set before the countdown, so taps, long presses or voice commands
        // during the delay return at the first guard.
        isTakePicture = true
        btnTakePicture.isEnabled = !isTakePicture
        btnTakePicture.isClickable = !isTakePicture
        Log.i(TAG, "takePicture: ")
        if (selectedTimer != CameraTimer.OFF) tvCountDown.visibility = View.VISIBLE
        // S3 shows 3, 2, 1, one second apart, and S10 shows 10 down to 1, so the shot happens
        // about 3 or 10 seconds after the call.
        when (selectedTimer) {
            CameraTimer.S3 -> {
                for (i in 3 downTo 1) {
                    tvCountDown.text = i.toString()
                    delay(1000)
                }
            }
            CameraTimer.S10 -> {
                for (i in 10 downTo 1) {
                    tvCountDown.text = i.toString()
                    delay(1000)
                }
            }
            else ->{}
        }
        tvCountDown.text = ""
        tvCountDown.visibility = View.GONE
        clickSound()
        captureImage()
    }

    private fun showError(text: CharSequence) {
        showToast(text)
        // A capture refused after a voice command re-arms listening, as a failed capture does.
        if (isCapturingFromVoice && !isTakePicture) {
            isCapturingFromVoice = false
            resetVoice(false)
        }
    }

    /**
     * Cancels the previous toast first, so only the newest message is on screen.
     */
    private fun showToast(msg: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        currentToast?.cancel()
        Toast.makeText(requireContext(), msg, duration).also {
            it.show()
            currentToast = it
        }
    }

    /**
     * The toggle is only visible when listFotos is non-null, which makes the list access here
     * valid. The default button becomes INVISIBLE rather than GONE when the item does not allow
     * it, so the layout does not shift.
     */
    private fun ramboTogle() {
        btnModoContinuo.toggleButton(
            modoContinuo,
            180f,
            R.drawable.one_photo_mode,
            R.drawable.continuos_mode,
        ) {
            modoContinuo = it
            if (!it) {
                btnPadrao.visibility = View.GONE
                btnProx.visibility = View.GONE
            } else {
                btnPadrao.visibility =
                    if (listFotos!![position].padraoIsEnabled) View.VISIBLE else View.INVISIBLE
                btnPadrao.isEnabled =
                    listFotos!![position].padraoIsEnabled
                btnProx.visibility = View.VISIBLE
                showFotoname()
            }
        }
    }

    private fun showFotoname() {
        txtFotoAtual.text =
            listFotos!![position].description
    }

    /**
     * Gets the Camera by binding preview and capture to lensFacing, then runs focus and metering
     * at the viewfinder's centre.
     */
    private fun enableAutoFocus() {
        cameraProvider?.bindToLifecycle(viewLifecycleOwner, lensFacing, preview, imageCapture)
            ?.cameraControl?.let { control ->
                viewFinder.meteringPointFactory.also {
                    val point = it.createPoint(viewFinder.width / 2f, viewFinder.height / 2f)
                    val action = FocusMeteringAction.Builder(point).build()
                    control.startFocusAndMetering(action)
                }
            }
    }

    /**
     * Advancing also changes idPhoto and namePhoto, so the next capture writes to the next item's
     * file. For a 3-item list started at 0, the second advance reaches position 2, and because 3
     * >= 3 the button becomes "SAIR" and the mode toggle stops responding.
     */
    private fun nextRambo() {
        if (lastItem) {
            // finalizarWithRambo only finishes the activity when at least one item has been
            // marked; otherwise the screen stays as it is.
            finalizarWithRambo()
        } else {
            position++
            idPhoto = listFotos!![position].id.toInt()
            namePhoto = listFotos!![position].name
            showFotoname()
            btnPadrao.visibility =
                if (listFotos!![position].padraoIsEnabled) View.VISIBLE else View.INVISIBLE
            btnPadrao.isEnabled = listFotos!![position].padraoIsEnabled
            if (position + 1 >= listFotos!!.size) {
                btnProx.text = "SAIR"
                btnModoContinuo.isClickable = false
                lastItem = true
            }
        }
    }

    /**
     * Marks the current item as changed, with padrao telling the caller whether the default was
     * chosen instead of a photo, and writes the item back into the list.
     */
    private fun savePhotoRambo(padrao: Boolean = false) {
        val foto =
            listFotos!![position]
        modoRamboIsUsed = true
        foto.changed = true
        foto.padrao = padrao
        listFotos!![position] = foto
    }

    /**
     * Replaces the "list" extra on the activity's own intent with the serialized list, returns it
     * with result code 5 and finishes. It returns whether that happened.
     */
    fun finalizarWithRambo(): Boolean {
        if (modoRamboIsUsed) {
            val returnDados = requireActivity().intent
            returnDados.removeExtra("list")
            returnDados.putExtra("list", FotoX.serialize(listFotos!!))
            requireActivity().setResult(5, returnDados)
            requireActivity().finish()
            return true
        }
        return false
    }

    /**
     * The photo is written directly to directory/namePhoto.jpg and overwrites any file already at
     * that path. The callback below runs on the main executor, so it can touch views.
     */
    private fun captureImage() {
        val imageCapture = imageCapture ?: throw IllegalStateException("Camera initialization failed.")

        val metadata = ImageCapture.Metadata().apply {
            // Espelha a imagem quando a câmera frontal é usada
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        val outputOptions: ImageCapture.OutputFileOptions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageCapture.OutputFileOptions.Builder(
                    File(
                        directory, (namePhoto + ".jpg")
                    )
                )
                    .setMetadata(metadata)
                    .build()
            } else {
                ImageCapture.OutputFileOptions.Builder(
                    File(
                        directory, (namePhoto + ".jpg")
                    )
                )
                    .setMetadata(metadata)
                    .build()
            }
        imageCapture.takePicture(
            outputOptions,
            mainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // The finally block always clears the busy state and re-arms voice, even if
                // showing the message or setting the result throws.
                override fun onError(exception: ImageCaptureException) {
                    try {
                        val msg = "Photo capture failed: ${exception.message}"
                        showToast(msg)
                        Log.e(TAG, msg)
                        exception.printStackTrace()
                        requireActivity().setResult(Activity.RESULT_CANCELED)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {

                        isTakePicture = false
                        isCapturingFromVoice =  false
                        btnTakePicture.isEnabled = !isTakePicture
                        btnTakePicture.isClickable = !isTakePicture

                        resetVoice(false)

                    }
                }

                // Routing: outside continuous mode the file either goes to obstruction validation
                // or straight to the preview. In continuous mode the item is marked, the screen
                // advances and the shutter is released without a preview.
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val savedUri = outputFileResults.savedUri ?: return
                    if (!modoContinuo) {
                        if (validarObstrucao) {
                            validarImagem(savedUri)
                        } else {
                            showPreview(savedUri)
                        }
                    } else {
                        modoRamboIsUsed = true
                        savePhotoRambo()
                        nextRambo()
                        isCapturingFromVoice = false
                        resetVoice(false)

                        isTakePicture = false
                        btnTakePicture.isEnabled = !isTakePicture
                        btnTakePicture.isClickable = !isTakePicture

                    }
                }
            })
    }

    /**
     * Shows a non-cancelable progress dialog, then analyzes the saved file on a plain background
     * thread after a 400 ms pause. uri.path is used as a file path, which fits the file Uri that a
     * File-based capture produces. The result arrives through the listener built in
     * loadObstructionLib, which also dismisses the dialog.
     */
    private fun validarImagem(uri: Uri) {
        uriCaptured = uri
        val dialogProgressBinding = LayoutInflater.from(
            MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.Theme_BranoVia_Dialog
                )
            ).context
        ).inflate(R.layout.dialog_progress, null)
        dialogProgressBinding.findViewById<TextView>(R.id.txtProgressMessage).text =
            "Validando imagem..."
        val dialog =
            MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.Theme_BranoVia_Dialog
                )
            ).setView(dialogProgressBinding)
                .setCancelable(false)
                .create()
        // Manter modo fullscreen ao mostrar dialog
        dialog.window?.let { dialogWindow ->
            if ((requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        dialog.show()
        progressDialog = dialog
        Thread {
            Thread.sleep(400)
            // The descriptor is opened read-only and closed by use as soon as analyze returns.
            ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
                .use { inputStream -> obstructionAnalyzer?.analyze(inputStream) }
        }.start()
    }

    /**
     * Every retake writes to the same path, so a cached entry keyed by that Uri could show an
     * earlier shot. Turning off both the disk and memory cache makes each preview decode the file
     * afresh.
     */
    fun getRequestOptions(): RequestOptions {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        return options
    }

    /**
     * Swaps the camera layout for the preview and sets up the result buttons. Edit returns
     * RESULT_FIRST_USER + 1, confirm returns RESULT_FIRST_USER (or the list, in continuous mode),
     * and cancel deletes the file and returns RESULT_CANCELED.
     */
    fun showPreview(uri: Uri) {
        mainLayout.visibility = View.GONE
        previewLayout.visibility = View.VISIBLE
        if (!editButtonEnabled) {
            btnEditar.visibility = View.GONE
        }
        try {
            val glide: RequestBuilder<Drawable> =
                Glide.with(this).load(uri).apply(getRequestOptions())
            glide.into(imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        btnEditar.setOnClickListener {
            requireActivity().setResult(Activity.RESULT_FIRST_USER + 1, requireActivity().intent)
            requireActivity().finish()
        }
        btnConfirmar.setOnClickListener {
            if (modoRamboIsUsed) {
                savePhotoRambo()
                finalizarWithRambo()
            } else {
                requireActivity().setResult(Activity.RESULT_FIRST_USER, requireActivity().intent)
                requireActivity().finish()
            }
        }
        btnCancelar.setOnClickListener {
            deleteFile()
            requireActivity().setResult(Activity.RESULT_CANCELED, requireActivity().intent)
            requireActivity().finish()
        }
        // Retry stays on this screen. The file is deleted, voice listening restarts (with its
        // toast) if it is switched on, and the shutter is enabled again.
        btnTentarNovamente.setOnClickListener {
            hidePreview()
            deleteFile()
            isCapturingFromVoice = false
            resetVoice()
            isTakePicture = false
            btnTakePicture.isEnabled = !isTakePicture
            btnTakePicture.isClickable = !isTakePicture
        }
    }

    /**
     * Clearing the Glide target releases the decoded preview image when the camera layout comes
     * back.
     */
    private fun hidePreview() {
        mainLayout.visibility = View.VISIBLE
        previewLayout.visibility = View.GONE
        val manager = Glide.with(this)
        manager.clear(imgPreview)
    }

    /**
     * Uses the current namePhoto, which in continuous mode is the active item's file.
     */
    private fun deleteFile() {
        FileHelper.deleteFile(context, File(directory, "$namePhoto.jpg").path)
    }


    /**
     * Only changes on the display recorded in startCamera update the target rotation of the
     * preview and capture, so saved photos follow the device orientation. The listener does
     * nothing once the fragment has no view.
     */
    private val displayListener = object : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@CameraFragment.displayId) {
                preview?.targetRotation = view.display.rotation
                imageCapture?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    override fun onPause() {
        super.onPause()
        currentToast?.cancel()
    }


    /**
     * voiceEnabled is cleared before the recognizer is destroyed, so any restart already posted by
     * onError or onResults finds it false and does not reopen it.
     */
    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView: ")
        // Dismiss progress dialog
        progressDialog?.dismiss()
        progressDialog = null

        // Cancel toast
        currentToast?.cancel()
        currentToast = null

        // Unregister display listener
        displayManager.unregisterDisplayListener(displayListener)
        voiceEnabled = false
        try {
            ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
        } catch (e: Exception) {
            Log.e(TAG, "closeAll: error unbinding camera provider", e)
        }
        destroyVoice()

        // Limpar analyzers antes de fechar o ortEnvironment
        obstructionAnalyzer = null
        vehicleDuploAnalyzer = null

        // Fechar executor de análise e aguardar término de tarefas em andamento
        analysisExecutor?.shutdown()
        try {
            analysisExecutor?.awaitTermination(1, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        analysisExecutor = null

        // Fechar sessões ONNX
        obstructionOrtSession?.close()
        obstructionOrtSession = null
        vehicleDetectorOrtSession?.close()
        vehicleDetectorOrtSession = null

        // Fechar OrtEnvironment por último (depois que todas as sessões e analyzers foram fechados)
        if (validarObstrucao || validarDuploVeiculo) {
            ortEnvironment.close()
        }
        super.onDestroyView()
    }

    /**
     * Each press does one thing: closes the open timer panel, else the open flash panel, else
     * cancels and finishes the activity.
     */
    fun onBackPressed() {
        if (llTimerOptions.visibility == View.VISIBLE)
            llTimerOptions.circularClose(btnTimer)
        else if (llFlashOptions.visibility == View.VISIBLE)
            llFlashOptions.circularClose(btnFlash)
        else {
            requireActivity().setResult(Activity.RESULT_CANCELED, requireActivity().intent)
            requireActivity().finish()
        }
    }

    /**
     * Every call creates a new recognizer for one hands-free session in pt-BR with partial
     * results. Errors and unmatched results call this again after 500 ms for as long as voice
     * stays on, which keeps the listening loop going.
     */
    private fun openVoice(exibirToast: Boolean = true) {
        if (exibirToast) {
            val reconhecimento = requireContext().getString(R.string.reconhecimento_on_text)
            showToast(reconhecimento)
        }

        val it = Intent(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE)
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR")
        it.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        it.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        it.putExtra(
            RecognizerIntent.EXTRA_CALLING_PACKAGE,
            requireActivity().packageName
        )

        voiceEnabled = true
        speech = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speech!!.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(p0: Bundle?) {
                Log.i(TAG_Voice, "onReadyForSpeech: ")
            }

            override fun onBeginningOfSpeech() {
                Log.i(TAG_Voice, "onBeginningOfSpeech: ")
                reconhecido = false
            }

            override fun onRmsChanged(p0: Float) {
            }

            override fun onBufferReceived(p0: ByteArray?) {
            }

            override fun onEndOfSpeech() {
                Log.i(TAG_Voice, "onEndOfSpeech: ")
            }


            // The failed recognizer is torn down, and a restart is scheduled 500 ms later. The
            // condition is checked again when the restart runs, because voice may have been
            // switched off or a capture may have started in the meantime.
            override fun onError(i: Int) {
                try {
                    speech?.stopListening()
                    speech?.destroy()
                    speech = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (voiceEnabled && !isCapturingFromVoice) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (voiceEnabled && !isCapturingFromVoice) openVoice(false)
                    }, 500)
                }
            }

            // A result containing "foto", "bater" or "capturar" in any case (for example "tirar
            // foto") starts a capture. The recognizer is destroyed first, so it is not listening
            // while the photo is taken; the capture paths call resetVoice afterwards to reopen it.
            override fun onResults(bundle: Bundle?) {
                Log.i(TAG_Voice, "onResults: ")
                val results = bundle!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (!reconhecido) {
                    for (palavra in results!!) {
                        Log.i(TAG, "palavra: $palavra")
                        if (palavra.lowercase(Locale.getDefault()).contains("foto")
                            || palavra.lowercase(Locale.getDefault()).contains("bater")
                            || palavra.lowercase(Locale.getDefault()).contains("capturar")
                        ) {
                            if (voiceEnabled) {
                                reconhecido = true
                                isCapturingFromVoice = true
                                destroyVoice()
                                takePicture()
                            }
                        }
                    }
                    // Fallback: reinicia o listener caso nenhuma palavra reconhecida
                    if (!reconhecido && voiceEnabled && !isCapturingFromVoice) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (voiceEnabled && !isCapturingFromVoice) openVoice(false)
                        }, 500)
                    }
                }
            }

            override fun onPartialResults(partial: Bundle?) {
                Log.i(TAG_Voice, "onPartialResults: $partial")
            }

            override fun onEvent(i: Int, bundle: Bundle?) {
                Log.i(TAG_Voice, "onEvent: ")
            }


        })
        speech?.startListening(it)
    }

    /**
     * This only restarts listening when voice is still switched on. reconhecido is cleared so the
     * next result can trigger a capture again, and a recognizer still open is destroyed first.
     */
    private fun resetVoice(exibirToast: Boolean = true) {
        if (voiceEnabled) {
            reconhecido = false
            destroyVoice()
            openVoice(exibirToast)
        }
    }

    /**
     * Safe to call when no recognizer exists; that case is only logged.
     */
    private fun destroyVoice() {
        val rec = speech
        if (rec != null) {
            Log.e(TAG, "Stopping recognizer: $rec")
            rec.stopListening()
            rec.destroy()
            speech = null
        } else {
            Log.e(TAG, "Recognizer already null")
        }
    }

    /**
     * Home works like back: the list is returned when continuous mode marked an item, otherwise
     * the activity is cancelled. The method returns true for every menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (modoRamboIsUsed) finalizarWithRambo()
            else {
                requireActivity().setResult(Activity.RESULT_CANCELED, requireActivity().intent)
                requireActivity().finish()
            }
        }
        return true
    }

    /**
     * The shutdown is posted to the main executor, so voiceEnabled is cleared on the same thread
     * that reads it in the recognizer callbacks.
     */
    private fun closeVoice() {
        // Desliga o reconhecimento de voz na thread principal
        ContextCompat.getMainExecutor(requireContext()).execute {
            if (voiceEnabled) {
                voiceEnabled = false
                speech?.stopListening()
                speech?.cancel()
                speech?.destroy()
                speech = null
            }
        }
        Handler().post {
        }
    }

    /**
     * Runs at most once per analyzer. The model is handed to the data process together with the
     * assets and filesDir, and the session is created from filesDir/modelName. The listener posts
     * its result to the UI thread: a clear photo opens the preview of uriCaptured, and an
     * obstructed one clears the busy state, re-arms voice and shows an error.
     */
    private fun loadObstructionLib() {
        if (obstructionAnalyzer != null) {
            return
        }
        val dataProcess = obstructionDataProcess.value
        val modelName = "obstrucao_yolox_nano_v4.onnx"

        dataProcess.loadModel(requireActivity().assets, requireActivity().filesDir.toString(), modelName)
        val modelPath = requireActivity().filesDir.absolutePath + "/" + modelName
        obstructionOrtSession =
            ortEnvironment.createSession(modelPath, OnnxHelper.createOrtSessionOptions(false))
        val analyzerListener = object : ObstructionAnalyzerListener {
            override fun onResults(obstruido: Boolean, filter: List<Int>) {
                requireActivity().runOnUiThread {
                    progressDialog?.dismiss()
                    progressDialog = null
                    if (!obstruido) {
                        showPreview(uriCaptured!!)
                    } else {
                        isTakePicture = false
                        isCapturingFromVoice = false
                        btnTakePicture.isEnabled = !isTakePicture
                        btnTakePicture.isClickable = !isTakePicture
                        // Reinicia voz após erro de obstrução
                        resetVoice(false)
                        showError("Foto obstruída. Tente novamente.")
                    }
                }
            }
        }
        obstructionAnalyzer =
            ObstructionFotoAnalyzer(ortEnvironment, obstructionOrtSession!!, dataProcess, analyzerListener)
    }

    /**
     * The listener writes isTwoVehicle for every analyzed frame, so takePicture sees the result of
     * the latest frame, at most 250 ms old while frames keep arriving.
     */
    private fun loadDupleVeiculoLib() {
        if (vehicleDuploAnalyzer != null) {
            return
        }

        val vehicleModelName = "yolox_nano.onnx"
        vehicledetectorXDataProcess.value.loadModel(requireActivity().assets, requireActivity().filesDir.toString(), vehicleModelName)
        val vehicleModelPath = requireActivity().filesDir.absolutePath + "/" + vehicleModelName
        vehicleDetectorOrtSession =
            ortEnvironment.createSession(vehicleModelPath, OnnxHelper.createOrtSessionOptions(false))
        val porcentagemSafe = porcentagemBBoxVeiculoFoto
        vehicleDuploAnalyzer =
            VehicleDuploAnalyzer(
                porcentagemSafe,
                ortEnvironment,
                vehicleDetectorOrtSession!!,
                vehicledetectorXDataProcess.value,
                object : VehicleDuploAnalyzerListener {
                    override fun isVeiculoDuplicado(isVeiculoDuplicado: Boolean) {
                        isTwoVehicle = isVeiculoDuplicado
                    }
                }
            )
    }


    /**
     * Log tags, preference keys and the argument keys that initBundle reads for the validation and
     * ultra-wide options.
     */
    companion object {
        private const val TAG = "VPCameraX"
        private const val TAG_Voice = "VPCameraX-Voice"
        const val KEY_FLASH = "sPrefFlashCamera"
        const val KEY_FOCUS_MODE = "sPrefFocusMode"
        const val KEY_GRID = "sPrefGridCamera"
        const val KEY_TORCH = "sPrefTorchCamera"
        const val KEY_OBSTRUCAO_VALIDAR = "obstrucaoValidar"
        const val KEY_VALIDAR_DUPLO_VEICULO = "validarDuploVeiculo"
        const val KEY_PORCENTAGEM_BBOX_VEICULO_FOTO = "porcentagemBBoxVeiculoFoto"
        const val KEY_PERMITE_ULTRA_WIDE = "permiteUltraWide"
    }
}
