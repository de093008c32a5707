/*
 * Stores the spinner's chosen fuel in bin.combustivelSelected, taking it by position from
 * bin.listCombustivel, which must be set and match the adapter's order.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.view.View
import android.widget.AdapterView

class CombustivelSelectedListener(private val bin: ActivityEditarConsultaBin) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        bin.combustivelSelected = bin.listCombustivel!![position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
