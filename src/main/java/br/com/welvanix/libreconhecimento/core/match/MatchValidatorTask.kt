/*
 * Compares two images using a model file in native code on a background thread, the same way
 * FaceCropTask runs its crop. Construction reports progress 0, and doInBackground loads native-lib
 * and runs comparar. On completion the listener gets progress 100 and then the returned string, or
 * null if comparar threw an exception.
 */
package br.com.welvanix.libreconhecimento.core.match

import android.os.AsyncTask
import android.util.Log

import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted

class MatchValidatorTask(private val path1: String, private val path2: String, private val modelPath: String, private val path3: String? = null, private val listener: IAsyncTaskCompleted?): AsyncTask<String, Int, String>() {

    init {
        setProgress(0)
    }

    override fun doInBackground(vararg params: String?): String? {
        try {
            System.loadLibrary("native-lib")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            return if(path3 == null) {
                comparar(path1, path2, modelPath)
            } else {
                comparar(path1, path2, modelPath)
            }
        } catch (e: Exception) {
            Log.e("MatchValidatorTask", "doInBackground: ${e.message}")
        }
        return null
    }

    fun setProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    override fun onPostExecute(result: String?) {
        // The listener is asserted non-null here, so a task built with a null listener throws on
        // completion, even though setProgress accepts null.
        listener!!.onProgress(100)
        listener.onTaskCompleted(result)
        super.onPostExecute(result)
    }

    external fun comparar(path1: String, path2: String, modelPath: String): String
    companion object {
        private const val TAG = "MatchValidatorTask"
    }

}
