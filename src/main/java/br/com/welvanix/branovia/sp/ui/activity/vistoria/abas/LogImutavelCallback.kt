/*
 * Wraps another callback so that, on the UI thread, the progress dialog is dismissed before the
 * wrapped callback's onTaskCompleted gets the same result. On error only the dialog closes, and
 * the wrapped callback is never told.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.AsyncTaskCallback

import pyxis.uzuki.live.richutilskt.utils.runOnUiThread

class LogImutavelCallback(
    private val progressDialog: AlertDialog,
    private val asyncTaskCallback: AsyncTaskCallback
): AsyncTaskCallback {
    override fun onTaskCompleted(result: Any?) {
        runOnUiThread {
            progressDialog.dismiss()
            asyncTaskCallback.onTaskCompleted(result)
        }
    }

    override fun onError(error: Throwable?) {
        runOnUiThread {
            progressDialog.dismiss()
        }
    }

    override fun onProgress(progress: Int) {
    }

}
