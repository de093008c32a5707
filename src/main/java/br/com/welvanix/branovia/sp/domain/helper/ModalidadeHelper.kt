/*
 * Builds a ModalidadeMovel whose first value is -99 and whose label is "Selecionar", with every
 * other field zero, empty, false or null.
 */
package br.com.welvanix.branovia.sp.domain.helper

import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel

object ModalidadeHelper {
    fun getModalidadeSelecionar(): ModalidadeMovel {
        return ModalidadeMovel(
            -99L, 0, "Selecionar", 0, "", 0, 0,
            false, false, false, false, false,
            false, false, false, false, false,
            null, false, false
        )
    }
}
