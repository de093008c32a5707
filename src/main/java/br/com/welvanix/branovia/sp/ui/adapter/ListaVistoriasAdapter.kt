/*
 * Lists Vistoria records showing an identifier, modality, type and start date, and passes row taps
 * and delete taps to the two callbacks. It also filters by plate or chassis text. updateList sets
 * both the displayed list mVistorias and a separate copy, originalListVistorias. The filter always
 * searches the copy, and publishResults refills mVistorias in place, so rows hidden by one query
 * come back with the next. As with any android.widget.Filter, performFiltering runs on a worker
 * thread and publishResults on the main thread. Because mVistorias is the caller's own list
 * object, publishing also changes that list's contents.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.ui.common.viewHolder.VistoriaItemHolder
import java.util.Locale

class ListaVistoriasAdapter (
    private val context: Context,
    vistorias: MutableList<Vistoria>,
    private val isDarkAtivo: Boolean,
    private val onVistoriaClick: (Vistoria) -> Unit,
    private val onVistoriaDeleteClick: (Vistoria) -> Unit
) : RecyclerView.Adapter<VistoriaItemHolder>(), Filterable {

    private lateinit var mVistorias: MutableList<Vistoria>
    private lateinit var originalListVistorias: List<Vistoria>

    init {
        updateList(vistorias)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VistoriaItemHolder {
        // Runs the component injection for this adapter every time a row view is created, not once
        // per adapter.
        BranoViaApplication.getComponent().inject(this)

        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_listview_vistorias_itens, parent, false)
        return VistoriaItemHolder(view)
    }

    override fun onBindViewHolder(holder: VistoriaItemHolder, position: Int) {
        val vistoria: Vistoria = mVistorias[position]
        // The plate wins over the chassis. If both are null or empty, the text is cleared.
        if (!vistoria.placa.isNullOrEmpty()) {
            holder.txtIdentificacao.text = vistoria.placa
        } else  if (!vistoria.chassi.isNullOrEmpty()) {
            holder.txtIdentificacao.text = vistoria.chassi
        } else {
            holder.txtIdentificacao.text = ""
        }

        holder.txtModalidade.text = vistoria.nomeModalidade
        // Listeners are replaced on every bind, so a tap on a recycled holder reports the Vistoria
        // it currently shows.
        holder.linearMain.setOnClickListener {
            onVistoriaClick(vistoria)
        }

        holder.btnDelete.setOnClickListener {
            onVistoriaDeleteClick(vistoria)
        }

        // Only FIXA's value maps to FIXA and any other non-null code shows MOVEL; a null code
        // leaves the text unchanged.
        if (vistoria.tipoVistoria != null) {
            holder.txtTipoVistoria.text =
                (if (vistoria.tipoVistoria == TipoVistoriaEnum.FIXA.value) TipoVistoriaEnum.FIXA else TipoVistoriaEnum.MOVEL).toString()
        }

        // Formats dataInicio as day/month/year with 24-hour time and seconds.
        holder.txtDataVistoria.text =
            DateFormat.format("dd/MM/yyyy HH:mm:ss", vistoria.dataInicio).toString()
    }

    override fun getItemCount(): Int = mVistorias.size


    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): FilterResults {

                // The query and both fields are lowercased with the default locale, so searching
                // "abc" matches a plate "XABC123".
                val strSearch = charSequence.toString().lowercase(Locale.getDefault())
                val filterResults = FilterResults()
                val listFiltered: MutableList<Vistoria>

                if (strSearch.isNotEmpty()) {
                    listFiltered = mutableListOf()
                    for (vistoria in originalListVistorias) {
                        if (vistoria.placa?.lowercase(Locale.getDefault())?.contains(strSearch) == true
                            || vistoria.chassi?.lowercase(Locale.getDefault())?.contains(strSearch) == true
                        ) {
                            listFiltered.add(vistoria)
                        }
                    }

                    filterResults.values = listFiltered
                    filterResults.count = listFiltered.size
                } else {
                    // An empty query returns the whole saved copy, which restores the list from
                    // before any filtering.
                    filterResults.values = originalListVistorias
                    filterResults.count = originalListVistorias.size
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Clearing first is possible because the values are never mVistorias itself; they
                // are either listFiltered or the saved copy.
                mVistorias.clear()
                for (vistoria in filterResults.values as MutableList<Vistoria>) {
                    mVistorias.add(vistoria)
                }
                this@ListaVistoriasAdapter.notifyDataSetChanged()
            }
        }
    }


    fun updateList(vistorias: MutableList<Vistoria>) {
        mVistorias = vistorias
        // Cópia separada, pois mVistorias é esvaziada e refeita a cada filtragem
        originalListVistorias = vistorias.toList()
        notifyDataSetChanged()
    }
}
