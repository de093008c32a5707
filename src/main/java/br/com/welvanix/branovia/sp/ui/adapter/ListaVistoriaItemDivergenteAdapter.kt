/*
 * Lists divergent inspection items in a RecyclerView. It uses the same row layout and holder as
 * the rejected-items list but shows only the item and the divergence reason.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.ItensDivergente
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ItemVistoriaCriadaHolder

class ListaVistoriaItemDivergenteAdapter(
    private val context: Context?,
    private val itens: List<ItensDivergente>,
    private val isDarkAtivado: Boolean
) : RecyclerView.Adapter<ItemVistoriaCriadaHolder>() {


    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVistoriaCriadaHolder {

        val v: View = LayoutInflater.from(context).inflate(R.layout.item_vistoria_criada, parent, false)

        return ItemVistoriaCriadaHolder(v);
    }

    override fun onBindViewHolder(holder: ItemVistoriaCriadaHolder, position: Int) {
        val response = itens[position]

        // The condition and situation sections are hidden on every bind, since this list has no
        // values for them.
        holder.linearCondicao.visibility = View.GONE
        holder.linearSituacao.visibility = View.GONE

        holder.txtItem.text = response.item
        holder.txtMotivo.text = response.razaoDivergencia
    }

    /**
     * Returns the position itself as the id, so ids follow positions.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }
}
