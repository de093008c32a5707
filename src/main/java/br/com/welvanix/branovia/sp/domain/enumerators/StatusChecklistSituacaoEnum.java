/*
 * Maps checklist outcome codes 1 to 5 to constants, each carrying a display description and an
 * Integer id. getFromInt turns a stored code back into its constant.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum StatusChecklistSituacaoEnum {
    APROVADO("Aprovado", 1),
    NAO_APLICAVEL("Não Aplicável", 2),
    APROVADO_COM_APONTAMENTOS("Aprovado com Apontamentos", 3),
    REPROVADO("Reprovado", 4),
    SUSPEITA_DE_ADULTERACAO("Suspeita de Adulteração", 5);

    private final String description;
    private final Integer id;

    StatusChecklistSituacaoEnum(String description, int value) {
        this.description = description;
        this.id = value;
    }

    public Integer getValue() {
        return this.id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A code outside 1..5 yields null, so callers must check for it. A null argument throws
     * NullPointerException when the switch unboxes it.
     */
    public static StatusChecklistSituacaoEnum getFromInt(Integer value){
        switch (value){
            case 1: return APROVADO;
            case 2: return NAO_APLICAVEL;
            case 3: return APROVADO_COM_APONTAMENTOS;
            case 4: return REPROVADO;
            case 5: return SUSPEITA_DE_ADULTERACAO;
            default:
                return null;
        }
    }
}
