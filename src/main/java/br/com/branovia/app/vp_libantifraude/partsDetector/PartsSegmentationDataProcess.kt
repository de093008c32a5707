/*
 * Interface for a model adapter. It exposes class labels and a model file name, installs the model
 * from assets, turns a bitmap into a float input buffer, and turns raw output rows into YoloResult
 * lists.
 */
package br.com.branovia.app.vp_libantifraude.partsDetector

import android.content.res.AssetManager
import android.graphics.Bitmap

import br.com.branovia.app.vp_libantifraude.YoloResult

import java.nio.FloatBuffer

interface PartsSegmentationDataProcess {
    val classes: Array<String>
    fun loadModel(assets: AssetManager, filesDir: String)
    val modelName: String
    fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer
    fun outputToPredict(output: Array<FloatArray>): List<YoloResult>
}
