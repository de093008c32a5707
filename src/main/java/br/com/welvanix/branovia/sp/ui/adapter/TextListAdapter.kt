/*
 * Displays strings in Material list item cards and filters them by case-insensitive substring. The
 * input is copied once into originais, which never changes. Each filter run searches originais and
 * swaps in a new exibidos, the list that binding and counting read. With isDark set, each card and
 * its text get dark colours once, when the row is inflated.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import com.google.android.material.listitem.ListItemCardView
import com.google.android.material.listitem.ListItemViewHolder
import java.util.Locale

/**
 * Adapter genérico baseado em [android.widget.TextView] (`android.R.id.text1`),
 * com suporte a filtragem (via [Filter]).
 */
class TextListAdapter(
    itens: List<String>,
    private val isDark: Boolean = false
) : RecyclerView.Adapter<ListItemViewHolder>(), Filterable {

    private val originais: List<String> = itens.toList()
    private var exibidos: List<String> = originais
    /**
     * Built on the first getFilter call and then reused for every later filter request.
     */
    private val filtro: Filter by lazy { criarFiltro() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_text, parent, false)

        if (isDark) {
            val context = parent.context

            val mCardView = view.findViewById<ListItemCardView>(R.id.card)
            mCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.greyDarkLight))

            val mTextView = view.findViewById<TextView>(android.R.id.text1)
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.greyLight))
        }

        return ListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = exibidos[position]
        holder.bind(position, itemCount)
    }

    override fun getItemCount(): Int = exibidos.size

    override fun getFilter(): Filter = filtro

    private fun criarFiltro(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query counts as empty; " Ab " becomes "ab" and matches "Cabo".
            // Locale.ROOT keeps the lowercasing the same whatever the device language.
            val query = constraint?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
            val resultado = if (query.isEmpty()) {
                originais
            } else {
                originais.filter { it.lowercase(Locale.ROOT).contains(query) }
            }
            return FilterResults().apply {
                values = resultado
                count = resultado.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Swaps the reference instead of editing a list, so originais stays intact and the
            // cast matches the List built in performFiltering.
            @Suppress("UNCHECKED_CAST")
            exibidos = results.values as List<String>
            notifyDataSetChanged()
        }
    }
}
