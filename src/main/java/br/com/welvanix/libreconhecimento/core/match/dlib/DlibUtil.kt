/*
 * Makes sure the face model file exists before it is used. If the file at path is present, the
 * callback completes with true at once. Otherwise a DownloaderTask fetches url into publicPath
 * under PathUtil.getModelName() and reports to the same callback.
 */
package br.com.welvanix.libreconhecimento.core.match.dlib

import br.com.welvanix.libreconhecimento.core.util.DownloaderTask
import br.com.welvanix.libreconhecimento.core.util.PathUtil
import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted

import java.io.File

class DlibUtil(path: String, private val publicPath: String) {

    private val url = "https://update7.modelhost.example/aplicativo/dlib_face_model.dat"
    private val file = File(path)

    fun checkAndDownloadIfNecessery(iAsyncTaskCompleted: IAsyncTaskCompleted) {
        // Any existing file counts as ready; its size and content are not checked.
        if (file.exists()) {
            iAsyncTaskCompleted.onTaskCompleted(true)
        } else {
            download(iAsyncTaskCompleted)
        }
    }

    private fun download(iAsyncTaskCompleted: IAsyncTaskCompleted) {
        iAsyncTaskCompleted.onProgress(0)
        val downloaderTask = DownloaderTask(publicPath, PathUtil.getModelName(), url, iAsyncTaskCompleted)
        downloaderTask.execute()
    }
}
