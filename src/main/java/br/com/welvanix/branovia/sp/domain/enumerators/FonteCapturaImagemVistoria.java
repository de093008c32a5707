/*
 * Lists the image capture sources for an inspection, each pairing a display label returned by
 * toString() with a numeric code from getValue(), numbered 0 to 2.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum FonteCapturaImagemVistoria {
    CAM_CELULAR("Câmera do Celular", 0),
    CAM_IP("Câmera IP", 1),
    BOROSCOPIO("Boroscópio", 2);

    private final String stringValue;
    private final int intValue;

    private FonteCapturaImagemVistoria(String s, int value) {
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
