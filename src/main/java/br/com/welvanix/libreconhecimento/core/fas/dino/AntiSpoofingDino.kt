package br.com.welvanix.libreconhecimento.core.fas.dino

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OnnxValue
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox
import java.io.File
import java.io.FileOutputStream
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

/**
 * Antispoofing com modelo ONNX (DINOv2).
 *
 * Combina duas validações no mesmo modelo:
 * - Entrada nova: recorte de 168px ("imagem") — nota, óculos escuros e máscara.
 * - Entrada antiga: recortes 2.7 e 4.0 reduzidos para 80px ("rosto_27", "rosto_40").
 * - Pixels RGB crus 0..255.
 *
 * Não é thread-safe: reutiliza os mesmos buffers a cada quadro.
 */
class AntiSpoofingDino(
    context: Context,
    /** Corte de prob_real do modelo novo. */
    val limite: Float,
    /** Nota mínima do modelo antigo. */
    val vetoApp: Float,
    val validarOculos: Boolean = false,
    val limiteOculos: Float = 2f,
    val validarMascara: Boolean = false,
    val limiteMascara: Float = 2f
) : AutoCloseable {

    private val appContext = context.applicationContext
    private val env = OrtEnvironment.getEnvironment()
    private val session: OrtSession

    // Buffers reutilizados para não gerar lixo por quadro.
    private val px = IntArray(TAM * TAM)
    private val dNovo = FloatArray(3 * TAM * TAM)
    private val d27 = FloatArray(3 * TAM_ANT * TAM_ANT)
    private val d40 = FloatArray(3 * TAM_ANT * TAM_ANT)
    private val fNovo = longArrayOf(1, 3, TAM.toLong(), TAM.toLong())
    private val fAnt = longArrayOf(1, 3, TAM_ANT.toLong(), TAM_ANT.toLong())

    data class Resultado(
        val realAntispoofing: Boolean,
        val probNovo: Float,
        val notaAntigo: Float,
        val realModelo: Boolean,
        val probOculos: Float,
        val probMascara: Float,
        val oculosEscuros: Boolean,
        val mascara: Boolean
    ) {
        /** Quadro legítimo: real e sem óculos escuros ou máscara detectados. */
        val real: Boolean get() = realAntispoofing && !oculosEscuros && !mascara
    }

    init {
        OLD_MODEL_FILE_NAMES.forEach { File(context.filesDir, it).delete() }
        val copia = File(context.filesDir, MODEL_COPY_NAME)
        // The copy is skipped when the file exists, so the asset is copied only once. The session
        // is then opened from this file path.
        if (!copia.exists()) {
            // Copying to a temporary name and then renaming keeps a half-written model from ever
            // sitting under the final name. A leftover .tmp file is deleted on the next start by
            // the cleanup above.
            val temporario = File(context.filesDir, "$MODEL_COPY_NAME.tmp")
            context.assets.open("$ASSET_DIR/$ASSET_FILE_NAME").use { entrada ->
                FileOutputStream(temporario).use { saida -> entrada.copyTo(saida) }
            }
            temporario.renameTo(copia)
        }
        session = OrtSession.SessionOptions().use { opcoes ->
            opcoes.setIntraOpNumThreads(4)
            opcoes.setOptimizationLevel(OrtSession.SessionOptions.OptLevel.ALL_OPT)
            env.createSession(copia.absolutePath, opcoes)
        }

        // Confere se o modelo usa o mesmo tamanho de entrada que o código.
        val meta = session.metadata.customMetadata
        // The constructor throws if the model's input side differs from TAM. The 168px crop would
        // not match the shape declared in fNovo.
        check(meta[METADATA_TAMANHO_KEY] == TAM.toString()) {
            "Modelo espera ${meta[METADATA_TAMANHO_KEY]}px, código usa ${TAM}px"
        }
        // This requires the veto_app metadata key, so a model without the old-model validation is
        // rejected.
        check(meta.containsKey(METADATA_VETO_KEY)) {
            "Modelo antigo, sem as duas validações"
        }
        Log.i(TAG, "limites usados: novo $limite, antigo $vetoApp (embutidos no modelo: ${meta[METADATA_LIMITE_KEY]} / ${meta[METADATA_VETO_KEY]}); " +
                "óculos escuros validar=$validarOculos corte $limiteOculos (modelo ${meta[METADATA_LIMITE_OCULOS_KEY]}), " +
                "máscara validar=$validarMascara corte $limiteMascara (modelo ${meta[METADATA_LIMITE_MASCARA_KEY]})")

        // Aquecimento (warm-up) da sessão com um quadro vazio.
        val aquecimento = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // The blank 400x400 frame with a 100px box runs the full pipeline once. Passing false
        // keeps this run from writing debug images.
        rodar(
            aquecimento,
            FaceBox(150, 150, 249, 249, 1.0f),
            false
        )
        aquecimento.recycle()
    }

    /**
     * Avalia o [rosto] no [frame]; a caixa deve estar na resolução do quadro.
     */
    fun avaliar(frame: Bitmap, rosto: FaceBox): Resultado = rodar(frame, rosto, true)

    private fun rodar(frame: Bitmap, rosto: FaceBox, salvarRecorte: Boolean): Resultado {
        val w = frame.width
        val h = frame.height

        // Entrada nova: recorte justo reduzido para 168px.
        val nRecorte = recorteRosto(rosto, w, h, ESCALA_NOVO)
        val n168 = paraEntradaNova(frame, nRecorte)
        try {
            if (salvarRecorte) salvarDebug(frame, rosto, nRecorte, n168)
            paraTensor(n168, TAM, px, dNovo)
        } finally {
            // O bitmap de entrada de 168px é reciclado após a montagem do tensor.
            if (n168 !== frame) n168.recycle()
        }

        // Modelo antigo: recortes 2.7 e 4.0, reduzidos para 80px.
        val b27 = paraEntradaAntiga(frame, recorteRosto(rosto, w, h, ESCALA_27))
        paraTensor(b27, TAM_ANT, px, d27)
        if (b27 !== frame) b27.recycle()
        val b40 = paraEntradaAntiga(frame, recorteRosto(rosto, w, h, ESCALA_40))
        paraTensor(b40, TAM_ANT, px, d40)
        if (b40 !== frame) b40.recycle()

        // FloatBuffer.wrap shares the reused arrays. Because of this, two overlapping calls would
        // overwrite each other's input.
        val tNovo = OnnxTensor.createTensor(env, FloatBuffer.wrap(dNovo), fNovo)
        val t27 = OnnxTensor.createTensor(env, FloatBuffer.wrap(d27), fAnt)
        val t40 = OnnxTensor.createTensor(env, FloatBuffer.wrap(d40), fAnt)
        return try {
            session.run(
                mapOf(INPUT_NOVO to tNovo, INPUT_27 to t27, INPUT_40 to t40)
            ).use { saida ->
                val probNovo = valorSaida(saida, OUTPUT_PROB_REAL)
                val notaAntigo = valorSaida(saida, OUTPUT_NOTA_ANTIGO)
                val probOculos = valorSaida(saida, OUTPUT_OCULOS)
                val probMascara = valorSaida(saida, OUTPUT_MASCARA)
                Resultado(
                    realAntispoofing = probNovo >= limite && notaAntigo >= vetoApp,
                    probNovo = probNovo,
                    notaAntigo = notaAntigo,
                    realModelo = valorSaida(saida, OUTPUT_REAL) >= 0.5f,
                    probOculos = probOculos,
                    probMascara = probMascara,
                    // Óculos escuros e máscara só contam com a validação ligada.
                    oculosEscuros = validarOculos && probOculos >= limiteOculos,
                    mascara = validarMascara && probMascara >= limiteMascara
                )
            }
        } finally {
            // The tensors are closed even if run throws. The result itself is closed by use.
            tNovo.close(); t27.close(); t40.close()
        }
    }

    private fun valorSaida(saida: OrtSession.Result, nome: String): Float {
        val valor = (saida[nome].get() as OnnxValue).value
        // Each output must be a float tensor shaped [1, N]. Only element [0][0] is read.
        return (valor as Array<FloatArray>)[0][0]
    }

    /**
     * Salva o quadro e o recorte de 168px em "dino_debug" para conferir o alinhamento do recorte.
     */
    private fun salvarDebug(frame: Bitmap, rosto: FaceBox, recorte: Rect, n168: Bitmap) {
        // This flag is true, so every avaliar call writes two JPEGs. Write failures are only
        // logged.
        if (!DEBUG_SALVAR_RECORTE) return
        try {
            val diretorio = File(appContext.getExternalFilesDir(null), "dino_debug").apply { mkdirs() }
            // The counter lives in the companion object, so it is shared by all instances. It
            // restarts at 1 in a new process.
            val indice = debugCounter.incrementAndGet()
            ImageUtil.saveBitmapToFile(frame, File(diretorio, "frame_$indice.jpg"))
            ImageUtil.saveBitmapToFile(n168, File(diretorio, "crop168_$indice.jpg"))
            Log.i(
                TAG, "debug salvo #$indice em ${diretorio.absolutePath} — frame=${frame.width}x${frame.height} " +
                        "caixa=[${rosto.left},${rosto.top},${rosto.right},${rosto.bottom}] recorte=$recorte"
            )
        } catch (e: Exception) {
            Log.e(TAG, "falha ao salvar debug do recorte", e)
        }
    }

    override fun close() {
        // Only the session is closed. The environment comes from getEnvironment and is not closed
        // here.
        session.close()
    }

    companion object {
        private const val TAG = "AntiSpoofingDino"
        const val ASSET_FILE_NAME = "antispoofing_dinov2_v10.onnx"
        private const val ASSET_DIR = "antispoofing"
        private const val MODEL_COPY_NAME = "antispoofing_dinov2_v10.onnx"
        /** Arquivos de modelos antigos apagados na inicialização. */
        private val OLD_MODEL_FILE_NAMES = listOf(
            "antispoofing_dinov2.onnx",
            "antispoofing_dinov2_int8_168.onnx",
            "antispoofing_dinov2_v3.onnx",
            "antispoofing_dinov2_v4.onnx",
            "antispoofing_dinov2_v9.onnx",
            "$MODEL_COPY_NAME.tmp"
        )
        /** Lado da entrada do modelo novo. */
        const val TAM = 168
        const val TAM_ANT = 80
        private const val ESCALA_NOVO = 1.2f
        private const val ESCALA_27 = 2.7f
        private const val ESCALA_40 = 4.0f
        /** Salva os recortes de depuração a cada avaliação. */
        private const val DEBUG_SALVAR_RECORTE = true
        private val debugCounter = AtomicInteger(0)
        private const val INPUT_NOVO = "imagem"
        private const val INPUT_27 = "rosto_27"
        private const val INPUT_40 = "rosto_40"
        private const val OUTPUT_PROB_REAL = "prob_real"
        private const val OUTPUT_REAL = "real"
        private const val OUTPUT_NOTA_ANTIGO = "nota_antigo"
        private const val OUTPUT_OCULOS = "oculos_escuros"
        private const val OUTPUT_MASCARA = "mascara_facial"
        private const val METADATA_TAMANHO_KEY = "tamanho_entrada"
        private const val METADATA_LIMITE_KEY = "limite"
        private const val METADATA_VETO_KEY = "veto_app"
        private const val METADATA_LIMITE_OCULOS_KEY = "limite_oculos_escuros"
        private const val METADATA_LIMITE_MASCARA_KEY = "limite_mascara_facial"

        /**
         * Recorte centrado na caixa, ampliado por [escala] e deslocado para caber no quadro.
         */
        private fun recorteRosto(b: FaceBox, w: Int, h: Int, escala: Float): Rect {
            // Box coordinates are inclusive. For example, left 150 and right 249 give a width of
            // 100.
            val bw = b.right - b.left + 1
            val bh = b.bottom - b.top + 1
            // Limita a escala para o recorte não exceder o quadro.
            val escalaEfetiva = minOf(escala, (w - 1f) / bw, (h - 1f) / bh)
            val cx = b.left + bw / 2
            val cy = b.top + bh / 2
            val nw = (bw * escalaEfetiva).toInt()
            val nh = (bh * escalaEfetiva).toInt()
            var x1 = cx - nw / 2
            var y1 = cy - nh / 2
            var x2 = cx + nw / 2
            var y2 = cy + nh / 2
            // This shifts the window instead of shrinking it. For example, a box from 0 to 99 at
            // scale 2.7 gives x1 = -85 and x2 = 185, which become 0 and 270.
            if (x1 < 0) { x2 -= x1; x1 = 0 }
            if (y1 < 0) { y2 -= y1; y1 = 0 }
            if (x2 >= w) x1 -= (x2 - w + 1)
            if (y2 >= h) y1 -= (y2 - h + 1)
            val esquerda = max(0, x1)
            val topo = max(0, y1)
            // Rect right and bottom are exclusive. The min keeps the crop inside the frame even
            // after a leftward shift went below zero.
            return Rect(esquerda, topo, min(w, nw + esquerda), min(h, nh + topo))
        }

        /** Recorta e reduz para 168px, dividindo ao meio enquanto o recorte for grande. */
        private fun paraEntradaNova(frame: Bitmap, r: Rect): Bitmap {
            var atual = Bitmap.createBitmap(frame, r.left, r.top, r.width(), r.height())
            // Reduz pela metade até ficar abaixo do dobro do destino.
            while (atual.width >= TAM * 2) {
                val menor = Bitmap.createScaledBitmap(atual, atual.width / 2, atual.height / 2, true)
                // The identity checks keep the caller's frame, or a bitmap returned unchanged by a
                // scale call, from being recycled.
                reciclarIntermediario(atual, frame, menor)
                atual = menor
            }
            val saida = Bitmap.createScaledBitmap(atual, TAM, TAM, true)
            reciclarIntermediario(atual, frame, saida)
            return saida
        }

        /** Recorta e reduz para 80px. */
        private fun paraEntradaAntiga(frame: Bitmap, r: Rect): Bitmap {
            val recorte = Bitmap.createBitmap(frame, r.left, r.top, r.width(), r.height())
            val saida = Bitmap.createScaledBitmap(recorte, TAM_ANT, TAM_ANT, true)
            reciclarIntermediario(recorte, frame, saida)
            return saida
        }

        /** Recicla bitmaps intermediários que não sejam o quadro nem a saída. */
        private fun reciclarIntermediario(b: Bitmap, frame: Bitmap, saida: Bitmap) {
            if (b !== frame && b !== saida) b.recycle()
        }

        /** Monta o tensor Float32 NCHW [1,3,H,W] em RGB 0..255 crus (sem normalizar). */
        private fun paraTensor(bmp: Bitmap, lado: Int, px: IntArray, out: FloatArray) {
            val area = lado * lado
            // The bitmap must be at least lado x lado. px is sized for 168px, so it also holds the
            // 80px inputs.
            bmp.getPixels(px, 0, lado, 0, 0, lado, lado)
            for (i in 0 until area) {
                val c = px[i]
                // Alpha is dropped. The red, green and blue planes are stored one after another,
                // each area floats long.
                out[i] = ((c shr 16) and 0xFF).toFloat()
                out[area + i] = ((c shr 8) and 0xFF).toFloat()
                out[area * 2 + i] = (c and 0xFF).toFloat()
            }
        }
    }
}
