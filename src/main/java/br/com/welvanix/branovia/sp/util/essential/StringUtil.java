package br.com.welvanix.branovia.sp.util.essential;

import java.text.Normalizer;

/**
 * Text helpers for comparing names typed or returned with and without accents.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * "ÔNIBUS" gives "ONIBUS", "ção" gives "cao". Null gives an empty string.
     */
    public static String removeAcentos(String texto) {
        if (texto == null) return "";
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
