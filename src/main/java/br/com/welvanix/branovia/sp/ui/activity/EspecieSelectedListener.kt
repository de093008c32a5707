/*
 * Stores the spinner's chosen species in bin.especieSelected, taking it by position from
 * bin.listEspecie; that list must be set and match the adapter's order.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.view.View
import android.widget.AdapterView

class EspecieSelectedListener(private val bin: ActivityEditarConsultaBin) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        bin.especieSelected = bin.listEspecie!![position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
