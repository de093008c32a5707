/*
 * Turns a camera frame or bitmap into a normalized 224×224 CHW float tensor for a MobileNetV3 ONNX
 * classifier, and turns the model's per-class logits back into ranked, labeled results. loadModel
 * reads the label lines and copies the model, plus an optional ".data" weights file, from assets
 * into filesDir. prepareInput converts the frame to ARGB_8888, scales its shorter side to 256 and
 * center-crops it. bmpToFloatBuffer then writes the normalized R, G and B planes into one direct
 * buffer that every call reuses, so each returned buffer is overwritten by the next prepare call.
 * outputToPredict uses the labels when they are loaded and falls back to index strings when they
 * are not.
 */
package br.com.branovia.app.vp_libantifraude.mobilenetv3

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import br.com.branovia.app.vp_libantifraude.ObstructionDataProcess
import br.com.branovia.app.vp_libantifraude.YoloResult
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.exp
import kotlin.math.roundToInt

/**
 * Implementação de [ObstructionDataProcess] para o modelo MobileNetV3 de classificação de orientação.
 *
 * Pré-processamento:
 * - Resize: menor lado → 256 px, proporção preservada
 * - Center crop: 224×224
 * - Normalização: ImageNet (média = [0.485, 0.456, 0.406], std = [0.229, 0.224, 0.225])
 * - Layout: CHW (canal separado)
 */
class OrientacaoMobileNetV3DataProcess : ObstructionDataProcess {
    companion object {
        const val FILE_NAME = "orientacao_avaria_010_mobilenetv3.onnx"
        const val LABEL_NAME = "orientacao_mobilenetv3.txt"
        const val INPUT_SIZE = 224
        const val PIXEL_SIZE = 3
        const val BATCH_SIZE = 1

        private const val RESIZE_SIZE = 256
        /**
         * Because sigmoid(0) is 0.5, any class whose raw logit is zero or positive passes this
         * threshold.
         */
        private const val LIMIAR = 0.5f
        private val MEAN = floatArrayOf(0.485f, 0.456f, 0.406f)
        private val STD = floatArrayOf(0.229f, 0.224f, 0.225f)
        private const val TAG = "OrientacaoMobileNetV3DataProcess"

        /**
         * For a very negative x, exp overflows to infinity and the result is 0 rather than NaN.
         */
        private fun sigmoid(x: Float): Float = 1f / (1f + exp(-x))
    }

    override val batchSize = BATCH_SIZE
    override val pixelSize = PIXEL_SIZE
    override val inputSize = INPUT_SIZE

