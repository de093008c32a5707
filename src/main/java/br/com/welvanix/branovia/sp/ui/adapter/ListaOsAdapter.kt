/*
 * Shows service orders in a RecyclerView with number, situation name, date and formatted value,
 * and calls onSelect with the item when the row or its select button is tapped. Holders are
 * inflated and, in dark mode, recolored once, after which the situation label's colors and
 * background are saved in shared fields. Binding colors situations containing "aguardando" yellow
 * and restores those saved defaults for every other situation.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoResponseItem
import br.com.welvanix.branovia.sp.ui.helper.TextUtil
import br.com.welvanix.branovia.sp.util.DataHelper

typealias SelecionarOs = (BuscarOrdemServicoResponseItem) -> Unit

internal class ListaOsAdapter(
    private val context: Context,
    private val itens: List<BuscarOrdemServicoResponseItem>,
    private val isDarkAtivado: Boolean,
    private val onSelect: SelecionarOs
) : RecyclerView.Adapter<ViewHolder>() {
    private val originalListOs: MutableList<BuscarOrdemServicoResponseItem> = ArrayList(itens)

    /**
     * Situation label colors as left by onCreateViewHolder, dark-mode colors included, and
     * restored for situations not shown in yellow.
     */
    private var situacaoCores: ColorStateList? = null
    /**
     * Stored as a ConstantState so each restore creates a separate drawable; null when the
     * layout's label has no background, and the restore then clears it.
     */
    private var situacaoFundo: Drawable.ConstantState? = null

    override fun getItemId(position: Int): Long {
        // Uses codOrdemServicoSp as the row id, so with stable ids enabled rows are tracked by
        // order number.
        return itens[position].codOrdemServicoSp.toLong()
    }

    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_ordem_servico, parent, false
        )
        val vh = ViewHolder(view)
        if (isDarkAtivado) {
            vh.linearMain.setBackgroundColor(context.resources.getColor(R.color.greyDarkLight))
            vh.lblDataHora.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtNumero.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtSituacao.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtDataHora.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtValor.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.btnSelecionar.setTextColor(context.resources.getColor(R.color.greyDarkLight))
        }
        // Saved after the dark-mode recoloring, so the restored default follows the theme.
        situacaoCores = vh.txtSituacao.textColors
        situacaoFundo = vh.txtSituacao.background?.constantState
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itens[position]
        holder.txtNumero.text = item.codOrdemServicoSp.toString()
        holder.txtSituacao.text = item.situacao.nome

        val data = DataHelper.dataFromOrdemServico(item.data)
        val valor = TextUtil.tratarValor(item.valor)

        holder.txtDataHora.text = data
        holder.txtValor.text = valor

        // The whole row and the button both select the order; each bind replaces the listeners so
        // they capture the current item.
        holder.linearMain.setOnClickListener {
            onSelect(item)
        }
        holder.btnSelecionar.setOnClickListener {
            onSelect(item)
        }
        // This is a case-insensitive substring test, so any situation containing "aguardando" (for
        // example "Aguardando pagamento") is shown yellow. Any other situation gets the holder's
        // default color and background back, so a recycled row does not stay yellow.
        val situacao = item.situacao.nome.lowercase()
        if (situacao.contains("aguardando")) {
            holder.txtSituacao.apply {
                setTextColor(context.getColor(R.color.yellow600))
                setBackgroundResource(R.drawable.outline_status_yellow)
            }
        } else {
            holder.txtSituacao.apply {
                situacaoCores?.let { setTextColor(it) }
                background = situacaoFundo?.newDrawable()
            }
        }
    }
}
