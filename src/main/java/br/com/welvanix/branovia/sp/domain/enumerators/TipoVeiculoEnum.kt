/*
 * Vehicle types with gapped codes and labels, resolved from a code through a prebuilt map.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoVeiculoEnum(
    private val stringValue: String,
    val value: Int) {
    Automovel("Automóvel", 6),
    Microonibus("Microônibus", 7),
    Onibus("Ônibus", 8),
    Reboque("Reboque", 10),
    SemiReboque("Semi-Reboque", 11),
    Camioneta("Camioneta", 13),
    Caminhao("Caminhão", 14),
    Caminhonete("Caminhonete", 23),
    Utilitario("Utilitário", 25);

    companion object {
        private val map = HashMap<Int, TipoVeiculoEnum>()
        // indexa as entradas pelo valor numérico
        init {
            for (tipoVeiculo in values()) map[tipoVeiculo.value] = tipoVeiculo
        }
        /**
         * A gap code such as 9 throws through !!.
         */
        fun valueOf(value: Int) = map[value]!!
        /**
         * Holds codes 13, 23 and 25 as Int, so callers test a code, not a constant; Caminhao's 14
         * is absent.
         */
        val exigemTipoEstrutura = listOf<Int>(Camioneta.value, Caminhonete.value, Utilitario.value)
    }

    override fun toString(): String = stringValue
}
