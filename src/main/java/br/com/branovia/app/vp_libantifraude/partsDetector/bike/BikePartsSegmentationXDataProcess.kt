/*
 * Builds a 640x640 letterboxed input for a grid-based detector from camera frames, then decodes
 * the detector's raw output rows into boxes. loadModel reads the label list into classes and
 * copies the model asset, plus an optional sidecar file, into filesDir. prepareInput converts
 * YUV_420_888 frames directly and sends any other frame through a bitmap path. Both paths write
 * planar BGR floats into one shared preallocated buffer, so each returned buffer is overwritten by
 * the next call. outputToPredict scores each row, decodes its box using the precomputed GRIDS
 * table, and runs class-agnostic NMS.
 */
package br.com.branovia.app.vp_libantifraude.partsDetector.bike

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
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

class BikePartsSegmentationXDataProcess : ObstructionDataProcess,
    PartsSegmentationDataProcess {

    /**
     * Set only by loadLabel; reading it before loadModel runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var classes: Array<String>

    /**
     * Sized for exactly 640x640 pixels, so bmpToFloatBuffer needs a bitmap of that size for its
     * row stride to match INPUT_SIZE.
     */
    private val bitmapPixels = IntArray(INPUT_SIZE * INPUT_SIZE)
    /**
     * Holds 1*3*640*640 floats (4,915,200 bytes) in native order. Every conversion path fills and
     * returns this same buffer, so callers must consume it before the next conversion.
     */
    private val preAllocatedBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(BATCH_SIZE * PIXEL_SIZE * INPUT_SIZE * INPUT_SIZE * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    override val batchSize: Int get() = BATCH_SIZE
    override val pixelSize: Int get() = PIXEL_SIZE
    override val inputSize: Int get() = INPUT_SIZE
    override val modelName: String get() = FILE_NAME

    /**
     * Keeps the file's line order, so classes[i] is the i-th line of LABEL_NAME.
     */
    private fun loadLabel(assets: AssetManager) {
        val labels = mutableListOf<String>()
        val reader = BufferedReader(InputStreamReader(assets.open(LABEL_NAME)))
        reader.useLines { lines -> lines.forEach { labels.add(it) } }
        classes = labels.toTypedArray()
    }

    /**
     * Skips the copy when the target already exists. It writes to a .tmp file first and renames it
     * afterwards, so an interrupted copy never sits under the final name.
     */
    private fun copyAsset(assets: AssetManager, filesDir: String, assetName: String) {
        val outFile = File("$filesDir/$assetName")
        if (!outFile.exists()) {
            val tmp = File("$filesDir/$assetName.tmp")
            assets.open(assetName).use { inStream ->
                FileOutputStream(tmp).use { out -> inStream.copyTo(out) }
            }
            tmp.renameTo(outFile)
        }
    }

    /**
     * Probes by opening and immediately closing; any exception counts as absent.
     */
    private fun assetExists(assets: AssetManager, name: String): Boolean = try {
        assets.open(name).close(); true
    } catch (_: Exception) { false }

    /**
     * Labels load first, then the model file; the "<fileName>.data" sidecar is copied only when it
     * exists in assets.
     */
    override fun loadModel(assets: AssetManager, filesDir: String, fileName: String) {
        loadLabel(assets)
        copyAsset(assets, filesDir, fileName)
        val sidecar = "$fileName.data"
        if (assetExists(assets, sidecar)) {
            copyAsset(assets, filesDir, sidecar)
        }
    }

    override fun loadModel(assets: AssetManager, filesDir: String) {
        loadModel(assets, filesDir, FILE_NAME)
    }

    /**
     * Lays out planes as blue at idx, green at idx+409600 and red at idx+819200, as raw 0–255
     * floats with no normalization. For example, pixel (x=2, y=1) has idx 642.
     */
    override fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        bitmap.getPixels(bitmapPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        preAllocatedBuffer.rewind()

        val planeSize = INPUT_SIZE * INPUT_SIZE
        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val idx = y * INPUT_SIZE + x
                val pixelValue = bitmapPixels[idx]
                preAllocatedBuffer.put(idx, Color.blue(pixelValue).toFloat())
                preAllocatedBuffer.put(idx + planeSize, Color.green(pixelValue).toFloat())
                preAllocatedBuffer.put(idx + planeSize * 2, Color.red(pixelValue).toFloat())
            }
        }

        // Absolute puts leave the position untouched, and rewinding guarantees the reader starts
        // at 0.
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    /**
     * A null image or any non-YUV_420_888 format falls back to the bitmap path, which produces the
     * same letterboxed BGR layout.
     */
    override fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        val image = imageProxy.image
        if (image != null && image.format == ImageFormat.YUV_420_888) {
            val yPlane = image.planes[0]
            val uPlane = image.planes[1]
            val vPlane = image.planes[2]
            return letterboxYuvToBgrBuffer(
                yPlane.buffer, uPlane.buffer, vPlane.buffer,
                yPlane.rowStride, yPlane.pixelStride,
                uPlane.rowStride, uPlane.pixelStride,
                image.width, image.height
            )
        }
        return letterboxBitmapToBgrBuffer(imageProxy)
    }

    private fun letterboxYuvToBgrBuffer(
        yBuf: ByteBuffer, uBuf: ByteBuffer, vBuf: ByteBuffer,
        yRowStride: Int, yPixStride: Int,
        uvRowStride: Int, uvPixStride: Int,
        srcW: Int, srcH: Int
    ): FloatBuffer {
        // Fits the whole frame inside 640 while keeping the aspect ratio. For 1280x720, ratio is
        // min(0.888, 0.5) = 0.5, giving newW=640 and newH=360.
        val ratio = min(INPUT_SIZE / srcH.toFloat(), INPUT_SIZE / srcW.toFloat())
        val newW = (srcW * ratio).toInt()
        val newH = (srcH * ratio).toInt()

        // Subtracting 0.1 before rounding sends an exact half down, so an odd leftover puts the
        // smaller pad on the top or left. A leftover of 280 gives 139.9, which rounds to 140, so
        // padTop=140 and padBottom=500; a leftover of 3 gives a pad of 1 before and 2 after.
        val padLeft = ((INPUT_SIZE - newW) / 2.0 - 0.1).roundToInt()
        val padTop = ((INPUT_SIZE - newH) / 2.0 - 0.1).roundToInt()
        val padRight = padLeft + newW
        val padBottom = padTop + newH

        // Maps destination pixels back to source pixels; 1280/640 gives 2.0.
        val srcXScale = srcW.toDouble() / newW
        val srcYScale = srcH.toDouble() / newH

        val planeSize = INPUT_SIZE * INPUT_SIZE
        preAllocatedBuffer.rewind()

        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val idx = y * INPUT_SIZE + x

                // Everything outside the placed image becomes gray 114 in all three planes,
                // matching the bitmap path's fill color.
                if (y < padTop || y >= padBottom || x < padLeft || x >= padRight) {
                    preAllocatedBuffer.put(idx, 114f)
                    preAllocatedBuffer.put(idx + planeSize, 114f)
                    preAllocatedBuffer.put(idx + planeSize * 2, 114f)
                    continue
                }

                // Aligns pixel centers rather than corners. With scale 2, the first column maps to
                // 0.5*2-0.5 = 0.5 in the source.
                val srcXPos = (x - padLeft + 0.5) * srcXScale - 0.5
                val srcYPos = (y - padTop + 0.5) * srcYScale - 0.5
                // toInt truncates toward zero, and max lifts any index below 0 to 0. x1 and y1
                // stop at the last column and row, so all four neighbors stay inside the frame.
                val x0 = max(0, srcXPos.toInt())
                val y0 = max(0, srcYPos.toInt())
                val x1 = min(x0 + 1, srcW - 1)
                val y1 = min(y0 + 1, srcH - 1)
                // Clamping keeps edge weights in 0..1. A position of -0.25 gives x0=0 and wx=0, so
                // only the x0 column is used.
                val wx = (srcXPos - x0).toFloat().coerceIn(0f, 1f)
                val wy = (srcYPos - y0).toFloat().coerceIn(0f, 1f)

                var rTL = 0f; var gTL = 0f; var bTL = 0f
                var rTR = 0f; var gTR = 0f; var bTR = 0f
                var rBL = 0f; var gBL = 0f; var bBL = 0f
                var rBR = 0f; var gBR = 0f; var bBR = 0f

                // Corners 0–3 are top-left, top-right, bottom-left and bottom-right; each one is
                // converted to RGB before blending.
                for (corner in 0..3) {
                    val sx = if (corner == 1 || corner == 3) x1 else x0
                    val sy = if (corner == 2 || corner == 3) y1 else y0
                    // Masking with 0xFF turns the signed byte into 0–255. Row and pixel strides
                    // account for row padding and interleaved chroma.
                    val yVal = yBuf[sy * yRowStride + sx * yPixStride].toInt() and 0xFF
                    // Chroma is subsampled 2x2, so both coordinates are halved. V is read at the
                    // same index, using U's strides.
                    val uvIdx = (sy shr 1) * uvRowStride + (sx shr 1) * uvPixStride
                    val uVal = (uBuf[uvIdx].toInt() and 0xFF) - 128
                    val vVal = (vBuf[uvIdx].toInt() and 0xFF) - 128

                    // Integer YUV-to-RGB conversion with coefficients scaled by 256: adding 128
                    // and shifting right by 8 gives a rounded division. Y=235 with neutral chroma
                    // gives (298*219+128)>>8 = 255, and Y=16 gives 0.
                    val c = yVal - 16
                    val d = uVal
                    val e = vVal
                    val r = ((298 * c + 409 * e + 128) shr 8).coerceIn(0, 255).toFloat()
                    val g = ((298 * c - 100 * d - 208 * e + 128) shr 8).coerceIn(0, 255).toFloat()
                    val b = ((298 * c + 516 * d + 128) shr 8).coerceIn(0, 255).toFloat()

                    when (corner) {
                        0 -> { rTL = r; gTL = g; bTL = b }
                        1 -> { rTR = r; gTR = g; bTR = b }
                        2 -> { rBL = r; gBL = g; bBL = b }
                        3 -> { rBR = r; gBR = g; bBR = b }
                    }
                }

                // Standard bilinear blend of the four corners, written into the same B, G, R plane
                // layout that bmpToFloatBuffer uses.
                val oneMinusWx = 1f - wx
                val oneMinusWy = 1f - wy
                preAllocatedBuffer.put(idx,
                    bTL * oneMinusWx * oneMinusWy + bTR * wx * oneMinusWy +
                        bBL * oneMinusWx * wy + bBR * wx * wy)
                preAllocatedBuffer.put(idx + planeSize,
                    gTL * oneMinusWx * oneMinusWy + gTR * wx * oneMinusWy +
                        gBL * oneMinusWx * wy + gBR * wx * wy)
                preAllocatedBuffer.put(idx + planeSize * 2,
                    rTL * oneMinusWx * oneMinusWy + rTR * wx * oneMinusWy +
                        rBL * oneMinusWx * wy + rBR * wx * wy)
            }
        }
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    /**
     * Converts to ARGB_8888 if needed, scales to newW x newH with filtering, and draws the result
     * at the pad offset onto a gray 640x640 canvas. Each intermediate bitmap is recycled once the
     * next one no longer needs it.
     */
    private fun letterboxBitmapToBgrBuffer(imageProxy: ImageProxy): FloatBuffer {
        val bitmap0Raw = imageProxy.toBitmap()
        val bitmap0 = if (bitmap0Raw.config != Bitmap.Config.ARGB_8888) {
            val converted = bitmap0Raw.copy(Bitmap.Config.ARGB_8888, false)
            bitmap0Raw.recycle(); converted
        } else bitmap0Raw

        val (width, height) = bitmap0.width to bitmap0.height
        val ratio = min(INPUT_SIZE / height.toFloat(), INPUT_SIZE / width.toFloat())
        val newW = (width * ratio).toInt()
        val newH = (height * ratio).toInt()
        val padLeft = ((INPUT_SIZE - newW) / 2.0 - 0.1).roundToInt()
        val padTop = ((INPUT_SIZE - newH) / 2.0 - 0.1).roundToInt()

        val scaled = Bitmap.createScaledBitmap(bitmap0, newW, newH, true)
        // createScaledBitmap returns the source itself when the size is unchanged
        if (scaled !== bitmap0) bitmap0.recycle()

        // The canvas is exactly INPUT_SIZE square, which satisfies bmpToFloatBuffer's size
        // requirement.
        val canvasBitmap = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888)
        canvasBitmap.eraseColor(Color.argb(255, 114, 114, 114))
        Canvas(canvasBitmap).drawBitmap(scaled, padLeft.toFloat(), padTop.toFloat(), null)
        scaled.recycle()

        val buffer = bmpToFloatBuffer(canvasBitmap)
        canvasBitmap.recycle()
        return buffer
    }

    /**
     * Returns only the first batch element of a [batch][rows][columns] tensor.
     */
    override fun extractOutput(rawTensorValue: Any): Array<FloatArray> {
        @Suppress("UNCHECKED_CAST")
        val arr = rawTensorValue as Array<Array<FloatArray>>
        return arr[0]
    }

    /**
     * Each row holds box values in columns 0–3, objectness in column 4 and class scores from
     * column 5 on. With objectness 0.8 and a best class score of 0.5, the score is 0.4, which
     * passes 0.30. An empty output returns an empty list; maxScore is used only for logging.
     */
    override fun outputToPredict(output: Array<FloatArray>): ArrayList<YoloResult> {
        if (output.isEmpty()) return arrayListOf()
        val numClasses = output[0].size - 5
        val candidates = ArrayList<YoloResult>()
        var maxScore = 0f
        for ((predIdx, pred) in output.withIndex()) {
            val objectness = pred[4]
            var bestClsIdx = 0
            var bestClsScore = pred[5]
            // The strict comparison means a tie keeps the lower class index.
            for (c in 1 until numClasses) {
                if (pred[c + 5] > bestClsScore) { bestClsScore = pred[c + 5]; bestClsIdx = c }
            }
            val score = objectness * bestClsScore
            if (score > maxScore) maxScore = score
            if (score > CONF_THRESHOLD) {
                // The row index selects the GRIDS entry, so output rows must follow the same order
                // that GRIDS is built in.
                val rect = decodeToRect(predIdx, pred[0], pred[1], pred[2], pred[3])
                candidates.add(YoloResult(bestClsIdx, score, rect))
            }
        }
        Log.d(TAG, "maxScore=${"%.4f".format(maxScore)} candidates=${candidates.size}")
        return nmsGlobal(candidates)
    }

    /**
     * Decodes offsets within a grid cell and log-scale sizes into box corners in model input
     * coordinates, which still include the letterbox padding. At GRIDS index 6400 (stride 16, cell
     * 0,0), cx=0.5 and w=0 give bx=8 and bw=16, so the box spans 0..16; corners are clamped to
     * 0..639.
     */
    private fun decodeToRect(predIdx: Int, cx: Float, cy: Float, w: Float, h: Float): RectF {
        val gridX  = GRIDS[predIdx][0]
        val gridY  = GRIDS[predIdx][1]
        val stride = GRIDS[predIdx][2].toFloat()

        val bx    = (cx + gridX) * stride
        val by    = (cy + gridY) * stride
        val bw    = exp(w) * stride
        val bh    = exp(h) * stride

        return RectF(
            max(0f, bx - bw / 2),
            max(0f, by - bh / 2),
            min((INPUT_SIZE - 1).toFloat(), bx + bw / 2),
            min((INPUT_SIZE - 1).toFloat(), by + bh / 2)
        )
    }

    /**
     * Works greedily and ignores class: it keeps the highest score, then drops every remaining box
     * with IoU of at least 0.45 against it. An empty input returns an empty list.
     */
    private fun nmsGlobal(results: ArrayList<YoloResult>): ArrayList<YoloResult> {
        val sorted = results.sortedByDescending { it.score }.toMutableList()
        val selected = ArrayList<YoloResult>()
        while (sorted.isNotEmpty()) {
            val first = sorted.removeAt(0)
            selected.add(first)
            sorted.removeAll { boxIOU(first.rectF, it.rectF) >= NMS_IOU_THRESHOLD }
        }
        return selected
    }

    private fun boxIOU(boxA: RectF, boxB: RectF): Float {
        val intersection = boxIntersection(boxA, boxB)
        val union = (boxA.right - boxA.left) * (boxA.bottom - boxA.top) +
            (boxB.right - boxB.left) * (boxB.bottom - boxB.top) - intersection
        // Guards boxes with zero area so the division never runs on zero.
        if (union <= 0f) return 0f
        return intersection / union
    }

    /**
     * Overlap is measured separately on each axis; a negative value means the boxes are apart on
     * that axis.
     */
    private fun boxIntersection(boxA: RectF, boxB: RectF): Float {
        val w = overlap(
            (boxA.left + boxA.right) / 2, boxA.right - boxA.left,
            (boxB.left + boxB.right) / 2, boxB.right - boxB.left
        )
        val h = overlap(
            (boxA.top + boxA.bottom) / 2, boxA.bottom - boxA.top,
            (boxB.top + boxB.bottom) / 2, boxB.bottom - boxB.top
        )
        return if (w < 0f || h < 0f) 0f else w * h
    }

    /**
     * Returns the nearer right edge minus the farther left edge. Spans [0,10] and [5,20] give 10-5
     * = 5.
     */
    private fun overlap(x1: Float, len1: Float, x2: Float, len2: Float): Float {
        val l1 = x1 - len1 / 2; val l2 = x2 - len2 / 2
        return min(x1 + len1 / 2, x2 + len2 / 2) - max(l1, l2)
    }

    companion object {
        private const val TAG = "YoloXDataProcess"

        // YOLOX-nano: input-size 640, strides 8/16/32
        // Output: [1, 8400, 5+C] — raw predictions: cx/cy offsets, exp(w)/exp(h)
        const val FILE_NAME  = "motorcycle_parts_yolox_nano_v1.onnx"
        const val BATCH_SIZE = 1
        const val PIXEL_SIZE = 3
        const val INPUT_SIZE = 640
        const val LABEL_NAME = "bike_parts_labels.txt"

        private val STRIDES = intArrayOf(8, 16, 32)

        // Grades pré-computadas lazy: 8400 entradas, uma vez por processo
        private val GRIDS: Array<IntArray> by lazy {
            // Built in order: all stride-8 cells (80x80=6400, row-major), then stride-16
            // (40x40=1600), then stride-32 (20x20=400), for 8400 entries. Each entry's position is
            // the output row it decodes.
            ArrayList<IntArray>(8400).also { list ->
                for (stride in STRIDES) {
                    val gridSize = INPUT_SIZE / stride
                    for (y in 0 until gridSize)
                        for (x in 0 until gridSize)
                            list.add(intArrayOf(x, y, stride))
                }
            }.toTypedArray()
        }

        /**
         * Compared with a strict greater-than against objectness multiplied by the best class
         * score.
         */
        private const val CONF_THRESHOLD  = 0.30f
        private const val NMS_IOU_THRESHOLD = 0.45f
    }
}
