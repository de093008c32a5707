/*
 * Stores the spinner's chosen category in bin.categoriaSelected, taking it by position from
 * bin.listCategoria, which must be set and match the adapter's order.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.view.View
import android.widget.AdapterView

class CategoriaSelectedListener(private val bin: ActivityEditarConsultaBin) : AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        bin.categoriaSelected = bin.listCategoria!![position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
