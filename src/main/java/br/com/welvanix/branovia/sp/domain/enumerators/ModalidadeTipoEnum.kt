/*
 * Lists modality types with labels and integer codes. fromValue looks an entry up by code and
 * fromString by exact label, and both return null when nothing matches.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class ModalidadeTipoEnum(private val stringValue: String, val value: Int) {
    /**
     * Code -1 marks the placeholder entry, and because it is declared first, getStringList always
     * starts with "Selecionar".
     */
    SELECIONAR("Selecionar", -1),
    SEGURANCA_VEICULAR("Segurança Veicular", 1),
    IDENTIFICACAO_VEICULAR("Identificação Veicular", 2),
    ESTRUTURA_E_ALTERACAO_VEICULAR("Estrutura e Alteração Veicular", 3);

    override fun toString(): String {
        return stringValue
    }

    companion object {
        fun fromValue(value: Int): ModalidadeTipoEnum? {
            return entries.firstOrNull { it.value == value }
        }

        /**
         * Compares labels exactly, so the case and accents must match: "Seguranca Veicular"
         * returns null.
         */
        fun fromString(string: String): ModalidadeTipoEnum? {
            return entries.firstOrNull { it.stringValue == string }
        }

        fun getStringList(): List<String> {
            return entries.map { it.stringValue }
        }
    }
}
