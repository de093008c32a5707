/*
 * Runs an ONNX segmentation model on each camera bitmap, turns the detected car parts into one
 * orientation label per frame, and reports results to a listener. Each analyze call adds one label
 * to orientacoes and one absence flag to ausentesArray, and both lists persist between calls.
 * Orientation is reported as a majority vote once three labels build up, or as AUSENTE early when
 * two absent or undefined labels appear. Absence is reported once per configured time window.
 * reset clears all of this state.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.graphics.Bitmap
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsDetectorAnalyzerListener
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsSegmentationDataProcess
import java.util.Collections

class CarPartsSegmentationAnalyzer(
    private val configuracoesUtil: ConfiguracoesUtil,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: PartsSegmentationDataProcess,
    private val listener: PartsDetectorAnalyzerListener
) {

    companion object {
        private const val DIANTEIRA = "DIANTEIRA"
        private const val TRASEIRA = "TRASEIRA"
        private const val LATERAL_ESQUERDA = "LATERAL_ESQUERDA"
        private const val LATERAL_DIREITA = "LATERAL_DIREITA"
        private const val INDEFINIDO = "INDEFINIDO"
        private const val AUSENTE = "AUSENTE"

        /**
         * A class can sit in more than one map, so license-plate adds 5 to both the front and the
         * rear score.
         */
        private val PESO_DIANTEIRA = mapOf(
            "hood" to 5, "grille" to 6, "front-bumper" to 6,
            "license-plate" to 5, "windshield" to 2,
            "left_headlight" to 4, "right_headlight" to 4
        )

        private val PESO_TRASEIRA = mapOf(
            "trunk" to 6, "back-bumper" to 6, "back-windshield" to 3,
            "license-plate" to 5, "left_tail-light" to 4, "right_tail-light" to 4
        )

        private val PESO_LATERAL_ESQUERDA = mapOf(
            "left_front-door" to 5, "left_back-door" to 5,
            "left_front-wheel" to 4, "left_back-wheel" to 4,
            "left_front-window" to 3, "left_back-window" to 3,
            "left_mirror" to 4, "left_fender" to 3, "left_quarter-panel" to 3, "left_rocker-panel" to 2
        )

        private val PESO_LATERAL_DIREITA = mapOf(
            "right_front-door" to 5, "right_back-door" to 5,
            "right_front-wheel" to 4, "right_back-wheel" to 4,
            "right_front-window" to 3, "right_back-window" to 3,
            "right_mirror" to 4, "right_fender" to 3,
            "right_quarter-panel" to 3, "right_rocker-panel" to 2
        )

        /**
         * Detecting at least one part from both the left and the right group of a pair indicates a
         * symmetric front or rear view.
         */
        private val GRUPO_FRENTE_ESQ = setOf("left_front-door", "left_front-window", "left_headlight", "left_fender", "left_mirror")
        private val GRUPO_FRENTE_DIR = setOf("right_front-door", "right_front-window", "right_headlight", "right_fender", "right_mirror")
        private val GRUPO_TRAS_ESQ   = setOf("left_back-door", "left_back-window", "left_quarter-panel", "left_tail-light")
        private val GRUPO_TRAS_DIR   = setOf("right_back-door", "right_back-window", "right_quarter-panel", "right_tail-light")

        private const val PARTS_INPUT_SIZE = 640
        private const val PARTS_BATCH_SIZE = 1
        private const val PARTS_PIXEL_SIZE = 3
        /**
         * Detections scoring below this are skipped and do not count toward the two-detection
         * minimum.
         */
        private const val CONFIANCA_MINIMA = 0.25f
        private const val BONUS_SIMETRIA = 8
    }

    /**
     * Zero means no absence window has started yet.
     */
    private var startMillisOrientation: Long = 0L
    private var orientacoes = arrayListOf<String>()
    /**
     * Holds one flag per frame since the last absence report.
     */
    private var ausentesArray = arrayListOf<Boolean>()

    fun analyze(bitmap: Bitmap) {
        val inputValue = dataProcess.bmpToFloatBuffer(bitmap)

        val inputName = ortSession.inputNames.iterator().next()
        // Shape is batch 1, three channels, 640x640. The use blocks close the tensor and the
        // session result even when analyze returns early.
        OnnxTensor.createTensor(
            ortEnvironment,
            inputValue,
            longArrayOf(1, 3, 640, 640)
        ).use { tensor ->
            ortSession.run(Collections.singletonMap(inputName, tensor)).use { result ->
                val rawOutput = result[0].value as Array<Array<FloatArray>>

                val predictions = dataProcess.outputToPredict(rawOutput[0])
                orientacoes.add(determinarOrientacao(predictions))
                // A frame counts as absent when its total prediction count is at or below the
                // configured minimum, whatever the scores.
                ausentesArray.add(predictions.size <= configuracoesUtil.getValidarAusenciaVeiculoPecaMinima(null))

                val currentTime = System.currentTimeMillis()
                if (startMillisOrientation == 0L) {
                    startMillisOrientation = currentTime
                }
                // When the window elapses, it restarts, reports the share of absent frames, and
                // clears only the absence flags, so buffered orientation labels remain.
                if (currentTime - startMillisOrientation >= configuracoesUtil.getMsPermitidoAusenciaVeiculo(null)) {
                    startMillisOrientation = currentTime
                    listener.onVeiculoAusente(possuiVeiculoAusente())
                    ausentesArray.clear()
                }

                // This check runs on every frame. Buffering [AUSENTE, AUSENTE] therefore reports
                // AUSENTE after the second frame, while one AUSENTE and one INDEFINIDO does not
                // trigger it.
                if (possuiAusenteOuIndefinido(orientacoes)) {
                    orientacoes.clear()
                    listener.onOrientacaoResults(AUSENTE)
                    return
                }

                // With three labels such as [TRASEIRA, DIANTEIRA, TRASEIRA], TRASEIRA wins. If all
                // three differ, the first label in the list wins.
                if (orientacoes.size >= 3) {
                    val result = obterMaisFrequente(orientacoes)
                    orientacoes.clear()
                    listener.onOrientacaoResults(result)
                }
            }
        }
    }

    private fun possuiVeiculoAusente(): Boolean {
        if (ausentesArray.isEmpty()) {
            return false
        }
        val ausentes = ausentesArray.count { it == true }
        // Integer division truncates, so 2 absent frames out of 3 give 66. This must be strictly
        // greater than the configured percentage.
        val percentual = ausentes * 100 / ausentesArray.size
        val validarAusenciaVeiculoPorcentagem = configuracoesUtil.getValidarAusenciaVeiculoPorcentagem(null)
        return percentual > validarAusenciaVeiculoPorcentagem
    }

    fun reset() {
        orientacoes.clear()
        ausentesArray.clear()
        startMillisOrientation = 0L
    }

    private fun possuiAusenteOuIndefinido(lista: ArrayList<String>): Boolean {
        val contagem = lista.groupingBy { it }.eachCount()
        return (contagem[AUSENTE] ?: 0) >= 2 || (contagem[INDEFINIDO] ?: 0) >= 2
    }

    private fun obterMaisFrequente(lista: ArrayList<String>): String {
        // maxByOrNull returns the first entry with the highest count, and eachCount keeps
        // first-seen order, so ties go to the earliest label.
        if (lista.isEmpty()) return AUSENTE
        return lista
            .groupingBy { it }
            .eachCount()
            .entries
            .maxByOrNull { it.value }
            ?.key
            ?: AUSENTE
    }

    private fun determinarOrientacao(results: List<YoloResult>): String {
        // If reading the class list throws, the frame is labelled INDEFINIDO without scoring.
        val classes = try {
            dataProcess.classes
        } catch (e: Exception) {
            return INDEFINIDO
        }

        val classEncontradas = mutableSetOf<String>()
        var count = 0

        var pesoDianteira = 0
        var pesoTraseira = 0
        var pesoLateralEsq = 0
        var pesoLateralDir = 0

        for (result in results) {
            if (result.score < CONFIANCA_MINIMA) continue

            // The counter rises before the index check, so detections with out-of-range class
            // indices still count toward the minimum of two.
            count++
            val cls = result.classIndex
            if (cls < 0 || cls >= classes.size) {
                continue
            }

            val className = classes[cls]
            classEncontradas.add(className)

            // Repeated detections of the same class add their weight each time.
            pesoDianteira += PESO_DIANTEIRA[className] ?: 0
            pesoTraseira += PESO_TRASEIRA[className] ?: 0
            pesoLateralEsq += PESO_LATERAL_ESQUERDA[className] ?: 0
            pesoLateralDir += PESO_LATERAL_DIREITA[className] ?: 0
        }

        // Fewer than two confident detections label the frame AUSENTE.
        if (count < 2) {
            return AUSENTE
        }

        val temFrenteEsq = classEncontradas.any { it in GRUPO_FRENTE_ESQ }
        val temFrenteDir = classEncontradas.any { it in GRUPO_FRENTE_DIR }
        val temTrasEsq   = classEncontradas.any { it in GRUPO_TRAS_ESQ }
        val temTrasDir   = classEncontradas.any { it in GRUPO_TRAS_DIR }

        val temFrenteAmbos = temFrenteEsq && temFrenteDir
        val temTrasAmbos   = temTrasEsq && temTrasDir

        // Parts seen on both sides at once favour a front or rear view
        when {
            temFrenteAmbos && temTrasAmbos -> {
                // When both front and rear pairs are seen, the bonus goes to the higher of the two
                // scores, and the front wins a tie.
                if (pesoDianteira >= pesoTraseira) pesoDianteira += BONUS_SIMETRIA
                else                               pesoTraseira += BONUS_SIMETRIA
            }
            temTrasAmbos   -> pesoTraseira += BONUS_SIMETRIA
            temFrenteAmbos -> pesoDianteira += BONUS_SIMETRIA
        }

        val pontuacoes = mapOf(
            DIANTEIRA to pesoDianteira,
            TRASEIRA to pesoTraseira,
            LATERAL_ESQUERDA to pesoLateralEsq,
            LATERAL_DIREITA to pesoLateralDir
        )

        val melhor = pontuacoes.maxByOrNull { it.value } ?: return INDEFINIDO

        // Example: license-plate plus windshield gives front 7 and rear 5. That passes this floor
        // of 5, but the margin check below rejects it.
        if (melhor.value < 5) return INDEFINIDO

        val ordenados = pontuacoes.values.sortedDescending()
        // The top two scores must differ by at least 3. For example, hood plus grille gives front
        // 11 against 0 for the others and yields DIANTEIRA, while the 7 versus 5 case yields
        // INDEFINIDO.
        if (ordenados.size >= 2 && (ordenados[0] - ordenados[1]) < 3) {
            return INDEFINIDO
        }

        return melhor.key
    }
}
