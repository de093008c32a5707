/*
 * Turns camera frames, bitmaps or image files into a 320×320 planar BGR float tensor, and turns
 * the model's per-cell predictions back into scored boxes. Every input path writes into one
 * preallocated direct FloatBuffer and returns it, so each result must be consumed before the next
 * conversion on the same instance. Camera frames are letterboxed with padding value 114, while
 * bitmaps and file images are stretched to the square. On output, extractOutput takes batch 0 and
 * outputToPredict scores each row. decodeToRect then maps the row index through the precomputed
 * grid table, and nmsGlobal drops overlapping boxes regardless of class. loadModel must run first
 * to fill classes and copy the model files.
 */
package br.com.branovia.app.vp_libantifraude.obstruction

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import android.util.Log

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
 * Each instance owns the float buffer and pixel array reused by every conversion, so concurrent
 * calls on one instance would overwrite each other's data.
 */
class ObstructionYoloXDataProcess : ObstructionDataProcess {

    companion object {
        const val FILE_NAME = "obstrucao_yolox_nano_v4.onnx"
        /**
         * Label asset read by loadLabel, one class name per line.
         */
        const val LABEL_NAME = "obstrucao.txt"
        const val BATCH_SIZE = 1
        const val PIXEL_SIZE = 3
        /**
         * Square input side; the letterbox math, the grid table and the buffer sizes are all
         * derived from it.
         */
        const val INPUT_SIZE = 320   // ambos 320

        /**
         * A detection survives only if obj_conf times its best class score is strictly above this.
         */
        private const val CONF_THRESHOLD     = 0.3f
        /**
         * Boxes whose IoU with a higher-scoring kept box is at least this are discarded, whatever
         * their class.
         */
        private const val NMS_IOU_THRESHOLD  = 0.45f

        // Strides do grid de predição
        private val STRIDES = intArrayOf(8, 16, 32)

        // Lookup de grid para INPUT_SIZE=320, calculado no primeiro uso: 8400 entradas
        // Formato: [grid_x, grid_y, stride]
        private val GRIDS: Array<IntArray> by lazy { buildGrids() }

        /**
         * Builds a row-major cell table per stride, in STRIDES order: for 320 that is 40×40 +
         * 20×20 + 10×10 = 2100 entries, so row index 1600 is cell (0,0) at stride 16.
         */
        private fun buildGrids(): Array<IntArray> {
            val list = ArrayList<IntArray>(8400)
            for (stride in STRIDES) {
                val h = INPUT_SIZE / stride
                val w = INPUT_SIZE / stride
                for (yv in 0 until h)
                    for (xv in 0 until w)
                        list.add(intArrayOf(xv, yv, stride))
            }
            return list.toTypedArray()
        }

        private const val TAG = "YoloXDataProcess"
    }

    /**
     * Filled by loadModel via loadLabel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var classes: Array<String>
    /**
     * The buffer below is sized from these values: 4 × 1 × 3 × 320 × 320 = 1,228,800 bytes, i.e.
     * three planes of 102,400 floats.
     */
    override val batchSize = BATCH_SIZE
    override val pixelSize = PIXEL_SIZE
    override val inputSize = INPUT_SIZE

    // Buffer reutilizável para evitar alocação por frame (energia/GC)
    // Tamanho em bytes: 4 × batch × 3 × H × W
    private val preAllocatedBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(4 * batchSize * PIXEL_SIZE * INPUT_SIZE * INPUT_SIZE)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    /**
     * Reads every line, empty ones included, as a class name in file order, so class index j maps
     * to line j.
     */
    private fun loadLabel(assets: AssetManager) {
        BufferedReader(InputStreamReader(assets.open(LABEL_NAME))).use { reader ->
            classes = buildList { var l = reader.readLine(); while (l != null) { add(l); l = reader.readLine() } }.toTypedArray()
        }
    }

