/*
 * Shows report items in a RecyclerView, each row with number, situation, plate, chassis and date,
 * plus a download button that passes the row's item to the caller's callback. Rows are inflated
 * and, in dark mode, recolored once per holder; at that point the situation label's starting
 * colors and background are saved into shared fields. Binding maps the numeric situation to a
 * status, colors the label for known statuses, and restores those saved defaults in every other
 * case so a reused row drops an earlier status color. The button is hidden only for NAO_EMITIDO.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.laudosp.LaudoListarLaudoItemResponse
import br.com.welvanix.branovia.sp.domain.enumerators.StatusLaudoEnum
import br.com.welvanix.branovia.sp.util.DataHelper

/**
 * Called with the bound row's item when that row's download button is pressed.
 */
typealias DownloadLaudo = (LaudoListarLaudoItemResponse) -> Unit

class LaudoListaAdapter(
    private val context: Context,
    private val itens: List<LaudoListarLaudoItemResponse>,
    private val isDarkAtivado: Boolean,
    private val onSelect: DownloadLaudo
) : RecyclerView.Adapter<ViewHolderLaudo>() {

    /**
     * Situation label colors as left by onCreateViewHolder, including any dark-mode recoloring,
     * and restored by the fallback branch of onBindViewHolder. Every holder creation overwrites
     * it, and each holder produces the same values, so sharing one field across holders works.
     */
    private var situacaoCores: ColorStateList? = null
    /**
     * Kept as a ConstantState so each restore builds its own drawable with newDrawable instead of
     * one instance being shared by several views. It is null when the layout's label has no
     * background, and the fallback then clears the background.
     */
    private var situacaoFundo: Drawable.ConstantState? = null

    /**
     * Uses the item's codigo as the row id, so with stable ids enabled a row is tracked by its
     * code rather than its position.
     */
    override fun getItemId(position: Int): Long {
        return itens[position].codigo.toLong()
    }

    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLaudo {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_relatorio, parent, false
        )
        val vh = ViewHolderLaudo(view)
        if (isDarkAtivado) {
            vh.linearMain.setBackgroundColor(context.resources.getColor(R.color.greyDarkLight))
            vh.txtNumero.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtSituacao.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.txtDataHora.setTextColor(context.resources.getColor(R.color.greyLight))
            vh.btnBaixar.setTextColor(context.resources.getColor(R.color.greyDarkLight))
        }
        // Read after the dark-mode colors are applied, so the restored default matches the active
        // theme.
        situacaoCores = vh.txtSituacao.textColors
        situacaoFundo = vh.txtSituacao.background?.constantState
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolderLaudo, position: Int) {
        val item = itens[position]
        holder.txtNumero.text = item.numeroLaudo

        // Non-numeric situations have no status and are shown as they came
        val status = item.situacao.toIntOrNull()?.let { StatusLaudoEnum.getFromInt(it) }
        // When status is null, for example situacao "abc", the raw string is shown unchanged.
        holder.txtSituacao.text = status?.getDescription() ?: item.situacao
        when (status) {
            StatusLaudoEnum.APROVADO -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.green900))
                    setBackgroundResource(R.drawable.outline_status_green)
                }
            }

            StatusLaudoEnum.REPROVADO -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.red900))
                    setBackgroundResource(R.drawable.outline_status_red)
                }
            }

            StatusLaudoEnum.SUSPEITA_DE_ADULTERACAO -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.deepPurple700))
                    setBackgroundResource(R.drawable.outline_status_purple)
                }
            }

            StatusLaudoEnum.NAO_EMITIDO -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.blue900))
                    setBackgroundResource(R.drawable.outline_status_primary)
                }
            }

            StatusLaudoEnum.CANCELADO -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.grey600))
                    setBackgroundResource(R.drawable.outline_status_grey_300)
                }
            }

            StatusLaudoEnum.APROVADO_COM_APONTAMENTOS -> {
                holder.txtSituacao.apply {
                    setTextColor(context.getColor(R.color.yellow800))
                    setBackgroundResource(R.drawable.outline_status_yellow)
                }
            }

            else -> {
                holder.txtSituacao.apply {
                    situacaoCores?.let { setTextColor(it) }
                    background = situacaoFundo?.newDrawable()
                }
            }
        }

        holder.txtPlaca.text = "Placa: ${item.placa ?: ""}"
        holder.txtChassi.text = "Chassi: ${item.chassi ?: ""}"

        // The emission date wins, and the inspection date is shown only when dataEmissao is null.
        val data = item.dataEmissao?.let { DataHelper.dataFromOrdemServico(it) }
            ?: DataHelper.dataFromOrdemServico(item.dataInspecao)

        holder.txtDataHora.text = data

        // Both branches set visibility because a reused holder may have been hidden by an earlier
        // NAO_EMITIDO row.
        if (status == StatusLaudoEnum.NAO_EMITIDO) {
            holder.btnBaixar.visibility = View.GONE
        } else {
            holder.btnBaixar.visibility = View.VISIBLE
        }
        // The listener is replaced on each bind so it captures the item now shown, not the one
        // from a previous bind.
        holder.btnBaixar.setOnClickListener {
            onSelect(item)
        }
    }
}
