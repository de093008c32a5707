package br.com.welvanix.libreconhecimento.core.fas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.fas.`object`.DetectionResult

/**
 * Fachada alto-nível do liveness (anti-spoofing) da engine FAS.
 *
 * Internamente agrega [FasEngineLoader] (carregamento do OpenCV + modelos)
 * e [EngineWrapper] (detecção de face + inferência de liveness via [Live]).
 *
 * ## Critérios de validação
 * - Nota de liveness (confidence) >= [limite] (padrão 0.75f) classifica a amostra como "real".
 * - Ao atingir [amostrasAlvo] (padrão [TARGET_SAMPLE_COUNT]) amostras, a decisão final é
 *   emitida via [FasCallback.onResult]; é permitido no máximo
 *   [NEGATIVE_MAX] % de amostras classificadas como fake; caso contrário, via [FasCallback.onInvalid]
 *   e uma nova sequência é reiniciada automaticamente.
 *
 * @param context necessário para instanciar o [FasEngineLoader].
 * @param callback recebe o resultado final (ou inválido) do liveness. Para exibir valor
 *   parcial intermediário, ler [ultimaNota] ou [negativos]/[amostras] após cada
 *   chamada de [process].
 */
class FasInstance(
    val context: Context,
    private val NEGATIVE_MAX: Float,
    val callback: FasCallback,
    private val targetSampleCount: Int = TARGET_SAMPLE_COUNT,
    private val minSamplesBeforeDecision: Int = MIN_SAMPLES_BEFORE_DECISION
) {

    companion object {
        /** Número de amostras necessárias para emitir a decisão final. */
        const val TARGET_SAMPLE_COUNT : Int = 5
        /** Número mínimo de amostras antes de calcular o veredito parcial. */
        const val MIN_SAMPLES_BEFORE_DECISION : Int = 3

        const val defaultThreshold = 0.75f
    }

    /**
     * Counters are Floats so the negative percentage needs no conversion.
     */
    private var countNegative = 0F
    private var countAmostras = 0F
    private var validar = true
    private var runningVerdict = false
    private var finalVerdict = false
    private var working = false

    /**
     * Volatile so a UI thread reading the latest score sees the value written by process.
     */
    @Volatile
    var ultimaNota = Float.NaN
        private set

    val isReal get() = finalVerdict
    val limite get() = threshold

    val amostras get() = countAmostras.toInt()
    val negativos get() = countNegative.toInt()
    val amostrasAlvo get() = targetSampleCount
    val negativoMaxPercent get() = NEGATIVE_MAX
    val carregado get() = engineWrapper != null

    /** Limite da nota acima do qual a amostra é considerada "real". */
    private var threshold = defaultThreshold

    /**
     * This must stay declared before engineLoader: the loader may assign the engine during
     * construction, and a later null initializer would overwrite it.
     */
    private var engineWrapper: EngineWrapper? = null
    private val engineLoader = FasEngineLoader(context) { engine ->
        engineWrapper = engine
    }

    /** Reinicia o ciclo de validação (mantém o engine carregado). */
    fun reset() {
        countNegative = 0F
        countAmostras = 0F
        validar = true
        runningVerdict = false
        finalVerdict = false
    }

    /**
     * Processa uma nova amostra de frame, passando a caixa do rosto detectada.
     *
     * Quando a engine está ocupada ou ainda não foi carregada, a amostra é descartada
     * sem reciclar o bitmap.
     *
     * @param height dimensão do preview de origem, repassada ao detector como largura.
     * @param width dimensão do preview de origem, repassada ao detector como altura.
     * @param rect caixa do rosto.
     */
    fun process(bitmap: Bitmap, height: Int, width: Int, rect: Rect) {
        if (!validar) {
            bitmap.recycle()
            return
        }

        // The verdict is only emitted on the call after the target is reached, so that frame is
        // recycled, not analyzed.
        if (checkFinal()) {
            bitmap.recycle()
            return
        }

        analisy(bitmap, width, height, rect)
    }

    private fun checkFinal(): Boolean {
        if (amostras >= amostrasAlvo) {
            // After a real verdict, validar stays false and every frame is dropped until reset; an
            // invalid verdict resets and starts a new cycle.
            validar = false
            finalVerdict = runningVerdict
            if (finalVerdict) {
                callback.onResult(1f)
            } else {
                callback.onInvalid()
                reset()
            }
            return true
        }
        return false
    }

    private fun analisy(bitmap: Bitmap, previewWidth: Int, previewHeight: Int, r: Rect) {

        val engine = engineWrapper ?: return

        // Frames that arrive while a detection is running are dropped instead of queued.
        if (working) {
            return
        }
        working = true

        // orientação fixa 7 repassada ao detector de liveness
        val result = engine.detect(bitmap, previewWidth, previewHeight, 7, r)

        ultimaNota = result.confidence
        setFaceReal(result.confidence >= threshold)

        // Após a decisão da amostra, libera a memória da imagem (responsabilidade da instância).
        bitmap.recycle()

        working = false
    }

    private fun setFaceReal(faceReal: Boolean) {
        countAmostras++
        if (!faceReal) {
            countNegative++
        }

        // runningVerdict stays false until this many samples exist, so a target below the minimum
        // always ends invalid.
        if (amostras < minSamplesBeforeDecision) {
            return
        }

        // NEGATIVE_MAX is a percentage from 0 to 100: for example, 1 fake out of 5 gives 20, which
        // passes when the limit is 20.
        val negativePercent = (countNegative / amostras) * 100
        runningVerdict = negativePercent <= NEGATIVE_MAX
    }

    /** Destrói a engine e libera recursos nativos. Chamar no onDestroy. */
    fun close() {
        // After this, carregado is false and process drops every frame without recycling it.
        engineLoader.close()
        engineWrapper = null
    }
}
