/*
 * Checks RecapturaIbrascanDataProcess against the recapture model. loadModel places the model file
 * in the files directory, and a session is opened from it. classIndex passes one uniform 640x640
 * frame through imgToBmp, bmpToFloatBuffer, the session and outputToPredict. The expected index is
 * 1 for a warm brown frame and 0 for a bright bluish one.
 */
package br.com.branovia.app.vp_libantifraude.recaptura

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.app.vp_libantifraude.OnnxHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The recapture model from the assets tells a photo of a screen from a real scene. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecapturaIbrascanDataProcessTest {

    @Test
    fun screenFrameIsARecapture() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dataProcess = RecapturaIbrascanDataProcess()
        dataProcess.loadModel(app.assets, app.filesDir.absolutePath)
        val env = OrtEnvironment.getEnvironment()
        val session = env.createSession(File(app.filesDir, RecapturaIbrascanDataProcess.FILE_NAME).path,
            OnnxHelper.createOrtSessionOptions(false))

        // as the video analyzer does: a 640 frame scaled to 224, normalised, run, classified
        fun classIndex(color: Int): Int {
            val frame = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            val input = dataProcess.bmpToFloatBuffer(dataProcess.imgToBmp(frame))
            // The tensor is 1x3x224x224. Both use blocks close the tensor and the result, and
            // because use is inline, the return from inside them still closes both first.
            OnnxTensor.createTensor(env, input, longArrayOf(1, 3, 224, 224)).use { tensor ->
                session.run(mapOf(session.inputNames.first() to tensor)).use { result ->
                    @Suppress("UNCHECKED_CAST")
                    val output = (result[0].value as Array<FloatArray>)[0]
                    // Only the first prediction's classIndex is used; an empty prediction list
                    // would throw here.
                    return dataProcess.outputToPredict(output)[0].classIndex
                }
            }
        }

        assertEquals(1, classIndex(Color.rgb(150, 120, 90)))   // warm daylight scene: original
        assertEquals(0, classIndex(Color.rgb(170, 200, 250)))  // bright bluish screen: recapture
        session.close()
    }
}
