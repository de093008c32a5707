/*
 * Yard types for an inspection, each with a label from toString() and an int code from 1 to 7.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum TipoPatioVistoriaEnum {
    REVENDA("Revenda", 1),
    FINANCEIRA("Pátio Financeira", 2),
    SEGURADORA("Pátio Seguradora", 3),
    PUBLICO("Pátio Público", 4),
    ECV("Cidade sem ECV", 5),
    AUTORIZADODETRAN("Autorizado Detran", 6),
    FIXA("Fixa", 7);

    private final String stringValue;
    private final int intValue;

    private TipoPatioVistoriaEnum(String s, int value) {
        stringValue = s;
        intValue = value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals id.
     * Since the codes are 1 to 7, an id such as 0 or 8 returns null.
     */
    public static TipoPatioVistoriaEnum fromInt(int id) {
        for (TipoPatioVistoriaEnum tipo : TipoPatioVistoriaEnum.values()) {
            if (tipo.getValue() == id) {
                return tipo;
            }
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }

    public String toString() {
        return stringValue;
    }
}
