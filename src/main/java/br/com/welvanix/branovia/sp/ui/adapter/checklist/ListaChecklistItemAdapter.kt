/*
 * Displays the visible checklist items of one vehicle checklist group in a RecyclerView, one row
 * per item. Each row shows the item's code and name, a one-line summary of its marked conditions,
 * and five nested condition lists, one per situation code. Each nested list is backed by a
 * ListaChecklistCondicaoAdapter that receives the onEdit callback. Whether a row is expanded is
 * read from expandedStateMap under the key "group.item". A click reports the toggled state to
 * expandCollapseListener and rebinds the row, so the toggle only shows if the map has changed by
 * then. Row and summary colours follow the most severe marked situation.
 */
package br.com.welvanix.branovia.sp.ui.adapter.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistItem
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusChecklistSituacaoEnum
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ChecklistItemHolder

class ListaChecklistItemAdapter(
    private val context: Context?,
    private val dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo,
    private val itens: List<DadosVeiculoChecklistItem>,
    private val isDarkAtivado: Boolean,
    private val codModalidade: Int,
    private val onEdit: (DadosVeiculoChecklistGrupo, DadosVeiculoChecklistItem, DadosVeiculoChecklistCondicao, Boolean) -> Unit,
    private val expandedStateMap: Map<String, Boolean>,
    private val expandCollapseListener: ListaChecklistGrupoAdapter.OnExpandCollapseListener
): RecyclerView.Adapter<ChecklistItemHolder>() {

    /**
     * Filtered once at construction, and every position below indexes this list rather than itens;
     * a later change to an item's visivel flag is only reflected by a new adapter.
     */
    private val itensVisiveis = itens.filter { it.visivel }

    override fun getItemCount(): Int {
        return itensVisiveis.size
    }

    /**
     * The id is just the position, so it identifies a slot in the list rather than a particular
     * item.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistItemHolder {
        // Passing parent with attachToRoot false gives the view the parent's layout params while
        // leaving attachment to the RecyclerView.
        val convertView = LayoutInflater.from(context).inflate(R.layout.item_checklist_item, parent, false)
        return ChecklistItemHolder(convertView)
    }

    override fun onBindViewHolder(holder: ChecklistItemHolder, position: Int) {
        val item = itensVisiveis[position]
        // For group 3 and item 12 this builds "3.12", which serves both as the expandedStateMap
        // key and as the prefix of the displayed name and the summary entries.
        val codigoGrupo = "${dadosVeiculoChecklistGrupo.codigo}"
        val codigoItem = "${item.codigo}"
        val codigoCompleto = "$codigoGrupo.$codigoItem"

        // The damage report group prefix is not shown to the user
        holder.txtNome.text = "$codigoCompleto ${item.nome}"
            .replace("DAMAGE_REPORT.", "")

        // In the damage classification modality the approved and failed section labels are
        // replaced with damage-specific strings; in other modalities this adapter leaves them as
        // they are.
        if (codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value) {
            holder.txtAprovado.text = context?.getString(R.string.txt_condicao_aprovada_avaria)
            holder.txtReprovado.text = context?.getString(R.string.txt_condicao_reprovada_avaria)
        }

        // A key absent from the map counts as collapsed; expanded shows the condition sections and
        // hides the summary line.
        val expandido = expandedStateMap[codigoCompleto] ?: false
        holder.linearCondicoes.visibility = if (expandido) View.VISIBLE else View.GONE
        holder.txtCondicaoMarcada.visibility = if (expandido) View.GONE else View.VISIBLE

        // Conditions are split by situation code; a condition whose code matches none of the five
        // appears in no nested list, though it can still appear in the summary if marked.
        val aprovado = item.condicoes.filter { it.codigoSituacao == StatusChecklistSituacaoEnum.APROVADO.value }
        val naoAplicavel = item.condicoes.filter { it.codigoSituacao == StatusChecklistSituacaoEnum.NAO_APLICAVEL.value }
        val apontamento = item.condicoes.filter { it.codigoSituacao == StatusChecklistSituacaoEnum.APROVADO_COM_APONTAMENTOS.value }
        val reprovado = item.condicoes.filter { it.codigoSituacao == StatusChecklistSituacaoEnum.REPROVADO.value }
        val suspeitaAdulteracao = item.condicoes.filter { it.codigoSituacao == StatusChecklistSituacaoEnum.SUSPEITA_DE_ADULTERACAO.value }

        // A section counts as present only if it has at least one visible condition.
        val isAprovadoPresent = aprovado.any { it.visivel }
        val isNaoAplicavelPresent = naoAplicavel.any { it.visivel }
        val isApontamentoPresent = apontamento.any { it.visivel }
        val isReprovadoPresent = reprovado.any { it.visivel }
        val isSuspeitaAdulteracaoPresent = suspeitaAdulteracao.any { it.visivel }

        // The current state is read from the map at click time rather than reusing the value
        // captured at bind, and position is the one this row was bound with.
        holder.txtNome.setOnClickListener {
            val isExpanded = expandedStateMap[codigoCompleto] ?: false
            expandCollapseListener.onExpandCollapse(codigoGrupo, codigoItem,!isExpanded)
            notifyItemChanged(position)
        }

        holder.txtCondicaoMarcada.setOnClickListener {
            val isExpanded = expandedStateMap[codigoCompleto] ?: false
            expandCollapseListener.onExpandCollapse(codigoGrupo, codigoItem,!isExpanded)
            notifyItemChanged(position)
        }

        holder.recyclerViewCondicoesMarcadas.layoutManager = LinearLayoutManager(context)

        // Each section's adapter gets only the visible conditions of that situation, while the
        // marked checks below look at all of them, hidden ones included.
        var condicoes = aprovado.filter { it.visivel }
        setAdapter(holder.recyclerViewAprovados, item, condicoes)
        condicoes = naoAplicavel.filter { it.visivel }
        setAdapter(holder.recyclerViewNaoAplicavel, item, condicoes)
        condicoes = apontamento.filter { it.visivel }
        setAdapter(holder.recyclerViewApontamento, item, condicoes)
        condicoes = reprovado.filter { it.visivel }
        setAdapter(holder.recyclerViewReprovado, item, condicoes)
        condicoes = suspeitaAdulteracao.filter { it.visivel }
        setAdapter(holder.recyclerViewSuspeitaAdulteracao, item, condicoes)

        val isAprovadoMarcado = possuiCondicaoMarcada(aprovado)
        val isNaoAplicavelMarcado = possuiCondicaoMarcada(naoAplicavel)
        val isApontamentoMarcado = possuiCondicaoMarcada(apontamento)
        val isReprovadoMarcado = possuiCondicaoMarcada(reprovado)
        val isSuspeitaAdulteracaoMarcado = possuiCondicaoMarcada(suspeitaAdulteracao)

        // When anything is marked, the summary is made visible even if the row is expanded,
        // overriding the visibility set from expandido.
        val condicoesMarcadas = item.condicoes.filter { it.marcado }
        if (condicoesMarcadas.isNotEmpty()) {
            holder.txtCondicaoMarcada.visibility = View.VISIBLE
            holder.txtCondicaoMarcada.text = condicoesMarcadas.joinToString(" | ") {
                // Descriptions longer than 55 characters are cut: a 70-character text becomes its
                // first 55 characters plus "...". Each entry reads "group.item.condition
                // description" with the damage report prefix removed, and entries are joined by "
                // | ".
                val descricao = if (it.descricao.length > 55) {
                    "${it.descricao.substring(0, 55)}..."
                } else {
                    it.descricao
                }
                "$codigoCompleto.${it.codigo} $descricao"
                    .replace("DAMAGE_REPORT.", "")
            }

            // The most severe marked situation decides the status colour
            val codStatus = when {
                // Severity order from highest: tampering suspicion, failed, approved with notes,
                // not applicable; if only approved conditions are marked it falls through to
                // approved.
                isSuspeitaAdulteracaoMarcado -> StatusChecklistSituacaoEnum.SUSPEITA_DE_ADULTERACAO.value
                isReprovadoMarcado -> StatusChecklistSituacaoEnum.REPROVADO.value
                isApontamentoMarcado -> StatusChecklistSituacaoEnum.APROVADO_COM_APONTAMENTOS.value
                isNaoAplicavelMarcado -> StatusChecklistSituacaoEnum.NAO_APLICAVEL.value
                else -> StatusChecklistSituacaoEnum.APROVADO.value
            }
            // Maps the chosen situation code to the summary's background drawable.
            when (codStatus) {
                StatusChecklistSituacaoEnum.APROVADO.value -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_aprovada)
                StatusChecklistSituacaoEnum.NAO_APLICAVEL.value -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_nao_aplicavel)
                StatusChecklistSituacaoEnum.APROVADO_COM_APONTAMENTOS.value -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_apontamento)
                StatusChecklistSituacaoEnum.REPROVADO.value -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_reprovado)
                StatusChecklistSituacaoEnum.SUSPEITA_DE_ADULTERACAO.value -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_adulteracao)
                else -> holder.txtCondicaoMarcada.background = context?.getDrawable(R.drawable.background_status_checklist_item_aprovada)
            }
        } else {
            // With no marked condition the summary stays hidden even when the row is collapsed.
            holder.txtCondicaoMarcada.visibility = View.GONE
        }

        when {
            // The row background uses the same severity order: with approved and failed both
            // marked, the failed drawable wins. Unlike the summary, it falls back to the pending
            // drawable when nothing is marked.
            isSuspeitaAdulteracaoMarcado -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_adulteracao) }
            isReprovadoMarcado -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_reprovado) }
            isApontamentoMarcado -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_apontamento) }
            isNaoAplicavelMarcado -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_nao_aplicavel) }
            isAprovadoMarcado -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_aprovado) }
            else -> { holder.linearMain.background = context?.getDrawable(R.drawable.background_checklist_item_pendente) }
        }

        // A section with no visible condition of its situation is hidden entirely, whether or not
        // the row is expanded.
        holder.linearAprovado.visibility = if (isAprovadoPresent) View.VISIBLE else View.GONE
        holder.linearNaoAplicavel.visibility = if (isNaoAplicavelPresent) View.VISIBLE else View.GONE
        holder.linearApontamento.visibility = if (isApontamentoPresent) View.VISIBLE else View.GONE
        holder.linearReprovado.visibility = if (isReprovadoPresent) View.VISIBLE else View.GONE
        holder.linearSuspeitaAdulteracao.visibility = if (isSuspeitaAdulteracaoPresent) View.VISIBLE else View.GONE

    }

    /**
     * Checks every condition passed in, visible or not, so a marked hidden condition still affects
     * the colours.
     */
    private fun possuiCondicaoMarcada(condicoes: List<DadosVeiculoChecklistCondicao>): Boolean {
        return condicoes.any { it.marcado }
    }

    private fun setAdapter(recyclerView: RecyclerView,item: DadosVeiculoChecklistItem,condicoes: List<DadosVeiculoChecklistCondicao>) {
        // A fresh adapter and layout manager are created on every bind, using a mutable copy of
        // the filtered conditions together with the same group, dark mode flag, modality and
        // onEdit callback given to this adapter.
        recyclerView.adapter = ListaChecklistCondicaoAdapter(context, dadosVeiculoChecklistGrupo, item,condicoes.toMutableList(), isDarkAtivado, codModalidade, onEdit)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

}
