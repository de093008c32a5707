/*
 * Structure types with an integer code and a toString label, where SELECIONAR carries code -1 and
 * an empty label.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoEstruturaEnum(private val stringValue: String, val value: Int) {
    SELECIONAR("", -1),
    Chassi("Chassi", 1),
    Monobloco("Monobloco", 2);

    companion object{
        /**
         * An unknown code such as 3 makes first throw NoSuchElementException.
         */
        fun fromValue(value: Int) = TipoEstruturaEnum.values().first { estruturaVeiculo -> estruturaVeiculo.value == value }
        fun getStringList() = TipoEstruturaEnum.values().map { estruturaVeiculo -> estruturaVeiculo.stringValue }
    }

    override fun toString(): String = stringValue
}
