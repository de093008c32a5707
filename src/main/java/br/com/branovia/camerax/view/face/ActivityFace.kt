/*
 * Shows a CameraX preview, takes one JPEG into the directory and file name passed in the launching
 * intent, rewrites it upright from its EXIF orientation tag, and shows it so the user can confirm,
 * cancel or retry. onCreate reads the extras, optionally builds a FaceAnalyzer that can call
 * takePicture itself, and once the viewfinder is laid out, starts the camera, which binds preview,
 * capture and analysis to the activity lifecycle. Captures pass through captureImage, guarded by
 * isTaken. A saved file goes through saveRotatedImage and then showPreview, whose buttons return a
 * result, delete the file, or reopen the camera. A display listener keeps the capture and analysis
 * rotation in step with the display, and close releases everything on destroy.
 */
package br.com.branovia.camerax.view.face

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.display.DisplayManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.analyzer.FaceAnalyzer
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.utils.ThreadExecutor
import br.com.branovia.utils.files.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream

class ActivityFace : AppCompatActivity() {

    /**
     * Intent extra keys. KEY_NAME and KEY_DIRECTORY must be present. The others fall back to
     * false, 1920 and 1080 in initBundle.
     */
    companion object {
        const val KEY_NAME = "name"
        const val KEY_DIRECTORY = "directory"
        const val KEY_RECOGNIZE_FACE = "recognizeFace"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"
        const val KEY_BACK_CAMERA = "backCamera"

        private const val TAG = "VPCameraX-FaceActivity"
    }

    private lateinit var binding: ActivityOcrBinding

    /**
     * The thread is started when the activity is constructed, so its looper already exists when
     * setTextAnalyzer wraps it. close quits it.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }
    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener
    /**
     * This stays -1 until the block posted to the viewfinder runs, so display changes that arrive
     * before then are compared against -1.
     */
    private var displayId = -1
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var analyzer: FaceAnalyzer? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set by captureImage and cleared on a capture error or by the retry button. While it is set,
     * further capture requests are ignored.
     */
    private var isTaken = false
    private var directory = ""
    private var fileName = ""
    private var recognizeFace = false
    /**
     * These are passed as Size(width, height) to every use case, so the defaults ask for a
     * 1080x1920 portrait resolution.
     */
    private var height = 1920
    private var width = 1080
    private var isBackCamera = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBundle()

        configurateView()

        if (recognizeFace) {
            // The analyzer must exist before startCamera runs, because setTextAnalyzer reads it
            // with !!. It gets takePicture as a callback so it can trigger the same guarded
            // capture as the button.
            analyzer = FaceAnalyzer(binding, lensFacing, ::takePicture)
        }

        binding.txtStatus.visibility = View.GONE
        binding.txtPlaca.visibility = View.GONE

        displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager
        displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) = Unit
            override fun onDisplayRemoved(displayId: Int) = Unit

            override fun onDisplayChanged(displayId: Int) {
                val view = binding.root
                // Only the display that shows the viewfinder matters. Capture and analysis both
                // follow its rotation, so saved photos and analyzed frames match the device
                // orientation. The early return covers changes that happen before the camera is
                // bound.
                if (displayId == this@ActivityFace.displayId) {
                    if (imageCapture == null || imageAnalyzer == null || view.display == null) return

                    val rotation = view.display.rotation
                    imageCapture?.targetRotation = view.display.rotation
                    imageAnalyzer?.targetRotation = view.display.rotation
                }
            }
        }

        // With a null handler, callbacks run on the calling thread's looper, which here is the
        // main thread.
        displayManager.registerDisplayListener(displayListener, null)

        binding.btnSkip.visibility = View.GONE
        binding.btnFlash.visibility = View.GONE

        binding.btnTakePicture.setOnClickListener {
            takePicture()
        }

        // Posting defers this until the viewfinder is attached, so its display is available to
        // read the id. Starting the camera also waits until then.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId
            startCamera()
        }
    }

    /**
     * Public so it can be passed to FaceAnalyzer as a function reference.
     */
    fun takePicture(){
        captureImage()
    }

    private fun initBundle() {
        // A missing name or directory extra throws IllegalStateException from onCreate, so the
        // activity never shows.
        fileName = intent?.getStringExtra(KEY_NAME) ?: error("Parameter 'fileName' is null.")
        directory = intent?.getStringExtra(KEY_DIRECTORY) ?: error("Parameter 'directory' is null.")
        recognizeFace = intent!!.getBooleanExtra(KEY_RECOGNIZE_FACE, false)
        height = intent!!.getIntExtra(KEY_HEIGHT, 1920)
        width = intent!!.getIntExtra(KEY_WIDTH, 1080)
        isBackCamera = intent.getBooleanExtra(KEY_BACK_CAMERA, false)

        lensFacing = if (isBackCamera) CameraSelector.DEFAULT_BACK_CAMERA
        else CameraSelector.DEFAULT_FRONT_CAMERA
    }

    private fun configurateView() {
        // When face recognition is on, the manual capture button is hidden and only the analyzer
        // triggers captures.
        if (!recognizeFace) {
            binding.view.visibility = View.VISIBLE
            binding.btnTakePicture.visibility = View.VISIBLE
        } else {
            binding.view.visibility = View.GONE
            binding.btnTakePicture.visibility = View.GONE
        }
    }

    private fun startCamera() {
        val viewFinder = binding.viewFinder
        // All use cases start at ROTATION_0. The display listener later updates capture and
        // analysis, but not preview.
        val orientation = Surface.ROTATION_0

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Runs on the main executor. If get() throws, a toast is shown and cameraProvider stays
        // null, so nothing is bound and the unbind calls in close fail inside their try blocks.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_LONG).show()
                return@addListener
            }

            val localCameraProvider = cameraProvider ?: error("Camera initialization failed.")

            preview = Preview.Builder()
                .setTargetRotation(orientation)
                .setTargetResolution(Size(width, height))
                .setTargetRotation(orientation)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(orientation)
                .setTargetResolution(Size(width, height))
                .build()

            val captureBuilder = ImageAnalysis.Builder()
                .setTargetRotation(orientation)
                .setTargetResolution(Size(width, height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

            val imageAnalysis = captureBuilder.build()
            // The analysis use case is built and bound either way. It only gets an analyzer when
            // face recognition is on.
            if (recognizeFace) {
                setTextAnalyzer(imageAnalysis)
            }
            imageAnalyzer = imageAnalysis

            // Unbinding first means that a second startCamera call does not leave the earlier use
            // cases bound beside the new ones.
            localCameraProvider.unbindAll()
            bindToLifecycle(localCameraProvider, viewFinder)

        }, ContextCompat.getMainExecutor(this))
    }

    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        // Frames are handed to the analyzer through a Handler on the analyzer thread's looper,
        // which keeps analysis off the main thread.
        val executor = ThreadExecutor(Handler(analyzerThread.looper))
        val analyzer = analyzer!!
        imageAnalysis.setAnalyzer(executor, analyzer)
    }

    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, viewFinder: PreviewView) {
        try {
            // Binding can throw, for example when the selected lens is absent. The error is only
            // logged, and the screen stays without a preview.
            localCameraProvider.bindToLifecycle(
                this, lensFacing, preview, imageCapture, imageAnalyzer
            )

            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    private fun captureImage() {
        // Both the button and the FaceAnalyzer callback can reach this point. The flag lets only
        // one capture through until the retry button clears it. A capture error clears it too. On
        // a null saved Uri it stays set.
        if (isTaken) return
        isTaken = true

        // Throws if a capture is requested before startCamera has created the capture use case.
        val imgCapture = imageCapture ?: error("Camera initialization failed.")

        val metadata = ImageCapture.Metadata()
        // lensFacing only ever holds one of the two DEFAULT constants, so this comparison tells
        // front from back. The front camera's image is saved mirrored.
        val isImageFrontFacing = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        metadata.isReversedHorizontal = isImageFrontFacing

        val builder: ImageCapture.OutputFileOptions.Builder

        // Both branches write to the same file. For example, directory "/d" with name "face1"
        // gives "/d/face1.jpg", the same path deleteFile removes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder = ImageCapture.OutputFileOptions
                .Builder(
                    File(directory, "$fileName.jpg")
                )
        } else {
            val photoFile = File(directory, "$fileName.jpg")
            builder = ImageCapture.OutputFileOptions.Builder(photoFile)
        }

        val outputFileOptions = builder
            .setMetadata(metadata)
            .build()

        // The callback runs on the main executor, so the toast, the isTaken writes and the preview
        // updates all happen on the UI thread.
        imgCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), object :
            ImageCapture.OnImageSavedCallback {

            override fun onError(exception: ImageCaptureException) {
                val msg = "Photo capture failed: ${exception.message}"
                Toast.makeText(this@ActivityFace, msg, Toast.LENGTH_LONG).show()
                Log.e(TAG, msg)
                exception.printStackTrace()
                isTaken = false
                if (recognizeFace)
                    analyzer?.reset()
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // For file output the saved Uri is a file Uri whose path is the file path, which
                // saveRotatedImage decodes and overwrites.
                outputFileResults.savedUri?.let {
                    saveRotatedImage(it)
                    showPreview(it)
                }
            }
        })
    }

    private fun saveRotatedImage(filePath: Uri) {
        // The whole JPEG is decoded into memory, and !! throws if decoding fails. The EXIF tag is
        // read from the file before it is overwritten below.
        val bitmap = BitmapFactory.decodeFile(filePath.path)!!
        val rotateBitmap = rotateImageIfRequired(bitmap, filePath.path!!)

        // The upright bitmap replaces the file at quality 100. Bitmap.compress writes no EXIF
        // block, so the new file has no orientation tag to apply again.
        FileOutputStream(filePath.path!!).use { out ->
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
    }

    /**
     * This turns the EXIF orientation tag into a rotation or flip. Any value not listed, including
     * UNDEFINED when the tag is absent, returns the input bitmap unchanged.
     */
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: String): Bitmap {
        val ei = ExifInterface(selectedImage)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED)

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipImage(img, true)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipImage(img, false)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
            // TRANSPOSE is a 90° rotation followed by a left-right mirror, and TRANSVERSE is a
            // -90° rotation followed by a mirror. Each helper recycles the bitmap it is given, so
            // the intermediate one is freed.
            ExifInterface.ORIENTATION_TRANSPOSE -> flipImage(rotateImage(img, 90f), true)
            ExifInterface.ORIENTATION_TRANSVERSE -> flipImage(rotateImage(img, -90f), true)
            else -> img
        }
    }

    private fun rotateImage(img: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        // With filter enabled, a 90° turn swaps the dimensions, so 1080x1920 becomes 1920x1080.
        // The input is recycled, so callers must not touch img afterwards.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    private fun flipImage(img: Bitmap, horizontal: Boolean): Bitmap {
        val matrix = Matrix()
        // A scale of -1 on x mirrors the image left to right, and -1 on y mirrors it top to
        // bottom.
        if (horizontal) matrix.preScale(-1f, 1f) else matrix.preScale(1f, -1f)
        val flippedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return flippedImg
    }

    /**
     * Switches between the camera layout and the captured-image layout. Only one of them is
     * visible at a time.
     */
    private fun previewVisibility(isShow: Boolean) {
        if (isShow) {
            binding.mainLayout.visibility = View.GONE
            binding.previewLayout.visibility = View.VISIBLE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.previewLayout.visibility = View.GONE
        }
    }

    private fun showPreview(uri: Uri) {
        previewVisibility(true)

        try {
            // The request options skip both of Glide's caches, so a later capture written to the
            // same path is not shown from an earlier cached image.
            Glide.with(this)
                .load(uri)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // RESULT_FIRST_USER is the success code this activity returns.
        binding.btnConfirmar.setOnClickListener {
            // The launching intent is handed back with the result.
            setResult(RESULT_FIRST_USER, intent)
            finish()
        }

        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        // Retry removes the file, clears the capture guard, and resets the analyzer so it can
        // trigger a new capture from the live preview.
        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            isTaken = false
            previewVisibility(false)
            if (recognizeFace)
                analyzer?.reset()
            Glide.with(applicationContext).clear(binding.imgPreview)
        }
    }

    private fun deleteFile() {
        // The path is built the same way as the captured file's path.
        FileHelper.deleteFile(this, File(directory, "$fileName.jpg").path)
    }

    private fun getRequestOptions(): RequestOptions {
        // Disabling disk and memory caching makes Glide decode the file again on every load.
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .signature { System.currentTimeMillis().toString() }
    }

    override fun onDestroy() {
        // Resources are released before the superclass finishes destruction.
        close()
        super.onDestroy()
    }

    private fun close() {
        try {
            displayManager.unregisterDisplayListener(displayListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // quitSafely lets messages already queued on the analyzer thread finish before its
            // looper stops.
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clearing the request releases the preview image that Glide holds for the image view.
        try {
            cameraProvider?.unbindAll()
            Glide.with(applicationContext).clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
