/*
 * Lists media items whose AI service run returned errors, one group row per item. Each bind parses
 * the item's stored result string and hands the parsed service results to a nested
 * ListaServicoIaAdapter inside the row.
 */
package br.com.welvanix.branovia.sp.ui.adapter.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.model.DataServicoIaError
import br.com.welvanix.branovia.sp.ui.adapter.ListaServicoIaAdapter
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ChecklistGrupoHolder

class DataServicoIaErrorAdapter(
    private val context: Context,
    private var dataServicoIaErrors: List<DataServicoIaError>,
    private val isDarkAtivado: Boolean,
) : RecyclerView.Adapter<ChecklistGrupoHolder>() {

    private val expandedStateMap = mutableMapOf<String, Boolean>()

    override fun getItemCount(): Int = dataServicoIaErrors.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChecklistGrupoHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_dataservicoiaerror,
                parent,
                false
            )
        return ChecklistGrupoHolder(view)
    }

    override fun onBindViewHolder(
        holder: ChecklistGrupoHolder,
        position: Int,
    ) {
        val dataServicoIaError = dataServicoIaErrors[position]
        // The JSON-like result text is deserialized again on every bind, including when a recycled
        // row scrolls back into view.
        val servicoImagens = Converter.deserializeResponseExecutarServicosFoto(dataServicoIaError.vistoriaMidia.servicoIA.resultadoStr);
        holder.txtNome.text = dataServicoIaError.vistoriaMidia.nome
        holder.recyclerViewItens.apply {
            // A new nested adapter is created per bind, so the inner list never keeps state from
            // whichever item last used this holder.
            adapter = ListaServicoIaAdapter(
                this@DataServicoIaErrorAdapter.context,
                ServicoIaHelper.exceptConfere(servicoImagens.resultadoServico),
                isDarkAtivado
            )

            // The layout manager is replaced on each bind along with the adapter, which keeps the
            // inner list vertical.
            layoutManager = LinearLayoutManager(this@DataServicoIaErrorAdapter.context)
        }
    }

    fun updateList(dataServicoIaErrors: List<DataServicoIaError>) {
        this.dataServicoIaErrors = dataServicoIaErrors
        // The whole list is redrawn because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    /**
     * The id is the row position, so it changes when rows shift.
     */
    override fun getItemId(id: Int): Long = id.toLong()
}
