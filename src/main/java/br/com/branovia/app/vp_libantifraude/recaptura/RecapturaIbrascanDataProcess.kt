package br.com.branovia.app.vp_libantifraude.recaptura

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.RectF
import br.com.branovia.app.vp_libantifraude.YoloResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.exp

/**
 * Processa imagens para detecção de recaptura e formata saídas.
 */
class RecapturaIbrascanDataProcess {

    /**
     * Input is one 224x224 image with 3 colour channels, and the model asset is copied under this
     * name.
     */
    companion object {
        const val PIXEL_SIZE = 3
        const val BATCH_SIZE = 1
        const val INPUT_SIZE = 224
        const val FILE_NAME = "recaptura.onnx"
        const val TAG = "RecapturaDataProcess"

        // Normalização para ImageNet
        private val MEAN = floatArrayOf(0.485f, 0.456f, 0.406f)
        /**
         * Each channel becomes (value/255 - MEAN) / STD. For example, red 255 gives about 2.249
         * and red 0 gives about -2.118.
         */
        private val STD = floatArrayOf(0.229f, 0.224f, 0.225f)
    }

    // Buffer reutilizável para imagens 224x224
    private val bitmapPixels = IntArray(INPUT_SIZE * INPUT_SIZE)
    private val preAllocatedBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(BATCH_SIZE * INPUT_SIZE * INPUT_SIZE * PIXEL_SIZE * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    /**
     * Copia o arquivo de modelo das assets para filesDir, se ainda não existir.
     */
    @Throws(IOException::class)
    fun loadModel(assets: AssetManager, filesDir: String) {
        // An existing file is kept as is, so a changed asset is not copied over it.
        val modelFile = File("$filesDir/$FILE_NAME")
        if (modelFile.exists()) return

        val tmp = File("$filesDir/$FILE_NAME.tmp")
        assets.open(FILE_NAME).use { input ->
            FileOutputStream(tmp).use { output ->
                val buffer = ByteArray(4 * 1024)
                var read: Int
                // A read of -1 marks the end of the asset.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
            }
        }
        tmp.renameTo(modelFile)
    }

    /**
     * Redimensiona o bitmap para o tamanho de entrada da rede (224x224).
     */
    fun imgToBmp(bitmap: Bitmap): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, true)
    }

    /**
     * The bitmap must already be 224x224, as produced by imgToBmp, because the pixel array holds
     * exactly that many values. Every call returns the same buffer, so a later call overwrites the
     * data from an earlier one.
     */
    fun bmpToFloatBuffer(bitmap: Bitmap): FloatBuffer {
        bitmap.getPixels(bitmapPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        preAllocatedBuffer.rewind()
        // Otimização: Pré-calcular o offset mínimo para evitar recalcular multiplicações
        var i = 0
        for (y in 0 until INPUT_SIZE) {
            for (x in 0 until INPUT_SIZE) {
                val px = bitmapPixels[i]

                // Extrai componentes RGB e normaliza (0-255 -> 0-1)
                val r = ((px shr 16) and 0xFF) / 255.0f
                val g = ((px shr 8) and 0xFF) / 255.0f
                val b = (px and 0xFF) / 255.0f

                // The layout is planar CHW. The red plane starts at 0, green at 50176 and blue at
                // 100352. Absolute puts leave the position unchanged.
                preAllocatedBuffer.put(i, (r - MEAN[0]) / STD[0])
                preAllocatedBuffer.put(i + INPUT_SIZE * INPUT_SIZE, (g - MEAN[1]) / STD[1])
                preAllocatedBuffer.put(i + INPUT_SIZE * INPUT_SIZE * 2, (b - MEAN[2]) / STD[2])

                i++
            }
        }

        preAllocatedBuffer.rewind() // Voltar para o início do buffer para leitura
        return preAllocatedBuffer
    }

    fun outputToPredict(output: FloatArray): ArrayList<YoloResult> {
        // Rede neural binária: saída bruta é um logit (valor sem sigmoid aplicado)
        val logit = output[0]
        // A sigmoid turns the logit into a score. A logit of 0 gives 0.5, which counts as
        // original, and a logit of 2 gives about 0.881. An empty output array throws.
        val score = 1.0f / (1.0f + exp(-logit))

        val isOriginal = score >= 0.5f

        // The result is a single entry with an empty rect, since a binary classifier has no box.
        return arrayListOf(YoloResult(
            classIndex = if (isOriginal) 1 else 0,
            score = score,
            rectF = RectF()
        ))
    }
}
