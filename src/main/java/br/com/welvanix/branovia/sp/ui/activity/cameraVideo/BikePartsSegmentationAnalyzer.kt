/*
 * Runs a parts-detection ONNX model on each camera bitmap, scores the detected parts into an
 * orientation label, and reports a smoothed orientation and a vehicle-absence verdict to the
 * listener. Each call to analyze adds one entry to each of two rolling buffers that persist across
 * frames. Orientation labels are reported once three accumulate, or earlier when two absent or
 * undefined labels appear. Absence flags are evaluated when a timer read from configuration runs
 * out, and reset clears both buffers and the timer.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.graphics.Bitmap
import android.util.Log
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsDetectorAnalyzerListener
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsSegmentationDataProcess
import java.util.Collections

class BikePartsSegmentationAnalyzer(
    private val configuracoesUtil: ConfiguracoesUtil,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: PartsSegmentationDataProcess,
    private val listener: PartsDetectorAnalyzerListener
) {

    /**
     * Orientation labels of frames since the last orientation report; cleared on every report, so
     * it never holds more than three.
     */
    private var arrayList = ArrayList<String>()
    /**
     * One flag per frame in the current absence window, true when that frame produced pecaMinima()
     * or fewer predictions.
     */
    private var ausentesArray = ArrayList<Boolean>()
    /**
     * Epoch millis when the current absence window opened; 0 means no window is open.
     */
    private var startMillisOrientation: Long = 0

    /**
     * Read from configuration on every frame, so changes apply without rebuilding the analyzer.
     */
    private fun pecaMinima(): Int {
        val validarAusenciaVeiculoPecaMinima = configuracoesUtil.getValidarAusenciaVeiculoPecaMinima(null)
        Log.d(TAG, "getValidarAusenciaVeiculoPecaMinima = $validarAusenciaVeiculoPecaMinima")
        return validarAusenciaVeiculoPecaMinima
    }

    /**
     * Length of the absence window in milliseconds, re-read on every frame.
     */
    private fun msAusencia(): Int {
        val msPermitidoAusenciaVeiculo = configuracoesUtil.getMsPermitidoAusenciaVeiculo(null)
        Log.d(TAG, "getMsPermitidoAusenciaVeiculo = $msPermitidoAusenciaVeiculo")
        return msPermitidoAusenciaVeiculo
    }

    /**
     * Percentage of absent frames in a window that must be exceeded for the vehicle to be reported
     * absent.
     */
    private fun porcentagemAusencia(): Int {
        val validarAusenciaVeiculoPorcentagem = configuracoesUtil.getValidarAusenciaVeiculoPorcentagem(null)
        Log.d(TAG, "getValidarAusenciaVeiculoPorcentagem = $validarAusenciaVeiculoPorcentagem")
        return validarAusenciaVeiculoPorcentagem
    }

    /**
     * Builds a 1x3x640x640 tensor for the session's first input and post-processes batch 0 of the
     * first output. The input tensor and the run result are both closed by use, even if
     * post-processing throws.
     */
    fun analyze(bitmap: Bitmap) {
        val byteBuffer = dataProcess.bmpToFloatBuffer(bitmap)
        val imageInputName = ortSession.inputNames.iterator().next()
        val shape = longArrayOf(PARTS_BATCH_SIZE.toLong(), PARTS_PIXEL_SIZE.toLong(), PARTS_INPUT_SIZE.toLong(), PARTS_INPUT_SIZE.toLong())

        // The buffer must hold 1*3*640*640 = 1,228,800 floats to match this shape.
        val inputTensor = OnnxTensor.createTensor(ortEnvironment, byteBuffer, shape)
        inputTensor.use {
            ortSession.run(Collections.singletonMap(imageInputName, inputTensor)).use { out ->
                val rawOutput = out[0].value as Array<Array<FloatArray>>
                val output = rawOutput[0]

                val list = dataProcess.outputToPredict(output)
                arrayList.add(determinarOrientacao(list))
                // Counts the raw prediction list, not only detections above CONFIANCA_MINIMA.
                ausentesArray.add(list.size <= pecaMinima())

                val now = System.currentTimeMillis()
                // The first frame after construction or reset opens the window.
                if (startMillisOrientation == 0L) {
                    startMillisOrientation = now
                }

                // With msAusencia() = 2000, the report fires on the first frame at least 2000 ms
                // after the window opened. The window then restarts from that frame, and only the
                // absence flags are cleared.
                if (now - startMillisOrientation >= msAusencia()) {
                    startMillisOrientation = now
                    listener.onVeiculoAusente(possuiVeiculoAusente())
                    ausentesArray.clear()
                }

                // Runs on every frame, so the majority is always taken over exactly three labels.
                // Two INDEFINIDO labels are also reported as AUSENTE.
                if (possuiAusenteOuIndefinido(arrayList)) {
                    arrayList.clear()
                    listener.onOrientacaoResults(AUSENTE)
                } else if (arrayList.size >= 3) {
                    val maisFrequente = obterMaisFrequente(arrayList)
                    arrayList.clear()
                    listener.onOrientacaoResults(maisFrequente)
                }
            }
        }
    }

    /**
     * Example: 10 flags with 3 true gives 30 by integer division; with a threshold of 30 that is
     * not greater, so the result is false. An empty window returns false.
     */
    private fun possuiVeiculoAusente(): Boolean {
        if (ausentesArray.isEmpty()) return false
        val totalAusentes = ausentesArray.count { it }
        val percentual = (totalAusentes * 100) / ausentesArray.size
        return percentual > porcentagemAusencia()
    }

    /**
     * Clears both buffers and closes the absence window, so the next frame starts a fresh window.
     */
    fun reset() {
        arrayList.clear()
        ausentesArray.clear()
        startMillisOrientation = 0L
    }

    private fun possuiAusenteOuIndefinido(lista: ArrayList<String>): Boolean {
        val contadores = lista.groupingBy { it }.eachCount()
        return (contadores[AUSENTE] ?: 0) >= 2 || (contadores[INDEFINIDO] ?: 0) >= 2
    }

    /**
     * eachCount keeps first-seen order, so ties resolve to the earliest label. For example,
     * [TRASEIRA, DIANTEIRA, LATERAL_DIREITA] yields TRASEIRA.
     */
    private fun obterMaisFrequente(lista: ArrayList<String>): String {
        if (lista.isEmpty()) return AUSENTE
        return lista
            .groupingBy { it }
            .eachCount()
            .maxByOrNull { it.value }
            ?.key
            ?: AUSENTE
    }

    /**
     * Sums per-view weights of confident detections and applies a symmetry bonus. The winning view
     * is returned only if it reaches GATILHO_MINIMO and leads the runner-up by at least
     * DIFERENCA_VANTAGEM_MINIMA; otherwise the result is INDEFINIDO. If reading classes throws,
     * the result is INDEFINIDO.
     */
    private fun determinarOrientacao(results: List<YoloResult>): String {
        val classes = try {
            dataProcess.classes
        } catch (e: Exception) {
            return INDEFINIDO
        }

        var pontosFrente = 0
        var pontosTras = 0
        var pontosEsq = 0
        var pontosDir = 0
        val pecasVistas = mutableSetOf<String>()
        var deteccoesCount = 0

        for (result in results) {
            if (!(result.score < CONFIANCA_MINIMA)) {
                deteccoesCount++
                val classIndex = result.classIndex
                // A confident detection with an out-of-range class index still counts toward
                // deteccoesCount but adds no weight.
                if (classIndex in classes.indices) {
                    val className = classes[classIndex]
                    pecasVistas.add(className)

                    // A class listed in several tables scores in each. For example,
                    // Left_Front_Indicator adds 4 to front and 3 to left.
                    pontosFrente += PESO_DIANTEIRA[className] ?: 0
                    pontosTras += PESO_TRASEIRA[className] ?: 0
                    pontosEsq += PESO_LATERAL_ESQUERDA[className] ?: 0
                    pontosDir += PESO_LATERAL_DIREITA[className] ?: 0
                }
            }
        }

        // Fewer than two confident detections means no vehicle, whatever their weights.
        if (deteccoesCount < 2) return AUSENTE

        val temFrenteEsq = pecasVistas.any { it in GRUPO_FRENTE_ESQ }
        val temFrenteDir = pecasVistas.any { it in GRUPO_FRENTE_DIR }
        val temTrasEsq = pecasVistas.any { it in GRUPO_TRAS_ESQ }
        val temTrasDir = pecasVistas.any { it in GRUPO_TRAS_DIR }

        val evidenciaEixoFrente = temFrenteEsq && temFrenteDir
        val evidenciaEixoTras = temTrasEsq && temTrasDir

        // Peças dos dois lados do mesmo eixo visíveis juntas indicam vista frontal ou traseira
        if (evidenciaEixoFrente && evidenciaEixoTras) {
            // When both axes show evidence, only the leading axis gets the bonus, and a tie
            // favours the front.
            if (pontosFrente >= pontosTras) pontosFrente += BONUS_SIMETRIA else pontosTras += BONUS_SIMETRIA
        } else {
            if (evidenciaEixoFrente) pontosFrente += BONUS_SIMETRIA
            if (evidenciaEixoTras) pontosTras += BONUS_SIMETRIA
        }

        val mapaPontuacao = mapOf(
            DIANTEIRA to pontosFrente,
            TRASEIRA to pontosTras,
            LATERAL_ESQUERDA to pontosEsq,
            LATERAL_DIREITA to pontosDir
        )

        // The map is never empty here. An exact tie always fails the margin check below, so
        // insertion order never decides the winner.
        val vencedorEntry = mapaPontuacao.maxByOrNull { it.value } ?: return INDEFINIDO
        // Example: Headlight alone gives front 7, which passes this minimum of 5.
        if (vencedorEntry.value < GATILHO_MINIMO) return INDEFINIDO

        val pontuacoes = mapaPontuacao.values.sortedDescending()
        // Example: front 6 and left 4 differ by 2, which is under 3, so the result is INDEFINIDO.
        if (pontuacoes.size >= 2 && (pontuacoes[0] - pontuacoes[1]) < DIFERENCA_VANTAGEM_MINIMA) {
            return INDEFINIDO
        }

        return vencedorEntry.key
    }

    companion object {
        private const val TAG = "BikePartsSegmentationAnalyzer"

        private const val AUSENTE = "AUSENTE"
        private const val INDEFINIDO = "INDEFINIDO"
        private const val DIANTEIRA = "DIANTEIRA"
        private const val TRASEIRA = "TRASEIRA"
        private const val LATERAL_ESQUERDA = "LATERAL_ESQUERDA"
        private const val LATERAL_DIREITA = "LATERAL_DIREITA"

        /**
         * Batch, channel and square side of the tensor built in analyze.
         */
        private const val PARTS_BATCH_SIZE = 1
        private const val PARTS_PIXEL_SIZE = 3
        private const val PARTS_INPUT_SIZE = 640

        private const val CONFIANCA_MINIMA = 0.25f
        private const val GATILHO_MINIMO = 5
        private const val BONUS_SIMETRIA = 8
        private const val DIFERENCA_VANTAGEM_MINIMA = 3

        /**
         * Keys must equal entries of dataProcess.classes to score; an unmatched name contributes
         * nothing.
         */
        private val PESO_DIANTEIRA = mapOf(
            "Headlight" to 7, "Handle_Bar" to 5, "Meter_Assembly" to 5, "Front_Mudguard" to 4,
            "Fork_Assembly" to 4, "Left_Front_Indicator" to 4, "Right_Front_Indicator" to 4,
            "Visor" to 4, "Windscreen" to 4, "Lock_Set" to 3, "Front_Tyre" to 3,
            "Front_Wheel_Rim" to 3, "Brake_Lever" to 3, "Clutch_Lever" to 3,
            "Left_Grip" to 2, "Right_Grip" to 2, "Left_Mirror" to 2, "Right_Mirror" to 2
        )

        private val PESO_TRASEIRA = mapOf(
            "Taillight" to 7, "Rear_Mudguard" to 5, "Carrier" to 4,
            "Left_Rear_Indicator" to 4, "Right_Rear_Indicator" to 4, "Rear_Tyre" to 3,
            "Rear_Wheel_Rim" to 3, "Seat" to 2
        )

        private val PESO_LATERAL_ESQUERDA = mapOf(
            "Left_Cowl" to 6, "Left_Cover" to 5, "Left_Crank_Case" to 5, "Left_Front_Rider_Footrest" to 5,
            "Side_Stand" to 5, "Left_Mirror" to 4, "Left_Rear_Pillion_Footrest" to 4, "Left_Switch" to 4,
            "Left_Tank_Cover" to 4, "Gear_Shifter" to 4, "Chain_Cover" to 4, "Saree_Guard" to 3,
            "Left_Front_Indicator" to 3, "Left_Rear_Indicator" to 3, "Swing_Arm" to 3,
            "Rear_Shocker" to 3, "Clutch_Lever" to 2
        )

        private val PESO_LATERAL_DIREITA = mapOf(
            "Right_Cowl" to 6, "Right_Cover" to 5, "Right_Crank_Case" to 5, "Right_Front_Rider_Footrest" to 5,
            "Silencer_Muffler" to 5, "Silencer_Cover" to 5, "Right_Mirror" to 4,
            "Right_Rear_Pillion_Footrest" to 4, "Right_Switch" to 4, "Right_Tank_Cover" to 4,
            "Brake_Pedal" to 4, "Right_Front_Indicator" to 3, "Right_Rear_Indicator" to 3,
            "Swing_Arm" to 3, "Rear_Shocker" to 3, "Brake_Lever" to 2
        )

        /**
         * Left and right groups per axis; seeing a part from both sides of one axis grants
         * BONUS_SIMETRIA to that axis.
         */
        private val GRUPO_FRENTE_ESQ = setOf(
            "Left_Front_Indicator", "Left_Mirror", "Left_Grip",
            "Left_Cowl", "Left_Front_Rider_Footrest"
        )

        private val GRUPO_FRENTE_DIR = setOf(
            "Right_Front_Indicator", "Right_Mirror", "Right_Grip",
            "Right_Cowl", "Right_Front_Rider_Footrest"
        )

        private val GRUPO_TRAS_ESQ = setOf(
            "Left_Rear_Indicator", "Left_Tank_Cover", "Left_Rear_Pillion_Footrest"
        )

        private val GRUPO_TRAS_DIR = setOf(
            "Right_Rear_Indicator", "Right_Tank_Cover", "Right_Rear_Pillion_Footrest"
        )
    }
}
