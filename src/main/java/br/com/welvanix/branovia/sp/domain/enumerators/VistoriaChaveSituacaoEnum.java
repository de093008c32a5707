/*
 * Situation codes 1 to 9 for an inspection key, each with a description and an Integer id.
 * getFromInt turns a stored code back into a constant and returns null for anything it cannot map.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum VistoriaChaveSituacaoEnum {
    VALIDACAO_DETRAN_REALIZADA("Validação Detran realizada", 1),
    CONSULTA_REALIZADA("Consulta realizada", 2),
    AGUARDANDO_AUDITORIA("Aguardando auditoria", 3),
    MIDIAS_PENDENTES("Mídias pendentes", 4),
    VISTORIA_CANCELADA("Vistoria cancelada", 5),
    AUDITORIA_REJEITADA("Auditoria rejeitada", 6),
    VISTORIA_EMITIDA("Vistoria emitida", 7),
    PREPARADO_UPLOAD_VISTORIA("Preparado upload de vistoria", 8),
    MIDIAS_REGISTRADAS("Mídias registradas", 9);

    private final String description;
    private final Integer id;

    VistoriaChaveSituacaoEnum(String description, int value) {
        this.description = description;
        this.id = value;
    }

    public Integer getValue() {
        return this.id;
    }

    public String getDescription() {
        return description;
    }

    public static VistoriaChaveSituacaoEnum getFromInt(Integer value) {
        // The explicit null check keeps the switch from unboxing null, so a missing code gives
        // null rather than a NullPointerException.
        if(value == null)
            return null;
        switch (value) {
            case 1: return VALIDACAO_DETRAN_REALIZADA;
            case 2: return CONSULTA_REALIZADA;
            case 3: return AGUARDANDO_AUDITORIA;
            case 4: return MIDIAS_PENDENTES;
            case 5: return VISTORIA_CANCELADA;
            case 6: return AUDITORIA_REJEITADA;
            case 7: return VISTORIA_EMITIDA;
            case 8: return PREPARADO_UPLOAD_VISTORIA;
            case 9: return MIDIAS_REGISTRADAS;

            // Codes outside 1..9, such as 0 or 10, also give null, so a null result means either
            // no code or an unknown one, and callers cannot tell which.
            default: return null;
        }
    }
}
