package br.com.branovia.cadastro.enumerators

/**
 * Registration status stored under "statusCadastro". PENDENTE, APROVADO, REPROVADO and INATIVO are
 * the server's SituacaoId; the negative ones are set by the app when the lookup gives no status.
 * 0 is never used, because it is the default of an unset preference.
 */
enum class SituacaoEnum(val value: Int?) {
    PENDENTE(1),
    APROVADO(2),
    REPROVADO(3),
    INATIVO(4),
    SEM_CADASTRO(-1),
    ERRO_CONSULTA(-2),
    NAO_POSSUI_FOTO(-3);

    companion object {
        fun fromValue(value: Int?): SituacaoEnum? = values().firstOrNull { it.value == value }
    }
}
