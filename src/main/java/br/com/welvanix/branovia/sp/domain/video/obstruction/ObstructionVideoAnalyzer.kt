/*
 * Runs each 640-pixel bitmap through an ONNX detector and marks the frame as obstructed when any
 * detection comes back. Once a configured time window has passed, it tells the listener whether
 * the obstructed share reached the configured percentage. analyze drives everything: predict
 * converts the bitmap with dataProcess, runs the session and turns the output back into
 * detections. The two lists collect one flag per frame until validarResultadoObstrucao reads them
 * and they are cleared. windowStartTime and both lists persist between calls, so each window
 * starts with the first frame after the previous report.
 */
package br.com.welvanix.branovia.sp.domain.video.obstruction

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

import android.graphics.Bitmap

import androidx.camera.core.ImageProxy

import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionAnalyzerListener
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionYoloXDataProcess

import java.util.Collections

class ObstructionVideoAnalyzer(
    private val configuracoesUtil: ConfiguracoesUtil,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: ObstructionYoloXDataProcess,
    private val listener: ObstructionAnalyzerListener,
) {
    private val TAG = "ObstructionAnalyzer"


    /**
     * Null means no window is open, so the next analyze call records its own time as the start.
     */
    private var windowStartTime: Long? = null


    /**
     * Both values are read once at construction and stay fixed for the life of this instance.
     */
    private val obstrucaoJanelaTempoMs = configuracoesUtil.getObstructionWindowMs(null)
    private val obstrucaoPorcentagem = configuracoesUtil.getObstructionPercentage(null)

    /**
     * These lists run in parallel: the booleans feed the percentage check, and the ints (1 for
     * obstructed, 0 for clear) are handed to the listener as filter.
     */
    private val obstructionArrayList = arrayListOf<Boolean>()
    private val obstructionIntArrayList = arrayListOf<Int>()

    fun analyze(bitmap640: Bitmap) {
        val predictions = predict(bitmap640)
        val currentTime = System.currentTimeMillis()

        val start = windowStartTime ?: currentTime.also { windowStartTime = it }

        // Any detection counts the frame as obstructed, whatever its score or class.
        val obstructionIsTrue = predictions.isNotEmpty()
        if (obstructionIsTrue) {
            obstructionArrayList.add(obstructionIsTrue)
            obstructionIsTrue.takeIf { it }?.let {
                obstructionIntArrayList.add(1)
            }
        } else {
            obstructionArrayList.add(false)
            obstructionIntArrayList.add(0)
        }

        // The frame that closes the window is counted in it: with a 3000 ms window started at
        // 10000, a frame at 13000 triggers the report.
        if (currentTime - start >= obstrucaoJanelaTempoMs) {
            windowStartTime = null
            val validarResultadoObstrucao = validarResultadoObstrucao()

            // The copy is made before clearing, so the listener keeps its list while the next
            // window fills.
            val resultIntArrayList = arrayListOf<Int>().apply { addAll(obstructionIntArrayList) }


            obstructionArrayList.clear()
            obstructionIntArrayList.clear()

            listener.onResults(
                obstruido = validarResultadoObstrucao,
                filter = resultIntArrayList
            )

        }
    }

    /**
     * Cross-multiplying avoids a division: 7 obstructed frames out of 10 with a percentage of 70
     * gives 700 >= 700, which is true.
     */
    private fun validarResultadoObstrucao(): Boolean {
        if (obstructionArrayList.isEmpty()) return false

        val obstruct = obstructionArrayList.count { it }
        return obstruct * 100 >= obstructionArrayList.size * obstrucaoPorcentagem
    }

    private fun predict(bitmap640: Bitmap): List<YoloResult> {
        val floatBuffer = dataProcess.prepareInput(bitmap640)
        val inputName = ortSession.inputNames.iterator().next()
        // The buffer from prepareInput has to hold 1*3*320*320 = 307200 floats to match this
        // shape.
        val shape = longArrayOf(1, 3, 320, 320)

        // The use blocks close both the result and the tensor when return leaves them.
        OnnxTensor.createTensor(ortEnvironment, floatBuffer, shape).use { tensor ->
            ortSession.run(Collections.singletonMap(inputName, tensor)).use { result ->
                val output0 = result[0] as OnnxTensor
                // The output is read as rank 3 with a batch of 1, and its dim1 x dim2 values are
                // copied row by row into the 2D array that outputToPredict expects.
                val shape0 = output0.info.shape
                val dim1 = shape0[1].toInt()
                val dim2 = shape0[2].toInt()
                val fb = output0.floatBuffer
                val flatOut = Array(dim1) { row -> FloatArray(dim2) { col -> fb.get(row * dim2 + col) } }

                val predict = dataProcess.outputToPredict(flatOut)

                return predict
            }
        }
    }

    private fun predict(imageProxy: ImageProxy): List<YoloResult> {
        val floatBuffer = dataProcess.prepareInput(imageProxy)
        val inputName = ortSession.inputNames.iterator().next()
        // Here the shape comes from the dataProcess fields rather than from fixed numbers.
        val shape = longArrayOf(
            dataProcess.batchSize.toLong(),
            dataProcess.pixelSize.toLong(),
            dataProcess.inputSize.toLong(),
            dataProcess.inputSize.toLong()
        )

        OnnxTensor.createTensor(ortEnvironment, floatBuffer, shape).use { tensor ->
            ortSession.run(Collections.singletonMap(inputName, tensor)).use { result ->
                val output0 = result[0] as OnnxTensor
                val shape0 = output0.info.shape
                val dim1 = shape0[1].toInt()
                val dim2 = shape0[2].toInt()
                val fb = output0.floatBuffer
                val flatOut = Array(dim1) { row -> FloatArray(dim2) { col -> fb.get(row * dim2 + col) } }

                val predict = dataProcess.outputToPredict(flatOut)

                return predict
            }
        }
    }
}
