/*
 * Lists rejected inspection items in a RecyclerView, showing each item's name, condition and
 * condition situation, with the situation text colored by keywords found in it. The default text
 * color of the situation view is taken from the first created holder and kept in
 * corSituacaoPadrao. Bind uses it to restore recycled rows whose color an earlier binding changed.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.ItensRejeicao
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ItemVistoriaCriadaHolder
import java.util.Locale

class ListaVistoriaItemApontamentoAdapter(
    private val context: Context?,
    private val itens: List<ItensRejeicao>,
    private val isDarkAtivado: Boolean
) : RecyclerView.Adapter<ItemVistoriaCriadaHolder>() {

    /**
     * Stays null until the first onCreateViewHolder call, and only the no-keyword branch of bind
     * reads it.
     */
    private var corSituacaoPadrao: ColorStateList? = null


    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVistoriaCriadaHolder {

        val v: View = LayoutInflater.from(context).inflate(R.layout.item_vistoria_criada, parent, false)

        val holder = ItemVistoriaCriadaHolder(v)
        // Holders created here are freshly inflated, so this captures the layout's own color
        // before any binding has changed it.
        if (corSituacaoPadrao == null) corSituacaoPadrao = holder.txtSituacao.textColors
        return holder;
    }

    override fun onBindViewHolder(holder: ItemVistoriaCriadaHolder, position: Int) {
        val response = itens[position]

        // The shared row layout also has a reason section, which this list never fills.
        holder.linearMotivo.visibility = View.GONE
        holder.txtItem.text = response.nomeItem
        holder.txtCondicao.text = response.nomeCondicao

        // Status color depends on keywords in the condition situation
        val status = response.situacaoCondicao.lowercase(Locale.ROOT)
        // Checks run in order and the first match wins. They run on a lower-cased copy, so
        // "APROVADO" still matches while the original text is displayed. For example, "Aprovado
        // com apontamentos" turns orange, not green, because apontamentos is tested first.
        if (status.contains("apontamentos")) {
            setStatus(holder, response.situacaoCondicao, context!!.resources.getColor(R.color.orange600))
        } else if (status.contains("aprovado")) {
            setStatus(holder, response.situacaoCondicao, context!!.resources.getColor(R.color.green600))
        } else if (status.contains("reprovado")) {
            setStatus(holder, response.situacaoCondicao, context!!.resources.getColor(R.color.red600))
        } else if (status.contains("adulteração") || status.contains("adulteracao")) {
            setStatus(holder, response.situacaoCondicao, context!!.resources.getColor(R.color.deepPurple600))
        } else {
            holder.txtSituacao.text = response.situacaoCondicao
            // Without restoring the captured color, a recycled holder would keep the color from
            // its previous binding.
            corSituacaoPadrao?.let { holder.txtSituacao.setTextColor(it) }
        }
    }

    private fun setStatus(holder: ItemVistoriaCriadaHolder, status: String, statusColor: Int) {
        holder.txtSituacao.text = status
        holder.txtSituacao.setTextColor(statusColor)
    }

    /**
     * Returns the position itself as the id.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }
}
