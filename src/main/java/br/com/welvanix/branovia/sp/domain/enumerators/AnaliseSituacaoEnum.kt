/*
 * Maps analysis situations to the integer codes 1 to 3; fromValue returns null for any other code,
 * such as 0.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class AnaliseSituacaoEnum(val value: Int) {
    PENDENTE(1),
    APROVADA(2),
    REPROVADA(3);

    companion object {
        fun fromValue(value: Int): AnaliseSituacaoEnum? {
            return AnaliseSituacaoEnum.values().firstOrNull { it.value == value }
        }
    }
}
