/*
 * Lists report statuses, each with a description and an Integer id. The ids run 1, 2, 3, 5, 6, 7;
 * no constant has id 4.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum StatusLaudoEnum {
    APROVADO("Aprovado", 1),
    REPROVADO("Reprovado", 2),
    SUSPEITA_DE_ADULTERACAO("Suspeita de Adulteração", 3),
    CANCELADO("Cancelado", 5),
    APROVADO_COM_APONTAMENTOS("Aprovado com Apontamentos", 6),
    NAO_EMITIDO("Não Emitido", 7);

    private final String description;
    private final Integer id;

    StatusLaudoEnum(String description, int value) {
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
     * Reverse lookup by id. Unknown codes, including 4, return null. A null argument throws
     * NullPointerException when the switch unboxes it.
     */
    public static StatusLaudoEnum getFromInt(Integer value) {
        switch (value) {
            case 1:
                return APROVADO;
            case 2:
                return REPROVADO;
            case 3:
                return SUSPEITA_DE_ADULTERACAO;
            case 5:
                return CANCELADO;
            case 6:
                return APROVADO_COM_APONTAMENTOS;
            case 7:
                return NAO_EMITIDO;
            default:
                return null;
        }
    }
}
