/*
 * Detects faces in CameraX frames with ML Kit, draws them on the overlay and calls actionOnSucess
 * once a single trackingId dominates a run of readings. After that, frames are dropped until
 * reset. A fresh detector client is built from the stored builder for every frame and closed when
 * its task completes. Drawing is never mirrored, since the source flag is always false.
 */
package br.com.branovia.camerax.analyzer

import android.annotation.SuppressLint
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.graphics.FaceGraphic

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.util.stream.Collectors

class FaceBackAnalyzer(
    private val binding: ActivityOcrBinding,
    val actionOnSucess: () -> Unit
) : ImageAnalysis.Analyzer {

    private val TAG = "VPCameraX-FaceAnalyzer"
    private var finded: Boolean = false
    private val faceIds = arrayListOf<Int>()
    /**
     * Only the builder is kept as a field, and each frame builds its own client from it.
     */
    private val faceOptions: FaceDetectorOptions.Builder = FaceDetectorOptions.Builder()
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setMinFaceSize(0.1f)


    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        if (image.image == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada")
            // Frames without a media image, and frames after confirmation, are still closed so the
            // camera keeps delivering new ones.
            image.close()
            return
        }

        if (finded) {
            image.close()
            return
        }

        // For 90 or 270 degrees the dimensions are swapped, so the overlay scales to the upright
        // image.
        if (image.imageInfo.rotationDegrees == 0 || image.imageInfo.rotationDegrees == 180) {
            binding.graphicOverlay.setImageSourceInfo(image.width, image.height, false)
        } else {
            binding.graphicOverlay.setImageSourceInfo(image.height, image.width, false)
        }

        val inputImage =
            InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
        // Tracking is switched on for the shared builder before every build, so each per-frame
        // client has tracking enabled.
        faceOptions.enableTracking()
        val detector = FaceDetection.getClient(faceOptions.build())
        detector.process(inputImage)
            .addOnSuccessListener { faces ->
                binding.graphicOverlay.clear()
                // Zero faces or several faces clear the history, so counting needs consecutive
                // single-face frames.
                if (faces.size > 1) {
                    binding.txtStatus.text = "Mais de um rosto reconhecido"
                    faceIds.clear()
                } else if (faces.size == 0) {
                    faceIds.clear()
                    binding.txtStatus.text = "Verificando"
                } else {
                    for (face in faces) {
                        binding.txtStatus.text = "Rosto reconhecido, aguarde alguns instantes"
                        if (face.trackingId != null) {
                            faceIdValidator(face.trackingId!!)
                        }
                        try {
                            Log.i(TAG, "analisando: ")
                            binding.graphicOverlay.add(
                                FaceGraphic(
                                    binding.graphicOverlay,
                                    face
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The frame is closed inside the listener because detection finishes after analyze
                // returns.
                image.close()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "analyze: falha na detecção", e)
                image.close()
            }
            .addOnCompleteListener {
                // This runs after either listener, so the per-frame client is released whether
                // detection succeeded or failed.
                detector.close()
            }
    }

    fun reset() {
        this.finded = false
        binding.graphicOverlay.clear()
        faceIds.clear()
    }

    // Após mais de 50 leituras, confirma o rosto se um mesmo trackingId aparecer ao menos 40 vezes
    private fun faceIdValidator(text: Int) {
        // The list grows to 51 ids, and the following call counts them. For example, 42 copies of
        // id 3 set finded and call actionOnSucess, but 39 copies do not.
        if (faceIds.size > 50) {
            Log.i(TAG, "validarPlacaEncontrada: ")
            val map = faceIds.stream().collect(
                Collectors.groupingBy(
                    { i: Int -> i },
                    Collectors.counting()
                )
            )
            println(map)
            for (id in faceIds) {
                if (map[id]!! >= 40) {
                    this.finded = true
                    faceIds.clear()
                    actionOnSucess()
                    break
                }
            }
            // The history is cleared either way, and the check below re-adds the current id as the
            // first entry of the new run.
            faceIds.clear()
        } else {
            faceIds.add(text)
        }

        if (!faceIds.contains(text)) {
            faceIds.add(text)
        }
    }
}
