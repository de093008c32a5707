/*
 * Two facial recognition service modes, capture only (code 0) and full identification (code 1),
 * exposed through getValue(), with toString() returning the label.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum TipoServicoReconhecimentoFacialEnum {
    CAPTURA("Somente captura", 0),
    COMPLETA("Identificação completa", 1);

    private final String stringValue;
    private final int intValue;

    private TipoServicoReconhecimentoFacialEnum(String s, int value) {
        stringValue = s;
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }

    public String toString() {
        return stringValue;
    }
}
