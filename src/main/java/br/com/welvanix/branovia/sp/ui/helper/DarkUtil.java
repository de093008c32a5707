/*
 * Reads the darkMode preference flag, returning false when it was never stored.
 */
package br.com.welvanix.branovia.sp.ui.helper;

import android.content.SharedPreferences;

public class DarkUtil {

    public static boolean isAtivado(SharedPreferences preferencias){
        return preferencias.getBoolean("darkMode",false);
    }
}
