/*
 * Names three modalities with labels and codes 14, 9 and 15, which do not follow declaration
 * order, so ordinal never equals the code. toString gives the label, and fromValue returns null
 * for any unlisted code.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class ModalidadeEnum(private val stringValue: String, val value: Int) {

    CLASSIFICAO_DANO("Classificação de Danos", 14),
    ZERO_KM("Zero KM", 9),
    TREINAMENTO_SEGURANCA("Treinamento", 15);

    override fun toString(): String {
        return stringValue
    }

    companion object {
        fun fromValue(value: Int): ModalidadeEnum? {
            return ModalidadeEnum.values().firstOrNull { it.value == value }
        }
    }

}
