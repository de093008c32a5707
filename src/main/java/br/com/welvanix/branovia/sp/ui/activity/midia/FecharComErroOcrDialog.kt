/*
 * Dialog built with SharedPreferences whose run() closes the image screen, reporting
 * RESULT_CANCELED to its caller.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Activity
import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class FecharComErroOcrDialog(
    private val imagem: ActivityEditarImagem,
    preferences: SharedPreferences,
) : DialogHelper(imagem, preferences) {

    override fun run() {
        // Must come before finish() for the caller to see this result.
        imagem.setResult(Activity.RESULT_CANCELED)
        imagem.finish()
    }
}