    /**
     * Copies an asset to filesDir only once: an existing file at the target path is kept whatever
     * its contents, and new data is streamed to a .tmp file that is then renamed into place.
     */
    private fun copyAsset(assets: AssetManager, filesDir: String, assetName: String) {
        val file = File("$filesDir/$assetName")
        if (file.exists()) return
        val tmp = File("$filesDir/$assetName.tmp")
        assets.open(assetName).use { inp ->
            FileOutputStream(tmp).use { out ->
                val buf = ByteArray(4096)
                var n: Int
                while (inp.read(buf).also { n = it } != -1) out.write(buf, 0, n)
            }
        }
        tmp.renameTo(file)
    }

    /**
     * Any exception while opening counts as absent; a stream that does open is closed right away.
     */
    private fun assetExists(assets: AssetManager, name: String) = try { assets.open(name).close(); true } catch (_: Exception) { false }

    /**
     * Runs labels first, then the model file, then its optional .data companion; the fileName
     * argument, not FILE_NAME, decides what is copied.
     */
    override fun loadModel(assets: AssetManager, filesDir: String, fileName: String) {
        loadLabel(assets)
        copyAsset(assets, filesDir, fileName)
        // Sidecar de dados externos (.onnx.data): copiado junto quando existir.
        // assetExists evita copiar quando o modelo é arquivo único.
        val dataName = "$fileName.data"
        if (assetExists(assets, dataName)) copyAsset(assets, filesDir, dataName)
    }

    // ─── Converte ImageProxy (YUV_420_888) → FloatBuffer BGR [0..255] ────────
    override fun prepareInput(imageProxy: ImageProxy): FloatBuffer {
        // The YUV path samples the planes in place; a null image or any other format falls back to
        // a bitmap conversion.
        val image = imageProxy.image
        return if (image != null && image.format == ImageFormat.YUV_420_888) {
            val yPlane  = image.planes[0].buffer
            val uPlane  = image.planes[1].buffer
            val vPlane  = image.planes[2].buffer
            letterboxYuvToBgrBuffer(
                yPlane, uPlane, vPlane,
                image.planes[0].rowStride,
                image.planes[0].pixelStride,
                image.planes[1].rowStride,
                image.planes[1].pixelStride,
                srcW = image.width,
                srcH = image.height
            )
        } else {
            letterboxBitmapToBgrBuffer(imageProxy)
        }
    }

