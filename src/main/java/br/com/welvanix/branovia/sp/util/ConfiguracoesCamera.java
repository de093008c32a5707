package br.com.welvanix.branovia.sp.util;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Photo resolution chosen in Configurações, kept in the preferences as "WxH" under
 * "resolucaoCamera". Splash stores the default (1920x1080, the same default the remote camera
 * settings use) on the first start.
 */
public final class ConfiguracoesCamera {

    public static final String SHARED_RESOLUCAO_CAMERA = "resolucaoCamera";
    public static final String RESOLUCAO_PADRAO = "1920x1080";

    /**
     * Entries offered by the settings spinner, all in the "WxH" form getResolutionPreferences
     * reads back.
     */
    private static final String[] RESOLUCOES = {
            "640x480", "1280x720", "1280x960", "1600x1200", "1920x1080", "2048x1536", "2560x1440", "3840x2160"
    };

    private ConfiguracoesCamera() {
    }

    /**
     * The standard entries plus the saved one when it is not among them, so the spinner can
     * always show what is stored.
     */
    public static ArrayList<String> getCameraResolutions(SharedPreferences sharedPreferences) {
        ArrayList<String> resolucoes = new ArrayList<>(Arrays.asList(RESOLUCOES));
        String[] atual = getResolutionPreferences(sharedPreferences);
        String salva = atual[0] + "x" + atual[1];
        if (!resolucoes.contains(salva)) resolucoes.add(salva);
        return resolucoes;
    }

    /**
     * {width, height} as text, e.g. {"1920", "1080"}. A missing or malformed value gives the
     * default.
     */
    public static String[] getResolutionPreferences(SharedPreferences sharedPreferences) {
        String valor = sharedPreferences != null ? sharedPreferences.getString(SHARED_RESOLUCAO_CAMERA, null) : null;
        if (valor != null) {
            String[] partes = valor.trim().split("x");
            if (partes.length == 2 && partes[0].trim().matches("\\d+") && partes[1].trim().matches("\\d+")) {
                return new String[]{partes[0].trim(), partes[1].trim()};
            }
        }
        return RESOLUCAO_PADRAO.split("x");
    }
}
