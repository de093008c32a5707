/*
 * Shows a list of VistoriaMidia items. Each row gets the item's nome, plus a status text and
 * colour taken from its codURLMidiaDetranSituacao code. The list lives in lista, which is set only
 * through updateList, both at construction and later, so each replacement rebinds every row.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaDetranSituacaoEnum
import br.com.welvanix.branovia.sp.ui.common.viewHolder.VistoriaMidiaStatusItemHolder

class ListaVistoriaMidiaSituacaoAdapter(
    private val context: Context,
    vistoriaMidias: List<VistoriaMidia>,
    private val isDarkAtivo : Boolean
) : RecyclerView.Adapter<VistoriaMidiaStatusItemHolder>() {


    /**
     * Assigned in init through updateList before RecyclerView can call the adapter, so
     * getItemCount and onBindViewHolder never read it uninitialized.
     */
    private lateinit var lista: List<VistoriaMidia>

    init {
        updateList(vistoriaMidias)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VistoriaMidiaStatusItemHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vistoria_midia_status, parent, false)
        return VistoriaMidiaStatusItemHolder(view)
    }

    override fun onBindViewHolder(holder: VistoriaMidiaStatusItemHolder, position: Int) {
        val vistoriaMidia: VistoriaMidia = lista[position]
        holder.txtIdentificacao.text = vistoriaMidia.nome
        holder.txtStatus.text = VistoriaMidiaDetranSituacaoEnum.getFromInt(vistoriaMidia.codURLMidiaDetranSituacao).description

        // Chooses the colour by comparing the raw code with each enum value; a code matching none
        // of the five cases sets no colour here.
        when (vistoriaMidia.codURLMidiaDetranSituacao) {
            VistoriaMidiaDetranSituacaoEnum.NAO_ENVIADA.value -> holder.txtStatus.setTextColor(context.resources.getColor(R.color.orange600))
            VistoriaMidiaDetranSituacaoEnum.FALHA.value -> holder.txtStatus.setTextColor(context.resources.getColor(R.color.red600))
            VistoriaMidiaDetranSituacaoEnum.VALIDADA.value -> holder.txtStatus.setTextColor(context.resources.getColor(R.color.green600))
            VistoriaMidiaDetranSituacaoEnum.PENDENTE.value -> holder.txtStatus.setTextColor(context.resources.getColor(R.color.yellow600))
            VistoriaMidiaDetranSituacaoEnum.ENVIADA.value -> holder.txtStatus.setTextColor(context.resources.getColor(R.color.primary))
        }
    }


    override fun getItemCount(): Int = lista.size

    /**
     * Stores a reference to the given list, not a copy, then calls notifyDataSetChanged so every
     * visible row is bound again.
     */
    fun updateList(vistorias: List<VistoriaMidia>) {
        lista = vistorias
        notifyDataSetChanged()
    }
}
