/*
 * Maps spinner positions onto list items through offset. With addEmpty, position 0 is the blank
 * row and position n shows list[n-1]; without it, positions match the list. The closed view and
 * the dropdown rows both take their label from nome.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.SpinnerAdapter
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse

/**
 * Spinner adapter over vehicle types, labelled by Nome. With addEmpty a blank row (item null)
 * comes first. The context must be an Activity for its inflater.
 */
class VeiculoItemResponseSpinnerAdapter(
    private val context: Activity,
    private val list: List<VeiculoItemResponse>,
    private val addEmpty: Boolean
) : BaseAdapter(), SpinnerAdapter {

    /**
     * For example, with addEmpty and three items, getCount is 4, getItem(0) is null and getItem(1)
     * is list[0].
     */
    private val offset get() = if (addEmpty) 1 else 0

    override fun getCount(): Int = list.size + offset

    override fun getItem(position: Int): Any? = if (position < offset) null else list[position - offset]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The null item of the blank row gives an empty label.
     */
    private fun nome(position: Int): String = (getItem(position) as? VeiculoItemResponse)?.nome ?: ""

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The view is inflated with a null parent, so the XML root's layout params are dropped; a
        // recycled view is reused as it comes.
        val view = convertView ?: context.layoutInflater.inflate(R.layout.simple_spinner_dropdown_item, null)
        view.findViewById<CheckedTextView>(android.R.id.text1).text = nome(position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = (convertView ?: context.layoutInflater.inflate(R.layout.simple_spinner_item2, null)) as CheckedTextView
        view.id = position
        view.text = nome(position)
        return view
    }
}