    // ─── Converte Bitmap → FloatBuffer BGR [0..255] redimensionando para INPUT_SIZE² ──
    fun prepareInput(bitmap: Bitmap): FloatBuffer {
        // A 320×320 bitmap is read as is; any other size is stretched to the square without
        // letterboxing, so its aspect ratio changes.
        return if (bitmap.height == INPUT_SIZE && bitmap.width == INPUT_SIZE) {
            // PERFORMANCE: já está no tamanho correto, não recicla
            bmpToFloatBuffer(bitmap)
        } else {
            val resized = Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, true)
            val buffer  = bmpToFloatBuffer(resized)
            // The scaled copy can be recycled here because its pixels are already in the float
            // buffer; the caller's bitmap is never recycled.
            resized.recycle()
            buffer
        }
    }

    // Buffer reutilizável para evitar alocação quando processa em background
    private val bitmapPixels = IntArray(INPUT_SIZE * INPUT_SIZE)

    // ─── Converte FileDescriptor → FloatBuffer redimensionando para INPUT_SIZE² ──
    fun prepareInput(pfd: ParcelFileDescriptor): FloatBuffer {
        // imageToInputSize always returns a 320×320 bitmap, which meets bmpToFloatBuffer's size
        // requirement.
        val bitmap = imageToInputSize(pfd)
        val buffer = bmpToFloatBuffer(bitmap)
        bitmap.recycle()
        return buffer
    }

    // ─── Decodifica a imagem e redimensiona para INPUT_SIZE²; em erro, bitmap vazio ──
    private fun imageToInputSize(pfd: ParcelFileDescriptor): Bitmap {
        // decodeFileDescriptor yields null on undecodable data; the NullPointerException that
        // follows lands in the catch like any other exception.
        return try {
            val fd = pfd.fileDescriptor
            val bitmap = BitmapFactory.decodeFileDescriptor(fd)
            // PERFORMANCE: se config não for ARGB_8888, faz cópia e recicla imediatamente
            val argb = if (bitmap.config != Bitmap.Config.ARGB_8888) {
                val copy = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                bitmap.recycle()
                copy
            } else {
                bitmap
            }
            // Passing false gives nearest-neighbour stretching, unlike the filtered scaling in
            // prepareInput(Bitmap).
            val scaled = Bitmap.createScaledBitmap(argb, INPUT_SIZE, INPUT_SIZE, false)
            // createScaledBitmap may return the same object when no scaling is needed, and that
            // object must not be recycled.
            if (scaled != argb) argb.recycle()
            scaled
        } catch (e: Exception) {
            // The fallback is a fresh ARGB_8888 bitmap whose pixels convert to 0 in every channel.
            Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Letterboxes a YUV_420_888 frame straight into the shared buffer. Pixels inside the centred
     * scaled rectangle are bilinearly sampled from the source, and every other pixel gets 114 in
     * all three planes.
     */
    private fun letterboxYuvToBgrBuffer(
        yBuf: java.nio.ByteBuffer,
        uBuf: java.nio.ByteBuffer,
        vBuf: java.nio.ByteBuffer,
        yRowStride: Int, yPixStride: Int,
        uvRowStride: Int, uvPixStride: Int,
        srcW: Int, srcH: Int
    ): FloatBuffer {
        // Worked example for 640×480: scale = min(320/480, 320/640) = 0.5, so scaledW is 320 and
        // scaledH is 240.
        val scale = minOf(INPUT_SIZE.toFloat() / srcH, INPUT_SIZE.toFloat() / srcW)
        val scaledW = (srcW * scale).toInt()
        val scaledH = (srcH * scale).toInt()
        
        // Subtracting 0.1 before rounding sends an odd split down: 80 spare rows give 39.9 → 40
        // and 81 give 40.4 → 40. So 640×480 gets padLeft 0 and padTop 40, with content in rows 40
        // to 279.
        val padLeft = ((INPUT_SIZE - scaledW) / 2.0 - 0.1).roundToInt()
        val padTop  = ((INPUT_SIZE - scaledH) / 2.0 - 0.1).roundToInt()
        
        val cropLeft   = padLeft
        val cropRight  = padLeft + scaledW
        val cropTop    = padTop
        val cropBottom = padTop + scaledH
        
        // Calcular fatores de escala reversa (bilinear)
        val scaleX = srcW.toDouble() / scaledW
        // Inverse factors map output pixels back to source pixels; in the 640×480 example both are
        // 2.0.
        val scaleY = srcH.toDouble() / scaledH
        
        // b: 0, g: INPUT_SIZE * INPUT_SIZE, r: 2 * INPUT_SIZE * INPUT_SIZE (ordem BGR)
        preAllocatedBuffer.rewind()

        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val pixelIdx = y * INPUT_SIZE + x
                // Index-based puts ignore the buffer position, so each pixel writes its B, G and R
                // planes at offsets 0, 320² and 2·320².
                if (y < cropTop || y >= cropBottom || x < cropLeft || x >= cropRight) {
                    preAllocatedBuffer.put(pixelIdx, 114f)                      // B
                    preAllocatedBuffer.put(INPUT_SIZE * INPUT_SIZE + pixelIdx, 114f)         // G
                    preAllocatedBuffer.put(2 * INPUT_SIZE * INPUT_SIZE + pixelIdx, 114f)     // R
                } else {
                    // Mapeamento inverso com offset de 0.5 (amostragem no centro do pixel)
                    val ox = (x - cropLeft + 0.5) * scaleX - 0.5
                    // With scale 2, output column cropLeft gives ox = 0.5·2 − 0.5 = 0.5, which
                    // blends source columns 0 and 1 half and half.
                    val oy = (y - cropTop + 0.5) * scaleY - 0.5
                    
                    // Interpolação Bilinear (4 amostras)
                    val x0 = maxOf(0, ox.toInt())
                    // toInt truncates toward zero and maxOf keeps negatives at 0, so ox = −0.25
                    // still samples column 0.
                    val y0 = maxOf(0, oy.toInt())
                    val x1 = minOf(x0 + 1, srcW - 1)
                    // Neighbours are clamped to the last column and row, so on the edge x1 can
                    // equal x0.
                    val y1 = minOf(y0 + 1, srcH - 1)
                    
                    val dx = (ox - x0).toFloat().coerceIn(0f, 1f)
                    // Clamping keeps the weights in [0,1] even when x0 or y0 was clamped past ox.
                    val dy = (oy - y0).toFloat().coerceIn(0f, 1f)
                    
                    fun sampleBgr(px: Int, py: Int): Triple<Float, Float, Float> {
                        val yp = py * yRowStride + px * yPixStride
                        val yVal = yBuf[yp].toInt() and 0xFF
                        
                        // Chroma planes hold one sample per 2×2 luma block, hence the halved
                        // coordinates; U and V share the same offset.
                        val uvp = (py shr 1) * uvRowStride + (px shr 1) * uvPixStride
                        val uVal = (uBuf[uvp].toInt() and 0xFF) - 128
                        val vVal = (vBuf[uvp].toInt() and 0xFF) - 128  // U=Cb (azul), V=Cr (vermelho)
                        
                        // Conversão BT.601 inteira (U→B, V→R)
                        val yp1          = (yVal - 16) * 298
                        val rInt         = ((yp1 + 409 * vVal + 128) shr 8).coerceIn(0, 255)
                        val gInt         = ((yp1 - 100 * uVal - 208 * vVal + 128) shr 8).coerceIn(0, 255)
                        val bInt         = ((yp1 + 516 * uVal + 128) shr 8).coerceIn(0, 255)
                        return Triple(bInt.toFloat(), gInt.toFloat(), rInt.toFloat())
                    }
                    
                    val (b00, g00, r00) = sampleBgr(x0, y0) // Top-Left
                    val (b10, g10, r10) = sampleBgr(x1, y0) // Top-Right
                    val (b01, g01, r01) = sampleBgr(x0, y1) // Bottom-Left
                    val (b11, g11, r11) = sampleBgr(x1, y1) // Bottom-Right
                    
                    // The bilinear weights sum to 1, so the blended values stay within 0..255.
                    val b = b00 * (1 - dx) * (1 - dy) + b10 * dx * (1 - dy) + b01 * (1 - dx) * dy + b11 * dx * dy
                    val g = g00 * (1 - dx) * (1 - dy) + g10 * dx * (1 - dy) + g01 * (1 - dx) * dy + g11 * dx * dy
                    val r = r00 * (1 - dx) * (1 - dy) + r10 * dx * (1 - dy) + r01 * (1 - dx) * dy + r11 * dx * dy

                    preAllocatedBuffer.put(pixelIdx, b)
                    preAllocatedBuffer.put(INPUT_SIZE * INPUT_SIZE + pixelIdx, g)
                    preAllocatedBuffer.put(2 * INPUT_SIZE * INPUT_SIZE + pixelIdx, r)
                }
            }
        }
        
        // Rewound so the caller reads from the start; every conversion returns this same buffer
        // object.
        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    /**
     * Fallback for frames without a YUV image: it converts via CameraX toBitmap, then letterboxes
     * with the same scale and padding formula as the YUV path by drawing onto a gray canvas.
     */
    private fun letterboxBitmapToBgrBuffer(imageProxy: ImageProxy): FloatBuffer {
        val raw  = imageProxy.toBitmap()
        // Verifica o formato antes de copiar
        val src  = if (raw.config != Bitmap.Config.ARGB_8888) {
            val copy = raw.copy(Bitmap.Config.ARGB_8888, false)
            raw.recycle()
            copy
        } else {
            raw  // já é ARGB_8888, reutiliza
        }
        val scale = minOf(INPUT_SIZE.toFloat() / src.height, INPUT_SIZE.toFloat() / src.width)
        val newW  = (src.width * scale).toInt()
        val newH  = (src.height * scale).toInt()
        val padL  = ((INPUT_SIZE - newW) / 2.0 - 0.1).roundToInt()
        val padT  = ((INPUT_SIZE - newH) / 2.0 - 0.1).roundToInt()

        val scaled    = Bitmap.createScaledBitmap(src, newW, newH, true)
        // Only the scaled copy is kept; src is recycled unless createScaledBitmap returned it.
        if (scaled != src) src.recycle()
        // Letterbox: fundo cinza (114) com a imagem redimensionada centralizada
        val letterbox = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888)
        letterbox.eraseColor(android.graphics.Color.argb(255, 114, 114, 114))
        Canvas(letterbox).drawBitmap(scaled, padL.toFloat(), padT.toFloat(), null)
        scaled.recycle()

        val buffer = bmpToFloatBuffer(letterbox)
        letterbox.recycle()
        return buffer
    }

    // Converte Bitmap INPUT_SIZE² → FloatBuffer BGR [0..255] reutilizando os buffers
    override fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        // Fazendo de uma vez usando getPixels
        val pixels = bitmapPixels
        // Needs a bitmap of exactly 320×320: the pixel array and the loop are fixed at that size,
        // and getPixels uses the bitmap width as stride.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        preAllocatedBuffer.rewind()

        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val arrayPos = y * INPUT_SIZE + x
                // Alpha is ignored; only the colour components are read, as raw 0..255 values.
                val pixel    = pixels[arrayPos]

                // BGR com pesos de canal preservados (sem normalização)
                val r = Color.red(pixel).toFloat()
                val g = Color.green(pixel).toFloat()
                val b = Color.blue(pixel).toFloat()

                preAllocatedBuffer.put(arrayPos,                               b)
                preAllocatedBuffer.put(arrayPos + INPUT_SIZE * INPUT_SIZE,     g)
                preAllocatedBuffer.put(arrayPos + 2 * INPUT_SIZE * INPUT_SIZE, r)
            }
        }

        preAllocatedBuffer.rewind()
        return preAllocatedBuffer
    }

    override fun extractOutput(rawTensorValue: Any): Array<FloatArray> {
        // Unchecked cast to [batch][row][values]; only batch 0 is used, matching BATCH_SIZE 1.
        return (rawTensorValue as Array<Array<FloatArray>>)[0]
    }

    // ─── Post-processing YOLOX: decode + filtro de confiança + NMS global ────
    override fun outputToPredict(output: Array<FloatArray>): List<YoloResult> {
        // An empty output gives no detections and skips the log.
        if (output.isEmpty()) return emptyList()

        // Each row is [cx, cy, w, h, obj_conf, class scores…], so a row of 7 values means 2
        // classes.
        val nClasses = output[0].size - 5
        val detected = ArrayList<YoloResult>()
        var maxScoreDebug = 0f

        for (predIdx in output.indices) {
            val pred    = output[predIdx]
            val objConf = pred[4]

            // No YOLOX clássico, o score final é obj_conf * max(cls_conf)
            var maxClsConf  = pred[5]
            var maxClassIdx = 0
            // Strict > keeps the lowest index on ties; with one class the loop is skipped and
            // class 0 wins.
            for (j in 1 until nClasses) {
                if (pred[j + 5] > maxClsConf) {
                    maxClsConf  = pred[j + 5]
                    maxClassIdx = j
                }
            }
            
            val finalScore = objConf * maxClsConf
            if (finalScore > maxScoreDebug) maxScoreDebug = finalScore

            // Example: obj 0.8 × class 0.5 = 0.4 passes, while 0.6 × 0.5 = 0.3 fails because the
            // test is strict.
            if (finalScore > CONF_THRESHOLD) {
                // predIdx doubles as the grid index, so output rows must follow buildGrids' order
                // and must not outnumber GRIDS.
                detected.add(YoloResult(maxClassIdx, finalScore, decodeToRect(predIdx, pred[0], pred[1], pred[2], pred[3])))
            }
        }

        Log.d(TAG, "maxScore=${"%.4f".format(maxScoreDebug)} candidates=${detected.size}")
        return nmsGlobal(detected)
    }

    // ─── Decodifica coordenadas de predição → RectF em pixels de entrada ─────
    private fun decodeToRect(predIdx: Int, cxRaw: Float, cyRaw: Float, wRaw: Float, hRaw: Float): RectF {
        // Worked example: predIdx 41 is stride-8 cell (1,1). cxRaw 0.5 gives cx = 1.5·8 = 12 and
        // wRaw 0 gives width 8, so the box runs from left 8 to right 16.
        val gd      = GRIDS[predIdx]
        val xv      = gd[0].toFloat()
        val yv      = gd[1].toFloat()
        val stride  = gd[2].toFloat()

        val cx  = (cxRaw + xv) * stride
        val cy  = (cyRaw + yv) * stride
        val bw  = exp(wRaw) * stride
        val bh  = exp(hRaw) * stride
        
        // Edges are clamped to 0..319, and coordinates stay in letterboxed input space, padding
        // included.
        val maxPx = INPUT_SIZE - 1f
        return RectF(
            maxOf(0f, cx - bw / 2f),
            maxOf(0f, cy - bh / 2f),
            minOf(maxPx, cx + bw / 2f),
            minOf(maxPx, cy + bh / 2f)
        )
    }

    // ─── NMS global (todas as classes, IoU máximo NMS_IOU_THRESHOLD) ─────────
    private fun nmsGlobal(results: ArrayList<YoloResult>): ArrayList<YoloResult> {
        // The stable sort keeps input order among equal scores. Exact duplicates of a kept box
        // have IoU 1 and are removed.
        val sorted = results.sortedByDescending { it.score }.toMutableList()
        val kept   = ArrayList<YoloResult>()
        while (sorted.isNotEmpty()) {
            val top = sorted.removeAt(0)
            kept.add(top)
            sorted.removeAll { boxIOU(top.rectF, it.rectF) >= NMS_IOU_THRESHOLD }
        }
        return kept
    }

    private fun boxIOU(a: RectF, b: RectF): Float {
        val inter = boxIntersection(a, b)
        // Example: [0,0,10,10] and [5,5,15,15] overlap 5×5 = 25, and the union is 100 + 100 − 25 =
        // 175. The IoU is about 0.14, so both survive NMS.
        val union = (a.right - a.left) * (a.bottom - a.top) +
                    (b.right - b.left) * (b.bottom - b.top) - inter
        // Zero-area boxes give an IoU of 0, so they never suppress other boxes and are never
        // suppressed.
        return if (union <= 0f) 0f else inter / union
    }

    private fun boxIntersection(a: RectF, b: RectF): Float {
        val w = overlap((a.left + a.right) / 2f, a.right - a.left, (b.left + b.right) / 2f, b.right - b.left)
        val h = overlap((a.top + a.bottom) / 2f, a.bottom - a.top, (b.top + b.bottom) / 2f, b.bottom - b.top)
        // A negative extent on either axis means the boxes are apart; touching edges give 0.
        return if (w < 0f || h < 0f) 0f else w * h
    }

    /**
     * Rebuilds edges from centre and width, so the result equals the smaller right edge minus the
     * larger left edge.
     */
    private fun overlap(x1: Float, w1: Float, x2: Float, w2: Float): Float =
        minOf(x1 + w1 / 2f, x2 + w2 / 2f) - maxOf(x1 - w1 / 2f, x2 - w2 / 2f)
}
