/*
 * Turns camera frames or bitmaps into a 416x416 BGR float tensor for a YOLOX-style detector, then
 * decodes the model's rows into boxes filtered by score and non-maximum suppression. loadModel
 * reads the label list into classes and copies the model asset into the files directory once.
 * prepareInput picks a direct YUV path or a bitmap fallback. Both letterbox into the same
 * preallocated direct buffer, so each returned buffer is overwritten by the next conversion.
 * extractOutput takes batch entry 0, outputToPredict scores each row and decodes its box through
 * the GRIDS table, and nmsGlobal keeps the strongest non-overlapping boxes.
 */
package br.com.branovia.app.vp_libantifraude.vehicleDetectorX

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.RectF
import android.util.Log
import androidx.camera.core.ImageProxy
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

class VehicledetectorXDataProcess {
    companion object {
        const val LABEL_NAME = "yolox.txt"
        const val FILE_NAME = "yolox_nano.onnx"
        const val BATCH_SIZE = 1
        const val PIXEL_SIZE = 3
        const val INPUT_SIZE = 416

        private const val TAG = "YoloXDataProcess"
        private val STRIDES = intArrayOf(8, 16, 32)
        /**
         * Built on first use. Strides 8, 16 and 32 give 52x52, 26x26 and 13x13 cells, which is
         * 2704 + 676 + 169 = 3549 entries, so output rows beyond index 3548 have no grid entry.
         */
        private val GRIDS: Array<IntArray> by lazy { buildGrids() }

        // one (gridX, gridY, stride) entry per prediction, in the model's output order
        private fun buildGrids(): Array<IntArray> {
            val list = ArrayList<IntArray>(8400)
            for (stride in STRIDES) {
                // gs is the number of cells per side, for example 416 / 8 = 52.
                val gs = INPUT_SIZE / stride
                // Entries are added row by row (y outer, x inner), and stride groups go from fine
                // to coarse; decodeToRect relies on this order matching the prediction order.
                for (y in 0 until gs) for (x in 0 until gs)
                    list.add(intArrayOf(x, y, stride))
            }
            return list.toTypedArray()
        }

        private const val CONF_THRESHOLD = 0.3f
        private const val NMS_IOU_THRESHOLD = 0.45f
    }

    /**
     * Set only by loadModel through loadLabel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var classes: Array<String>

    val batchSize = BATCH_SIZE
    val pixelSize = PIXEL_SIZE
    val inputSize = INPUT_SIZE

    /**
     * Sized for exactly 416x416 pixels, so bmpToFloatBuffer expects a 416-wide bitmap; its
     * indexing assumes a row stride of 416.
     */
    private val bitmapPixels = IntArray(INPUT_SIZE * INPUT_SIZE)

