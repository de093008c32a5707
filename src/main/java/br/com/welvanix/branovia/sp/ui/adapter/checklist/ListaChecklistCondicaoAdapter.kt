/*
 * Shows the conditions of one checklist item, numbered as group.item.condition. A tap flips the
 * condition's marcado flag on the model object itself and passes the group, item, condition and
 * new state to onEdit. Modality decides whether rows show checkboxes or radio buttons, and marked
 * rows are drawn in bold.
 */
package br.com.welvanix.branovia.sp.ui.adapter.checklist

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistItem
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ChecklistCondicaoHolder

/**
 * The group and item are held only to build the numbering and to be passed back through onEdit.
 */
class ListaChecklistCondicaoAdapter(
    private val context: Context?,
    private val dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo,
    private val dadosVeiculoChecklistItem: DadosVeiculoChecklistItem,
    private val condicoes: List<DadosVeiculoChecklistCondicao>,
    private val isDarkAtivado: Boolean,
    private val codModalidade: Int,
    /**
     * Bloco de código executado sempre que uma condição é editada
     */
    private val onEdit: (
        dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo,
        dadosVeiculoChecklistItem: DadosVeiculoChecklistItem,
        dadosVeiculoChecklistCondicao: DadosVeiculoChecklistCondicao,
        novoEstado: Boolean,
    ) -> Unit,
) : RecyclerView.Adapter<ChecklistCondicaoHolder>() {

    // Define se permite seleção única ou múltipla
    private val permiteMultiplasCondicoes: Boolean =
        codModalidade != ModalidadeEnum.CLASSIFICAO_DANO.value

    /**
     * One row per condition, and the list is fixed for the adapter's lifetime.
     */
    override fun getItemCount(): Int = condicoes.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChecklistCondicaoHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_checklist_condicao,
                parent,
                false
            )
        return ChecklistCondicaoHolder(view)
    }

    override fun onBindViewHolder(
        holder: ChecklistCondicaoHolder,
        position: Int,
    ) {
        val condicao = condicoes[position]
        // With group "DAMAGE_REPORT", item "2", condition "1" and text "Risco", the line becomes
        // "DAMAGE_REPORT.2.1 Risco" and, after the replace, "2.1 Risco". The replace acts on the
        // whole text, description included.
        val codigoFormatado = "${dadosVeiculoChecklistGrupo.codigo}.${dadosVeiculoChecklistItem.codigo}.${condicao.codigo}"
        holder.textView.text = "$codigoFormatado ${condicao.descricao}"
            .replace("DAMAGE_REPORT.", "")

        holder.linearLayout.setOnClickListener {
            // The model is changed here but the row is not rebound, so its check mark and bold
            // only update when the row is redrawn. In single-selection mode other conditions are
            // not unmarked by this adapter.
            condicao.marcado = !condicao.marcado
            onEdit.invoke(dadosVeiculoChecklistGrupo, dadosVeiculoChecklistItem, condicao, condicao.marcado)
        }

        // Exibe Checkbox (múltiplas) ou Radio (única)
        if (permiteMultiplasCondicoes) {
            // Both controls get their visibility set on every bind, because a recycled holder may
            // still show the other one.
            holder.radioSelecao.visibility = View.GONE
            holder.checkSelecao.visibility = View.VISIBLE
            holder.checkSelecao.isChecked = condicao.marcado
        } else {
            holder.checkSelecao.visibility = View.GONE
            holder.radioSelecao.visibility = View.VISIBLE
            holder.radioSelecao.isChecked = condicao.marcado
        }

        // Destaca em negrito o texto das condições marcadas
        if (condicao.marcado) {
            // The normal branch is needed too, or a recycled bold row would keep its bold text.
            setBold(holder.textView)
        } else {
            setNormal(holder.textView)
        }
    }

    private fun setBold(textView: TextView) {
        // A null typeface keeps the view's default family and changes only the style.
        textView.setTypeface(null, Typeface.BOLD)
    }

    private fun setNormal(textView: TextView) {
        textView.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * The id is the position in condicoes.
     */
    override fun getItemId(id: Int): Long = id.toLong()
}
