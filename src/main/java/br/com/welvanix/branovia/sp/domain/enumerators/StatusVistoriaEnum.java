/*
 * Inspection statuses keyed by Integer ids 0 to 6. Declaration order differs from id order:
 * FINALIZADO is 6 and EXPIRA1DA is 5, so ordinal() cannot stand in for getValue().
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum StatusVistoriaEnum {
    CRIADA("Criada", 0),
    INICIADA("Iniciada", 1),
    ERRO("Erro", 2),
    AGUARDANDO_AUDITORIA("Aguardando Auditoria", 3),
    MIDIA_PENDENTE("Mídia Pendente", 4),
    FINALIZADO("Finalizado", 6),
    EXPIRA1DA("Expirada", 5);

    private final String description;
    private final Integer id;

    StatusVistoriaEnum(String description, int value) {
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
     * An unknown id, such as 7 or -1, throws IllegalArgumentException naming the value instead of
     * returning null. A null argument throws NullPointerException when the switch unboxes it.
     */
    public static StatusVistoriaEnum getFromInt(Integer value) {
        switch (value) {
            case 0:
                return CRIADA;
            case 1:
                return INICIADA;
            case 2:
                return ERRO;
            case 3:
                return AGUARDANDO_AUDITORIA;
            case 4:
                return MIDIA_PENDENTE;
            case 6:
                return FINALIZADO;
            case 5:
                return EXPIRA1DA;
            default:
                throw new IllegalArgumentException("Valor inválido para StatusVistoriaEnum: " + value);
        }
    }
}
