// Stand-in for OpenCV's Android loader (org.opencv.android, OpenCV Android SDK): not in openpnp's
// desktop OpenCV jar (org.openpnp:opencv). Loads openpnp's bundled desktop natives with
// nu.pattern.OpenCV.loadLocally(), once.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    private static Boolean loaded;

    /** Loads the bundled OpenCV natives; true when they are usable. */
    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                Log.e("OpenCVLoader", "cannot load OpenCV natives", t);
                loaded = false;
            }
        }
        return loaded;
    }

    /**
     * On Android this asks the OpenCV Manager app for the given version; here it loads the bundled
     * natives and reports the outcome to the callback at once.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
