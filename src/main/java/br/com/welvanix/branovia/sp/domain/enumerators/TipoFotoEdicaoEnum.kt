/*
 * Photo kinds for editing, each with a code and a label, found by code or listed as labels.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoFotoEdicaoEnum(private val stringValue: String, val value: Int) {
    CHASSI("CHASSI", 1),
    MOTOR("MOTOR", 2),
    PLACA_TRASEIRA("PLACA TRASEIRA", 3),
    PLACA_ANTES("PLACA ANTES", 4);

    companion object{
        /**
         * Gives null instead of throwing for an unknown code, such as 5.
         */
        public fun fromValue(value: Int) = values().firstOrNull { opcao -> opcao.value == value }
        /**
         * Labels come in declaration order.
         */
        fun getStringList() = TipoFotoEdicaoEnum.values().map { tipotemplate -> tipotemplate.stringValue }
    }

    override fun toString(): String = stringValue
}
