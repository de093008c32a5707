/*
 * Orders media items by ordem, ascending; a null or non-VistoriaMidia element throws at the cast.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia

import java.util.Comparator

class ValidarSequenciaVideoComparator<T>: Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o1 as VistoriaMidia).ordem, (o2 as VistoriaMidia).ordem)
    }
}
