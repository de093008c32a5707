/*
 * Tracks the state of an AI service check using Long codes: Padrao is -2 and the others are 0 to
 * 3. toString() gives the label.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum StatusServicoIaEnum {
    Pendente("Pendente", 0L),
    Padrao("Padrão", -2L),
    Erro("Erro", 3L),
    Confere("Confere", 1L),
    NaoConfere("Não Confere", 2L);

    private final String stringValue;
    private final Long intValue;

    StatusServicoIaEnum(String s, Long value) {
        stringValue = s;
        intValue = value;
    }

    public Long getValue() {
        return intValue;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Linear scan that compares with equals, so a null id or an id with no match returns null
     * instead of throwing.
     */
    public static StatusServicoIaEnum fromInt(Long id) {
        for (StatusServicoIaEnum tipo : StatusServicoIaEnum.values()) {
            if (tipo.getValue().equals(id)) {
                return tipo;
            }
        }
        return null;
    }
}
