/*
 * Media kinds, photo or video, each with a code and a toString label, resolved from a code through
 * a prebuilt map.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoMidiaEnum(
    private val stringValue: String,
    val value: Int) {

    FOTO("FOTO", 1),
    VIDEO("VIDEO", 2);

    companion object {
        private val map = HashMap<Int, TipoMidiaEnum>()
        // indexa as entradas pelo valor numérico
        init {
            for (tipoMidia in values()) map[tipoMidia.value] = tipoMidia
        }
        /**
         * Any code other than 1 or 2 makes !! throw.
         */
        fun valueOf(value: Int) = map[value]!!
    }

    override fun toString(): String = stringValue
}
