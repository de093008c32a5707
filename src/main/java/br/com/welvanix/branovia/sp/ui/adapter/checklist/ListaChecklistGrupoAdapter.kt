package br.com.welvanix.branovia.sp.ui.adapter.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistItem
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ChecklistGrupoHolder

/**
 * Top-level checklist: one row per visible group, each with a nested item list. Hidden groups are
 * filtered out at construction and in updateList.
 */
class ListaChecklistGrupoAdapter(
    private val context: Context?,
    private var grupos: List<DadosVeiculoChecklistGrupo>,
    private val isDarkAtivado: Boolean,
    private val codModalidade: Int,
    private val onEdit: (
        dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo,
        dadosVeiculoChecklistItem: DadosVeiculoChecklistItem,
        dadosVeiculoChecklistCondicao: DadosVeiculoChecklistCondicao,
        novoEstado: Boolean,
    ) -> Unit,
) : RecyclerView.Adapter<ChecklistGrupoHolder>() {

    /**
     * Lista que será tratada pela adapter como sendo a fonte dos dados
     */
    private var gruposVisiveis : List<DadosVeiculoChecklistGrupo> =
        grupos.filter { it.visivel }

    /*
     * expandedStateMap é um mapa que armazena o estado de expansão de itens.
     * A chave é uma string composta pelo código do grupo e do item expandido (ex.: "1.1"), e o valor booleano indica se o item está expandido (true) ou colapsado (false).
     * É utilizado para preservar o estado de expansão dos grupos e itens entre reciclagens e refreshes (ex.: notifyDataSetChanged).
     */
    private val expandedStateMap = mutableMapOf<String, Boolean>()

    override fun getItemCount(): Int = gruposVisiveis.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChecklistGrupoHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_checklist_grupo,
                parent,
                false
            )
        return ChecklistGrupoHolder(view)
    }

    override fun onBindViewHolder(
        holder: ChecklistGrupoHolder,
        position: Int,
    ) {
        // The position indexes gruposVisiveis, so hidden groups take no position.
        val dadosVeiculoChecklistGrupo =
            gruposVisiveis[position]
        holder.txtNome.apply {
            // Removes "DAMAGE_REPORT" without a trailing dot, unlike the condition labels.
            text = "${dadosVeiculoChecklistGrupo.codigo} ${dadosVeiculoChecklistGrupo.nome}"
                .replace("DAMAGE_REPORT", "")
        }

        holder.recyclerViewItens.apply {
            // Every item adapter shares one expandedStateMap, so expansion state outlives a
            // rebuilt inner adapter. The items list is copied, so changes made inside the item
            // adapter leave the group's own list unchanged.
            adapter =
                ListaChecklistItemAdapter(
                    context = this@ListaChecklistGrupoAdapter.context,
                    dadosVeiculoChecklistGrupo = dadosVeiculoChecklistGrupo,
                    itens = dadosVeiculoChecklistGrupo.itens.toMutableList(),
                    isDarkAtivado = isDarkAtivado,
                    codModalidade = codModalidade,
                    onEdit = onEdit,
                    expandedStateMap = expandedStateMap,
                    expandCollapseListener = object : OnExpandCollapseListener {
                        override fun onExpandCollapse(grupoCodigo: String, itemCodigo: String, expanded: Boolean) {
                            // Must match the key built in expandAll. For example, group 1 and item
                            // 2 give "1.2".
                            val chave = "$grupoCodigo.$itemCodigo"
                            expandedStateMap[chave] = expanded
                        }
                    },
                )

            layoutManager = LinearLayoutManager(this@ListaChecklistGrupoAdapter.context)
        }
    }

    /**
     * Interface para notificar mudanças no estado de expansão
     */
    interface OnExpandCollapseListener {
        fun onExpandCollapse(grupoCodigo: String, itemCodigo: String, expanded: Boolean)
    }

    /**
     * Recebe uma lista de grupos a ser utilizada como fonte de dados
     */
    fun updateList(
        grupos: List<DadosVeiculoChecklistGrupo>,
        refresh: Boolean = true,
    ) {
        // Both lists are replaced together so the visible list is always derived from the latest
        // groups.
        this.grupos = grupos
        this.gruposVisiveis =
            grupos.filter { it.visivel }

        notifyDataSetChanged()
    }

    /**
     * Marks every item of the given groups as expanded, hidden groups included. No notification is
     * sent here, so the change shows on the next bind.
     */
    fun expandAll(grupos: List<DadosVeiculoChecklistGrupo>) {
        grupos.forEach { grupo ->
            grupo.itens.forEach { item ->
                val chave = "${grupo.codigo}.${item.codigo}"
                expandedStateMap["${chave}"] = true
            }
        }
    }

    /**
     * Drops all stored expansion state. Pass notify = false to leave the redraw to a later
     * refresh.
     */
    fun collapseAll(notify: Boolean = true) {
        expandedStateMap.clear()
        if (notify) notifyDataSetChanged()
    }

    override fun getItemId(id: Int): Long = id.toLong()
}
