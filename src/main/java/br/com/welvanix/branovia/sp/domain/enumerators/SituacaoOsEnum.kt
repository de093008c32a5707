/*
 * Order situations, each with an integer code and a label shown by toString, plus a lookup from a
 * code back to its constant.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class SituacaoOsEnum(
    private val stringValue: String,
    val value: Int
    ) {
    Aberta("Aberta", 1),
    AguardadoRetorno("Aguardando Retorno", 2),
    Cancelada("Cancelada", 3),
    Concluida("Concluída", 4),
    EmUso("Em uso", 5);

    companion object {
        private val map = HashMap<Int, SituacaoOsEnum>()
        // indexa as entradas pelo valor numérico
        init {
            for (situacao in values()) map[situacao.value] = situacao
        }
        /**
         * An unknown code such as 6 finds no entry, so !! throws NullPointerException.
         */
        fun valueOf(value: Int) = map[value]!!
    }

    override fun toString(): String = stringValue
}
