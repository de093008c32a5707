package br.com.branovia.stream.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import br.com.branovia.stream.R
import br.com.branovia.stream.dto.BoroscopioDTO

/**
 * Spinner of borescope models: each row shows [BoroscopioDTO.nome], in the dark or light spinner
 * rows as [isDark] says. The selected item is the DTO itself.
 */
class SpinnerBoroscopioAdapter(
    context: Context,
    list: List<BoroscopioDTO>,
    isDark: Boolean
) : ArrayAdapter<BoroscopioDTO>(
    context,
    if (isDark) R.layout.simple_spinner_item_dark else R.layout.simple_spinner_item,
    list
) {

    init {
        setDropDownViewResource(
            if (isDark) R.layout.simple_spinner_dropdown_item_dark else R.layout.simple_spinner_dropdown_item
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return comNome(super.getView(position, convertView, parent), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return comNome(super.getDropDownView(position, convertView, parent), position)
    }

    private fun comNome(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.nome
        return view
    }
}
