package br.com.welvanix.branovia.sp.ui.activity.midia

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

/**
 * Diálogo de divergência do OCR; run() chama editar() da tela.
 */
class EditarOcrDivergenteDialog(
    private val imagem: ActivityEditarImagem,
    cancelavel: Boolean,
) : DialogHelper(imagem, cancelavel) {
    /**
     * Same editar() call as EditarDivergenteDialog; only the dialog class differs.
     */
    override fun run() {
        imagem.editar()
    }
}
