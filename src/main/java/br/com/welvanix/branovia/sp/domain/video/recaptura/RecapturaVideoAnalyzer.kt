/*
 * Samples frames at a configured interval while running and classifies each sampled frame with an
 * ONNX model as a recapture or not. Each result is reported to the listener and kept, so
 * isRecapture can compute the recapture percentage. reset must be called first, because it sets
 * isRunning and clears earlier state. stop halts sampling but keeps the collected results, so
 * isRecapture can still be read afterwards.
 */
package br.com.welvanix.branovia.sp.domain.video.recaptura

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

import android.graphics.Bitmap
import android.util.Log

import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.app.vp_libantifraude.recaptura.RecapturaAnalyzerListener
import br.com.branovia.app.vp_libantifraude.recaptura.RecapturaIbrascanDataProcess

import java.util.Collections

class RecapturaVideoAnalyzer(
    private val configuracoesUtil: ConfiguracoesUtil,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: RecapturaIbrascanDataProcess,
    private val listener: RecapturaAnalyzerListener,
) {
    private val TAG = "RecapturaAnalyzer"


    private val arrayListRecaptura = arrayListOf<Boolean>()
    /**
     * A value of 0 means no frame has arrived since reset, so the first frame only records the
     * time.
     */
    private var startMillisForPartsValidation = 0L

    private var isRunning: Boolean = false

    fun analyze(bitmap640: Bitmap) {
        if (!isRunning)
            return


        val currentMillis = System.currentTimeMillis()

        // Verifica se pode processar novamente
        if (
            (startMillisForPartsValidation != 0L) &&
            (currentMillis - startMillisForPartsValidation) >= configuracoesUtil.getIntervaloObtemFramesVideoMs(null)
        ) {
            // With a 500 ms interval: a first frame at 1000 records the time and returns, frames
            // before 1500 are skipped, and a frame at 1500 is processed and restarts the interval.
            // The interval is read from configuration on every call.
            startMillisForPartsValidation = currentMillis
        } else {
            if (startMillisForPartsValidation == 0L) startMillisForPartsValidation = currentMillis
            return
        }

        val bitmap224 = dataProcess.imgToBmp(bitmap640)
        val floatBuffer = dataProcess.bmpToFloatBuffer(bitmap224)

        // bitmap224 is recycled as soon as its pixels are in the float buffer, so it must not be
        // touched after this line.
        bitmap224.recycle()

        val inputName = ortSession.inputNames.iterator().next()
        val shape = longArrayOf(1, 3, 224, 224)

        OnnxTensor.createTensor(ortEnvironment, floatBuffer, shape).use { tensor ->
            ortSession.run(Collections.singletonMap(inputName, tensor)).use { result ->
                val output = result[0].value as Array<FloatArray>
                val predictions = dataProcess.outputToPredict(output[0])

                var isRecaptura = false
                if (predictions.isNotEmpty()) {
                    // Class index 0 (score below 0.5, not an original capture) marks the frame as a recapture.
                    isRecaptura = predictions[0].classIndex == 0
                }

                Log.i(TAG, "isRecaptura: $isRecaptura")

                arrayListRecaptura.add(isRecaptura)
                // The listener is called only when there is at least one prediction, but frames
                // with none are still stored as not a recapture.
                predictions.firstOrNull()?.let { listener.onRecaptura(isCapturaReal = !isRecaptura, score = it.score) }
            }
        }
    }

    fun isRecapture(): Pair<Boolean, Int> {
        if (arrayListRecaptura.isEmpty()) return Pair(false, 0)

        val porcentagemAceitaRecapturaVideo = configuracoesUtil.getPorcentagemAceitaRecapturaVideo(null)
        val recapturaCount = arrayListRecaptura.count { it }

        // Integer division truncates, so 2 recaptures out of 3 frames gives 66, not 67, before
        // comparing against the threshold.
        val porcentagem = recapturaCount * 100 / arrayListRecaptura.size
        val isRecaptura = porcentagem >= porcentagemAceitaRecapturaVideo

        return Pair(isRecaptura, porcentagem)
    }

    fun stop() {
        isRunning = false
    }

    fun reset() {
        isRunning = true
        arrayListRecaptura.clear()
        startMillisForPartsValidation = 0L
    }
}
