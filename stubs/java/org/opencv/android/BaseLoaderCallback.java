// Stand-in for OpenCV's Android base loader callback (org.opencv.android, OpenCV Android SDK): not
// in openpnp's desktop OpenCV jar. A failure status is logged (there is no OpenCV Manager app to
// offer here).
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV could not be loaded (status " + status + ")");
        }
    }
}
