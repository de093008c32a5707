/*
 * Translates face-tracking events into changes on a FaceAnalyzerHost. It mirrors area and status
 * into the host's flags, graphic controller and guidance text, and it forwards close requests to
 * the listener. In onTakePicture it decides whether to capture, reject or keep waiting. All state
 * lives on the host, so each call reads flags that other callbacks or the host set earlier.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.util.Log
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

class FaceAnalyzerCallback(
    private val host: FaceAnalyzerHost
) : FaceCallback {

    override fun onAreaUpdate(dimensionX: DimensionX, dimensionXLimit: DimensionX?) {
        // Animates only when the size changes, so repeated updates with the same size do not
        // restart the animation.
        if (host.lastDimension.size != dimensionX.size) {
            host.graphicController.changeGraphicAnimated(dimensionX)
        }
        host.initialFormat = false
        host.lastDimension = dimensionX
    }

    override fun onStatusUpdate(inLimitArea: Boolean, isCompleteFace: Boolean?, text: String?) {
        // Both the limit area and an explicit true are required. A null isCompleteFace counts as
        // not complete.
        host.insideLimit = inLimitArea && (isCompleteFace == true)
        host.graphicController.setAprove(isAprove = host.insideLimit)
        if (inLimitArea && isCompleteFace == false) {
            host.focou = false
            host.setMaintText(host.activity.getString(R.string.txt_aproxime))
        } else {
            if (host.insideLimit) {
                host.setMaintText(host.activity.getString(R.string.txt_pronto_aguarde))
            } else {
                host.focou = false
                // The literal "mesmo" is treated like null and falls back to the centering text.
                if (text != null && text != "mesmo") {
                    host.setMaintText(text)
                } else {
                    host.setMaintText(host.activity.getString(R.string.txt_centralize_encaixe))
                }
            }
        }
    }

    override fun onClose(string: String) {
        Log.i(TAG, "onClose: $string")
        host.listener.close(string)
    }

    override fun onPositionToAntispoofing(isAntiSpoofingPositioned: Boolean) {
        host.isAntiSpoofingPositioned = isAntiSpoofingPositioned
        // Leaving the position resets anti-spoofing unless isDinoReal is already true.
        if (!isAntiSpoofingPositioned && !host.isDinoReal) host.resetFas()
    }

    override fun onPositionToSmiling() {
        host.isReadForSmile = true
    }

    override fun onReset() {
        host.resetMoviment()
    }

    override fun onTakePicture() {
        // A finished blink check that never reported isBlinking counts as a rejection below.
        val isReadForBlink = host.isBlinkFinished && !host.isBlinking
        val waitTimeoutMs = 10_000L

        val rejected = host.isDinoRejected || isReadForBlink
        // isTakePicture blocks a second capture on later calls.
        val approved = host.isDinoReal && host.isBlinking && !host.isTakePicture

        if (approved) {
            host.takePictureWaitStart = 0L
            host.isTakePicture = true
            host.listener.takePicture()
        } else if (rejected) {
            host.takePictureWaitStart = 0L
            val msg = if (host.isDinoRejected) {
                host.mensagemRejeicao()
            } else {
                host.activity.getString(R.string.txt_rosto_invalido)
            }
            host.showToast(msg)
            host.resetAll()
        } else {
            // When the call is neither approved nor rejected, the first call starts the timer. Any
            // later call at least 10 000 ms after that start shows the invalid-face text and
            // resets everything. Approval or rejection clears the timer.
            val nowMs = System.currentTimeMillis()

            if (host.takePictureWaitStart == 0L) {
                host.takePictureWaitStart = nowMs
            } else {
                val elapsedTake = nowMs - host.takePictureWaitStart
                if (elapsedTake >= waitTimeoutMs) {
                    host.takePictureWaitStart = 0L
                    val msg = host.activity.getString(R.string.txt_rosto_invalido)
                    host.showToast(msg)
                    host.resetAll()
                }
            }
        }
    }


    companion object {
        private const val TAG = "VPCameraX-FaceAnalyzer"
    }
}