    /**
     * Holds 1 * 3 * 416 * 416 floats (2,076,672 bytes) in native byte order, laid out as three
     * planes (B, then G, then R). It is shared by every conversion method.
     */
    private val preAllocatedBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(BATCH_SIZE * PIXEL_SIZE * INPUT_SIZE * INPUT_SIZE * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    private fun loadLabel(assets: AssetManager) {
        // Each line becomes one class name, and its position is the classIdx produced by
        // outputToPredict.
        classes = BufferedReader(InputStreamReader(assets.open(LABEL_NAME))).use { reader ->
            val list = mutableListOf<String>()
            var line: String? = reader.readLine()
            while (line != null) {
                list.add(line)
                line = reader.readLine()
            }
            list.toTypedArray()
        }
    }

    private fun copyAsset(assets: AssetManager, filesDir: String, assetName: String) {
        val file = File("$filesDir/$assetName")
        // An existing file is kept as it is, so a changed asset with the same name is not copied
        // again.
        if (file.exists()) return
        // The data goes to a .tmp file and is renamed at the end, so an interrupted copy never
        // leaves a partial file under the final name.
        val tmp = File("$filesDir/$assetName.tmp")
        assets.open(assetName).use { inputStream ->
            FileOutputStream(tmp).use { outputStream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
        tmp.renameTo(file)
    }

    /**
     * Labels always come from LABEL_NAME; only the model file name is a parameter.
     */
    fun loadModel(assets: AssetManager, filesDir: String, fileName: String) {
        loadLabel(assets)
        copyAsset(assets, filesDir, fileName)
    }

    // YOLOX does NOT normalize to 0-1; it feeds raw BGR pixels
    fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        bitmap.getPixels(bitmapPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        preAllocatedBuffer.rewind()
        val chwSize = INPUT_SIZE * INPUT_SIZE
        for (row in 0 until INPUT_SIZE) {
            for (col in 0 until INPUT_SIZE) {
                val idx = row * INPUT_SIZE + col
                val pixel = bitmapPixels[idx]
                // Absolute puts leave the buffer position unchanged. Channel c of pixel idx goes
                // to c * 416 * 416 + idx. Values stay in the 0 to 255 range.
                preAllocatedBuffer.put(idx, Color.blue(pixel).toFloat())           // B
                preAllocatedBuffer.put(chwSize + idx, Color.green(pixel).toFloat()) // G
                preAllocatedBuffer.put(2 * chwSize + idx, Color.red(pixel).toFloat()) // R
            }
        }
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        // A null image or any format other than YUV_420_888 takes the bitmap fallback.
        val planes = imageProxy.image?.takeIf { it.format == ImageFormat.YUV_420_888 }
        return if (planes != null) {
            letterboxYuvToBgrBuffer(
                planes.planes[0].buffer,
                planes.planes[1].buffer,
                planes.planes[2].buffer,
                planes.planes[0].rowStride,
                planes.planes[0].pixelStride,
                planes.planes[1].rowStride,
                planes.planes[1].pixelStride,
                planes.width,
                planes.height
            )
        } else {
            letterboxBitmapToBgrBuffer(imageProxy)
        }
    }

    // Direct YUV → letterboxed BGR float buffer, no Bitmap allocation, bilinear interpolation
    private fun letterboxYuvToBgrBuffer(
        yBuf: ByteBuffer, uBuf: ByteBuffer, vBuf: ByteBuffer,
        yRowStride: Int, yPixStride: Int,
        uvRowStride: Int, uvPixStride: Int,
        srcW: Int, srcH: Int
    ): FloatBuffer {
        // The smaller ratio keeps the aspect ratio. For a 640x480 frame, scale = min(0.8667, 0.65)
        // = 0.65, giving 416x312 with dx = 0 and dy = 52.
        val scale = minOf(INPUT_SIZE / srcH.toFloat(), INPUT_SIZE / srcW.toFloat())
        val scaledW = (srcW * scale).toInt()
        val scaledH = (srcH * scale).toInt()
        // Subtracting 0.1 makes an odd gap round down. A 5-pixel gap gives 2.4, which rounds to 2,
        // so the extra pixel goes to the right or bottom side.
        val dx = ((INPUT_SIZE - scaledW) / 2.0 - 0.1).roundToInt()
        val dy = ((INPUT_SIZE - scaledH) / 2.0 - 0.1).roundToInt()
        val dxEnd = dx + scaledW
        val dyEnd = dy + scaledH

        // Source pixels per output pixel, for example 640 / 416 ≈ 1.538.
        val xRatio = srcW.toDouble() / scaledW
        val yRatio = srcH.toDouble() / scaledH
        val chwSize = INPUT_SIZE * INPUT_SIZE
        preAllocatedBuffer.rewind()

        for (row in 0 until INPUT_SIZE) {
            for (col in 0 until INPUT_SIZE) {
                val idx = row * INPUT_SIZE + col
                // Pixels outside the scaled image get the gray padding value 114 in all three
                // channels.
                if (row < dy || row >= dyEnd || col < dx || col >= dxEnd) {
                    // padding: bgr=(114,114,114)
                    preAllocatedBuffer.put(idx, 114f)
                    preAllocatedBuffer.put(chwSize + idx, 114f)
                    preAllocatedBuffer.put(2 * chwSize + idx, 114f)
                    continue
                }

                // Maps pixel centers rather than corners. For col = dx, srcXf = 0.5 * 1.538 - 0.5
                // ≈ 0.27.
                val srcXf = (col - dx + 0.5) * xRatio - 0.5
                val srcYf = (row - dy + 0.5) * yRatio - 0.5
                // A slightly negative srcXf truncates to 0 and is clamped; the weight is then
                // coerced into 0 to 1.
                val x0 = maxOf(0, srcXf.toInt())
                val y0 = maxOf(0, srcYf.toInt())
                // At the last column or row, x1 or y1 equals x0 or y0, so the edge pixel is
                // sampled twice.
                val x1 = minOf(x0 + 1, srcW - 1)
                val y1 = minOf(y0 + 1, srcH - 1)
                val wx = (srcXf - x0).toFloat().coerceIn(0f, 1f)
                val wy = (srcYf - y0).toFloat().coerceIn(0f, 1f)

                // sample 4 neighbors, convert YUV→RGB
                var tlR = 0f; var tlG = 0f; var tlB = 0f
                var trR = 0f; var trG = 0f; var trB = 0f
                var blR = 0f; var blG = 0f; var blB = 0f
                var brR = 0f; var brG = 0f; var brB = 0f

                // Index order is top-left, top-right, bottom-left, bottom-right; the first two use
                // row y0 and the last two use y1.
                for ((i, px) in intArrayOf(x0, x1, x0, x1).withIndex()) {
                    val py = if (i < 2) y0 else y1
                    val yVal = yBuf.get(py * yRowStride + px * yPixStride).toInt() and 0xFF
                    // Chroma is subsampled by 2 in each direction. uvPixStride covers both planar
                    // and interleaved U/V layouts.
                    val uvI = (py shr 1) * uvRowStride + (px shr 1) * uvPixStride
                    val cb = (uBuf.get(uvI).toInt() and 0xFF) - 128
                    val cr = (vBuf.get(uvI).toInt() and 0xFF) - 128
                    // Fixed-point BT.601 video-range conversion. For example, Y = 235 with neutral
                    // chroma gives (219 * 298 + 128) >> 8 = 255, and Y = 16 gives 0.
                    val c = (yVal - 16) * 298
                    val r = ((c + 409 * cr + 128) shr 8).coerceIn(0, 255).toFloat()
                    val g = ((c - 100 * cb - 208 * cr + 128) shr 8).coerceIn(0, 255).toFloat()
                    val b = ((c + 516 * cb + 128) shr 8).coerceIn(0, 255).toFloat()
                    when (i) {
                        0 -> { tlR = r; tlG = g; tlB = b }
                        1 -> { trR = r; trG = g; trB = b }
                        2 -> { blR = r; blG = g; blB = b }
                        3 -> { brR = r; brG = g; brB = b }
                    }
                }

                // bilinear interpolate and write as BGR (YOLOX convention: blue first)
                val outR = tlR * (1 - wx) * (1 - wy) + trR * wx * (1 - wy) +
                        blR * (1 - wx) * wy       + brR * wx * wy
                val outG = tlG * (1 - wx) * (1 - wy) + trG * wx * (1 - wy) +
                        blG * (1 - wx) * wy       + brG * wx * wy
                val outB = tlB * (1 - wx) * (1 - wy) + trB * wx * (1 - wy) +
                        blB * (1 - wx) * wy       + brB * wx * wy

                // Blue is written to the first plane, matching the channel order of
                // bmpToFloatBuffer.
                preAllocatedBuffer.put(idx, outB)
                preAllocatedBuffer.put(chwSize + idx, outG)
                preAllocatedBuffer.put(2 * chwSize + idx, outR)
            }
        }
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    // Fallback for non-YUV_420_888 input
    private fun letterboxBitmapToBgrBuffer(imageProxy: ImageProxy): FloatBuffer {
        // A bitmap in any other config is copied to ARGB_8888 and the original is recycled.
        val bmp = imageProxy.toBitmap().let {
            if (it.config == Bitmap.Config.ARGB_8888) it
            else { val c = it.copy(Bitmap.Config.ARGB_8888, false); it.recycle(); c }
        }
        val scale = minOf(INPUT_SIZE / bmp.height.toFloat(), INPUT_SIZE / bmp.width.toFloat())
        val nw = (bmp.width * scale).toInt()
        val nh = (bmp.height * scale).toInt()
        val dx = ((INPUT_SIZE - nw) / 2.0 - 0.1).roundToInt()
        val dy = ((INPUT_SIZE - nh) / 2.0 - 0.1).roundToInt()
        // createScaledBitmap can return the same instance when the size is unchanged, so the
        // source is recycled only when a new bitmap was made.
        val scaled = Bitmap.createScaledBitmap(bmp, nw, nh, true).also { if (it != bmp) bmp.recycle() }
        // Filled with gray 114 so the padding matches the YUV path.
        val canvas = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888)
            .also { it.eraseColor(Color.argb(255, 114, 114, 114)) }
        Canvas(canvas).drawBitmap(scaled, dx.toFloat(), dy.toFloat(), null)
        scaled.recycle()
        // The pixels are already copied into the shared buffer, so recycling canvas afterwards
        // does not affect result.
        val result = bmpToFloatBuffer(canvas)
        canvas.recycle()
        return result
    }

    /**
     * Expects a [1][rows][5 + classes] float array; any other runtime type throws
     * ClassCastException.
     */
    fun extractOutput(rawTensorValue: Any): Array<FloatArray> {
        @Suppress("UNCHECKED_CAST")
        return (rawTensorValue as Array<Array<FloatArray>>)[0]
    }

    // YOLOX output: [predictions, 5+numClasses]
    // [cx_raw, cy_raw, logw, logh, obj, cls_0, ..., cls_n]
    // decoded: cx = (cx_raw + gx) * stride, w = exp(logw) * stride
    fun outputToPredict(output: Array<FloatArray>): List<YoloResult> {
        if (output.isEmpty()) return emptyList()
        // Rows are assumed to have at least 6 values; pred[5] throws otherwise.
        val numClasses = output[0].size - 5
        val candidates = ArrayList<YoloResult>()
        // Used only for the debug log, not for filtering.
        var maxRawScore = 0f

        output.forEachIndexed { predIdx, pred ->
            val obj = pred[4]
            // Takes the argmax over class scores; on a tie, the lower index wins.
            var maxClsScore = pred[5]
            var classIdx = 0
            for (i in 1 until numClasses) {
                if (pred[5 + i] > maxClsScore) { maxClsScore = pred[5 + i]; classIdx = i }
            }
            // The score is objectness times the best class score. For example, 0.8 * 0.5 = 0.4 is
            // kept, while 0.6 * 0.5 = 0.3 is dropped because the test is strictly greater.
            val score = obj * maxClsScore
            if (score > maxRawScore) { maxRawScore = score }
            if (score > CONF_THRESHOLD) {
                candidates.add(YoloResult(classIdx, score, decodeToRect(predIdx, pred[0], pred[1], pred[2], pred[3])))
            }
        }

        val msg = "maxScore=%.4f candidates=%d".format(maxRawScore, candidates.size)
        Log.d(TAG, msg)

        return nmsGlobal(candidates)
    }

    // decode grid offset + stride to pixel-space box
    private fun decodeToRect(predIdx: Int, cxRaw: Float, cyRaw: Float, wRaw: Float, hRaw: Float): RectF {
        // predIdx selects the cell and stride built by buildGrids. For example, index 2704 is the
        // first stride-16 cell (0, 0, 16).
        val (gx, gy, stride) = GRIDS[predIdx]
        // With cxRaw = cyRaw = 0.5 and wRaw = hRaw = 0 in that cell, cx = cy = 8 and w = h = 16,
        // giving the box (0, 0, 16, 16).
        val cx = (cxRaw + gx) * stride
        val cy = (cyRaw + gy) * stride
        val w  = exp(wRaw.toDouble()).toFloat() * stride
        val h  = exp(hRaw.toDouble()).toFloat() * stride
        // Clamped to [0, 415]. Coordinates stay in letterboxed input space; the letterbox offset
        // and scale are not undone here.
        return RectF(
            maxOf(0f, cx - w / 2f),
            maxOf(0f, cy - h / 2f),
            minOf(INPUT_SIZE - 1f, cx + w / 2f),
            minOf(INPUT_SIZE - 1f, cy + h / 2f)
        )
    }

    /**
     * Class-agnostic: boxes of different classes also suppress each other.
     */
    private fun nmsGlobal(results: ArrayList<YoloResult>): ArrayList<YoloResult> {
        val sorted = results.sortedByDescending { it.score }.toMutableList()
        val filtered = ArrayList<YoloResult>()
        while (sorted.isNotEmpty()) {
            val top = sorted.removeAt(0)
            filtered.add(top)
            // Any remaining box whose IoU with the kept box reaches 0.45 or more is dropped.
            sorted.removeAll { boxIOU(top.rectF, it.rectF) >= NMS_IOU_THRESHOLD }
        }
        return filtered
    }

    private fun boxIOU(a: RectF, b: RectF): Float {
        val intersection = boxIntersection(a, b)
        // Sum of the two areas minus their overlap; a zero or negative union gives an IoU of 0.
        val union = (a.right - a.left) * (a.bottom - a.top) +
                (b.right - b.left) * (b.bottom - b.top) - intersection
        return if (union <= 0f) 0f else intersection / union
    }

    private fun boxIntersection(a: RectF, b: RectF): Float {
        // Overlap along each axis is computed from center and width; a negative value means the
        // boxes do not overlap.
        val w = overlap((a.left + a.right) / 2, a.right - a.left,
            (b.left + b.right) / 2, b.right - b.left)
        val h = overlap((a.top + a.bottom) / 2, a.bottom - a.top,
            (b.top + b.bottom) / 2, b.bottom - b.top)
        // Boxes that only touch give a width or height of 0 and so an area of 0.
        return if (w < 0f || h < 0f) 0f else w * h
    }

    private fun overlap(x1: Float, w1: Float, x2: Float, w2: Float): Float {
        val l1 = x1 - w1 / 2; val l2 = x2 - w2 / 2
        val left = maxOf(l1, l2)
        val right = minOf(x1 + w1 / 2, x2 + w2 / 2)
        return right - left
    }
}
