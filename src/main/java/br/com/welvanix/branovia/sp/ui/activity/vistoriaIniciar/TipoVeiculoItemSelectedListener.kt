/*
 * Keeps the rectification screen's chosen vehicle type in step with the spinner. The position
 * indexes tipoVeiculos, so the adapter must list items in that same order.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.view.View
import android.widget.AdapterView

class TipoVeiculoItemSelectedListener(private val retificar: ActivityVistoriaRetificar) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        retificar.tipoVeiculoSelecionado = retificar.tipoVeiculos[position]
    }

    /**
     * Leaves the previous selection unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
