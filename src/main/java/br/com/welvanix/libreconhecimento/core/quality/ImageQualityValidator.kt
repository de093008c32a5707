/*
 * Scores a camera frame's luminance for brightness, contrast and sharpness with OpenCV, and
 * approves it only when all three pass their thresholds. Construction starts OpenCV loading,
 * either at once from the bundled library or through an asynchronous manager callback that sets a
 * volatile ready flag. Until that flag is set, isValid rejects every frame. Otherwise isValid
 * copies the Y plane into a single-channel Mat, shrinks it by sampleStep, takes the mean and
 * standard deviation of the pixels and of their Laplacian, and stores them in lastMetrics before
 * returning.
 */
package br.com.welvanix.libreconhecimento.core.quality

import android.content.Context
import android.util.Log
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class ImageQualityValidator(
    private val context: Context,
    private val enabled: Boolean = true,
    private val sampleStep: Int = 8,
    val minBrightness: Int = 40,
    val maxBrightness: Int = 220,
    val minContrast: Double = 15.0,
    val minSharpness: Double = 8.0
) {

    companion object {
        private const val TAG = "ImageQualityValidator"
    }

    data class QualityMetrics(
        val brightness: Double,
        val brightnessOk: Boolean,
        val contrast: Double,
        val contrastOk: Boolean,
        val sharpness: Double,
        val sharpnessOk: Boolean,
        val approved: Boolean
    )

    /**
     * Volatile so that a write made from the loader callback is seen by the thread that calls
     * isValid.
     */
    @Volatile
    private var openCvReady: Boolean = false

    /**
     * Métricas do último frame validado; null quando a validação está desligada ou o
     * OpenCV ainda não está pronto.
     */
    var lastMetrics: QualityMetrics? = null
        private set

    init {
        loadOpenCv()
    }

    private fun loadOpenCv() {
        if (OpenCVLoader.initDebug()) {
            Log.d(TAG, "OpenCV library found inside package. Using it!")
            openCvReady = true
        } else {
            val loaderCallback = object : BaseLoaderCallback(context) {
                override fun onManagerConnected(status: Int) {
                    if (status == LoaderCallbackInterface.SUCCESS) {
                        Log.i(TAG, "OpenCV loaded successfully")
                        openCvReady = true
                    } else {
                        super.onManagerConnected(status)
                        Log.e(TAG, "Falha ao carregar OpenCV pra validação de qualidade (status=$status)")
                    }
                }
            }
            // The outcome arrives later in onManagerConnected, so openCvReady can stay false for
            // some time after construction.
            OpenCVLoader.initAsync("4.7.0", context, loaderCallback)
        }
    }

    fun isValid(image: ImageProxy): Boolean {
        // When validation is off, every frame passes and no metrics are kept.
        if (!enabled) {
            lastMetrics = null
            return true
        }

        // Ainda carregando o OpenCV async: nao temos como validar, entao o frame e rejeitado.
        if (!openCvReady) {
            lastMetrics = null
            return false
        }

        val fullMat = extractLumaMat(image)
        try {
            // Integer division sets the scaled size: with the default step of 8, a 640x480 frame
            // becomes 80x60, which cuts the cost of the later statistics.
            val mat = if (sampleStep > 1) {
                Mat().also {
                    Imgproc.resize(fullMat, it, Size(
                        (fullMat.cols() / sampleStep).toDouble(),
                        (fullMat.rows() / sampleStep).toDouble()
                    ))
                }
            } else {
                fullMat
            }

            try {
                val (mean, stdDev) = meanAndStdDev(mat)

                val laplacian = Mat()
                Imgproc.Laplacian(mat, laplacian, CvType.CV_64F)
                // Only the Laplacian's standard deviation is kept, as the sharpness score; blurred
                // frames have weak edges, so this spread is small.
                val (_, variance) = meanAndStdDev(laplacian)
                laplacian.release()

                // The range is inclusive: with the defaults, means of 40.0 and 220.0 pass, and
                // 39.9 fails.
                val brightnessOk = mean in minBrightness.toDouble()..maxBrightness.toDouble()
                val contrastOk = stdDev >= minContrast
                val sharpnessOk = variance >= minSharpness
                val approved = brightnessOk && contrastOk && sharpnessOk

                lastMetrics = QualityMetrics(
                    brightness = mean, brightnessOk = brightnessOk,
                    contrast = stdDev, contrastOk = contrastOk,
                    sharpness = variance, sharpnessOk = sharpnessOk,
                    approved = approved
                )

                return approved
            } finally {
                // The identity check stops a double release when no resize happened, because the
                // outer finally already frees fullMat.
                if (mat !== fullMat) mat.release()
            }
        } finally {
            fullMat.release()
        }
    }

    private fun meanAndStdDev(mat: Mat): Pair<Double, Double> {
        val meanMat = MatOfDouble()
        val stdDevMat = MatOfDouble()
        Core.meanStdDev(mat, meanMat, stdDevMat)
        // If OpenCV returns an empty array, the value falls back to 0.0.
        val mean = meanMat.toArray().getOrElse(0) { 0.0 }
        val stdDev = stdDevMat.toArray().getOrElse(0) { 0.0 }
        meanMat.release()
        stdDevMat.release()
        return mean to stdDev
    }

    /**
     * Copia o plano Y (luminancia) do ImageProxy pra um Mat OpenCV. Lida com rowStride e
     * pixelStride porque nao e garantido que o plano do CameraX seja contiguo em memoria.
     */
    private fun extractLumaMat(image: ImageProxy): Mat {
        val plane = image.planes[0]
        // The duplicate has its own position, so rewinding it and reading from it leave the camera
        // buffer's position unchanged.
        val buffer: ByteBuffer = plane.buffer.duplicate().apply { rewind() }
        val width = image.width
        val height = image.height
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride

        val gray = ByteArray(width * height)
        // The fast path makes a single bulk copy when the rows are tightly packed. Otherwise each
        // byte is read by absolute index: with rowStride 704 and pixelStride 1, pixel (row 2, col
        // 5) comes from offset 1413.
        if (pixelStride == 1 && rowStride == width) {
            buffer.get(gray, 0, gray.size)
        } else {
            var outIndex = 0
            for (row in 0 until height) {
                for (col in 0 until width) {
                    val srcIndex = row * rowStride + col * pixelStride
                    gray[outIndex++] = buffer.get(srcIndex)
                }
            }
        }

        val mat = Mat(height, width, CvType.CV_8UC1)
        // put fills the Mat in row-major order from (0,0), which matches the layout of gray.
        mat.put(0, 0, gray)
        return mat
    }
}
