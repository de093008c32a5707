/*
 * Dialog built with SharedPreferences whose run() is empty, so running it leaves the screen
 * unchanged.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class MostrarErroDialog(
    imagem: ActivityEditarImagem,
    preferences: SharedPreferences,
) :
    DialogHelper(imagem, preferences) {
    override fun run() {
    }
}
