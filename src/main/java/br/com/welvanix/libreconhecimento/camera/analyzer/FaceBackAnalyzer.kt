/*
 * Runs ML Kit face detection on each CameraX frame and drives a guided capture flow that needs
 * exactly one face. A single face goes to the blink analyzer, to optional anti-spoofing
 * (FasInstance) and, once centred, to MovimentBackValidator. The validator reports back through
 * callBack, which updates the overlay graphics and help text and triggers the capture. Shared
 * flags (isBlinking, isFasReal, isTakePicture, initialFormat) are set by these callbacks and read
 * by analyze and onTakePicture. Call onDestroy when done to release the detector and anti-spoofing
 * model.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.camera.FaceBackActivity
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.core.fas.FasInstance
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.moviment.MovimentBackValidator
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.moviment.util.MovimentUtil
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import android.graphics.PointF

/**
 * NEGATIVE_MAX is only forwarded to FasInstance; lensFacing decides overlay mirroring and the
 * bitmap conversion flag.
 */
class FaceBackAnalyzer(
    private val activity: FaceBackActivity,
    private val NEGATIVE_MAX: Float,
    private val graphicController: GraphicController,
    private val binding: ActivityFaceBinding,
    private val lensFacing: CameraSelector,
    private val listener: FaceCameraListener
) : ImageAnalysis.Analyzer {


    /**
     * Set by the blinkAnalyzer callback; while true, frames are no longer fed to the blink
     * analyzer, and it is one of the conditions in onTakePicture.
     */
    private var isBlinking = false
    private val TAG = "VPCameraX-FaceAnalyzer"

    private var isFasReal: Boolean = false
    /**
     * Once true, analyze closes every frame unprocessed; nothing in this class sets it back to
     * false.
     */
    private var isTakePicture = false
    private var faceOptions: FaceDetectorOptions.Builder
    private val detector: FaceDetector
    /**
     * True after the overlay was put back to its initial position; while true, a new tracking id
     * does not trigger a reset, until onAreaUpdate clears it.
     */
    private var initialFormat = false
    private var lastId = 0

    /**
     * Compared by size in onAreaUpdate so the overlay animates only when the target area really
     * changes.
     */
    private var lastDimension: DimensionX = graphicController.dimensionPerto
    private var movimentValidator: MovimentBackValidator? = null

    private var fasInstance: FasInstance? = null
    private var insideLimit = false

    /**
     * Classification gives the smiling and eye-open probabilities, landmarks give the nose base
     * used for focus, and tracking gives the trackingId used to detect a new person. Faces smaller
     * than 0.1 of the image are ignored.
     */
    init {
        faceOptions = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .enableTracking()
            .setMinFaceSize(0.1f)

        detector = FaceDetection.getClient(faceOptions.build())

        // If the FasInstance constructor throws, fasInstance stays null, and with anti-spoofing
        // enabled onTakePicture then never fires, because it needs a non-null instance.
        if (activity.isAntiSpoofingEnabled()) {
            try {
                fasInstance = FasInstance(activity.applicationContext, NEGATIVE_MAX, object : FasCallback {
                    override fun onResult(score: Float) {
                        // Latches to true: once a frame is judged real, later results cannot clear
                        // it; only resetFas or onInvalid do.
                        if (!isFasReal) {
                            isFasReal = fasInstance!!.isReal
                        }
                    }

                    override fun onInvalid() {
                        isFasReal = false
                        showToast(activity.getString(R.string.txt_rosto_invalido))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Frames are skipped while a capture is pending or when the proxy has no usable image. Every
     * path closes the proxy exactly once, since CameraX delivers no further frames to this
     * analyzer until it is closed.
     */
    override fun analyze(image: ImageProxy) {
        if (!isTakePicture &&
                image.width != -1 && image.height != -1 &&
                image.format != 0 && image.image != null
            ) {

            // Created lazily on the first usable frame, using the root view size at that moment.
            if (movimentValidator == null) {
                movimentValidator = MovimentBackValidator(
                    binding.graphicOverlay,
                    callBack!!,
                    binding.root.width,
                    binding.root.height,
                    activity.insideMin,
                    activity.outsideMin
                )
            }

            val mediaImage = image.image
            val input = InputImage.fromMediaImage(mediaImage!!, image.imageInfo.rotationDegrees)
            val rotation = image.imageInfo.rotationDegrees

            // At 90 or 270 degrees the buffer is sideways, so width and height are swapped. For
            // example, a 640x480 buffer at 90 degrees is reported to the overlay as 480x640.
            if (rotation == 0 || rotation == 180) {
                binding.graphicOverlay.setImageSourceInfo(
                    image.width,
                    image.height,
                    lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
                )
            } else {
                binding.graphicOverlay.setImageSourceInfo(
                    image.height,
                    image.width,
                    lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
                )
            }

            val task = detector.process(input)
            task
                .addOnSuccessListener { success ->
                    if (success.size > 1) {
                        setMaintText(activity.getString(R.string.txt_mais_de_um_rosto))
                        resetAll()

                    }else if (success.isEmpty()) {
                        setMaintText(activity.getString(R.string.txt_aguardando_rosto))
                        resetAll()

                    }else {
                        val face = success[0]
                        val coordinates = getNoseCoordinates(face)
                        if (coordinates != null) listener.onFocusChange(coordinates)
                        // Track the face if there is a valid Tracking Id
                        if (face.trackingId != null && (lastId != face.trackingId) && !initialFormat) {
                            lastId = face.trackingId!!
                            resetAll()
                        }
                        // The blink window runs until a blink is seen; onTakePicture waits for it.
                        if (!isBlinking) blinkAnalyzer.process(face)

                        // Anti-spoofing runs on every frame only until one result is judged real.
                        if (!isFasReal && fasInstance != null) {
                            val bitmap = ImageUtil.imageToBitmap(
                                input.mediaImage!!,
                                lensFacing == CameraSelector.DEFAULT_BACK_CAMERA
                            )
                            val height = input.height
                            val width = input.width
                            val dim = success[0].boundingBox
                            fasInstance?.process(bitmap, height, width, dim)
                        }

                        // An off-centre face resets the validator, so the movement sequence must
                        // start again once the face is centred.
                        val isFaceOk = MovimentUtil.isFaceCentralized(face)

                        if (!isFaceOk) {
                            setMaintText(activity.getString(R.string.txt_centralize_encaixe))
                            graphicController.setAprove(false)
                            movimentValidator!!.reset()
                        }else {
                            movimentValidator!!.process(face)
                        }
                    }
                    // Closed only after all processing, because the bitmap conversion above reads
                    // the media image that the proxy owns.
                    image.close()
                }
                .addOnFailureListener { p0 ->
                    p0.printStackTrace()
                    image.close()
                }
        } else {
            image.close()
        }
    }

    /**
     * Posted to the UI thread because the anti-spoofing and detection callbacks may run on another
     * thread.
     */
    private fun showToast(msg: String) {
        activity.runOnUiThread {
            val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
            snackbar.view.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(snackbar.context, R.color.snack)
            )
            snackbar.show()
        }
    }

    private fun resetAll() {
        resetBlinker()
        resetMoviment()
        resetFas()
    }

    private fun resetFas() {
        isFasReal = false
        fasInstance?.reset()
    }

    /**
     * Passed to MovimentBackValidator on first use and receives its area, status and capture
     * events.
     */
    private val callBack: FaceCallback? = object : FaceCallback {
        override fun onAreaUpdate(dimension: DimensionX, dimensionXLimit: DimensionX?) {
            if (lastDimension.size != dimension.size) {
                Log.i(TAG, "onAreaUpdate: changeGraphic")
                graphicController.changeGraphicAnimated(dimension)
            }

            initialFormat = false
            lastDimension = dimension
        }

        // With outSide true and inside false, the user is asked to approach. With both true, the
        // face is within limits and the ready text shows. Otherwise the validator's text s is
        // shown, unless it is null or "mesmo", in which case the centring text is shown.
        override fun onStatusUpdate(outSide: Boolean, inside: Boolean?, s: String?) {
            insideLimit = (outSide && inside == true)
            graphicController.setAprove(insideLimit)
            if (outSide && !inside!!){
                setMaintText(activity.getString(R.string.txt_aproxime))
            }else {
                if (insideLimit)
                    setMaintText(activity.getString(R.string.txt_pronto_aguarde))
                else
                    if (s != null && s != "mesmo")
                        setMaintText(s)
                    else
                        setMaintText(activity.getString(R.string.txt_centralize_encaixe))
            }
        }

        override fun onReset() {
            resetMoviment()
        }

        override fun onClose(msg: String) {
            Log.i(TAG, "onClose: $msg")
            listener.close(msg)
        }

        // Takes the picture once, after a blink and, with anti-spoofing on, a real face
        override fun onTakePicture() {
            // Example: with anti-spoofing disabled, isBlinking true and no capture yet, the
            // picture is taken. With anti-spoofing enabled, it also needs a live fasInstance and
            // isFasReal. isTakePicture makes this fire once.
            if ((!activity.isAntiSpoofingEnabled() || fasInstance != null && isFasReal) && !isTakePicture && isBlinking) {
                isTakePicture = true
                listener.takePicture()
            }
        }

        override fun onPositionToSmiling() {
        }

        override fun onPositionToAntispoofing(valid: Boolean) {
        }
    }

    private fun resetBlinker() {
        blinkAnalyzer!!.reset()
        isBlinking = false
    }

    /**
     * Dereferences movimentValidator, so it must only run after analyze has created it on the
     * first frame.
     */
    private fun resetMoviment() {
        movimentValidator!!.reset()
        initialFormat = false
        setInitialPosition()
    }

    /**
     * Guarded by initialFormat, so the overlay is reset to its initial state once, until
     * onAreaUpdate clears the flag.
     */
    private fun setInitialPosition() {
        if (!initialFormat) {
            initialFormat = true
            Log.i(TAG, "initialFormat: ")
            graphicController.setNoFace()
            graphicController.setInitialPosition()
        }
    }

    /**
     * The callback only mirrors the blink result into isBlinking.
     */
    private val blinkAnalyzer: BlinkAnalyzer = BlinkAnalyzer(object : Callback{
        override fun onResult(hasBlinkInWindow: Boolean) {
                isBlinking = hasBlinkInWindow
        }
    })

    /**
     * Returns the nose-base landmark position, or null when there is no face or the landmark was
     * not detected; analyze forwards it for camera focus.
     */
    private fun getNoseCoordinates(face: Face?): PointF? {
        return if (face == null) {
            null
        } else {
            val noseLandMark: FaceLandmark? = face.getLandmark(FaceLandmark.NOSE_BASE)
            noseLandMark?.position
        }
    }

    /**
     * An empty message hides the help text view instead of leaving an empty line.
     */
    private fun setMaintText(msg: String) {
        activity.runOnUiThread {


            if (msg.isNullOrEmpty()) {
                binding.txtAjuda.setText("")
                binding.txtAjuda.visibility = View.GONE
            } else {
                binding.txtAjuda.visibility = View.VISIBLE
                binding.txtAjuda.setText(msg)
            }

        }
    }

    /**
     * After this, the detector is closed, so analyze must not be called again.
     */
    fun onDestroy() {
        fasInstance?.close()
        detector.close()
    }

}
