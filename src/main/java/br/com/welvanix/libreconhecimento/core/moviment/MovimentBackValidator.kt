/*
 * Runs a per-face liveness step machine over face frames. process is called once per frame and
 * restarts all state whenever the tracking id changes. In step 0 it checks the face contour
 * against DimensionInstance's areas through AreaValidator. Once that check has held for
 * MOVIMENT_TIME, the step advances and every later frame asks the callback to take a picture.
 * initialTime and negativeTime hold the last failing and last passing frame times, checked with
 * TimeUtil.checkTime.
 */
package br.com.welvanix.libreconhecimento.core.moviment

import android.util.Log

import br.com.welvanix.libreconhecimento.camera.utils.TimeUtil
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionInstance
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour

import java.util.Date

class MovimentBackValidator(
    graphicOverlay: GraphicOverlay,
    private val callBack: FaceCallback,
    screenWidht: Int,
    screenHeight: Int,
    private val insideMin: Int,
    private val outsideMin: Int
) {

    private val validator      = AreaValidator(graphicOverlay)
    private val dimensionInstace   = DimensionInstance(screenWidht, screenHeight)
    private var lastId = -1

    private var currentStep     = 0

    private val MOVIMENT_TIME   = 3L
    private val STOPPED_TIME    = 15L

    private var initialTime     = Date().time
    private var negativeTime    = Date().time

    private var countAmostras   = 0
    private var countNegative   = 0
    private var countSpoofing   = 0

    private var countFinalAmostras   = 0
    private var countFinalSpoofing   = 0

    // Log tag
    private val TAG = "LivenessTest"

    /**
     * Leaves initialTime alone; process sets it when a new tracking id appears, and
     * validateMoviment keeps it current.
     */
    fun reset() {
        lastId = -1

        currentStep        = 0

        negativeTime       = Date().time

        countAmostras   = 0
        countNegative   = 0
        countSpoofing   = 0

        countFinalAmostras   = 0
        countFinalSpoofing   = 0

    }


    fun process(face: Face) {
        Log.i(TAG, "process: ${insideMin} ${outsideMin}")

        // Frames without a tracking id are ignored, since all state is tied to one id.
        if(face.trackingId == null)
            return

        if(lastId != face.trackingId) {
            reset()
            lastId      = face.trackingId!!
            initialTime = Date().time
        }
        countAmostras += 1

        // Asserts that the FACE contour exists, so this throws unless the detector returns
        // contours.
        val contour = face.getContour(FaceContour.FACE)!!

        when (currentStep) {
            // face must be centered in the area
            0 -> {
                verifyEtapa(contour, dimensionInstace.dimensionPerto, dimensionInstace.dimensionLimitPerto)
            }

            // all steps done
            1 -> {
                // Step 1 has no exit, so onTakePicture fires on every further frame of the same
                // face until the tracking id changes or reset is called.
                callBack.onTakePicture()
            }

        }

    }

    private fun verifyEtapa(contour: FaceContour, dimensao: DimensionX, dimensaoLimite: DimensionX) {
        validateMoviment(contour, dimensao, dimensaoLimite)
    }


    private fun checkIsInside(contour: FaceContour, testDimensionX: DimensionX, testDimensionLimit: DimensionX): Pair<Pair<Boolean, Boolean?>, String?> {
        return validator.isInside(contour, testDimensionX, testDimensionLimit, insideMin, outsideMin)
    }

    private fun validateMoviment(contourObj: FaceContour, testDimension: DimensionX, testDimensionLimit: DimensionX) {
        val isInside = checkIsInside(contourObj, testDimension, testDimensionLimit)
        val isInsideLimit  = isInside.first.first
        // The limit-area result is named smile here; it is null, and read as false, whenever the
        // outer test fails.
        val isSmile  = isInside.first.second ?: false

        // A frame passes only when both tests pass. Passing frames refresh negativeTime, and
        // failing frames refresh initialTime.
        if (isInsideLimit && isSmile)
            negativeTime = Date().time
        else
            initialTime = Date().time

        if(TimeUtil.checkTime(negativeTime, STOPPED_TIME))
            reset()

        callBack.onAreaUpdate(testDimension, testDimensionLimit)
        callBack.onStatusUpdate(isInsideLimit, isSmile, isInside.second)
        // Every failing frame moves initialTime to now, so this measures the current unbroken
        // passing run. If it fires on a passing frame, the step advances and the timer restarts;
        // otherwise state resets.
        if(TimeUtil.checkTime(initialTime, MOVIMENT_TIME)) {
            if (isInsideLimit && isSmile) {
                initialTime = Date().time
                currentStep += 1
            } else
                reset()
        }
    }

}
