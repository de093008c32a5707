/*
 * Callback that, once the async task ends, opens capture for the media item on the UI thread: the
 * borescope screen when isBoroscopio is true, otherwise the camera through onCameraOpen with
 * false. Progress updates are ignored.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia

import pyxis.uzuki.live.richutilskt.utils.runOnUiThread

class SemCoberturaCallback(
    private val isBoroscopio: Boolean,
    private val fragment: VistoriaMidiaFragment,
    private val vistoriaMidia: VistoriaMidia
): AsyncTaskCallback {

    override fun onTaskCompleted(result: Any?) {
        runOnUiThread {
            // isBoroscopio is fixed at construction, so one instance always takes the same capture
            // path.
            if (isBoroscopio)
                fragment.abrirBoroscopio(vistoriaMidia)
            else
                fragment.onCameraOpen(vistoriaMidia, false)
        }
    }

    /**
     * Failure follows the success path, so capture opens regardless; like onTaskCompleted, this
     * runs on the UI thread.
     */
    override fun onError(error: Throwable?) {
        runOnUiThread {
            if (isBoroscopio)
                fragment.abrirBoroscopio(vistoriaMidia)
            else
                fragment.onCameraOpen(vistoriaMidia, false)
        }
    }

    override fun onProgress(progress: Int) {
    }

}
