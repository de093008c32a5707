/*
 * Inspection kinds, fixed or mobile, coded 15 and 16 with labels.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoVistoriaEnum(private val stringValue: String, val value: Int) {
    FIXA("Fixa", 15),
    MOVEL("Móvel", 16);

    companion object{
        /**
         * Gives null for any other code.
         */
        public fun fromValue(value: Int) = values().firstOrNull { opcao -> opcao.value == value }
    }

    override fun toString(): String = stringValue
}
