/*
 * Spinner listener that passes the selected position to the image screen only while the user is
 * touching the spinner.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.view.View
import android.widget.AdapterView

class TipoOcrSelecionadoListener(
    private val imagem: ActivityEditarImagem,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Selections made while this flag is false, such as Android's initial callback on layout,
        // are ignored.
        if (imagem.isUserTouchSpinner) {
            imagem.onTipoOcrSelected(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
