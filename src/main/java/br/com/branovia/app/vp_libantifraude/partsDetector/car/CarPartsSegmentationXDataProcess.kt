/*
 * Turns camera frames or bitmaps into 640×640 BGR planar float tensors for a YOLOX-style ONNX
 * model, and turns the model's output rows into scored, class-indexed boxes. loadModel fills
 * classes and copies the model assets into filesDir, so it must run before classes is read. Every
 * input path writes into one shared direct FloatBuffer, so a returned buffer is overwritten by the
 * next preparation call. Output rows are matched by position to a precomputed grid of cells,
 * decoded to boxes in model pixel space, filtered by score and then reduced by a non-maximum
 * suppression that ignores class.
 */
package br.com.branovia.app.vp_libantifraude.partsDetector.car

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.Log
import androidx.camera.core.ImageProxy
import br.com.branovia.app.vp_libantifraude.ObstructionDataProcess
import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsSegmentationDataProcess
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CarPartsSegmentationXDataProcess:ObstructionDataProcess, PartsSegmentationDataProcess {

    override val batchSize = 1
    override val pixelSize = PIXEL_SIZE
    override val inputSize = INPUT_SIZE

    override val modelName: String get() = FILE_NAME
    /**
     * Filled by loadLabel with one entry per line of the labels asset; because it is lateinit,
     * reading it before loadModel throws UninitializedPropertyAccessException.
     */
    override lateinit var classes: Array<String>
    /**
     * Sized for exactly inputSize×inputSize ARGB pixels, so bmpToFloatBuffer expects a 640×640
     * bitmap.
     */
    private val bitmapPixels = IntArray(inputSize * inputSize)
    /**
     * Holds 1×3×640×640 = 1,228,800 floats (4,915,200 bytes) in native byte order and is reused by
     * every input path.
     */
    private val preAllocatedBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(batchSize * PIXEL_SIZE * inputSize * inputSize * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    companion object {
        const val BATCH_SIZE   = 1
        const val PIXEL_SIZE   = 3
        const val INPUT_SIZE   = 640
        const val FILE_NAME    = "car_parts_yolox_nano_v1.onnx"
        const val LABEL_NAME   = "car_parts_labels.txt"
        private const val TAG  = "YoloXDataProcess"

        private const val CONF_THRESHOLD     = 0.30f  // score descartado se não superar este valor
        private const val NMS_IOU_THRESHOLD  = 0.45f  // IoU para suprimir caixas redundantes

        private val STRIDES = intArrayOf(8, 16, 32)

        private val GRIDS: Array<IntArray> by lazy { buildGrids() }

        // Builds one entry per model output row as (col, row, stride): 80×80 + 40×40 + 20×20 =
        // 8400 cells, with strides ascending and cells row-major within each stride. decodeToRect
        // looks up cells by row position, so this order must match the model's output order.
        private fun buildGrids(): Array<IntArray> {
            val list = ArrayList<IntArray>(8400)
            for (stride in STRIDES) {
                val s = INPUT_SIZE / stride
                for (row in 0 until s) {
                    for (col in 0 until s) {
                        list.add(intArrayOf(col, row, stride))
                    }
                }
            }
            return list.toTypedArray()
        }
    }

    /**
     * Labels are loaded first, then the model file is copied, along with a companion ".data" asset
     * when one exists.
     */
    override fun loadModel(assets: AssetManager, filesDir: String, fileName: String) {
        loadLabel(assets)
        copyAsset(assets, filesDir, fileName)
        val extFile = "$fileName.data"
        if (assetExists(assets, extFile)){
            copyAsset(assets, filesDir, extFile)
        }
    }

    override fun loadModel(assets: AssetManager, filesDir: String) {
        loadModel(assets, filesDir, FILE_NAME)
    }

    private fun loadLabel(assets: AssetManager) {
        BufferedReader(InputStreamReader(assets.open(LABEL_NAME))).use { reader ->
            classes = reader.readLines().toTypedArray()
        }
    }

    /**
     * Existing files are never overwritten; the bytes go to a .tmp file that is renamed at the
     * end, so an interrupted copy never leaves a partial file at the final path for later runs to
     * skip.
     */
    private fun copyAsset(assets: AssetManager, filesDir: String, assetName: String) {
        val out = File("$filesDir/$assetName")
        if (out.exists()) return
        val tmp = File("$filesDir/$assetName.tmp")
        assets.open(assetName).use { input ->
            FileOutputStream(tmp).use { output ->
                val buf = ByteArray(4096)
                var n: Int
                // Assigns n inside the condition, and read returns -1 at end of stream, which ends
                // the loop.
                while (input.read(buf).also { n = it } != -1) output.write(buf, 0, n)
            }
        }
        tmp.renameTo(out)
    }

    /**
     * Probes by opening the asset; any exception counts as absent.
     */
    private fun assetExists(assets: AssetManager, name: String): Boolean =
        try {
            assets.open(name).close(); true
        } catch (_: Exception) {
            false
        }

    /**
     * Converte um bitmap 640×640 para BGR planar (CHW), sem normalização.
     */
    override fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        // Reads width×height pixels with a row stride equal to the width, row-major from the
        // top-left.
        bitmap.getPixels(
            bitmapPixels,
            0                , bitmap.width, /* offset  stride  x   y  */
            0                , 0,
            bitmap.width     , bitmap.height
        )

        // The puts below use absolute indices and leave the position unchanged; the final rewind
        // hands the consumer a buffer at position 0.
        preAllocatedBuffer.rewind()

        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val pixel = bitmapPixels[y * INPUT_SIZE + x]
                // Planes sit at offsets 0 (blue), 409,600 (green) and 819,200 (red); values keep
                // the 0–255 range without normalization.
                preAllocatedBuffer.put(y * INPUT_SIZE + x, Color.blue(pixel).toFloat())
                preAllocatedBuffer.put(INPUT_SIZE * INPUT_SIZE + y * INPUT_SIZE + x, Color.green(pixel).toFloat())
                preAllocatedBuffer.put(2 * INPUT_SIZE * INPUT_SIZE + y * INPUT_SIZE + x, Color.red(pixel).toFloat())
            }
        }

        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    override fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        val image = imageProxy.image
        // YUV frames are converted directly; a null image or any other format goes through a
        // Bitmap conversion.
        return if (image != null && image.format == android.graphics.ImageFormat.YUV_420_888) {
            val yBuf  = image.planes[0].buffer
            val uBuf  = image.planes[1].buffer
            val vBuf  = image.planes[2].buffer
            letterboxYuvToBgrBuffer(
                yBuf, uBuf, vBuf,
                image.planes[0].rowStride, image.planes[0].pixelStride,
                image.planes[1].rowStride, image.planes[1].pixelStride,
                image.width, image.height
            )
        } else {
            // fallback: caminho bitmap para fontes não YUV
            letterboxBitmapToBgrBuffer(imageProxy)
        }
    }

    // Conversão YUV 4:2:0 → BGR planar com letterbox, bilinear upscale/downscale.
    // Formato BGR igual ao caminho bitmap (bmpToFloatBuffer): canal0=Blue, canal1=Green, canal2=Red.
    @Suppress("NAME_SHADOWING")
    private fun letterboxYuvToBgrBuffer(
        yBuf: ByteBuffer, uBuf: ByteBuffer, vBuf: ByteBuffer,
        yRowStride: Int, yPixStride: Int,
        uvRowStride: Int, uvPixStride: Int,
        srcW: Int, srcH: Int
    ): FloatBuffer {

        // Example: a 1280×720 frame gives scale min(0.889, 0.5) = 0.5, scaled 640×360, xOffset
        // round(-0.1) = 0, yOffset round(139.9) = 140, so rows 140–499 hold the image. The -0.1
        // rounds an odd margin down, e.g. 140.5 becomes 140.
        val scale  = minOf(INPUT_SIZE / srcH.toFloat(), INPUT_SIZE / srcW.toFloat())
        val scaledW = (srcW * scale).toInt()
        val scaledH = (srcH * scale).toInt()
        val xOffset = ((INPUT_SIZE - scaledW) / 2.0 - 0.1).roundToInt()
        val yOffset = ((INPUT_SIZE - scaledH) / 2.0 - 0.1).roundToInt()
        val xEnd    = xOffset + scaledW
        val yEnd    = yOffset + scaledH

        // Source pixels per destination pixel, e.g. 1280/640 = 2.0.
        val ratioW = srcW.toDouble() / scaledW
        val ratioH = srcH.toDouble() / scaledH

        preAllocatedBuffer.rewind()

        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val pixelIdx = y * INPUT_SIZE + x
                if (y < yOffset || y >= yEnd || x < xOffset || x >= xEnd) {
                    // Padding is grey 114 in all three channels, matching the bitmap path.
                    preAllocatedBuffer.put(pixelIdx, 114f)
                    preAllocatedBuffer.put( INPUT_SIZE * INPUT_SIZE + pixelIdx, 114f)
                    preAllocatedBuffer.put(2 * INPUT_SIZE * INPUT_SIZE + pixelIdx, 114f)
                } else {
                    // Maps pixel centres: with ratio 2.0, destination x 0 samples source x 0.5.
                    val srcXf = (x - xOffset + 0.5) * ratioW - 0.5
                    val srcYf = (y - yOffset + 0.5) * ratioH - 0.5

                    // toInt truncates toward zero, so a negative position near the edge when
                    // upscaling clamps to 0 and its weight is clamped into [0, 1].
                    val x0 = srcXf.toInt().coerceAtLeast(0)
                    val y0 = srcYf.toInt().coerceAtLeast(0)
                    // On the last column or row x1 equals x0, so the same sample is used twice.
                    val x1 = (x0 + 1).coerceAtMost(srcW - 1)
                    val y1 = (y0 + 1).coerceAtMost(srcH - 1)
                    val wx = (srcXf - x0).toFloat().coerceIn(0f, 1f)
                    val wy = (srcYf - y0).toFloat().coerceIn(0f, 1f)

                    // amostras: 0=(x0,y0), 1=(x1,y0), 2=(x0,y1), 3=(x1,y1)
                    var b0 = 0f; var b1 = 0f; var b2 = 0f; var b3 = 0f
                    var g0 = 0f; var g1 = 0f; var g2 = 0f; var g3 = 0f
                    var r0 = 0f; var r1 = 0f; var r2 = 0f; var r3 = 0f
                    for (i in 0 until 4) {
                        val xi    = if (i == 1 || i == 3) x1 else x0
                        val yi    = if (i == 2 || i == 3) y1 else y0
                        // Masking with 0xFF reads the byte as unsigned 0–255.
                        val yVal  = yBuf.get(yi * yRowStride + xi * yPixStride).toInt() and 0xFF
                        // Chroma is subsampled 2×2, so coordinates are halved; V is read at the
                        // same offset computed from the U plane's strides.
                        val uvOff = (yi shr 1) * uvRowStride + (xi shr 1) * uvPixStride
                        val uVal  = (uBuf.get(uvOff).toInt() and 0xFF) - 128
                        val vVal  = (vBuf.get(uvOff).toInt() and 0xFF) - 128
                        // Integer BT.601 conversion with coefficients scaled by 256; adding 128
                        // rounds before shr 8. Example: Y 235, U and V 128 gives c = 65262 and
                        // (65262+128)>>8 = 255.
                        val c     = (yVal - 16) * 298
                        val r     = ((c + 409 * vVal + 128) shr 8).coerceIn(0, 255).toFloat()
                        val g     = ((c - 100 * uVal - 208 * vVal + 128) shr 8).coerceIn(0, 255).toFloat()
                        val b     = ((c + 516 * uVal + 128) shr 8).coerceIn(0, 255).toFloat()
                        when (i) {
                            0 -> { b0 = b; g0 = g; r0 = r }
                            1 -> { b1 = b; g1 = g; r1 = r }
                            2 -> { b2 = b; g2 = g; r2 = r }
                            3 -> { b3 = b; g3 = g; r3 = r }
                        }
                    }
                    // Bilinear weights sum to 1; for example wx 0.5 and wy 0 averages samples 0
                    // and 1.
                    preAllocatedBuffer.put(pixelIdx,b0*(1-wx)*(1-wy) + b1*wx*(1-wy) +b2*(1-wx)*wy + b3*wx*wy
                    )
                    preAllocatedBuffer.put(INPUT_SIZE*INPUT_SIZE+pixelIdx,g0*(1-wx)*(1-wy) +g1*wx*(1-wy) +g2*(1-wx)*wy + g3*wx*wy
                    )
                    preAllocatedBuffer.put(2*INPUT_SIZE*INPUT_SIZE + pixelIdx,r0*(1-wx)*(1-wy) + r1*wx*(1-wy) +r2*(1-wx)*wy + r3*wx*wy
                    )
                }
            }
        }
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    // Caminho bitmap: usado quando a imagem não é YUV.
    //   - letterbox resize (sem renormalização adicional)
    //   - centralização com padding [114, 114, 114]
    //   - HWC → CHW
    private fun letterboxBitmapToBgrBuffer(imageProxy: ImageProxy): FloatBuffer {
        val originalBitmap: Bitmap?

        var bitmap = imageProxy.toBitmap()
        // Converts the frame to ARGB_8888 so bmpToFloatBuffer reads 8-bit channels, and recycles
        // the original bitmap.
        if (bitmap.config != Bitmap.Config.ARGB_8888) {
            val converted = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            bitmap.recycle()
            bitmap = converted
        }
        originalBitmap = bitmap

        val srcW  = originalBitmap.width
        val srcH  = originalBitmap.height
        val scale = minOf(INPUT_SIZE / srcH.toFloat(), INPUT_SIZE / srcW.toFloat())
        val scaledW  = (srcW * scale).toInt()
        val scaledH  = (srcH * scale).toInt()
        val xOffset  = ((INPUT_SIZE - scaledW) / 2.0 - 0.1).roundToInt()
        val yOffset  = ((INPUT_SIZE - scaledH) / 2.0 - 0.1).roundToInt()

        // createScaledBitmap may return the same instance when the size is unchanged, hence the
        // identity check before recycling.
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledW, scaledH, true)
        if (scaledBitmap !== originalBitmap) originalBitmap.recycle()

        val squaredBitmap = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888)
        // Uses the same grey 114 as the YUV path, so both paths pad identically.
        squaredBitmap.eraseColor(Color.argb(255, 114, 114, 114))
        Canvas(squaredBitmap).drawBitmap(scaledBitmap, xOffset.toFloat(), yOffset.toFloat(), null)
        scaledBitmap.recycle()

        // The pixels are already copied into the shared float buffer, so squaredBitmap can be
        // recycled before returning.
        val buffer = bmpToFloatBuffer(squaredBitmap)
        squaredBitmap.recycle()
        return buffer
    }

    /**
     * Expects a [batch][rows][5 + classes] array and keeps only the first batch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun extractOutput(rawTensorValue: Any): Array<FloatArray> =
        (rawTensorValue as Array<Array<FloatArray>>)[0]

    @Suppress("NAME_SHADOWING")
    override fun outputToPredict(output: Array<FloatArray>): ArrayList<YoloResult> {
        if (output.isEmpty()) return arrayListOf()
        // Each row holds cx, cy, w, h offsets, objectness at index 4 and class scores from index
        // 5; a row of 25 values gives 20 classes.
        val numClasses = output[0].size - 5
        val candidates = ArrayList<YoloResult>()
        var maxScore = 0f
        output.forEachIndexed { predIdx, pred ->
            val conf = pred[4]
            var maxClsScore = pred[5]
            var classIdx = 0
            // The comparison is strict, so on a tie the lower class index wins.
            for (c in 1 until numClasses) {
                val clsScore = pred[c + 5]
                if (clsScore > maxClsScore) {
                    classIdx = c
                    maxClsScore = clsScore
                }
            }
            // Example: 0.8 × 0.5 = 0.40 passes, while 0.6 × 0.5 = 0.30 is dropped because the test
            // is strict.
            val score    = conf * maxClsScore
            // maxScore is used only for the debug log.
            if(score>maxScore) maxScore = score
            if (score > CONF_THRESHOLD){
                candidates.add(
                    YoloResult(
                        classIdx,
                        score,
                        decodeToRect(predIdx, pred[0], pred[1], pred[2], pred[3])
                    )
                )
            }
        }
        val maxScoreFormatted = String.format("%.4f", maxScore)
        Log.d(TAG, "maxScore=$maxScoreFormatted candidates=${candidates.size}")
        return nmsGlobal(candidates)
    }

    // Decoda predição YOLOX (offsets) para RectF em pixels do modelo.
    // Fórmula: cx = (out[0] + gx) * stride, w = exp(out[2]) * stride
    private fun decodeToRect(
        predIdx: Int, cxRaw: Float, cyRaw: Float, wRaw: Float, hRaw: Float
    ): RectF {
        // predIdx must be below 8400, the grid size.
        val (gx, gy, stride) = GRIDS[predIdx].let { Triple(it[0], it[1], it[2].toFloat()) }
        // Example: a stride-16 cell at column 5 with raw cx 0.5 gives (0.5+5)×16 = 88; raw w 0
        // gives exp(0)×16 = 16 pixels.
        val cx = (cxRaw + gx) * stride
        val cy = (cyRaw + gy) * stride
        val w  = exp(wRaw) * stride
        val h  = exp(hRaw) * stride
        // Edges are clamped to [0, 639], so a box near the border can be smaller than decoded.
        return RectF(
            max(0f, cx - w / 2f),
            max(0f, cy - h / 2f),
            min(INPUT_SIZE - 1f, cx + w / 2f),
            min(INPUT_SIZE - 1f, cy + h / 2f)
        )
    }

    /**
     * Greedy: each remaining box whose IoU with the current best is at least 0.45 is dropped,
     * whatever its class.
     */
    private fun nmsGlobal(results: ArrayList<YoloResult>): ArrayList<YoloResult> {
        val remaining = results.sortedByDescending { it.score }.toMutableList()
        val output    = ArrayList<YoloResult>()
        while (remaining.isNotEmpty()) {
            val best = remaining.removeAt(0)
            output.add(best)
            remaining.removeAll { candidate ->
                boxIOU(best.rectF, candidate.rectF) >= NMS_IOU_THRESHOLD
            }
        }
        return output
    }

    /**
     * A zero or negative union yields 0, which avoids dividing by zero.
     */
    private fun boxIOU(a: RectF, b: RectF): Float {
        val intersection = boxIntersection(a, b)
        val union = (a.right - a.left) * (a.bottom - a.top) +
                (b.right - b.left) * (b.bottom - b.top) -
                intersection
        return if (union <= 0f) 0f else intersection / union
    }

    private fun boxIntersection(a: RectF, b: RectF): Float {
        // Rebuilds centres and widths from the edges; overlap turns them back into edges, and a
        // negative extent means the boxes do not intersect on that axis.
        val w = overlap((a.left + a.right) / 2f, a.right - a.left, (b.left + b.right) / 2f, b.right - b.left)
        val h = overlap((a.top + a.bottom) / 2f, a.bottom - a.top, (b.top + b.bottom) / 2f, b.bottom - b.top)
        return if (w < 0f || h < 0f) 0f else w * h
    }

    private fun overlap(x1: Float, w1: Float, x2: Float, w2: Float): Float {
        val left  = max(x1 - w1 / 2f, x2 - w2 / 2f)
        val right = min(x1 + w1 / 2f, x2 + w2 / 2f)
        return right - left
    }
}
