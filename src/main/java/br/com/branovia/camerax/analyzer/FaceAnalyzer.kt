/*
 * Runs ML Kit face detection on CameraX frames, draws each detected face on the overlay and calls
 * actionOnSucess once one tracked face has been seen steadily. analyze passes each frame to a
 * single tracking detector. Each success result updates the status text and hands the face's
 * trackingId to faceIdValidator, which keeps a history in faceIds and sets finded when one id
 * dominates it. After that, frames are dropped until reset clears the flag, the overlay and the
 * history.
 */
package br.com.branovia.camerax.analyzer

import android.annotation.SuppressLint
import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.graphics.FaceGraphic

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.util.stream.Collectors

class FaceAnalyzer(
    private val binding: ActivityOcrBinding,
    private val lensFacing: CameraSelector,
    val actionOnSucess: () -> Unit
) : ImageAnalysis.Analyzer {

    private val TAG = "VPCameraX-FaceAnalyzer"
    private var finded: Boolean = false
    private val faceIds = arrayListOf<Int>()
    private val faceOptions: FaceDetectorOptions.Builder = FaceDetectorOptions.Builder()
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setMinFaceSize(0.1f)
    /**
     * Built once with tracking enabled, so a face keeps the same trackingId across frames, which
     * the validator depends on.
     */
    private val detector = FaceDetection.getClient(faceOptions.enableTracking().build())


    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        if (image.image == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada")
            // Every path closes the frame, because CameraX does not deliver the next one until the
            // current frame is closed.
            image.close()
            return
        }

        if (finded) {
            image.close()
            return
        }

        // At 90 or 270 degrees the frame is sideways, so width and height are swapped to give the
        // overlay the upright size, and the flag mirrors drawing for the front camera.
        if (image.imageInfo.rotationDegrees == 0 || image.imageInfo.rotationDegrees == 180) {
            binding.graphicOverlay!!.setImageSourceInfo(
                image.width,
                image.height,
                lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        } else {
            binding.graphicOverlay!!.setImageSourceInfo(
                image.height,
                image.width,
                lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        }

        val inputImage =
            InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
        detector.process(inputImage)
            .addOnSuccessListener { faces ->
                binding.graphicOverlay.clear()
                // A frame with no face or several faces empties the history, so confirmation needs
                // an unbroken run of single-face frames.
                if (faces.size > 1) {
                    binding.txtStatus.text = "Mais de um rosto reconhecido"
                    faceIds.clear()
                } else if (faces.size == 0) {
                    faceIds.clear()
                    binding.txtStatus.text = "Verificando"
                } else {
                    // Only exactly one face reaches this branch, so the loop body runs once.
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
                // The frame is closed here and not at the end of analyze, because the listeners
                // run after analyze has already returned.
                image.close()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "analyze: falha na detecção", e)
                image.close()
            }
    }

    fun reset() {
        this.finded = false
        binding.graphicOverlay.clear()
        faceIds.clear()
    }

    // Após mais de 50 leituras, confirma o rosto se um mesmo trackingId aparecer ao menos 40 vezes
    private fun faceIdValidator(text: Int) {
        // Ids are appended until the list holds 51. The next call counts them: with 45 copies of
        // one id, actionOnSucess fires, while with 30 copies nothing does.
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
            // Confirmed or not, the history starts over, and the check below puts the current id
            // back as its first entry.
            faceIds.clear()
        } else {
            faceIds.add(text)
        }

        // After an append this is already true, so it only adds when the list has just been
        // cleared.
        if (!faceIds.contains(text)) {
            faceIds.add(text)
        }
    }
}
