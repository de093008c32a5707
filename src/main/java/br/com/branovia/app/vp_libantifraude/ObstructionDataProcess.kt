/*
 * Defines a detection pipeline: prepareInput scales a camera frame to an inputSize square and
 * converts it to a FloatBuffer, while implementers load the model, read raw tensor output into
 * float rows and map those rows to YoloResult lists.
 */
package br.com.branovia.app.vp_libantifraude

import android.content.res.AssetManager
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import java.io.IOException
import java.nio.FloatBuffer

interface ObstructionDataProcess {

    val inputSize: Int
    val batchSize: Int
    val pixelSize: Int

    @Throws(IOException::class)
    fun loadModel(
        assets: AssetManager,
        filesDir: String,
        fileName: String,
    )

    fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer

    fun extractOutput(rawTensorValue: Any): Array<FloatArray>

    fun outputToPredict(output: Array<FloatArray>): List<YoloResult>

    fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        val resizedBitmap = OnnxHelper.imageTo640(imageProxy, inputSize)
        val buffer = bmpToFloatBuffer(resizedBitmap)
        // The resized bitmap is recycled here, so bmpToFloatBuffer must copy its pixels rather
        // than keep the bitmap.
        resizedBitmap.recycle()
        return buffer
    }
}
