// Stand-in for the Talsec-style runtime-protection SDK (com.zallador.talsec_security): not served.
// It runs no checks the JVM host can make meaningfully and reports no threat; it only keeps the
// configuration it was started with.
package com.zallador.talsec_security.security.api;

import android.content.Context;
import android.util.Log;

public final class Talsec {
    private static TalsecConfig config;
    private static TalsecMode mode;

    private Talsec() {}

    public static void start(Context context, TalsecConfig talsecConfig, TalsecMode talsecMode) {
        config = talsecConfig;
        mode = talsecMode;
        Log.i("Talsec", "started (stand-in, no checks) for " + talsecConfig.getExpectedPackageName()
                + " in mode " + talsecMode);
    }
}
