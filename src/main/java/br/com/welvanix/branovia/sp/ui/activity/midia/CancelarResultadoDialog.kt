/*
 * Dialog whose run() cancels the image-editing screen by reporting RESULT_CANCELED and finishing
 * it.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Activity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class CancelarResultadoDialog(
    private val imagem: ActivityEditarImagem,
    cancelavel: Boolean,
) : DialogHelper(imagem, cancelavel) {
    override fun run() {
        // Set before finish() so the launching activity receives the canceled result.
        imagem.setResult(Activity.RESULT_CANCELED)
        imagem.finish()
    }
}
