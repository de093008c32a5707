package br.com.welvanix.libreconhecimento.core.fas.dino

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.fas.engine.FaceDetector
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Camada de aplicação do **antispoofing DINOv3** (local): executor de única thread,
 * guarda contra frames sobrepostos e sessões por [reset]. A UI encaminha os frames
 * da câmera e reage via callback.
 *
 * Detecção de rosto pelo [FaceDetector] (ncnn). Cada frame com rosto vira um
 * [AntiSpoofingDino.Resultado]: coletamos amostras até [targetSampleCount] e tomamos
 * a decisão por **voto de quorum** — spoofing só ocorre quando **mais de
 * [negativeMaxPercent]%** dos frames o marcam como falso.
 * O veredito fica em cache ([isReal]) até o próximo [reset].
 */
class AntiSpoofingDinoEngine(
    private val context: Context,
    private val negativeMaxPercent: Float,
    private val limiteNovo: Float,
    private val limiteAntigo: Float,
    private val callback: FasCallback,
    private val targetSampleCount: Int = TARGET_SAMPLE_COUNT,
    private val validarOculos: Boolean = false,
    private val limiteOculos: Float = 2f,
    private val validarMascara: Boolean = false,
    private val limiteMascara: Float = 2f
) {

    companion object {
        private const val TAG = "AntiSpoofingDinoEngine"
        const val TARGET_SAMPLE_COUNT = 5
    }

    /**
     * Motivo da recusa, para a UI dar a mensagem certa.
     */
    enum class MotivoRejeicao { FAKE, MASCARA, OCULOS, MASCARA_E_OCULOS }

    /** Executor único: carga dos modelos, análises e liberação rodam em sequência nele. */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val running = AtomicBoolean(false)
    private val sessionId = AtomicInteger(0)

    private val resultados = mutableListOf<AntiSpoofingDino.Resultado>()
    /** Enquanto `true` a engine ainda processa frames; vira `false` ao decidir. */
    @Volatile
    private var validar = true

    @Volatile
    private var antiSpoofingDino: AntiSpoofingDino? = null

    /** Detector de rosto do ncnn. */
    @Volatile
    private var faceDetector: FaceDetector? = null

    /** Veredito atual — `true` somente após a janela de amostras aprovar. */
    @Volatile
    var isReal = false
        private set

    /** `null` enquanto não houve recusa na sessão atual. */
    @Volatile
    var motivoRejeicao: MotivoRejeicao? = null
        private set

    /** Última análise concluída pela engine. */
    @Volatile
    var ultimoResultado: AntiSpoofingDino.Resultado? = null
        private set

    /** Quantidade de frames considerada na decisão. */
    val amostrasAlvo: Int get() = targetSampleCount

    val negativoMaxPercent: Float get() = negativeMaxPercent

    val limite: Float get() = limiteNovo
    val vetoApp: Float get() = limiteAntigo
    val isValidarOculos: Boolean get() = validarOculos
    val corteOculos: Float get() = limiteOculos
    val isValidarMascara: Boolean get() = validarMascara
    val corteMascara: Float get() = limiteMascara

    val carregado: Boolean get() = antiSpoofingDino != null && faceDetector != null

    /** Cópia dos resultados coletados na sessão atual. */
    fun resultados(): List<AntiSpoofingDino.Resultado> = synchronized(resultados) {
        // The copy is taken under the lock so callers can iterate while the executor adds results.
        resultados.toList()
    }

    init {
        executor.execute {
            val t0 = SystemClock.elapsedRealtime()
            try {
                val detector = FaceDetector()
                // A nonzero return leaves faceDetector null, so carregado stays false and every
                // frame is dropped.
                if (detector.loadModel(context.assets) == 0) {
                    faceDetector = detector
                } else {
                    Log.e(TAG, "falha ao carregar o FaceDetector do antispoofing")
                }

                // This is built even when the detector failed. If it throws, faceDetector may
                // already be set while antiSpoofingDino stays null.
                val analisador = AntiSpoofingDino(context, limiteNovo, limiteAntigo, validarOculos, limiteOculos, validarMascara, limiteMascara)
                antiSpoofingDino = analisador
                val dt = SystemClock.elapsedRealtime() - t0
                Log.i(TAG, "antispoofing carregado em $dt ms (limite ${analisador.limite}, veto ${analisador.vetoApp}, detector=${faceDetector != null})")
            } catch (t: Throwable) {
                Log.e(TAG, "falha ao carregar o antispoofing", t)
            }
        }
    }

    /**
     * Zera a sessão e volta a aceitar frames. Cada nova tentativa ganha seu veredito
     * sem herdar a contagem da anterior.
     */
    fun reset() {
        // Bumped first so a queued or running analysis sees the mismatch. running is left alone,
        // so an in-flight frame still blocks new ones until it finishes.
        sessionId.incrementAndGet()
        synchronized(resultados) { resultados.clear() }
        validar = true
        isReal = false
        motivoRejeicao = null
    }

    /**
     * Recebe um frame da câmera e dispara a análise DINOv3.
     * Libera o [bitmap] e sai vazio quando não está validando ou quando há um frame em análise.
     */
    fun process(bitmap: Bitmap, height: Int, width: Int, rect: Rect) {
        // The CAS lets only one frame be queued or in analysis at a time. A dropped frame is
        // recycled here, so the caller must not use the bitmap after calling.
        if (!validar || !running.compareAndSet(false, true)) {
            bitmap.recycle()
            return
        }

        // The session is captured at enqueue time; analisar compares it with the current one.
        val sessaoAtual = sessionId.get()
        try {
            executor.execute {
                try {
                    analisar(bitmap, sessaoAtual)
                } catch (t: Throwable) {
                    Log.e(TAG, "erro ao rodar o antispoofing", t)
                } finally {
                    bitmap.recycle()
                    running.set(false)
                }
            }
        } catch (e: Exception) {
            // execute throws once close() has shut the executor down. Clearing running keeps later
            // frames from being blocked forever.
            bitmap.recycle()
            running.set(false)
        }
    }

    // Roda no executor da engine. Recusa frame de sessão anterior e — depois de
    // [targetSampleCount] frames analisados — decide o veredito por voto.
    private fun analisar(bitmap: Bitmap, sessaoAtual: Int) {
        val detector = faceDetector
        val analisador = antiSpoofingDino
        if (detector == null || analisador == null) {
            Log.w(TAG, "frame ignorado: modelo ainda não carregado (detector=${detector != null}, modelo=${analisador != null})")
            return
        }
        // Reset entre o enfileiramento e a execução: o frame não conta na sessão nova.
        if (sessaoAtual != sessionId.get()) return

        // A null result is treated as no face. Only the first detection is evaluated.
        var deteccoes = detector.detect(bitmap) ?: emptyList()
        if (deteccoes.isEmpty()) {
            Log.w(TAG, "frame ignorado: detector ncnn não achou rosto (${bitmap.width}x${bitmap.height})")
            return
        }

        val t0 = SystemClock.elapsedRealtime()
        val resultado = analisador.avaliar(bitmap, deteccoes.first())
        // This is set before the session check, so it may hold a frame that never counts toward
        // the vote.
        ultimoResultado = resultado
        Log.i(
            TAG,
            "real=${resultado.real} antispoofing=${resultado.realAntispoofing} (modelo ${resultado.realModelo}) " +
                "prob_real=${resultado.probNovo} (limite ${analisador.limite}) " +
                "nota_antigo=${resultado.notaAntigo} (veto ${analisador.vetoApp}) " +
                "oculos_escuros=${resultado.probOculos} (${resultado.oculosEscuros}) " +
                "mascara_facial=${resultado.probMascara} (${resultado.mascara}) " +
                "${SystemClock.elapsedRealtime() - t0} ms, frame ${bitmap.width}x${bitmap.height}"
        )

        synchronized(resultados) {
            // Re-checked under the lock because reset() can run while avaliar is working; validar
            // also stops a second decision and a second callback once the window has closed.
            if (sessaoAtual != sessionId.get() || !validar) return
            resultados.add(resultado)
            if (resultados.size >= targetSampleCount) {
                // Voto de quorum: spoofing precisa de MAIS DE negativeMaxPercent% dos
                // frames a marcar como falso.
                val falsos = resultados.count { !it.real }
                // With 5 samples and 2 false, this is 40%. With negativeMaxPercent 40 that passes,
                // because equality counts as real. 3 false gives 60% and is rejected.
                val percentualNegativos = falsos * 100f / resultados.size
                // Decisão tomada: a partir daqui a engine para de aceitar frames.
                validar = false
                isReal = percentualNegativos <= negativeMaxPercent
                if (!isReal) {
                    // Se os frames falsos pelo antispoofing passam do limite, o motivo é
                    // FAKE; senão, aponta máscara e/ou óculos escuros vistos em algum frame.
                    val totalVersoesFalso = resultados.count { !it.realAntispoofing }
                    val percentualFalsos = totalVersoesFalso * 100f / resultados.size
                    val algumDeMascara = resultados.any { it.mascara }
                    val algumDeOculos = resultados.any { it.oculosEscuros }
                    // FAKE only counts frames failed by the antispoofing score alone. With 5
                    // samples, 3 not real but only 1 not realAntispoofing, that is 20%, which does
                    // not exceed 40%, so the reason falls to mask and/or glasses.
                    motivoRejeicao = if (percentualFalsos > negativeMaxPercent) {
                        MotivoRejeicao.FAKE
                    } else if (algumDeMascara && algumDeOculos) {
                        MotivoRejeicao.MASCARA_E_OCULOS
                    } else if (algumDeMascara) {
                        MotivoRejeicao.MASCARA
                    } else if (algumDeOculos) {
                        MotivoRejeicao.OCULOS
                    } else {
                        MotivoRejeicao.FAKE
                    }
                }
                val decisao = if (isReal) "REAL" else "REJEITADO ($motivoRejeicao)"
                Log.i(
                    TAG,
                    "decisão: $decisao — negativos ${falsos}/${resultados.size} " +
                        "(${String.format("%.0f%%", percentualNegativos)}, máx ${String.format("%.0f%%", negativeMaxPercent)})"
                )
                // The callback runs on the executor thread while the resultados lock is held, at
                // most once per session.
                if (isReal) {
                    callback.onResult(percentualNegativos)
                } else {
                    callback.onInvalid()
                }
            }
        }
    }

    /**
     * Libera o detector e o modelo DINOv3. A liberação é enfileirada no `executor`,
     * depois da carga e das análises pendentes.
     */
    fun close() {
        // Invalidates the session so frames still queued return before analysis.
        sessionId.incrementAndGet()
        try {
            executor.execute {
                try {
                    faceDetector?.destroy()
                    antiSpoofingDino?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                faceDetector = null
                antiSpoofingDino = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shutdown comes after the release task is queued, so that task still runs. The wait is
        // capped at 500 ms and may return before release finishes.
        executor.shutdown()
        try {
            executor.awaitTermination(500, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that awaitTermination cleared.
            Thread.currentThread().interrupt()
        }
    }
}
