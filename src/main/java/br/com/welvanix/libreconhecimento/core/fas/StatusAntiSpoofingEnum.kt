/*
 * Defines the anti-spoofing status codes. Each one pairs a Portuguese message, returned by
 * toString, with a numeric code where 0 is success and failures are negative. The failures are
 * grouped by parameter file, model file, configuration and neural-network processing.
 */
package br.com.welvanix.libreconhecimento.core.fas

/// \enum StatusAntiSpoofingEnum
///
/// Enumerador para os tipos de erros de retorno da anti-Spoofing.
enum class StatusAntiSpoofingEnum private constructor(private val stringValue: String, val value: Int) {
    Sucesso("Sucesso", 0),
    FalhaAbrirParametro("Falha ao abrir o arquivo de parâmetro.", -11),
    FalhaLerParametro("Falha ao ler o arquivo de parâmetro", -12),
    FalhaAnalisarParametro("Falha ao analisar o conteúdo do arquivo de parâmetro.", -13),

    FalhaAbrirModelo("Falha ao abrir o arquivo de modelo.", -21),
    FalhaLerModelo("Falha ao ler o arquivo de modelo", -22),
    FalhaAnalisarModelo("Falha ao analisar o conteúdo do arquivo de modelo.", -23),

    FalhaParsearArquivoConfiguracao("Falha ao parsear arquivo de configuração.", -30),
    FalhaProcessarRedeNeural("Falha ao processar rede neural.", -31),

    //Falhas Genéricas e/ou identificadas
    FalhaNaoIdentificada("Falha não identificada.", -99);

    override fun toString(): String {
        return stringValue
    }

    companion object {
        /**
         * Built once from all constants, this map lets valueOf(Int) find a constant by numeric
         * code, returning null for any code not listed, such as -40.
         */
        private val map = HashMap<Int, StatusAntiSpoofingEnum>()

        init {
            for (sase in StatusAntiSpoofingEnum.values()) {
                map.put(sase.value, sase)
            }
        }

        fun valueOf(value: Int): StatusAntiSpoofingEnum? {
            return map[value]
        }
    }
}
