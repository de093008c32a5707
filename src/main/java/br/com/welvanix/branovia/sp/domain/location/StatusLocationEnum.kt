/*
 * Lists the location states, each with a numeric id, a title and a description, and maps an id
 * back to its constant.
 */
package br.com.welvanix.branovia.sp.domain.location

enum class StatusLocationEnum(val id: Int, val title: String, val description: String) {
    DESATIVADO(0, "Localização Desativada", " Clique aqui para abrir tela de configuração."),
    ATIVADO(1, "Localização Ativada", ""),
    PERMISSAO_NEGADA(2, "Permissão de Localização Negada", "Clique aqui para abrir tela de permissão."),
    /**
     * A new LocationResult defaults to this status, and formattedCoordenadas shows this
     * description when a coordinate is null.
     */
    BUSCANDO(3, "Buscando localização", " "),
    ERRO(4, "Erro ao obter localização", "Tente novamente."),
    BAIXA_ACURACIA(5, "Localização com Baixa Acurácia", "Aguarde um pouco mais para obter uma localização mais precisa."),
    SEM_COBERTURA(6, "Sem Cobertura de Sinal", "Tente se mover para um local com melhor sinal.");

    companion object {
        /**
         * Uses the first constant whose id matches; an unknown id makes the !! throw
         * NullPointerException.
         */
        fun from(id: Int): StatusLocationEnum = entries.firstOrNull { it.id == id }!!
    }
}
