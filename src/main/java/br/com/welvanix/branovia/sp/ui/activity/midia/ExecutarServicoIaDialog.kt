/*
 * Dialog built with SharedPreferences whose run() hands control back to the image screen to start
 * its AI service.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class ExecutarServicoIaDialog(
    private val imagem: ActivityEditarImagem,
    preferences: SharedPreferences,
) :
    DialogHelper(imagem, preferences) {
    override fun run() {
        imagem.executarServicoIa()
    }
}
