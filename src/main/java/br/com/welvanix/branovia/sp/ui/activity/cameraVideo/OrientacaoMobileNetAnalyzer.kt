/*
 * Classifies each camera bitmap's vehicle orientation with an ONNX model and turns the per-frame
 * labels into smoothed listener notifications. analyze builds the input tensor through
 * dataProcess, runs the session, and keeps only the top-scoring result as a label or AUSENTE.
 * processarResultado adds that label to two lists that persist across calls. orientacoes is
 * flushed on every third frame by majority vote, or earlier once two AUSENTE labels build up.
 * ausentes is judged only when a timed window elapses, and reset clears both lists and the timer.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.graphics.Bitmap
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.app.vp_libantifraude.YoloResult
import br.com.branovia.app.vp_libantifraude.mobilenetv3.OrientacaoMobileNetV3DataProcess
import br.com.branovia.app.vp_libantifraude.partsDetector.PartsDetectorAnalyzerListener
import java.util.Collections

class OrientacaoMobileNetAnalyzer(
    private val configuracoesUtil: ConfiguracoesUtil,
    private val ortEnvironment: OrtEnvironment,
    private val ortSession: OrtSession,
    private val dataProcess: OrientacaoMobileNetV3DataProcess,
    private val listener: PartsDetectorAnalyzerListener
) {

    /**
     * Labels since the last orientation notification; every emission clears this list.
     */
    private val orientacoes = arrayListOf<String>()
    /**
     * One flag per frame since the last absence check; it is cleared only when the time window
     * elapses, not at orientation emissions.
     */
    private val ausentes = arrayListOf<Boolean>()
    /**
     * Zero means no window is open, so the next frame starts one.
     */
    private var startMillisOrientation: Long = 0L

    companion object {
        private const val AUSENTE = "AUSENTE"
    }

    fun analyze(bitmap: Bitmap) {
        val floatBuffer = dataProcess.prepareInputFromBitmap(bitmap)

        // Nome da entrada esperada pelo modelo
        val inputName = ortSession.inputNames.iterator().next()

        // Forma do tensor: [batchSize, pixelSize, inputSize, inputSize]
        val shape = longArrayOf(
            dataProcess.batchSize.toLong(),
            dataProcess.pixelSize.toLong(),
            dataProcess.inputSize.toLong(),
            dataProcess.inputSize.toLong()
        )

        // use closes the tensor and the results even when run or the processing throws.
        OnnxTensor.createTensor(ortEnvironment, floatBuffer, shape).use { inputTensor ->
            ortSession.run(Collections.singletonMap(inputName, inputTensor)).use { results ->
                val output = results[0].value

                val floatArrays = dataProcess.extractOutput(output)
                val resultadosOrientacaoVeiculos =
                    dataProcess.outputToPredict(output = floatArrays)

                val orientacao = determinarOrientacao(resultadosOrientacaoVeiculos)
                processarResultado(orientacao = orientacao)
            }
        }
    }

    /**
     * Acumula os resultados e notifica o listener: AUSENTE quando houver ausências repetidas,
     * ou a orientação mais frequente a cada 3 análises
     */
    private fun processarResultado(orientacao: String) {
        orientacoes.add(orientacao)
        ausentes.add(orientacao == AUSENTE)

        val agora = System.currentTimeMillis()
        // After construction or reset, the first absence check comes only after a full configured
        // interval.
        if (startMillisOrientation == 0L) {
            startMillisOrientation = agora
        }
        // For example, with a 3000 ms limit and a window started at 10000, a frame at 13000
        // triggers the check.
        val passouDoTempo = agora - startMillisOrientation >= configuracoesUtil.getMsPermitidoAusenciaVeiculo(null)
        if (passouDoTempo) {
            startMillisOrientation = agora
            listener.onVeiculoAusente(possuiVeiculoAusente())
            ausentes.clear()
        }

        // This runs before the size check, so [AUSENTE, AUSENTE] emits AUSENTE at only two frames.
        if (possuiAusente(lista = orientacoes)) {
            orientacoes.clear()
            listener.onOrientacaoResults(orientacao = AUSENTE)
            return
        }

        // For example, [A, B, A] emits A.
        if (orientacoes.size >= 3) {
            val mais = obterMaisFrequente(orientacoes)
            orientacoes.clear()
            listener.onOrientacaoResults(orientacao = mais)
        }
    }

    /**
     * Determina a orientação da imagem baseada nas previsões
     */
    private fun determinarOrientacao(results: List<YoloResult>): String {
        val topResult = results.maxByOrNull { it.score } ?: return AUSENTE

        // A configured 70 becomes 0.7, so a top score of 0.65 yields AUSENTE.
        val threshold = configuracoesUtil.getPorcentagemOrientacaoVeiculos(null) / 100f
        return if (topResult.score < threshold) {
            AUSENTE
        } else {
            // Falls back to the class index as text when the result has no orientation label.
            topResult.orientacao ?: topResult.classIndex.toString()
        }
    }

    /**
     * Se o status do veículo é ausente nos últimos resultados em quantidade % determinada pela configuração
     */
    private fun possuiVeiculoAusente(): Boolean {
        if (ausentes.isEmpty()) return false
        val totalAusentes = ausentes.count { it == true }
        // Integer percentage: 2 absent of 3 gives 66, and the strict comparison below means 66
        // against a setting of 66 is false.
        val veiculoAusente = totalAusentes * 100 / ausentes.size
        return veiculoAusente > configuracoesUtil.getValidarAusenciaVeiculoPorcentagem(null)
    }

    fun reset() {
        orientacoes.clear()
        ausentes.clear()
        startMillisOrientation = 0L
    }

    private fun possuiAusente(lista: ArrayList<String>): Boolean {
        return (lista
            .groupingBy { it }
            .eachCount()[AUSENTE] ?: 0) >= 2
    }

    /**
     * Do array informado, retorna o mais frequente.
     */
    private fun obterMaisFrequente(lista: ArrayList<String>): String {
        // Ties go to the label seen first, since eachCount keeps first-seen order.
        if (lista.isEmpty()) return AUSENTE
        return lista
            .groupingBy { it }
            .eachCount()
            .maxByOrNull { it.value }
            ?.key ?: AUSENTE
    }

}
