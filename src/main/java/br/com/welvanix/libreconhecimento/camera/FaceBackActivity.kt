/*
 * Runs a face capture session with the back camera. Once the root view is laid out, it builds the
 * overlay controller and binds preview, still capture and frame analysis to this activity's
 * lifecycle. FaceBackAnalyzer analyses frames on a separate HandlerThread and calls back through a
 * FaceCameraListener to focus, take the photo or close; each callback moves to the UI thread. The
 * photo is written to the path extra and the activity finishes with result 1. onDestroy stops the
 * analyzer, unbinds the camera and quits the thread.
 */
package br.com.welvanix.libreconhecimento.camera

import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import br.com.welvanix.libreconhecimento.camera.analyzer.FaceBackAnalyzer
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.executor.MainExecutor
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding

import java.io.File

/**
 * Face capture with the back camera, driven by FaceBackAnalyzer (framing and the legacy FAS
 * anti-spoofing). Extras: "path" (output JPEG), "NEGATIVE_MAX", "insideMin", "outsideMin",
 * "antiSpoofingEnabled". Results: 1 when the photo was saved at path; RESULT_CANCELED on close or
 * back, with "mensagem" when the analyzer closed it.
 */
class FaceBackActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFaceBinding
    /**
     * Assigned only in the viewFinder post callback, so onDestroy checks isInitialized before
     * releasing it.
     */
    private lateinit var graphicController: GraphicController
    /**
     * These stay null until the provider future completes in startCamera; setFocus, captureImage
     * and onDestroy each handle the null case.
     */
    private var faceAnalyzer: FaceBackAnalyzer? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Passed both to the analyzer and to bindToLifecycle, so the analyzer and the bound camera use
     * the same lens.
     */
    private val lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Started at construction so that its looper exists when startCamera hands it to the
     * ThreadExecutor; it is quit only in onDestroy.
     */
    private val analyzerThread = HandlerThread("FaceBackAnalysis").apply { start() }

    /**
     * Output JPEG path from the extras; captureImage writes to it and the close button deletes it.
     */
    private lateinit var path: String
    private var negativeMax = 40F
    private var antiSpoofingEnabled = true
    /**
     * Readable from outside the activity but set only from the extras in onCreate; the defaults
     * come from AreaValidator.
     */
    var insideMin: Int = AreaValidator.INSIDE_MIN
        private set
    var outsideMin: Int = AreaValidator.OUTSIDE_MIN
        private set

    /**
     * Returns the extra read in onCreate, which is true when the extra is absent.
     */
    fun isAntiSpoofingEnabled(): Boolean = antiSpoofingEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The keys are FaceActivity2's constants, so a caller builds the same extras for either
        // screen.
        path = intent.getStringExtra(FaceActivity2.KEY_PATH) ?: ""
        negativeMax = intent.getFloatExtra(FaceActivity2.KEY_NEGATIVE_MAX, 40F)
        insideMin = intent.getIntExtra(FaceActivity2.KEY_INSIDE_MIN, AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra(FaceActivity2.KEY_OUTSIDE_MIN, AreaValidator.OUTSIDE_MIN)
        antiSpoofingEnabled = intent.getBooleanExtra(FaceActivity2.KEY_ANTISPOOFING_ENABLED, true)

        // Hides the name, the quality debug text and the tutorial button of the shared layout,
        // which this screen does not use.
        binding.textName.visibility = View.GONE
        binding.txtDebugQualidade.visibility = View.GONE
        binding.btnTutorial.visibility = View.GONE
        binding.btnFechar.setOnClickListener {
            // Deletes any file at path, then returns RESULT_CANCELED with the received intent and
            // no mensagem extra.
            File(path).delete()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        // Waits for layout, so the controller gets the measured size of the screen.
        binding.viewFinder.post {
            graphicController = GraphicController(binding.root.width, binding.root.height, this, binding.graphicOverlay)
            // Started from here because the analyzer built in startCamera takes graphicController,
            // which exists only from this point.
            startCamera()
        }
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor passed below, so binding and the surface provider
        // are set on the UI thread. If getting the provider fails, the screen stays open without a
        // camera.
        future.addListener({
            val provider = try {
                future.get()
            } catch (e: Exception) {
                Log.e(TAG, "Error starting camera", e)
                return@addListener
            }
            cameraProvider = provider
            val preview = Preview.Builder().build()
            // Maximize-quality mode accepts slower capture in exchange for a better image.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()
            // Keep-only-latest drops frames that arrive while the analyzer is still busy, so
            // analysis never queues behind the preview.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            val analyzer = FaceBackAnalyzer(
                this,
                negativeMax,
                graphicController,
                binding,
                lensFacing,
                object : FaceCameraListener() {
                    // The analyzer calls these from its own thread, so each one moves to the UI
                    // thread before touching the camera or finishing.
                    override fun takePicture() {
                        runOnUiThread { captureImage() }
                    }

                    override fun close(mensagem: String) {
                        runOnUiThread {
                            // The message travels back in the same intent that started the screen.
                            intent.putExtra("mensagem", mensagem)
                            setResult(RESULT_CANCELED, intent)
                            finish()
                        }
                    }

                    override fun onFocusChange(point: PointF) {
                        runOnUiThread { setFocus(point.x, point.y) }
                    }
                }
            )
            faceAnalyzer = analyzer
            // Frames are analysed one at a time on analyzerThread; after quitSafely, the
            // ThreadExecutor rejects further frames.
            analysis.setAnalyzer(ThreadExecutor(Handler(analyzerThread.looper)), analyzer)
            try {
                // Clears any use cases bound before, so only these three are bound to this
                // lifecycle.
                provider.unbindAll()
                camera = provider.bindToLifecycle(this, lensFacing, preview, imageCapture, analysis)
                // The surface provider is set after binding. If bindToLifecycle throws, the
                // exception is only logged and no preview appears.
                preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider())
            } catch (e: Exception) {
                Log.e(TAG, "Failed to bind use cases", e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun setFocus(x: Float, y: Float) {
        // x and y are in viewFinder coordinates, and the factory maps them to a metering point.
        // Before the camera is bound, camera is null and nothing happens.
        val point = binding.viewFinder.meteringPointFactory.createPoint(x, y)
        camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    }

    private fun captureImage() {
        // Nothing happens if the camera was never bound.
        val capture = imageCapture ?: return
        val options = ImageCapture.OutputFileOptions.Builder(File(path)).build()
        // MainExecutor delivers the callbacks on the main thread, where setResult and finish are
        // called.
        capture.takePicture(options, MainExecutor(), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // Result code 1 tells the caller that the JPEG is at path.
                setResult(1, intent)
                finish()
            }

            override fun onError(exception: ImageCaptureException) {
                // The error is only logged and the activity stays open.
                Log.e(TAG, "Photo capture failed: ${exception.message}", exception)
            }
        })
    }

    override fun onDestroy() {
        // graphicController exists only if the post in onCreate ran.
        if (this::graphicController.isInitialized) graphicController.release()
        try {
            // The analyzer is stopped before unbinding. Any exception here is printed, so the
            // thread and the window flag are still cleaned up below.
            faceAnalyzer?.onDestroy()
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // quitSafely lets frames already queued finish; posts made after it fail.
        analyzerThread.quitSafely()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "FaceBackActivity"
    }
}
