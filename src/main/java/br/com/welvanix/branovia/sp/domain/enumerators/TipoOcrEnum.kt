/*
 * OCR and typing modes coded 1 to 4, each with a label, looked up by code or listed as labels.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoOcrEnum(private val stringValue: String, val value: Int) {
    OCR("OCR", 1),
    OCR_DIGITACAO_COM_AUXILIO("OCR + Digitação com auxílio", 2),
    DIGITACAO_COM_AUXILIO("Digitação com auxílio", 3),
    MANUAL("Manual", 4);

    companion object{
        /**
         * Gives null, not an exception, for an unknown code.
         */
        public fun fromValue(value: Int) = values().firstOrNull { opcao -> opcao.value == value }
        fun getStringList() = TipoOcrEnum.values().map { tipotemplate -> tipotemplate.stringValue }
    }

    override fun toString(): String = stringValue
}
