/*
 * Handles the save task's outcome for the rectification screen on the UI thread. It dismisses the
 * progress dialog, then either opens the saved inspection by id or shows the error message.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import br.com.welvanix.branovia.sp.AsyncTaskCallback

class SalvarVistoriaCallback(private val retificar: ActivityVistoriaRetificar) : AsyncTaskCallback {
    override fun onTaskCompleted(result: Any?) {
        retificar.runOnUiThread {
            // Throws if result is null or not a Long.
            val vistoriaId = result as Long
            retificar.progressBar!!.dismiss()
            retificar.goVistoria(vistoriaId)
        }
    }

    override fun onProgress(progress: Int) {}

    override fun onError(error: Throwable?) {
        retificar.runOnUiThread {
            retificar.progressBar!!.dismiss()
            retificar.showError(error?.message)
        }
    }
}
