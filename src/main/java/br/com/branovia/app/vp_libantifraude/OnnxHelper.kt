package br.com.branovia.app.vp_libantifraude

import ai.onnxruntime.OrtSession
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.util.Log
import androidx.camera.core.ImageProxy

object OnnxHelper {

    private const val TAG = "OnnxHelper"

    // Cache para evitar alocação repetida a cada frame
    private var bitmapPixels = IntArray(0)
    /**
     * Shared by every call to imageTo640, so conversions must not run concurrently.
     */
    private var cachedInputSize = 0

    /**
     * Cria as opções de sessão ONNX Runtime, incluindo suporte opcional a NNAPI.
     *
     * Se a NNAPI não puder ser adicionada, o erro é registrado e a sessão segue sem ela (CPU).
     */
    fun createOrtSessionOptions(useNnapi: Boolean = false): OrtSession.SessionOptions {
        val sessionOptions = OrtSession.SessionOptions()

        // Configura threads intra-op conforme núcleos disponíveis (núcleos - 3, mínimo 3)
        val availableCores = Runtime.getRuntime().availableProcessors()
        // For example, 8 cores give 5 threads, while 4 or fewer cores still get 3.
        val threadCount = (availableCores - 3).coerceAtLeast(3)
        sessionOptions.setIntraOpNumThreads(threadCount)

        // Habilita otimização de padrão de memória e todos os otimizadores de grafo
        sessionOptions.setMemoryPatternOptimization(true)
        sessionOptions.setOptimizationLevel(
            OrtSession.SessionOptions.OptLevel.ALL_OPT
        )

        // Tenta adicionar NNAPI quando solicitado. Falhas de driver/plataforma não causam crash:
        // logamos um warning e seguimos sem NNAPI.
        if (useNnapi) {
            try {
                sessionOptions.addNnapi()
                Log.i(TAG, "createOrtSessionOptions: ")
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    "NNAPI indisponível, usando CPU para a sessão ONNX",
                    e
                )
            }
        }

        return sessionOptions
    }

    /**
     * Converte um ImageProxy para um Bitmap ARGB_8888 redimensionado para [inputSize]×[inputSize].
     *
     * Para YUV_420_888 a conversão YUV→RGB é feita manualmente, processando os planos diretamente
     * no espaço de entrada do modelo. Outros formatos usam toBitmap() seguido de redimensionamento.
     *
     * @param imageProxy ImageProxy de entrada
     * @param inputSize Dimensão de saída
     * @return Bitmap RGB de tamanho [inputSize]×[inputSize]
     */
    fun imageTo640(imageProxy: ImageProxy, inputSize: Int): Bitmap {
        val image = imageProxy.image
        if (image == null) {
            // On any failure a blank, fully transparent bitmap of the expected size is returned,
            // so callers always get a bitmap.
            return try {
                // Garante o formato ARGB_8888 antes de redimensionar
                val rawBitmap = imageProxy.toBitmap()
                val rgbaBitmap = if (rawBitmap.config != Bitmap.Config.ARGB_8888) {
                    val converted = rawBitmap.copy(Bitmap.Config.ARGB_8888, false)
                    rawBitmap.recycle()
                    converted
                } else {
                    rawBitmap
                }
                val scaled = Bitmap.createScaledBitmap(
                    rgbaBitmap,
                    inputSize,
                    inputSize,
                    false,
                )
                // createScaledBitmap can return the source itself when sizes already match;
                // recycling it then would return a recycled bitmap.
                if (scaled != rgbaBitmap) {
                    rgbaBitmap.recycle()
                }
                scaled
            } catch (e: Exception) {
                // Se toBitmap falhar, retorna um bitmap vazio do tamanho esperado
                Bitmap.createBitmap(inputSize, inputSize, Bitmap.Config.ARGB_8888)
            }
        }
        // Unlike the null-image path, exceptions from toBitmap here reach the caller.
        if (image.format != ImageFormat.YUV_420_888) {
            val rawBitmap = imageProxy.toBitmap()
            val rgbaBitmap = if (rawBitmap.config != Bitmap.Config.ARGB_8888) {
                val converted = rawBitmap.copy(Bitmap.Config.ARGB_8888, false)
                rawBitmap.recycle()
                converted
            } else {
                rawBitmap
            }
            val scaled = Bitmap.createScaledBitmap(
                rgbaBitmap,
                inputSize,
                inputSize,
                false,
            )
            if (scaled != rgbaBitmap) {
                rgbaBitmap.recycle()
            }
            return scaled
        }

        val srcWidth = image.width
        val srcHeight = image.height

        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val yRowStride = yPlane.rowStride
        val yPixelStride = yPlane.pixelStride
        val uvRowStride = uPlane.rowStride
        val uvPixelStride = uPlane.pixelStride

        // Reutiliza o buffer de pixels se o tamanho não mudou
        val pixels = pixelsFor(inputSize)

        // Nearest-neighbor scaling
        for (row in 0..<inputSize) {
            // Integer division maps each output row into the source, stretching to a square
            // without keeping aspect ratio. For example, mapping 480 rows onto 640 sends row 639
            // to source row 479.
            val srcRow = (row * srcHeight) / inputSize
            val srcColYbase = srcRow * yRowStride
            // Chroma planes in 4:2:0 hold one sample per 2×2 block, so row and column are halved.
            val srcColUVbase = (srcRow shr 1) * uvRowStride

            for (col in 0..<inputSize) {
                val srcCol = (col * srcWidth) / inputSize
                val uvCol = srcCol shr 1

                val yIndex = srcColYbase + srcCol * yPixelStride
                // U and V share this index, which relies on both planes having the same row and
                // pixel strides.
                val uvIndex = srcColUVbase + uvCol * uvPixelStride

                val yValue = yBuffer.get(yIndex).toInt() and 0xFF
                val uValue = (uBuffer.get(uvIndex).toInt() and 0xFF) - 128
                val vValue = (vBuffer.get(uvIndex).toInt() and 0xFF) - 128

                // Conversão YUV → RGB em inteiros fixos (sem alocação, sem shuffle de canais)
                val yScaled = 298 * (yValue - 16)
                var r = (yScaled + 409 * vValue + 128) shr 8
                var g = (yScaled - 100 * uValue - 208 * vValue + 128) shr 8
                var b = (yScaled + 516 * uValue + 128) shr 8

                // Some YUV combinations overshoot 0..255, so each channel is clamped before
                // packing.
                if (r < 0) r = 0 else if (r > 255) r = 255
                if (g < 0) g = 0 else if (g > 255) g = 255
                if (b < 0) b = 0 else if (b > 255) b = 255

                // Alpha is forced to 255, so the result is opaque ARGB.
                pixels[row * inputSize + col] =
                    (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }

        // Cria o bitmap diretamente a partir dos pixels convertidos
        val bitmap = Bitmap.createBitmap(inputSize, inputSize, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, inputSize, 0, 0, inputSize, inputSize)

        return bitmap
    }

    /**
     * Aloca ou reutiliza o buffer de pixels para reduzir GC.
     */
    private fun pixelsFor(inputSize: Int): IntArray {
        // Reallocates only when the size changes, so alternating sizes reallocate on every call.
        if (cachedInputSize != inputSize) {
            bitmapPixels = IntArray(inputSize * inputSize)
            cachedInputSize = inputSize
        }
        return bitmapPixels
    }
}
