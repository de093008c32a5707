// Stand-in for OpenCV's Android loader callback (org.opencv.android, OpenCV Android SDK): not in
// openpnp's desktop OpenCV jar.
package org.opencv.android;

public interface LoaderCallbackInterface {
    /** OpenCV was loaded and can be used. */
    int SUCCESS = 0;
    /** OpenCV could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
