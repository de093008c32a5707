package br.com.welvanix.branovia.sp.ui.activity.midia

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

/**
 * Diálogo de divergência; run() chama editar() da tela.
 */
class EditarDivergenteDialog(
    private val imagem: ActivityEditarImagem,
    cancelavel: Boolean,
) :
    DialogHelper(imagem, cancelavel) {
    /**
     * cancelavel goes straight to DialogHelper, unlike the preference-based dialogs in this
     * package.
     */
    override fun run() {
        imagem.editar()
    }
}
