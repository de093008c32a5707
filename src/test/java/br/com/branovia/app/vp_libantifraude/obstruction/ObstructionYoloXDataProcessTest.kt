package br.com.branovia.app.vp_libantifraude.obstruction

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import br.com.branovia.app.vp_libantifraude.YoloResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The obstruction model from the assets, run by onnxruntime on frames drawn here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ObstructionYoloXDataProcessTest {

    private fun frame(leftColor: Int, rightColor: Int): Bitmap {
        val bmp = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(rightColor)
        canvas.drawRect(0f, 0f, 320f, 480f, Paint().apply { color = leftColor })
        return bmp
    }

    @Test
    fun coveredHalfOfTheLensIsReportedWhereItIs() {
        val app = RuntimeEnvironment.getApplication()
        val dataProcess = ObstructionYoloXDataProcess()
        dataProcess.loadModel(app.assets, app.filesDir.absolutePath, ObstructionYoloXDataProcess.FILE_NAME)
        val env = OrtEnvironment.getEnvironment()
        val modelPath = File(app.filesDir, ObstructionYoloXDataProcess.FILE_NAME).absolutePath

        env.createSession(modelPath, OrtSession.SessionOptions()).use { session ->
            fun predict(bitmap: Bitmap): List<YoloResult> {
                val input = dataProcess.prepareInput(bitmap)
                OnnxTensor.createTensor(env, input, longArrayOf(1, 3, 320, 320)).use { tensor ->
                    session.run(mapOf(session.inputNames.first() to tensor)).use { result ->
                        return dataProcess.outputToPredict(dataProcess.extractOutput(result[0].value))
                    }
                }
            }

            val clear = predict(frame(Color.rgb(190, 180, 170), Color.rgb(200, 200, 200)))
            assertTrue(clear.isEmpty())

            // A finger-coloured shadow over the left half: boxes only there, class "dedo".
            val covered = predict(frame(Color.rgb(60, 15, 10), Color.rgb(200, 200, 200)))
            assertTrue(covered.isNotEmpty())
            covered.forEach {
                assertTrue(it.rectF.centerX() < 160f)
                assertTrue(it.score > 0.3f)
                assertEquals("dedo", dataProcess.classes[it.classIndex])
            }
        }
    }
}
