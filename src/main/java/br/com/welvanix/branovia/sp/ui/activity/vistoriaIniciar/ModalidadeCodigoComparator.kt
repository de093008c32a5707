/*
 * Orders ModalidadeMovel items by ascending codigo, using that field's natural compareTo.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel

class ModalidadeCodigoComparator: Comparator<ModalidadeMovel> {

    override fun compare(o1: ModalidadeMovel, o2: ModalidadeMovel): Int =
            o1.codigo.compareTo(o2.codigo)

}
