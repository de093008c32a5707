/*
 * Downloads one URL into a file on a background thread through AsyncTask, and reports progress and
 * the outcome to an optional listener. doInBackground hands off to downloadFile, which saves the
 * bytes with FileHelper.savePublic. onPostExecute then passes the boolean result on. The listener
 * sees progress 0 at construction, 1 when the download starts and 100 at the end.
 */
package br.com.welvanix.libreconhecimento.core.util

import android.os.AsyncTask
import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted
import java.io.BufferedInputStream
import java.io.File
import java.net.URL

class DownloaderTask(private val directory:String,private val name:String,private val urlToDownload:String,private val listener: IAsyncTaskCompleted?): AsyncTask<String, Int, Boolean>() {

    init {
        // Runs on whichever thread builds the task, before it is executed.
        setProgress(0)
    }

    companion object {
        private const val TAG = "RamboTask"
    }

    override fun doInBackground(vararg params: String?): Boolean {
        return downloadFile()
    }

    /**
     * The whole response is read into memory before anything is written. Any exception, or a file
     * that could not be written, is printed and the result is false.
     */
    fun downloadFile(): Boolean {
        try {
            // Called inside downloadFile, so when the task is executed this reaches the listener
            // from the worker thread, unlike the 0 and 100 reports.
            setProgress(1)
            val url = URL(urlToDownload)
            val connection = url.openConnection()
            connection.connect()

            val inputStream = BufferedInputStream(connection.getInputStream())
            val byteArray = inputStream.use { it.readBytes() }

            // File joins directory and name, and savePublic receives the absolute path.
            val filePath = File(directory,name)

            return FileHelper.savePublic(filePath.absolutePath,byteArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false

    }

    fun setProgress(progress: Int){
        listener?.onProgress(progress)
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * Runs on the main thread after doInBackground, so a failed download still reports 100 and
     * then onTaskCompleted(false).
     */
    override fun onPostExecute(result: Boolean) {
        listener?.onProgress(100)
        listener?.onTaskCompleted(result)
        super.onPostExecute(result)
    }

}
