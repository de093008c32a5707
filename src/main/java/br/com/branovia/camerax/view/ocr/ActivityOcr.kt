/*
 * Runs a camera screen that previews the back camera, feeds frames to an OcrAnalyzer, saves one
 * JPEG when the analyzer's callback or a button asks for it, and then shows that image so the user
 * can confirm, cancel or retry. onCreate reads the "name" and "directory" extras and then posts
 * startCamera, which builds the preview, capture and analysis use cases and binds them to the
 * activity lifecycle. Every capture request passes through takePicture, where the isTaken flag
 * lets only one capture run at a time. The retry button and a failed capture clear isTaken and
 * call analyzer.reset() together, so scanning starts again. Every capture is written to the same
 * directory/name.jpg path, and deleteFile rebuilds that path to remove it.
 */
package br.com.branovia.camerax.view.ocr

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.R
import br.com.branovia.camerax.analyzer.OcrAnalyzer
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.utils.ThreadExecutor
import br.com.branovia.camerax.utils.toggleButton
import br.com.branovia.utils.files.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class ActivityOcr : AppCompatActivity() {
    companion object {
        private const val TAG = "VPCameraX-ActivityOcrNew"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
    /**
     * Started as soon as the activity is constructed; its looper runs the analyzer, and close()
     * quits it in onDestroy.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }
    private var displayId: Int = -1
    /**
     * Selects the camera at bind time and decides whether the saved JPEG is mirrored horizontally.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private lateinit var binding: ActivityOcrBinding
    private var directory: String = ""
    private var fileName: String = ""
    private var ocrFileDirectory: File? = null
    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * True from the start of a capture until a failed capture or the retry button clears it; while
     * it is true, further analyzer hits and button presses do nothing.
     */
    private var isTaken: Boolean = false
    /**
     * Each new flash value is also written to the current ImageCapture, if one has been built.
     */
    private var flashMode by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, new ->
        imageCapture?.flashMode = new
    }
    private lateinit var analyzer: OcrAnalyzer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The analyzer takes the picture once it has recognized a plate
        analyzer = OcrAnalyzer(binding) { placa -> takePicture(placa) }

        initBundle()

        binding.btnFlash.setOnClickListener { toggleFlash() }
        binding.btnTakePicture.setOnClickListener { takePicture() }
        binding.btnSkip.setOnClickListener {
            takePicture()
        }

        // Deferred until the view is attached, because viewFinder.display is read here and again
        // in startCamera for metrics and rotation.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId

            // Set up the camera and its use cases
            startCamera()
        }
    }

    /**
     * Analyzer callbacks and buttons all funnel here, and isTaken lets only the first request
     * start a capture; it is cleared again by the retry button or a failed capture.
     */
    fun takePicture(placa: String? = null) {
        if (!isTaken) {
            isTaken = true
            captureImage(placa)
        }
    }

    private fun initBundle() {
        // checkNotNull throws IllegalStateException when an extra is missing, so the activity
        // cannot start without both values.
        fileName = checkNotNull(intent?.getStringExtra("name")) { "Parameter 'fileName' is null." }
        directory = checkNotNull(intent?.getStringExtra("directory")) { "Parameter 'directory' is null." }
        ocrFileDirectory = File(directory)
        // A failed mkdirs is only logged; the activity keeps going with the same path.
        if (!ocrFileDirectory!!.exists()) {
            if (!ocrFileDirectory!!.mkdirs()) {
                Log.e("Erro", "Não foi possível criar o diretório")
                return
            }
        }
    }

    private fun startCamera() {
        val viewFinder = binding.viewFinder
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so the Toast and view reads inside it happen on
        // the UI thread.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_LONG).show()
                return@addListener
            }

            // Get screen metrics used to setup camera for full screen resolution
            val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }

            // Example: a 1080x2340 screen gives 2340/1080 ≈ 2.167, which is 0.833 from 4:3 and
            // 0.389 from 16:9, so 16:9 is chosen.
            val aspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

            val rotation = viewFinder.display.rotation

            // CameraProvider
            val cameraProvider =
                cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

            // Preview
            preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

            // ImageAnalysis
            val analysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // The analyzer can then be assigned to the instance
            setTextAnalyzer(analysis)
            // This must be assigned before bindToLifecycle, which reads the preview, imageCapture
            // and imageAnalyzer fields rather than local values.
            imageAnalyzer = analysis

            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll()

            // Bind use cases to camera
            bindToLifecycle(cameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        // The executor wraps a Handler on analyzerThread's looper, so OcrAnalyzer runs on that
        // thread and not on the main thread.
        val newExecutor: Executor = ThreadExecutor(Handler(analyzerThread.looper))
        imageAnalysis.setAnalyzer(newExecutor, analyzer)
    }

    /**
     * Binds the preview, capture and analysis use cases to this activity's lifecycle.
     */
    private fun bindToLifecycle(
        cameraProvider: ProcessCameraProvider,
        viewFinder: PreviewView
    ) {
        try {
            // Any binding error is caught and logged below; the surface provider is attached only
            // after binding succeeds.
            cameraProvider.bindToLifecycle(
                this,
                lensFacing,
                preview,
                imageCapture,
                imageAnalyzer
            )

            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    /**
     *  [androidx.camera.core.ImageAnalysis.Builder] requires enum value of
     *  [androidx.camera.core.AspectRatio]. Currently it has values of 4:3 & 16:9.
     *
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // Dividing the larger side by the smaller makes the result the same in portrait and
        // landscape, and an exact tie between the two ratios picks 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    private fun toggleFlash() {
        // The Boolean passed to the lambda picks FLASH_MODE_ON or OFF; enableTorch then keeps the
        // continuous torch in step with that mode.
        binding.btnFlash.toggleButton(
            flashMode == ImageCapture.FLASH_MODE_ON,
            360f,
            R.drawable.ic_flash_off, R.drawable.ic_flash_on
        ) {
            flashMode =
                if (it) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            // Turn the torch on or off to match the selected flash mode
            imageCapture?.camera?.cameraControl?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
        }
    }

    private fun captureImage(placa: String? = null) {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture =
            imageCapture ?: throw IllegalStateException("Camera initialization failed.")

        // Setup image capture metadata
        val metadata = ImageCapture.Metadata().apply {

            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }
        // The name is fixed for the whole activity, so each retry overwrites the same file.
        val file = File(ocrFileDirectory, "$fileName.jpg")

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file)
            .setMetadata(metadata)
            .build()

        // Callbacks run on the main executor because both branches touch views and activity state.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    showPreview(outputFileResults.savedUri, placa)
                }

                // Clearing isTaken and resetting the analyzer lets the next detection or button
                // press start a new capture.
                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed", exception)
                    Toast.makeText(this@ActivityOcr, "Photo capture failed", Toast.LENGTH_LONG).show()
                    isTaken = false
                    analyzer.reset()
                }
            }
        )
    }

    private fun previewVisibility(show: Boolean) {
        if (show) {
            binding.mainLayout.visibility = View.GONE
            binding.previewLayout.visibility = View.VISIBLE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.previewLayout.visibility = View.GONE
        }
    }

    fun showPreview(uri: Uri?, placa: String?) {
        previewVisibility(true)

        // placa is null when a button started the capture, which leaves the label empty.
        binding.txtPlaca.text = placa

        try {
            Glide.with(this)
                .load(uri)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // These listeners are set again on every preview, each time replacing the ones from the
        // previous capture.
        binding.btnConfirmar.setOnClickListener {
            // The result code is RESULT_FIRST_USER, returned with the launching intent plus the
            // recognized plate.
            intent.putExtra("placa", placa)
            setResult(RESULT_FIRST_USER, intent)
            finish()
        }

        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        // Retry removes the saved file and then restores the same state as a failed capture,
        // showing the camera layout again.
        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            isTaken = false
            analyzer.reset()
            previewVisibility(false)
        }
    }

    /**
     * Besides switching the layouts, this clears Glide's request on the preview image, which
     * previewVisibility(false) does not do.
     */
    private fun hidePreview() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.previewLayout.visibility = View.GONE
        Glide.with(this).clear(binding.imgPreview)
    }

    private fun deleteFile() {
        // The path is built the same way as the captured file's path.
        FileHelper.deleteFile(this, File(directory, "$fileName.jpg").path)
    }

    /**
     * Disk and memory caching are turned off and the signature changes on every call, so reloading
     * the same reused file path shows the newest capture.
     */
    private fun getRequestOptions(): RequestOptions {
        val requestOptions = RequestOptions()
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        requestOptions.skipMemoryCache(true)
        requestOptions.signature { System.currentTimeMillis().toString() }
        return requestOptions
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each shutdown step has its own try block, so a failure in one step does not skip the ones
     * after it.
     */
    private fun close() {
        try {
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If the camera provider was never obtained, this throws; the exception is caught, and
            // the Glide cleanup below still runs.
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            cameraProvider?.let {
                it.unbindAll()
            }
            val requestManager = Glide.with(applicationContext)
            requestManager.clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
