/*
 * Runs camera frames through ZXingAnalyzer and returns the string it reports on success to the
 * caller. onCreate requires the "name" and "directory" extras and makes sure the directory exists,
 * then waits for the view finder to be laid out before starting the camera. startCamera gets the
 * camera provider asynchronously on the main thread, builds preview, capture and analysis use
 * cases matched to the screen's aspect ratio, and binds them to the back camera. Analysis runs on
 * a dedicated handler thread, and the analyzer reports back through onResult, which finishes the
 * activity once. onDestroy stops that thread and unbinds the camera.
 */
package br.com.branovia.camerax.view.qrCode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.R
import br.com.branovia.camerax.analyzer.ZXingAnalyzer
import br.com.branovia.camerax.databinding.ActivityQrCodeBinding
import br.com.branovia.camerax.utils.ThreadExecutor
import br.com.branovia.camerax.utils.toggleButton
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class ActivityQrCode : AppCompatActivity() {

    /**
     * Started as soon as the activity object is built, so its looper is ready when startCamera
     * runs; close quits it.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }

    private var displayId: Int = -1
    private var cameraProvider: ProcessCameraProvider? = null

    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var qrCodeFileDirectory: File? = null
    private lateinit var analyzer: ZXingAnalyzer

    private var directory: String = ""
    private var fileName: String = ""

    lateinit var binding: ActivityQrCodeBinding

    private var flashMode: Int by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, _ -> }
    /**
     * Keeps the activity to one result, since the analyzer can report success for several frames
     * before finish takes effect.
     */
    private var isTaken: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        analyzer = ZXingAnalyzer(::onResult)
        initBundle()

        binding.btnFlash.setOnClickListener { toggleFlash() }
        binding.btnSkip.setOnClickListener { finish() }
        // Posting defers the work until the view is attached, so its display is available here and
        // in startCamera.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId

            startCamera()
        }
    }

    /**
     * Failed results are ignored, so scanning continues until the first success.
     */
    private fun onResult(success: Boolean, result: String?) {
        if (success) {
            if (!isTaken) {
                isTaken = true

                val intent: Intent = intent
                intent.putExtra(VAL_SHARED_RESULT, result)
                // The returned intent is the launching intent, so it still carries the "name" and
                // "directory" extras alongside the result under RESULT_FIRST_USER.
                setResult(RESULT_FIRST_USER, intent)
                finish()
            }
        }
    }

    /**
     * A missing extra throws and aborts onCreate, but a directory that cannot be created is only
     * logged and startup continues.
     */
    private fun initBundle() {
        fileName = intent?.getStringExtra("name")
            ?: throw IllegalStateException("Parameter 'fileName' is null.")

        directory = intent?.getStringExtra("directory")
            ?: throw IllegalStateException("Parameter 'directory' is null.")

        File(directory).apply {
            qrCodeFileDirectory = this

            if (!qrCodeFileDirectory!!.exists()) {
                val mkdirs = qrCodeFileDirectory!!.mkdirs()
                if (!mkdirs) {
                    Log.e("Erro", "Não foi possível criar o diretório")
                }
            }
        }
    }

    private fun startCamera() {
        binding.viewFinder.let { viewFinder ->

            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
            cameraProviderFuture.addListener(
                {
                    // On failure cameraProvider stays null and no use cases are built or bound.
                    cameraProvider = try {
                        cameraProviderFuture.get()
                    } catch (e: Exception) {
                        Toast.makeText(this, "Error starting camera", Toast.LENGTH_LONG).show()
                        return@addListener
                    }

                    val metrics = DisplayMetrics().apply {
                        viewFinder.display.getRealMetrics(this)
                    }

                    // For a 1080x2340 screen the ratio is 2340/1080 ≈ 2.17, which is about 0.39
                    // from 16:9 and about 0.83 from 4:3, so RATIO_16_9 is chosen.
                    val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
                    val rotation = viewFinder.display.rotation

                    val localCameraProvider =
                        cameraProvider ?: throw IllegalStateException("Camera initialization failed.")


                    preview = Preview.Builder()
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(rotation)
                        .build()

                    imageCapture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(rotation)
                        .build()

                    // Analysis asks for a fixed portrait resolution instead of the screen ratio.
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy.
                    imageAnalyzer = ImageAnalysis.Builder()
                        .setTargetResolution(Size(1080, 1920))
                        .setTargetRotation(rotation)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                        .also {
                            setTextAnalyzer(it)
                        }

                    // Clears any earlier bindings so this run's use cases are the only ones bound
                    // to the lifecycle.
                    localCameraProvider.unbindAll()
                    bindToLifecycle(localCameraProvider, viewFinder)
                },
                ContextCompat.getMainExecutor(this)
            )
        }
    }

    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        val executor = ThreadExecutor(Handler(analyzerThread.looper))

        imageAnalysis.setAnalyzer(
            executor, analyzer
        )
    }

    private fun bindToLifecycle(
        localCameraProvider: ProcessCameraProvider,
        viewFinder: PreviewView
    ) {
        try {
            // If binding throws, the error is only logged and the preview never gets a surface.
            localCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalyzer)

            preview?.setSurfaceProvider(
                viewFinder.surfaceProvider
            )
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    /**
     * Dividing the longer side by the shorter makes the result the same in portrait and landscape.
     * An exact tie goes to 4:3.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun toggleFlash() {
        // The flag passes the current torch state. The callback's boolean is the new state and
        // sets flashMode from it.
        binding.btnFlash.toggleButton(
            flag = flashMode == ImageCapture.FLASH_MODE_ON,
            rotationAngle = 360f,
            firstIcon = R.drawable.ic_flash_off,
            secondIcon = R.drawable.ic_flash_on
        ) {
            flashMode = if (it) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            // Turns on the torch so the light stays on continuously. Nothing happens until
            // imageCapture is bound to a camera.
            imageCapture?.camera?.cameraControl?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
        }
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each step has its own try, so a failure in one does not skip the other. If startup failed,
     * cameraProvider is null and the !! throw is caught here.
     */
    private fun close() {
        try {
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "VPCameraX-ActivityOcrNew"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        const val VAL_SHARED_RESULT = "VAL_SHARED_RESULT"
    }
}
