/*
 * Checks each CameraX frame for a single-face liveness flow. Frames that pass the quality gate go
 * to the ML Kit face detector. The one detected face then drives the blink, movement and smile
 * checks, and an optional anti-spoofing engine. Progress lives in shared flags such as isBlinking,
 * isReadForSmile, isDinoReal, isDinoRejected and isAntiSpoofingPositioned, which the analyzers'
 * callbacks and FaceAnalyzerCallback change. resetAll clears these flags when a frame has zero or
 * several faces, when the tracking id changes, when the smile fails or when anti-spoofing rejects.
 * The ImageProxy is closed on each return path, including inside the detector listeners, and
 * onDestroy releases the engine and the detector.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.content.res.ColorStateList
import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.fas.dino.AntiSpoofingDinoEngine
import br.com.welvanix.libreconhecimento.core.moviment.MovimentValidator
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.quality.FrameGate
import br.com.welvanix.libreconhecimento.core.quality.ImageQualityValidator
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import java.util.concurrent.Executor

/**
 * Pipeline de análise de frames da câmera.
 *
 * A cada frame aprovado pela qualidade, roda o detector ML Kit, mede
 * movimento/piscada/sorriso e dispara o anti-spoofing.
 */
class MainAnalyzer(
    override val activity: FaceActivity2,
    private val negativeMax: Float,
    override val graphicController: GraphicController,
    private val binding: ActivityFaceBinding,
    private val lensFacing: CameraSelector,
    private val callbackExecutor: Executor,
    override val listener: FaceCameraListener
) : ImageAnalysis.Analyzer, FaceAnalyzerHost {

    /**
     * Log tag shared by the init block, the anti-spoofing callback and the blink callback.
     */
    private val tag = "VPCameraX-FaceAnalyzer"

    /**
     * Starts as true when blink validation is disabled, so that step counts as already passed;
     * after that, only the blink callback and resetBlinker change it.
     */
    override var isBlinking: Boolean
    // ML Kit: classificação ligada (olhos) + contorno + landmarks habilitam nariz, piscada e sorriso.
    private val faceOptions: FaceDetectorOptions.Builder

    /**
     * Assigned in init before smileAnalyzer is built, because the smile callback calls afterSmile
     * on it.
     */
    private lateinit var movimentValidator: MovimentValidator
    private val smileAnalyzer: SmileAnalyzer
    private val blinkAnalyzer: BlinkAnalyzer

    /**
     * While false, a face whose trackingId differs from lastId triggers resetAll.
     * setInitialPosition sets it to true, so it is true after every resetMoviment.
     */
    override var initialFormat = false
    private var isSmile = false
    /**
     * When true, frames go to smileAnalyzer instead of movimentValidator; a successful smile
     * result clears it.
     */
    override var isReadForSmile = false
    private val detector: FaceDetector
    /**
     * Starts at the controller's near dimension.
     */
    override var lastDimension: DimensionX
    private val callBack: FaceCallback

    /**
     * Starts at 0, so the first tracked face with a different id and initialFormat false resets
     * the flow and stores its id.
     */
    private var lastId = 0
    /**
     * Makes listener.onFocusChange fire only once per reset cycle, on the first frame that has a
     * nose landmark.
     */
    override var focou = false
    /**
     * While true, analyze closes each frame at once without detection; resetAll sets it back to
     * false.
     */
    override var isTakePicture : Boolean = false
    override var insideLimit = false

    override var takePictureWaitStart = 0L

    // Buffers reaproveitados entre frames na conversão do frame para Bitmap.
    private val yuvScratch = ImageUtil.YuvScratchBuffers()

    private val frameGate: FrameGate
    /**
     * Null when anti-spoofing is disabled or its constructor threw; the per-frame anti-spoofing
     * step is then skipped.
     */
    private var antiSpoofingDinoEngine: AntiSpoofingDinoEngine? = null

    /**
     * Starts as true when anti-spoofing is disabled. Once the engine reports real, onResult does
     * not overwrite it until resetFas runs.
     */
    override var isDinoReal: Boolean
    override var isDinoRejected = false
    override var isAntiSpoofingPositioned = false


    init {
        frameGate = FrameGate(
            imageQualityValidator = ImageQualityValidator(
                context = activity.applicationContext,
                enabled = activity.isValidarQualidadeEnabled(),
                sampleStep = activity.getQualidadeSampleStep(),
                minBrightness = activity.getQualidadeMinBrightness(),
                maxBrightness = activity.getQualidadeMaxBrightness(),
                minContrast = activity.getQualidadeMinContrast(),
                minSharpness = activity.getQualidadeMinSharpness()
            )
        )
        // Classification provides eye and smile probabilities, landmarks provide the nose base,
        // and tracking provides the trackingId used to detect a new face. Per ML Kit, 0.30f is the
        // minimum face size as a fraction of the image.
        faceOptions =
            FaceDetectorOptions.Builder()
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .enableTracking()
                .setMinFaceSize(0.30f)

        detector = FaceDetection.getClient(faceOptions.build())
        lastDimension = graphicController.dimensionPerto
        isBlinking = !activity.isValidarPiscadaEnabled()
        isDinoReal = !activity.isAntiSpoofingEnabled()

        // Built before movimentValidator, which receives it as its callback.
        callBack = FaceAnalyzerCallback(this)

        Log.i(
            tag,
            "antispoofing=${activity.isAntiSpoofingEnabled()} frames=${activity.getAntiSpoofingFrames()} " +
                "negativeMax=$negativeMax limiteNovo=${activity.getAntiSpoofingLimiteNovo()} " +
                "limiteAntigo=${activity.getAntiSpoofingLimiteAntigo()} " +
                "oculos=${activity.isValidarOculosEscuros()}/${activity.getValorOculosEscuros()} " +
                "mascara=${activity.isValidarMascaraFacial()}/${activity.getValorMascaraFacial()}"
        )

        // Engine creation is wrapped in try/catch, so an exception is only logged and the analyzer
        // still works without the engine.
        if (activity.isAntiSpoofingEnabled()) {
            try {
                val limiteNovo = activity.getAntiSpoofingLimiteNovo()
                val limiteAntigo = activity.getAntiSpoofingLimiteAntigo()
                val engineCallback = object : FasCallback {
                    override fun onInvalid() {
                        isDinoRejected = true
                        Log.i(tag, "antispoofing: rejeitado")
                    }

                    override fun onResult(score: Float) {
                        // The check makes the real state stick: a later non-real result cannot
                        // turn isDinoReal back to false.
                        if (!isDinoReal) isDinoReal = antiSpoofingDinoEngine!!.isReal
                        Log.i(tag, "antispoofing: real=$isDinoReal")
                    }
                }

                antiSpoofingDinoEngine = AntiSpoofingDinoEngine(
                    context = activity.applicationContext,
                    negativeMaxPercent = negativeMax,
                    limiteNovo = limiteNovo,
                    limiteAntigo = limiteAntigo,
                    callback = engineCallback,
                    targetSampleCount = activity.getAntiSpoofingFrames(),
                    validarOculos = activity.isValidarOculosEscuros(),
                    limiteOculos = activity.getValorOculosEscuros(),
                    validarMascara = activity.isValidarMascaraFacial(),
                    limiteMascara = activity.getValorMascaraFacial()
                )
            } catch (cause: Exception) {
                Log.e(tag, "falha ao criar o AntiSpoofingDinoEngine", cause)
            }
        }

        // The screen size is read from binding.root at construction time, while isTransitioning is
        // a lambda that reads the controller's current value on each call.
        movimentValidator = MovimentValidator(
            graphicOverlay = binding.graphicOverlay,
            callBack = callBack,
            screenWidht = binding.root.width,
            screenHeight = binding.root.height,
            insideMin = activity.getInsideMin(),
            outsideMin = activity.getOutsideMin(),
            validarSorriso = activity.isValidarSorrisoEnabled(),
            isTransitioning = { graphicController.isTransitioning }
        )

        smileAnalyzer = SmileAnalyzer(
            object : Callback {
                // A smile in the window ends smile mode and advances the movement validator; no
                // smile restarts the whole flow through resetAll.
                override fun onResult(isSmileInWindows: Boolean) {

                    isSmile = isSmileInWindows
                    if (isSmileInWindows) {
                        isReadForSmile = false
                        movimentValidator.afterSmile()
                    } else {
                        resetAll()
                    }
                }
            }
        )

        blinkAnalyzer = BlinkAnalyzer(
            object : Callback {
                override fun onResult(hasBlinkInWindow: Boolean) {
                    Log.i(tag, "analyze: resultado piscada $hasBlinkInWindow")
                    // A later result of false sets the blink gate back to pending.
                    isBlinking = hasBlinkInWindow
                }
            }
        )
    }

    override val isBlinkFinished: Boolean get() {
        return blinkAnalyzer.isFinished
    }

    /**
     * Builds the anti-spoofing half of the debug overlay from the engine's last result and its
     * list of per-frame results.
     */
    private fun antispoofingDebugText(): String {
        if (!activity.isAntiSpoofingEnabled()) return "ANTISPOOFING: desligado"

        val sb = StringBuilder("ANTISPOOFING (antispoofing_dinov2_v10.onnx)\n")
        val engine = antiSpoofingDinoEngine
        if (engine == null) {
            sb.append("não criado\n")
        } else if (!engine.carregado) {
            sb.append("carregando...\n")
        } else {
            val resultado = engine.ultimoResultado
            if (resultado == null) {
                sb.append("último frame: --\n")
            } else {
                sb.append(
                    "prob_real %.3f  (limite %.3f)\n".format(resultado.probNovo, engine.limite)
                )
                sb.append("nota_antigo %.3f  (veto %.3f)\n".format(resultado.notaAntigo, engine.vetoApp))
                sb.append(
                    "oculos %.3f  (corte %.3f%s)\n".format(
                        resultado.probOculos, engine.corteOculos,
                        if (engine.isValidarOculos) "" else ", não valida"
                    )
                )
                sb.append(
                    "mascara %.3f  (corte %.3f%s)\n".format(
                        resultado.probMascara, engine.corteMascara,
                        if (engine.isValidarMascara) "" else ", não valida"
                    )
                )
                sb.append(if (resultado.real) "real: REAL\n" else "real: FAKE\n")
            }
            val resultados = engine.resultados()
            val fakes = resultados.count { !it.real }
            // Percentage of stored frames judged fake; for example, 3 fakes out of 10 results
            // gives 30. An empty list gives 0 and avoids dividing by zero.
            val fakePct = if (resultados.isNotEmpty()) fakes * 100f / resultados.size else 0f
            sb.append(
                "frames %d/%d [%s]\n".format(
                    resultados.size,
                    engine.amostrasAlvo,
                    resultados.joinToString(" ") { if (it.real) "1" else "0" }
                )
            )
            sb.append(
                "fake %d (%.0f%% / máx %.0f%%)\n".format(
                    fakes, fakePct, engine.negativoMaxPercent
                )
            )
        }
        // Real is checked before rejected, so a session already marked real shows LIBERADO even if
        // a rejection flag is set.
        sb.append(
            when {
                isDinoReal -> "estado: LIBERADO"
                isDinoRejected -> "estado: REJEITADO (${antiSpoofingDinoEngine?.motivoRejeicao})"
                else -> "estado: aguardando"
            }
        )
        return sb.toString()
    }

    /**
     * Returns null when ML Kit found no NOSE_BASE landmark for this face.
     */
    private fun getNoseCoordinates(face: Face): PointF? {
        val noseLandmark =
            face.getLandmark(FaceLandmark.NOSE_BASE)

        return noseLandmark?.position
    }

    private fun setInitialPosition() {
        initialFormat = true
        graphicController.setNoFace()
        graphicController.setInitialPosition()
    }

    override fun analyze(imageProxy: ImageProxy) {
        // Frames with no image, an unknown size or format 0, and all frames while a picture is
        // being taken, are closed and skipped.
        if (isTakePicture || imageProxy.image == null || imageProxy.width == -1 || imageProxy.height == -1 || imageProxy.format == 0) {
            imageProxy.close()
            return
        }

        // The debug overlay is refreshed even when the gate rejects the frame, so it can show the
        // quality numbers of rejected frames.
        val podeProcessar = frameGate.shouldProcess(imageProxy)

        if (activity.isMostrarDebugEnabled()) {
            updateQualityDebugOverlay()
        }

        if (!podeProcessar) {
            imageProxy.close()
            return
        }

        val mediaImage = imageProxy.image!!
        val image =
            InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        val rotation = imageProxy.imageInfo.rotationDegrees
        // For 90 or 270 degree rotation, width and height are swapped so the overlay matches the
        // upright image; for example, a 640x480 frame at 90 degrees is reported as 480x640.
        if (rotation == 0 || rotation == 180) {
            binding.graphicOverlay.setImageSourceInfo(
                imageProxy.width, imageProxy.height,lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        } else {
            binding.graphicOverlay.setImageSourceInfo(
                imageProxy.height,
                imageProxy.width,lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        }

        val task = detector.process(image)

        // Runs on callbackExecutor, and imageProxy stays open until this listener or the failure
        // listener closes it.
        task.addOnSuccessListener(callbackExecutor) { faces ->

            //MAIS DE UM ROSTO
            if (faces.size > 1) {
                setMaintText(activity.getString(R.string.txt_mais_de_um_rosto))
                resetAll()
                imageProxy.close()
                return@addOnSuccessListener
            }

            //NÃO HÁ ROSTOS
            if (faces.isEmpty()) {
                setMaintText(activity.getString(R.string.txt_aguardando_rosto))
                resetAll()
                imageProxy.close()
                return@addOnSuccessListener
            }

            val face = faces[0]

            val noseCoord = getNoseCoordinates(face)
            if (noseCoord != null && !focou) {
                focou = true
                listener.onFocusChange(noseCoord)
            }

            // In effect: the face has a trackingId, it differs from lastId, and initialFormat is
            // false.
            if (face.trackingId != null && (face.trackingId == null || lastId != face.trackingId!!) && !initialFormat) {
                this.resetAll()
                lastId = face.trackingId!!
            }

            // The blink check runs on the same frames as the movement or smile step, not before
            // it; once isBlinking is true, this check stops.
            if (activity.isValidarPiscadaEnabled()) {
                if (!isBlinking) {
                    setMaintText("Pisque para continuar...")
                    blinkAnalyzer.process(face)
                }
            }

            if (!isReadForSmile) {
                movimentValidator.process(face)
            } else {
                setMaintText("Sorria para continuar...")
                smileAnalyzer.process(face)
            }

            // Anti-spoofing frames are sent only while the session is not yet real and
            // isAntiSpoofingPositioned is set. The bitmap comes from the detector's media image,
            // and the image height is passed before the width.
            val engine = antiSpoofingDinoEngine
            if (engine != null && (!isDinoReal) && isAntiSpoofingPositioned) {
                val fullBitmap = ImageUtil.imageToBitmap(image.mediaImage!!,lensFacing==CameraSelector.DEFAULT_BACK_CAMERA, yuvScratch)
                engine.process(fullBitmap,image.height, image.width, face.boundingBox)
            }

            // After the message is shown, resetAll clears isDinoRejected through resetFas, so the
            // rejection is reported once per rejection.
            if (isDinoRejected) {
                showToast(mensagemRejeicao())
                resetAll()
            }

            imageProxy.close()
        }.addOnFailureListener(callbackExecutor) { e ->
            e.printStackTrace()
            imageProxy.close()
        }
    }

    /**
     * Snackbar creation and display must run on the UI thread because analyze runs on other
     * threads; the background is tinted with the snack color.
     */
    override fun showToast(string: String) {
        activity.runOnUiThread {
            val snackbar = Snackbar.make(binding.root, string, Snackbar.LENGTH_SHORT)
            val snackBarView: View = snackbar.view
            snackBarView.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(snackbar.context, R.color.snack))
            snackbar.show()
        }
    }

    /**
     * Turns the engine's rejection reason into a user message; a null engine, a null reason or any
     * other reason gives the generic invalid-face text.
     */
    override fun mensagemRejeicao(): String {
        val motivo = antiSpoofingDinoEngine?.motivoRejeicao
        return activity.getString(
            when (motivo) {
                AntiSpoofingDinoEngine.MotivoRejeicao.MASCARA_E_OCULOS -> R.string.txt_mascara_oculos_detectados
                AntiSpoofingDinoEngine.MotivoRejeicao.MASCARA -> R.string.txt_mascara_detectada
                AntiSpoofingDinoEngine.MotivoRejeicao.OCULOS -> R.string.txt_oculos_escuros_detectado
                else -> R.string.txt_rosto_invalido
            }
        )
    }

    private fun resetBlinker() {
        blinkAnalyzer.reset()
        // Sets the blink gate back to its starting value: already passed when blink validation is
        // off, pending when it is on.
        isBlinking = !activity.isValidarPiscadaEnabled()
    }

    /**
     * Clears all session flags, then resets the blink, movement and anti-spoofing parts; because
     * of resetMoviment, initialFormat is true when this returns.
     */
    override fun resetAll() {
        isReadForSmile = false
        isSmile = false
        isTakePicture = false
        focou = false
        takePictureWaitStart = 0L
        isAntiSpoofingPositioned = false
        smileAnalyzer.reset()
        resetBlinker()
        resetMoviment()
        resetFas()
    }

    /**
     * Sets the anti-spoofing state back to its starting value and clears the engine's collected
     * results, if an engine exists.
     */
    override fun resetFas() {
        isDinoReal = !activity.isAntiSpoofingEnabled()
        isDinoRejected = false
        antiSpoofingDinoEngine?.reset()
    }

    override fun resetMoviment() {
        movimentValidator.reset()
        // Set to false and then back to true by setInitialPosition, which also shows the no-face
        // state and the starting position graphics.
        initialFormat = false
        this.setInitialPosition()
    }

    private fun updateQualityDebugOverlay() {
        // The frame gate is expected to carry a validator here; the !! throws if it does not.
        val imageQualityValidator = frameGate.imageQualityValidator!!

        // Null until the validator has stored metrics from a frame, and then the quality section
        // is left out.
        val qualityText = imageQualityValidator.lastMetrics?.let { m ->
            """
            Brilho: %.1f (min %d / max %d) %s
            Contraste: %.1f (min %.1f) %s
            Nitidez: %.1f (min %.1f) %s
            %s
            """.trimIndent().format(
                m.brightness,
                imageQualityValidator.minBrightness,
                imageQualityValidator.maxBrightness,
                m.brightnessOk,
                m.contrast,
                imageQualityValidator.minContrast,
                m.contrastOk,
                m.sharpness,
                imageQualityValidator.minSharpness,
                m.sharpnessOk,
                if (m.approved) "OK" else "REPROVADO"
            )
        }

        // The anti-spoofing text is never null, so the joined text is never empty and the overlay
        // stays visible while debug is enabled.
        val text = listOfNotNull(qualityText, antispoofingDebugText()).joinToString("\n\n")

        activity.runOnUiThread {
            if (text.isNullOrEmpty()) {
                binding.txtDebugQualidade.text = ""
                binding.txtDebugQualidade.visibility = View.GONE
            } else {
                binding.txtDebugQualidade.text = text
                binding.txtDebugQualidade.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null or empty text hides the help label; any other text makes it visible and shows it, on
     * the UI thread.
     */
    override fun setMaintText(text: String?) {
        activity.runOnUiThread {
            if (text.isNullOrEmpty()) {
                binding.txtAjuda.text = ""
                binding.txtAjuda.visibility = View.GONE
            } else {
                binding.txtAjuda.visibility = View.VISIBLE
                binding.txtAjuda.text = text
            }
        }
    }

    /**
     * Frees the anti-spoofing engine, if one exists, and then the ML Kit detector; after this,
     * analyze should not be called again.
     */
    fun onDestroy() {
        antiSpoofingDinoEngine?.close()
        detector.close()
    }
}
