/*
 * Situation of an inspection media item sent to Detran, coded 1 to 6 with a description each.
 * getFromInt converts a stored code back to a constant.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum VistoriaMidiaDetranSituacaoEnum {
    NAO_ENVIADA("Não enviada", 1),
    PENDENTE("Pendente", 2),
    ENVIADA("Enviada", 3),
    VALIDADA("Validada", 4),
    FALHA("Falha", 5),
    EXPIRADA("Expirada", 6);

    private final String description;
    private final Integer id;

    VistoriaMidiaDetranSituacaoEnum(String description, int value) {
        this.description = description;
        this.id = value;
    }

    public Integer getValue() {
        return this.id;
    }

    public String getDescription() {
        return description;
    }

    public static VistoriaMidiaDetranSituacaoEnum getFromInt(Integer value){
        // Null input returns null before the switch. Codes outside 1..6 also return null, so the
        // two cases cannot be told apart from the result.
        if(value == null)
            return null;
        switch (value){
            case 1: return NAO_ENVIADA;
            case 2: return PENDENTE;
            case 3: return ENVIADA;
            case 4: return VALIDADA;
            case 5: return FALHA;
            case 6: return EXPIRADA;
            default: return null;
        }
    }
}
