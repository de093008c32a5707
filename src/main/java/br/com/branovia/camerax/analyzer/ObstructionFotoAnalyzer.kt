/*
 * Runs an ONNX Runtime detection model on an image read from a ParcelFileDescriptor and tells the
 * listener whether anything was detected. analyze calls predict, which has dataProcess turn the
 * descriptor into an input buffer, runs the session on it, reshapes the first output into rows of
 * floats and hands those back to dataProcess to become YoloResult entries.
 */
package br.com.branovia.camerax.analyzer

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtException
import ai.onnxruntime.OrtSession

import android.os.ParcelFileDescriptor

import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionAnalyzerListener
import br.com.branovia.app.vp_libantifraude.obstruction.ObstructionYoloXDataProcess

import java.util.ArrayList
import java.util.Collections

class ObstructionFotoAnalyzer(
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: ObstructionYoloXDataProcess,
    private val listener: ObstructionAnalyzerListener
) {

    @Throws(OrtException::class)
    fun analyze(pfd: ParcelFileDescriptor) {
        val results: List<YoloResult> = predict(pfd);
        // The listener receives only whether the result list is non-empty, and the list passed
        // along is a new empty one.
        listener.onResults(results.size != 0, ArrayList());
    }

    @Throws(OrtException::class)
    private fun predict(dataBuffer: ParcelFileDescriptor): List<YoloResult> {
        val inputBuffer = dataProcess.prepareInput(dataBuffer);
        val inputName = ortSession.inputNames.iterator().next();
        // The tensor shape is fixed at 1×3×320×320, so prepareInput must supply exactly that many
        // floats. Both use blocks close the tensor and the session result, even on the return from
        // inside them.
        OnnxTensor.createTensor(
            ortEnvironment,
            inputBuffer,
            longArrayOf(1,3, 320,
                320)
        ).use { inputTensor ->
            ortSession.run(
                Collections.singletonMap(
                    inputName,
                    inputTensor
                )
            ).use { output ->
                val rawOutput =
                    output[0] as OnnxTensor;
                val outputShape = rawOutput.info.shape
                // Dimensions 1 and 2 of the output shape give the rows and columns. The flat
                // buffer is read row-major, so for shape [1, 4, 6] element (2, 3) comes from index
                // 2*6+3 = 15.
                val (rows: Int, cols: Int) = Pair(
                    outputShape[1].toInt(), outputShape[2].toInt()
                )
                val outputBuffer = rawOutput.floatBuffer
                val output2D: Array<FloatArray> = Array(rows, { i ->
                    FloatArray(cols, { j ->
                        outputBuffer[i * cols + j]
                    })
                })
                return dataProcess.outputToPredict(output2D)
            }
        }
    }
}
