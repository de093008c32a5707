/*
 * Stores the spinner's chosen color in bin.corSelected, taking it by position from bin.listCor;
 * that list must be set and match the adapter's order.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.view.View
import android.widget.AdapterView

class CorSelectedListener(private val bin: ActivityEditarConsultaBin) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        bin.corSelected = bin.listCor!![position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
