/*
 * Crops a face image through native code on a background thread. Construction reports progress 0.
 * doInBackground loads native-lib and calls crop with the source path and the save path.
 * onPostExecute then reports 100 and passes crop's string to the listener, or null if crop threw.
 */
package br.com.welvanix.libreconhecimento.core.match

import android.os.AsyncTask
import android.util.Log

import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted

class FaceCropTask(private val path1: String, private val pathToSave: String, private val listener: IAsyncTaskCompleted?): AsyncTask<String, Int, String>() {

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
            return crop(path1, pathToSave)
        } catch (e: Exception) {
            Log.e("RamboTask", "doInBackground: ${e.message}")
        }
        // Reached only when crop threw, so the listener receives null.
        return null
    }

    fun setProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun onPostExecute(result: String?) {
        listener?.onProgress(100)
        listener?.onTaskCompleted(result)
        super.onPostExecute(result)
    }

    external fun crop(path1: String, path2: String): String
    companion object {
        private const val TAG = "RamboTask"
    }
}