    lateinit var classes: Array<String>
    /**
     * Sized for exactly 224×224 pixels, so bmpToFloatBuffer expects an already cropped bitmap.
     */
    private val bitmapPixels = IntArray(INPUT_SIZE * INPUT_SIZE)
    /**
     * At 4 bytes per float this holds 1×3×224×224 = 150528 floats (602112 bytes).
     */
    private val preAllocatedBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(BATCH_SIZE * PIXEL_SIZE * INPUT_SIZE * INPUT_SIZE * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    // Carrega labels do arquivo de assets
    private fun loadLabel(assets: AssetManager) {
        BufferedReader(InputStreamReader(assets.open(LABEL_NAME))).use { reader ->
            classes = reader.readLines().toTypedArray()
        }
    }

    // Copia ativo do APK para filesDir se não existir
    private fun copyAsset(assets: AssetManager, filesDir: String, assetName: String) {
        val outFile = File("$filesDir/$assetName")
        // Only existence is checked, so an asset whose contents changed is not copied again.
        if (outFile.exists()) return
        // Writing to a temporary file and renaming it afterwards means an interrupted copy never
        // leaves a partial file under the final name that the existence check would accept.
        val tmp = File("$filesDir/$assetName.tmp")
        assets.open(assetName).use { inputStream ->
            FileOutputStream(tmp).use { outputStream ->
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount == -1) break
                    outputStream.write(buffer, 0, byteCount)
                }
            }
        }
        tmp.renameTo(outFile)
    }

    /**
     * Opens and closes the asset as a probe; any exception is read as the asset being absent.
     */
    private fun assetExists(assets: AssetManager, name: String): Boolean =
        try { assets.open(name).close(); true } catch (e: Exception) { false }

    override fun loadModel(assets: AssetManager, filesDir: String, fileName: String) {
        loadLabel(assets)
        copyAsset(assets, filesDir, fileName)
        // External-data weights use the name "<fileName>.data" and are copied next to the model
        // only when they are packaged.
        val weightsFile = "$fileName.data"
        if (assetExists(assets, weightsFile)) {
            copyAsset(assets, filesDir, weightsFile)
        }
    }

    override fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        // With a stride equal to the width, pixel (x, y) lands at y*224+x, which is the index the
        // loop reads.
        bitmap.getPixels(bitmapPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val planeSize = INPUT_SIZE * INPUT_SIZE
        preAllocatedBuffer.rewind()
        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val i = y * INPUT_SIZE + x
                val pixel = bitmapPixels[i]
                // For example, red 255 gives (1 − 0.485)/0.229 ≈ 2.249, and red 0 gives ≈ −2.118.
                val r = (Color.red(pixel)   / 255f - MEAN[0]) / STD[0]
                val g = (Color.green(pixel) / 255f - MEAN[1]) / STD[1]
                val b = (Color.blue(pixel)  / 255f - MEAN[2]) / STD[2]
                // Absolute puts leave the position unchanged; the G and B planes start at offsets
                // 50176 and 100352.
                preAllocatedBuffer.put(i,                    r) // canal R
                preAllocatedBuffer.put(planeSize + i,        g) // canal G
                preAllocatedBuffer.put(2 * planeSize + i,    b) // canal B
            }
        }
        // Rewinding lets the consumer read from index 0.
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    // Resize menor lado → 256 (proporção preservada), center crop → 224×224
    private fun resizeAndCenterCrop(bitmap: Bitmap): Bitmap {
        val srcW = bitmap.width
        val srcH = bitmap.height
        // For example, 640×480 gives a scale of about 0.5333, a scaled size of 341×256, cropX =
        // round(58.5) = 59 and cropY = 16.
        val scale = RESIZE_SIZE.toFloat() / minOf(srcW, srcH)
        // The lower bound keeps rounding from producing a side below 224, which would push the
        // crop out of bounds.
        val scaledW = (srcW * scale).roundToInt().coerceAtLeast(INPUT_SIZE)
        val scaledH = (srcH * scale).roundToInt().coerceAtLeast(INPUT_SIZE)
        val scaled = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true)
        val cropX = ((scaledW - INPUT_SIZE) / 2.0).roundToInt().coerceIn(0, scaledW - INPUT_SIZE)
        val cropY = ((scaledH - INPUT_SIZE) / 2.0).roundToInt().coerceIn(0, scaledH - INPUT_SIZE)
        val cropped = Bitmap.createBitmap(scaled, cropX, cropY, INPUT_SIZE, INPUT_SIZE)
        // createScaledBitmap and createBitmap may return their source itself, so scaled is recycled
        // only when it is distinct from both cropped and the input bitmap.
        if (cropped !== scaled && scaled !== bitmap) scaled.recycle()
        return cropped
    }

    override fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        val raw = imageProxy.toBitmap()
        // Frames in any other config are copied to ARGB_8888, and the original is recycled.
        val argbBitmap = if (raw.config != Bitmap.Config.ARGB_8888) {
            raw.copy(Bitmap.Config.ARGB_8888, false).also { raw.recycle() }
        } else raw
        val cropped = resizeAndCenterCrop(argbBitmap)
        // The intermediate bitmap is recycled only when cropping produced a different object.
        if (cropped !== argbBitmap) argbBitmap.recycle()
        val buffer = bmpToFloatBuffer(cropped)
        cropped.recycle()
        return buffer
    }

    // Para uso com bitmap diretamente
    fun prepareInputFromBitmap(bitmap: Bitmap): FloatBuffer {
        // The cropped bitmap is recycled once its values are in the float buffer.
        val cropped = resizeAndCenterCrop(bitmap)
        val buffer = bmpToFloatBuffer(cropped)
        cropped.recycle()
        return buffer
    }

    override fun extractOutput(rawTensorValue: Any): Array<FloatArray> {
        // Expects a batch-major result, with one row of class logits per batch entry.
        @Suppress("UNCHECKED_CAST")
        return rawTensorValue as Array<FloatArray>
    }

    // Aplica sigmoid a cada classe e retorna as classes com probabilidade >= LIMIAR
    // (ou apenas a de maior probabilidade), em ordem decrescente de probabilidade.
    override fun outputToPredict(output: Array<FloatArray>): List<YoloResult> {
        // Only the first batch row is used.
        if (output.isEmpty() || output[0].isEmpty()) return emptyList()

        val classProbs = output[0].map { sigmoid(it) }
        // The box always spans the whole input, because classification gives no location.
        val bbox = RectF(0f, 0f, INPUT_SIZE.toFloat(), INPUT_SIZE.toFloat())

        // Multi-label: every class at or above the threshold is kept.
        val detected = classProbs.indices.filter { classProbs[it] >= LIMIAR }
        // maxByOrNull cannot return null here, because the empty-row check above guarantees at
        // least one index.
        val predictions = detected.ifEmpty { listOf(classProbs.indices.maxByOrNull { classProbs[it] }!!) }

        return predictions.sortedByDescending { classProbs[it] }.map { classIdx ->
            val ratio = classProbs[classIdx]
            // Falls back to the index as text when the labels are not loaded or have fewer lines
            // than the model has classes.
            val name = if (::classes.isInitialized && classIdx < classes.size)
                classes[classIdx] else classIdx.toString()
            YoloResult(classIdx, ratio, bbox, name)
        }
    }
}
