package br.com.welvanix.libreconhecimento.core.opencv

import android.content.Context
import android.util.Log

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

/**
 * Loads OpenCV and reports whether it can be used. With the library inside the package the answer
 * comes before init() returns; otherwise it comes from the loader callback.
 */
class OpencvInstance(private val context: Context, private val onResult: (Boolean) -> Unit) {

    fun init() {
        if (OpenCVLoader.initDebug()) {
            Log.d(TAG, "OpenCV library found inside package. Using it!")
            onResult(true)
            return
        }
        OpenCVLoader.initAsync("4.7.0", context, object : BaseLoaderCallback(context) {
            override fun onManagerConnected(status: Int) {
                if (status != LoaderCallbackInterface.SUCCESS) super.onManagerConnected(status)
                onResult(status == LoaderCallbackInterface.SUCCESS)
            }
        })
    }

    companion object {
        private const val TAG = "OpencvInstance"
    }
}
