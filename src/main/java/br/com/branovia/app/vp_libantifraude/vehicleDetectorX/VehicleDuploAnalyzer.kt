/*
 * Runs an ONNX detection model on a camera frame, keeps only vehicle detections and reports
 * whether the frame seems to hold two vehicles. analyze drives the flow. predict gets the input
 * buffer from dataProcess, runs the session and copies the first output into rows for
 * dataProcess.outputToPredict. onlyVehicles then filters by class name, and isDualVehicle compares
 * the box areas. Each call overwrites temDoisVeiculos and passes the same value to the listener.
 */
package br.com.branovia.app.vp_libantifraude.vehicleDetectorX

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import androidx.camera.core.ImageProxy
import br.com.branovia.app.vp_libantifraude.YoloResult
import java.nio.FloatBuffer
import java.util.Collections

class VehicleDuploAnalyzer(
    private val porcentagemLimiar: Int,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: VehicledetectorXDataProcess,
    private val listener: VehicleDuploAnalyzerListener
) {

    /**
     * Holds the result of the latest analyze call and is false before the first one; only this
     * class can set it.
     */
    var temDoisVeiculos = false
        private set

    fun analyze(imageProxy: ImageProxy) {
        val results = predict(imageProxy)
        val areas = onlyVehicles(results).map {
            it.rectF.width() * it.rectF.height()
        }
        temDoisVeiculos = isDualVehicle(areas)
        listener.isVeiculoDuplicado(temDoisVeiculos)
    }

    private fun predict(imageProxy: ImageProxy): List<YoloResult> {
        val inputTensor: FloatBuffer = dataProcess.prepareInput(imageProxy)
        // The tensor is bound to the first name the session lists, so only one model input is fed.
        val inputName = ortSession.inputNames.iterator().next()
        val shape = longArrayOf(
            dataProcess.batchSize.toLong(), dataProcess.pixelSize.toLong(),
            dataProcess.inputSize.toLong(), dataProcess.inputSize.toLong()
        )
        val inputTensorOnnx = OnnxTensor.createTensor(ortEnvironment, inputTensor, shape)

        // Both use blocks close their resources once outputToPredict returns, so the output values
        // are copied into outputField first.
        return inputTensorOnnx.use {
            //rodar o modelo
            val output = ortSession.run(Collections.singletonMap(inputName, inputTensorOnnx))
            output.use {
                val tensor = output.get(0) as OnnxTensor
                val outputShape = tensor.info.shape
                // Index 0 of the output shape is skipped and reads start at buffer offset 0, so
                // only the first batch is read.
                val batchSize = outputShape[1].toInt()
                val numberOfElement = outputShape[2].toInt()

                val floatBuffer = tensor.floatBuffer
                val outputField = Array(batchSize) { y ->
                    FloatArray(numberOfElement) { x ->
                        floatBuffer.get(y * numberOfElement + x)
                    }
                }
                dataProcess.outputToPredict(outputField)
            }
        }
    }

    private fun onlyVehicles(results: List<YoloResult>): List<YoloResult> {
        return results.filter {
            // getOrNull drops detections whose class index falls outside classes instead of
            // throwing.
            val classe = dataProcess.classes.getOrNull(it.classIndex)
            classe in VEHICLE_CLASSES
        }
    }

    // Two vehicles when the other areas add up to at least porcentagemLimiar percent of the largest one
    private fun isDualVehicle(areas: List<Float>): Boolean {
        return if (areas.size < 2) {
            false
        } else {
            val areasOrdenadas = areas.sortedDescending()
            val maior = areasOrdenadas[0]

            // This avoids dividing by zero when every area is 0.
            if (maior == 0f) return false
            val somaOutros = areasOrdenadas.drop(1).sum()
            // For areas 100, 30 and 20, the ratio is 50 / 100 * 100 = 50, so the result is true
            // when porcentagemLimiar is 50 or less.
            val razao = (somaOutros.toFloat() / maior.toFloat()) * 100f
            razao >= porcentagemLimiar
        }
    }

    companion object {
        private val VEHICLE_CLASSES = setOf("car", "motorcycle", "bus", "truck")
    }

}
