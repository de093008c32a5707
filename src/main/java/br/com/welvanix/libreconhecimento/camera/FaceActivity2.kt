/*
 * Runs a front-camera face capture screen using CameraX: it reads capture and validation settings
 * from the launching Intent, binds preview, still capture and frame analysis, and sends frames to
 * MainAnalyzer on a dedicated HandlerThread. The analyzer reads the settings back through the
 * public getters. It calls back through a FaceCameraListener to take the photo, close the screen
 * with a message, or move the focus point. A capture writes a JPEG to the Intent's path and
 * rewrites it upright from its EXIF orientation. It then finishes with result 1 or shows a preview
 * with confirm, cancel and retry buttons. Camera setup starts only after the view finder is laid
 * out, because GraphicController needs the root size and displayId needs the view's display.
 */
package br.com.welvanix.libreconhecimento.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.hardware.display.DisplayManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import br.com.welvanix.libreconhecimento.camera.analyzer.MainAnalyzer
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.camera.utils.executor.MainExecutor
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding
import br.com.welvanix.libreconhecimento.dicas.ActivityDicas

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaceActivity2 : AppCompatActivity() {

    /**
     * Intent extra keys that callers set to configure the screen, followed by the defaults used
     * when an extra is absent.
     */
    companion object {
        const val TAG = "FaceActivity"
        const val KEY_PATH = "path"
        const val KEY_NAME_FOTO = "nameFoto"
        const val KEY_REGISTER = "register"
        const val KEY_NEGATIVE_MAX = "NEGATIVE_MAX"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
        const val KEY_INSIDE_MIN = "insideMin"
        const val KEY_OUTSIDE_MIN = "outsideMin"
        const val KEY_ANTISPOOFING_ENABLED = "antiSpoofingEnabled"
        const val KEY_ANTISPOOFING_FRAMES = "antiSpoofingFrames"
        const val KEY_ANTISPOOFING_LIMITE_NOVO = "antiSpoofingLimiteNovo"
        const val KEY_ANTISPOOFING_LIMITE_ANTIGO = "antiSpoofingLimiteAntigo"
        const val KEY_VALIDAR_OCULOS_ESCUROS = "validarOculosEscuros"
        const val KEY_VALOR_OCULOS_ESCUROS = "valorOculosEscuros"
        const val KEY_VALIDAR_MASCARA_FACIAL = "validarMascaraFacial"
        const val KEY_VALOR_MASCARA_FACIAL = "valorMascaraFacial"
        const val KEY_VALIDAR_PISCADA = "validarPiscada"
        const val KEY_VALIDAR_SORRISO = "validarSorriso"
        const val KEY_VALIDAR_QUALIDADE = "validarQualidade"
        const val KEY_QUALIDADE_SAMPLE_STEP = "qualidadeSampleStep"
        const val KEY_QUALIDADE_MIN_BRIGHTNESS = "qualidadeMinBrightness"
        const val KEY_QUALIDADE_MAX_BRIGHTNESS = "qualidadeMaxBrightness"
        const val KEY_QUALIDADE_MIN_CONTRAST = "qualidadeMinContrast"
        const val KEY_QUALIDADE_MIN_SHARPNESS = "qualidadeMinSharpness"
        const val KEY_MOSTRAR_DEBUG = "mostrarDebugRecFacial"

        /**
         * Also used as the fallback when the Intent supplies zero or a negative frame count.
         */
        const val ANTISPOOFING_FRAMES_PADRAO = 5
        const val ANTISPOOFING_LIMITE_NOVO_PADRAO = 0.513496F
        const val ANTISPOOFING_LIMITE_ANTIGO_PADRAO = 0.5F
        const val VALOR_OCULOS_ESCUROS_PADRAO = 0.971389F
        const val VALOR_MASCARA_FACIAL_PADRAO = 0.5F
    }

    private lateinit var binding: ActivityFaceBinding
    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener
    /**
     * These use cases are kept as fields so the display listener can update their rotation and
     * close can unbind them.
     */
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var instanceCamera: Camera? = null
    private lateinit var graphicController: GraphicController
    /**
     * After setAnalysir this refers to the same instance as imageAnalyzer; close uses it to clear
     * the analyzer.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private lateinit var faceAnalyzer: MainAnalyzer

    /**
     * Stays -1 until the posted block in onCreate reads the view finder's display, so rotation
     * changes arriving before that are ignored by the listener.
     */
    private var displayId: Int = -1
    /**
     * Used three ways: to bind the camera, passed to MainAnalyzer, and compared in captureImage to
     * decide whether to mirror the saved photo.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Comes from KEY_REGISTER. When false, showPreview finishes at once with result 1 instead of
     * showing the confirmation screen.
     */
    private var showPreview = false
    /**
     * These two fields join two independent events, the end of the success animation and the saved
     * file. Whichever completes second calls showPreview.
     */
    private var successAnimationDone = false
    private var savedUriPending: Uri? = null
    /**
     * Set on the first capture request and never reset, so each activity instance takes at most
     * one picture.
     */
    private var capturou = false
    /**
     * Read from the Intent with a default of 40 and passed unchanged to the MainAnalyzer
     * constructor.
     */
    private var NEGATIVE_MAX: Float = 0F

    /**
     * Target file for the capture, and also the file removed on close, cancel and retry. It is an
     * empty string when the extra is missing.
     */
    private lateinit var path: String
    private var nameFoto: String? = null
    /**
     * Preferred still-capture resolution. CameraX picks the closest size above it, then the
     * closest below.
     */
    private var width: Int = 1920
    private var height: Int = 1080
    /**
     * Every setting from here down is overwritten in onCreate, so these initial values only matter
     * until onCreate runs.
     */
    private var insideMin: Int = AreaValidator.INSIDE_MIN
    private var outsideMin: Int = AreaValidator.OUTSIDE_MIN
    private var antiSpoofingEnabled: Boolean = true
    private var antiSpoofingFrames: Int = ANTISPOOFING_FRAMES_PADRAO
    private var antiSpoofingLimiteNovo: Float = ANTISPOOFING_LIMITE_NOVO_PADRAO
    private var antiSpoofingLimiteAntigo: Float = ANTISPOOFING_LIMITE_ANTIGO_PADRAO
    private var validarOculosEscuros: Boolean = false
    private var valorOculosEscuros: Float = VALOR_OCULOS_ESCUROS_PADRAO
    private var validarMascaraFacial: Boolean = false
    private var valorMascaraFacial: Float = VALOR_MASCARA_FACIAL_PADRAO
    private var validarPiscada: Boolean = true
    private var validarSorriso: Boolean = true
    private var validarQualidade: Boolean = true
    private var qualidadeSampleStep: Int = 8
    private var qualidadeMinBrightness: Int = 40
    private var qualidadeMaxBrightness: Int = 220
    private var qualidadeMinContrast: Double = 15.0
    private var qualidadeMinSharpness: Double = 8.0
    private var mostrarDebug: Boolean = false

    // Thread único para análise de luminosidade
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }


    /**
     * The order matters: inflate the views, register the display listener, read the extras, wire
     * the buttons, and finally post camera startup until after layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager
        // Keeps the display awake while the user lines up their face. The flag is cleared again in
        // onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayChanged(
                displayId: Int
            ) {
                // Only reacts to this activity's own display, and only once both use cases exist.
                // Capture and analysis rotation then follow the device, while preview keeps
                // ROTATION_0.
                if (displayId == this@FaceActivity2.displayId
                        && imageCapture != null
                        && imageAnalyzer != null
                        ) {
                    // The root view's display is null while it is detached, so the update is
                    // skipped in that case.
                    binding.root.display?.let { display ->
                        imageCapture?.targetRotation = display.rotation
                        imageAnalyzer?.targetRotation = display.rotation
                    }
                }
            }
            override fun onDisplayAdded(displayId: Int) {}
            override fun onDisplayRemoved(displayId: Int) {}
        }
        // With a null handler the callbacks run on the looper of the calling thread, here the main
        // thread. The listener is removed in close.
        displayManager.registerDisplayListener(displayListener, null)

        path = intent.getStringExtra(KEY_PATH) ?: ""
        nameFoto = intent.getStringExtra(KEY_NAME_FOTO)
        showPreview = intent.getBooleanExtra(KEY_REGISTER, false)
        NEGATIVE_MAX = intent.getFloatExtra(KEY_NEGATIVE_MAX, 40F)
        width = intent.getIntExtra(KEY_WIDTH, 1920)
        height = intent.getIntExtra(KEY_HEIGHT, 1080)
        insideMin = intent.getIntExtra(KEY_INSIDE_MIN, AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra(KEY_OUTSIDE_MIN, AreaValidator.OUTSIDE_MIN)
        // Anti-Spoofing
        antiSpoofingEnabled = intent.getBooleanExtra(KEY_ANTISPOOFING_ENABLED, true)
        // Example: an extra of 0 or -3 fails takeIf and yields 5; an extra of 10 is kept.
        antiSpoofingFrames = intent.getIntExtra(KEY_ANTISPOOFING_FRAMES, ANTISPOOFING_FRAMES_PADRAO).takeIf { it > 0 } ?: ANTISPOOFING_FRAMES_PADRAO
        antiSpoofingLimiteNovo = intent.getFloatExtra(KEY_ANTISPOOFING_LIMITE_NOVO, ANTISPOOFING_LIMITE_NOVO_PADRAO)
        antiSpoofingLimiteAntigo = intent.getFloatExtra(KEY_ANTISPOOFING_LIMITE_ANTIGO, ANTISPOOFING_LIMITE_ANTIGO_PADRAO)
        // Óculos escuros
        validarOculosEscuros = intent.getBooleanExtra(KEY_VALIDAR_OCULOS_ESCUROS, false)
        valorOculosEscuros = intent.getFloatExtra(KEY_VALOR_OCULOS_ESCUROS, VALOR_OCULOS_ESCUROS_PADRAO)
        // Máscara facial
        validarMascaraFacial = intent.getBooleanExtra(KEY_VALIDAR_MASCARA_FACIAL, false)
        valorMascaraFacial = intent.getFloatExtra(KEY_VALOR_MASCARA_FACIAL, VALOR_MASCARA_FACIAL_PADRAO)
        // Desafios
        validarPiscada = intent.getBooleanExtra(KEY_VALIDAR_PISCADA, false)
        validarSorriso = intent.getBooleanExtra(KEY_VALIDAR_SORRISO, true)
        // Qualidade da imagem
        validarQualidade = intent.getBooleanExtra(KEY_VALIDAR_QUALIDADE, true)
        // The quality thresholds are taken as given with no range checks and reach the analyzer
        // through the getters below.
        qualidadeSampleStep = intent.getIntExtra(KEY_QUALIDADE_SAMPLE_STEP, 8)
        qualidadeMinBrightness = intent.getIntExtra(KEY_QUALIDADE_MIN_BRIGHTNESS, 40)
        qualidadeMaxBrightness = intent.getIntExtra(KEY_QUALIDADE_MAX_BRIGHTNESS, 220)
        qualidadeMinContrast = intent.getDoubleExtra(KEY_QUALIDADE_MIN_CONTRAST, 15.0)
        qualidadeMinSharpness = intent.getDoubleExtra(KEY_QUALIDADE_MIN_SHARPNESS, 8.0)
        // Debug de qualidade
        mostrarDebug = intent.getBooleanExtra(KEY_MOSTRAR_DEBUG, false)
        binding.txtDebugQualidade.visibility = if (mostrarDebug) android.view.View.VISIBLE else android.view.View.GONE

        // Opens the tips screen on top of this one. This activity keeps running underneath.
        binding.btnTutorial.setOnClickListener {
            val intent = Intent(this, ActivityDicas::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        // Deletes any file already at path before returning RESULT_CANCELED, so a cancelled run
        // leaves no photo behind.
        binding.btnFechar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }
        // Both tests require a non-empty name. A null or empty name hides the label.
        if (!nameFoto.isNullOrEmpty() && nameFoto?.isNotEmpty() == true) {
            binding.textName.visibility = android.view.View.VISIBLE
            binding.textName.text = nameFoto
        }else{
            binding.textName.visibility = android.view.View.GONE
        }
        // Runs after layout, so the root width and height are measured and viewFinder.display is
        // non-null. GraphicController must exist before startCamera because setAnalysir hands it
        // to MainAnalyzer.
        binding.viewFinder.post {
            graphicController = GraphicController(binding.root.width, binding.root.height, this, binding.graphicOverlay)
            displayId = binding.viewFinder.display.displayId
            startCamera()
        }
    }

    // Configurações lidas pelo analisador
    fun getOutsideMin(): Int = outsideMin

    /**
     * MainAnalyzer receives this activity as its first argument. Since nothing changes these
     * fields after onCreate, each getter returns the Intent value or its default.
     */
    fun getInsideMin(): Int = insideMin

    fun isAntiSpoofingEnabled(): Boolean = antiSpoofingEnabled

    fun getAntiSpoofingFrames(): Int = antiSpoofingFrames

    fun getAntiSpoofingLimiteNovo(): Float = antiSpoofingLimiteNovo

    fun getAntiSpoofingLimiteAntigo(): Float = antiSpoofingLimiteAntigo

    fun isValidarOculosEscuros(): Boolean = validarOculosEscuros

    fun getValorOculosEscuros(): Float = valorOculosEscuros

    fun isValidarMascaraFacial(): Boolean = validarMascaraFacial

    fun getValorMascaraFacial(): Float = valorMascaraFacial

    fun isValidarPiscadaEnabled(): Boolean = validarPiscada

    fun isValidarSorrisoEnabled(): Boolean = validarSorriso

    fun isValidarQualidadeEnabled(): Boolean = validarQualidade

    fun getQualidadeSampleStep(): Int = qualidadeSampleStep

    fun getQualidadeMinBrightness(): Int = qualidadeMinBrightness

    fun getQualidadeMaxBrightness(): Int = qualidadeMaxBrightness

    fun getQualidadeMinContrast(): Double = qualidadeMinContrast

    fun getQualidadeMinSharpness(): Double = qualidadeMinSharpness

    fun isMostrarDebugEnabled(): Boolean = mostrarDebug

    /**
     * Runs on the main thread, so repeated requests from the analyzer thread are serialized
     * through capturou. The animation and the capture run at the same time, and the animation
     * callback shows the preview only if the file is already saved.
     */
    private fun takePictureMain() = lifecycleScope.launch(Dispatchers.Main) {
        if (!capturou) {
            capturou = true
            graphicController.playSuccessAnimation {
                successAnimationDone = true
                savedUriPending?.let { showPreview(it) }
            }
            captureImage()
        }
    }

    /**
     * Adds the message to the activity's own launching Intent under "mensagem" and returns that
     * Intent with RESULT_CANCELED.
     */
    private fun closeReconhecimento(mensagem: String) = lifecycleScope.launch(Dispatchers.Main) {
        try {
            intent.putExtra("mensagem", mensagem)
            setResult(RESULT_CANCELED, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The provider future completes on the main executor. If getting it fails, only a snackbar is
     * shown and no use case is bound.
     */
    private fun startCamera() {
        val previewView: PreviewView = binding.viewFinder
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                showToast("Error starting camera")
                return@addListener
            } catch (e: ExecutionException) {
                showToast("Error starting camera")
                return@addListener
            }
            // cameraProvider was just assigned, so this throws only if the future yielded null.
            val localCameraProvider: ProcessCameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            // Preview and analysis share this selector, so both request 1280x720 at 16:9 with the
            // same fallback rule.
            val resolucao = ResolutionSelector.Builder()
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(1280, 720), // Preferred resolution
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER // Fallback rule
                    )
                )
                .build()

            // Still capture uses the Intent's width and height and sets no aspect-ratio strategy,
            // so its ratio can differ from the preview's.
            val resolucaoImageCanpture = ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(width, height), // Preferred resolution
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER // Fallback rule
                    )
                )
                .build()

            // All three use cases start at ROTATION_0. The display listener later updates capture
            // and analysis only.
            preview = Preview.Builder()
                .setTargetRotation(Surface.ROTATION_0) // retrato
                .setResolutionSelector(resolucao)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(Surface.ROTATION_0) // retrato
                .setResolutionSelector(resolucaoImageCanpture)
                .build()

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so the
            // analyzer always works on the newest frame.
            imageAnalyzer = ImageAnalysis.Builder()
                .setTargetRotation(Surface.ROTATION_0) // retrato
                .setResolutionSelector(resolucao)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // The analyzer is attached before binding so frames are delivered as soon as the
            // camera starts.
            setAnalysir(imageAnalyzer!!)

            // Must unbind the use-cases before rebinding them.
            localCameraProvider.unbindAll()
            bindToLifecycle(localCameraProvider, previewView)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun showToast(message: String) {
        runOnUiThread {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Wraps the analyzer thread's looper in an executor. MainAnalyzer is constructed only once per
     * activity, and later calls only reattach it to the given ImageAnalysis.
     */
    private fun setAnalysir(imageAnalysis : ImageAnalysis) {
        this.imageAnalysis = imageAnalysis
        val executorAnalyzer: Executor = ThreadExecutor(Handler(analyzerThread.looper))
        if (!this::faceAnalyzer.isInitialized) {
            faceAnalyzer = MainAnalyzer(
                this,
                NEGATIVE_MAX,
                graphicController,
                binding,
                lensFacing,
                executorAnalyzer,
                object : FaceCameraListener() {

                    // The analyzer calls these from its own thread. Each one forwards to a method
                    // that switches to the main thread.
                    override fun takePicture() {
                        takePictureMain()
                    }

                    override fun close(mensagem: String) {
                        closeReconhecimento(mensagem)
                    }

                    // The point is handed to setFocus, which treats it as coordinates in the
                    // PreviewView.
                    override fun onFocusChange(point: PointF) {
                        setFocus(
                            point.x.toFloat(),
                            point.y.toFloat()
                        )
                    }
                }
            )
        }
        // Frames are analyzed on analyzerThread, not on the main thread.
        this.imageAnalysis!!.setAnalyzer(executorAnalyzer, faceAnalyzer)
    }

    /**
     * Binding to this activity's lifecycle lets CameraX stop the camera as the activity stops. If
     * binding fails, the error is only logged and instanceCamera stays null.
     */
    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        try {
            instanceCamera = localCameraProvider.bindToLifecycle(this, lensFacing, preview, imageCapture, imageAnalyzer)
            // The surface is attached after binding, which starts the preview stream into the view
            // finder.
            preview?.setSurfaceProvider(previewView.getSurfaceProvider())
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    /**
     * Posted to the UI thread because the metering point factory belongs to the PreviewView.
     * instanceCamera must already be bound, or the !! throws.
     */
    private fun setFocus(x: Float, y: Float) {
        runOnUiThread {
            val meteringPointFactory = binding.viewFinder.meteringPointFactory
            val meteringPoint = meteringPointFactory.createPoint(x, y) //points to focus on
            val focusMeteringAction = FocusMeteringAction.Builder(
                meteringPoint
            )
                .build()
            instanceCamera!!.cameraControl.startFocusAndMetering(focusMeteringAction)
        }
    }

    /**
     * Reads the orientation from the file's EXIF data, not from the bitmap. NORMAL, UNDEFINED and
     * any unknown value return the bitmap unchanged. Example: ROTATE_90 on a 640x480 bitmap
     * returns a 480x640 bitmap turned clockwise.
     */
    @Throws(IOException::class)
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: String): Bitmap {
        val ei = ExifInterface(selectedImage)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        return when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> img
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
            // A horizontal mirror is made as a further 180-degree turn and a vertical flip, so
            // TRANSPOSE (90 then mirror) turns 270 and TRANSVERSE (-90 then mirror) turns 90.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> ImageUtil.flipImageVertically(rotateImage(img, 180f))
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> ImageUtil.flipImageVertically(img)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
            ExifInterface.ORIENTATION_TRANSPOSE -> ImageUtil.flipImageVertically(rotateImage(img, 270f))
            ExifInterface.ORIENTATION_TRANSVERSE -> ImageUtil.flipImageVertically(rotateImage(img, 90f))
            else -> img
        }
    }

    /**
     * The input bitmap is recycled, so callers must only use the returned bitmap. The filter flag
     * smooths the resampled pixels.
     */
    private fun rotateImage(img: Bitmap, degree: Float): Bitmap {
       val matrix = Matrix()
       matrix.postRotate(degree)
       val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
       img.recycle()
       return rotatedImg
    }

    /**
     * Decodes the photo, turns it upright and overwrites the same file as a JPEG at quality 100.
     * Bitmap.compress writes no EXIF orientation, so later reads of this file see UNDEFINED.
     */
    private fun saveRotatedImage(filePath: Uri) {
        // Throws if the file cannot be decoded as an image.
        val img = BitmapFactory.decodeFile(filePath.path)!!
       val rotatedImg = rotateImageIfRequired(img, filePath.path!!)

        FileOutputStream(filePath.path!!).use { fileOutputStream ->
            rotatedImg.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        }
    }

    /**
     * Throws if called before startCamera has built imageCapture.
     */
    private fun captureImage() {
        val localImageCapture = imageCapture
                ?: throw IllegalStateException("Camera initialization failed.")

        // Setup image capture metadata
        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // Create output file to hold the image
        val photoFile = File(path)

        // Setup image capture listener which is triggered after photo has been taken
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()


        // The callbacks run on MainExecutor. The error path only reports the failure, and the
        // screen stays open.
        localImageCapture.takePicture(
            outputOptions,
            MainExecutor(),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    val msg = "Photo capture failed: ${exception.message}"
                    showToast(msg)
                    Log.e(TAG, msg)
                    exception.printStackTrace()
                }

                override fun onImageSaved(
                    output: ImageCapture.OutputFileResults
                ) {
                    // For File output options the Uri wraps photoFile, so its path is the same
                    // path used below.
                    val savedUri = output.savedUri ?: return
                    saveRotatedImage(savedUri)
                    // If the animation has already finished, the preview is shown now. Otherwise
                    // the Uri is parked for the animation callback in takePictureMain.
                    if (successAnimationDone) {
                        showPreview(savedUri)
                    } else {
                        savedUriPending = savedUri
                    }
                }
            }
        )
    }

    /**
     * Outside register mode this finishes at once with result 1. Otherwise it swaps to the preview
     * layout and wires three buttons: confirm returns 1, cancel returns RESULT_CANCELED, and retry
     * returns 3; cancel and retry both delete the file.
     */
    private fun showPreview(uri: Uri) {
        if (!showPreview) {
            setResult(1, intent)
            finish()
            return
        }
        binding.mainLayout.visibility = android.view.View.GONE
        binding.previewLayout.visibility = android.view.View.VISIBLE
        try {
            // The file was already rewritten upright by saveRotatedImage, so the rotation step
            // here normally finds no EXIF orientation and returns the bitmap unchanged.
            val bitmap = BitmapFactory.decodeFile(uri.path)!!
            val bitmap1 = rotateImageIfRequired(bitmap, uri.path!!)
            Glide.with(this)
                .load(bitmap1)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Result 2 is reached only if setResult itself throws. finish runs in every case.
        binding.btnConfirmar.setOnClickListener{
            try {
                setResult(1, intent)
            } catch (e: Exception) {
                e.printStackTrace()
                setResult(2, intent)
            }finally {
                finish()
            }
        }

        binding.btnCancelar.setOnClickListener{
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            setResult(3, intent)
            finish()
        }
    }



    /**
     * First tries File.delete on path. If the file still exists, it falls back to
     * Context.deleteFile with only its name, which removes a file of that name from the app's
     * private files directory. Any exception is printed and swallowed.
     */
    private fun deleteFile() {
        try {
            val photoFile = File(path)
            if (photoFile.exists()) {
                Log.i(TAG, "deleteFile deletando 1: ")
                photoFile.delete()
            }
            if (photoFile.exists()) {
                Log.i(TAG, "deleteFile deletando 2: ")
                deleteFile(photoFile.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disables the disk and memory caches so the preview always shows the file just written, never
     * an earlier capture cached by Glide.
     */
    private fun getRequestOptions(): RequestOptions {
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        options.skipMemoryCache(true)
        options.signature { System.currentTimeMillis().toString() }
        return options
    }

    /**
     * The GraphicController check avoids touching the lateinit field when the view finder never
     * ran its posted block.
     */
    override fun onDestroy() {
        if (this::graphicController.isInitialized) {
            graphicController.release()
        }
        close()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /**
     * Each teardown step has its own try, so one failure does not skip the rest. For example, when
     * the camera never started, faceAnalyzer is uninitialized and imageAnalysis is null.
     */
    private fun close() {
        displayManager.unregisterDisplayListener(displayListener)
        analyzerThread.quitSafely()
        // qualquer uso futuro de analyzerThread, volte a criá-lo
        try {
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            faceAnalyzer.onDestroy()
            imageAnalysis!!.clearAnalyzer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            this.cameraProvider!!.unbindAll()
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            cameraProvider?.unbindAll()
            // Uses the application context so Glide can clear the preview image while this
            // activity is being destroyed.
            Glide.with(applicationContext).clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns RESULT_CANCELED with the launching Intent, just like closeReconhecimento but without
     * a message.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, intent)
        finish()
    }
}
