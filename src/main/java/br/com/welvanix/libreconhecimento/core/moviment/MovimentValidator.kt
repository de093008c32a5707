/*
 * Guides one tracked face through a fixed sequence of framing steps: a close framing that can
 * require a smile, then a far framing. process scores each frame into a sliding window of
 * pass/fail samples, and the step advances once the pass ratio reaches approveThreshold. A new
 * trackingId, or a watchdog timestamp that good samples fail to refresh before TimeUtil.checkTime
 * expires, restarts the sequence. When a step that requires a smile passes, processing pauses
 * until afterSmile is called. After the last step, every process call fires onTakePicture.
 */
package br.com.welvanix.libreconhecimento.core.moviment

import br.com.welvanix.libreconhecimento.camera.utils.TimeUtil
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionInstance
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.moviment.util.MovimentUtil
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import java.util.Date

class MovimentValidator(
    graphicOverlay: GraphicOverlay,
    private val callBack: FaceCallback,
    screenWidht: Int,
    screenHeight: Int,
    private val insideMin: Int,
    private val outsideMin: Int,
    private val validarSorriso: Boolean = true,
    private val windowSize: Int = 12,
    private val minSamples: Int = 5,
    private val approveThreshold: Float = 0.75f,
    private val rejectThreshold: Float = 0.25f,
    private val isTransitioning: () -> Boolean = { false }
) {

    // Indexes etapas; once it equals etapas.size, getOrNull returns null and process calls
    // onTakePicture.
    private var currentStep: Int = 0
    // While true, process returns at once; only afterSmile or reset clears it.
    private var isSmilingTest = false;

    private val validator = AreaValidator(graphicOverlay)
    private val dimensionInstace: DimensionInstance = DimensionInstance(screenWidht, screenHeight)

    // Order matters: the smile flag belongs to the close step, and the last index gates
    // onPositionToAntispoofing.
    private val etapas = listOf(
        EtapaConfig(
            dimensao = dimensionInstace.dimensionPerto,
            dimensaoLimite = dimensionInstace.dimensionLimitPerto,
            exigeSorriso = validarSorriso
        ),
        EtapaConfig(
            dimensao = dimensionInstace.dimensionLonge,
            dimensaoLimite = dimensionInstace.dimensionLimitLonge
        )
    )

    // The -1 sentinel makes the first tracked face trigger reset.
    private var lastId: Int = -1
    private var negativeTime = Date().time
    // Holds at most windowSize results, oldest first.
    private val sampleWindow = ArrayDeque<Boolean>()

    // Does not call callBack.onReset.
    fun reset() {
        isSmilingTest = false;
        negativeTime = Date().time
        lastId = -1
        currentStep = 0
        sampleWindow.clear()
    }

    fun process(face: Face) {
        if(isSmilingTest) return;
        // Faces without a trackingId are ignored entirely.
        face.trackingId?.let {
            // A different tracked face discards all progress.
            if (lastId != face.trackingId) {
                reset()
                lastId = face.trackingId!!
            }

            etapas.getOrNull(currentStep)?.let { etapa ->
                validateMoviment(
                    isReadSmiling = etapa.exigeSorriso,
                    face = face,
                    dimensionX = etapa.dimensao,
                    dimensionLimitX = etapa.dimensaoLimite
                )
            } ?: run {
                callBack.onTakePicture()
            }
        }
    }

    private fun checkIsInside(
        contour: FaceContour,
        dimensionX: DimensionX,
        dimensionLimitX: DimensionX
    ): Pair<Pair<Boolean, Boolean?>, String?> {
        // The first pair carries the outside flag and a nullable inside flag, the second an
        // optional side error, as computeSample unpacks them.
        return validator.isInside(contour, dimensionX, dimensionLimitX, insideMin, outsideMin)
    }

    private fun computeSample(face: Face, dimensionX: DimensionX, dimensionLimitX: DimensionX): SampleCheck {
        // An off-centre face skips the contour check, so every flag stays false.
        val isCentralized = MovimentUtil.isFaceCentralized(face)

        var sideError: String? = null
        var outside = false
        var inside = false

        if (isCentralized) {
            // The detector must supply the FACE contour, or !! throws.
            val contour = face.getContour(FaceContour.FACE)!!
            val result = checkIsInside(contour, dimensionX, dimensionLimitX)
            outside = result.first.first
            // A null inside flag counts as failure.
            inside = result.first.second ?: false
            sideError = result.second
        }

        val ok = isCentralized && outside && inside

        return SampleCheck(
            isCentralized = isCentralized,
            outside = outside,
            inside = inside,
            sideError = sideError,
            isOk = ok
        )
    }



    private fun validateMoviment(
        isReadSmiling: Boolean = false,
        face: Face,
        dimensionX: DimensionX,
        dimensionLimitX: DimensionX
    ) {
        callBack.onAreaUpdate(dimensionX, dimensionLimitX)

        // Enquanto a câmera estiver em transição, não processa movimento.
        if (isTransitioning()) {
            // Refreshing here keeps transition time from counting toward the timeout.
            negativeTime = Date().time
            return
        }

        val sample = computeSample(face, dimensionX, dimensionLimitX)

        callBack.onStatusUpdate(
            sample.outside,
            sample.inside,
            if (sample.isCentralized) sample.sideError else null
        )

        // Watchdog: só renova se a amostra estiver OK
        if (sample.isOk) negativeTime = Date().time

        // Só emite onPositionToAntispoofing(true) no passo final com a amostra OK.
        if (currentStep == etapas.lastIndex && sample.isOk) {
            // Fires on every OK sample of the final step, not just once.
            callBack.onPositionToAntispoofing(true)
        }

        // Timeout → reinicia a sequência
        if (TimeUtil.checkTime(negativeTime, 15)) {
            reset()
            return
        }

        registerSample(sample.isOk)
        evaluateWindow(isReadSmiling)
    }

    private fun registerSample(sampleOk: Boolean) {
        sampleWindow.addLast(sampleOk)
        if (sampleWindow.size > windowSize) {
            sampleWindow.removeFirst()
        }
    }

    private fun evaluateWindow(isReadSmiling: Boolean) {
        // With the default minSamples of 5, the first four samples never decide anything.
        if (sampleWindow.size < minSamples) return

        val okCount = sampleWindow.count { it }
        // With 8 samples, 6 OK gives 0.75 and advances, 2 OK gives 0.25 and clears, and 3 to 5 OK
        // keep sliding.
        val ratio = okCount.toFloat() / sampleWindow.size

        if (ratio >= approveThreshold) {
            // avança etapa
            currentStep += 1
            // The next step starts with an empty window.
            sampleWindow.clear()
            // Sinaliza a etapa de sorriso
            if(isReadSmiling){
                callBack.onPositionToSmiling()

                isSmilingTest = true
            }
        } else if (ratio <= rejectThreshold) {
            // rejeita amostragem ruim, zera janela
            sampleWindow.clear()
        }
    }

    // The caller invokes this to resume after the smile prompt; currentStep was already advanced,
    // and the watchdog restarts from now.
    fun afterSmile() {
        negativeTime = Date().time
        isSmilingTest = false
        sampleWindow.clear()
    }
}
