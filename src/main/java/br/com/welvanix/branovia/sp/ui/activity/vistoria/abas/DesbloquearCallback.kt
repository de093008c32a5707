/*
 * Async task callback that, on the UI thread, first dismisses the progress dialog and then either
 * refreshes the fragment's fields on success or shows an error dialog on failure.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import androidx.appcompat.app.AlertDialog

import br.com.welvanix.branovia.sp.AsyncTaskCallback

import pyxis.uzuki.live.richutilskt.utils.runOnUiThread

class DesbloquearCallback(
    private val dialogProgress: AlertDialog,
    private val fragment: VistoriaMidiaFragment
): AsyncTaskCallback {
    override fun onTaskCompleted(result: Any?) {
        runOnUiThread {
            dialogProgress.dismiss()
            fragment.popularCampos()
        }
    }

    override fun onError(error: Throwable?) {
        runOnUiThread {
            dialogProgress.dismiss()
            // The fixed text is used when the error or its message is null.
            val errorMessage = error?.message ?: "Erro ao desbloquear mídia"
            fragment.showErrorDialog(errorMessage)
        }
    }

    override fun onProgress(progress: Int) {

    }
}
