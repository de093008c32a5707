/*
 * Lists vehicle-query attempt responses in a RecyclerView, and each row shows the message, attempt
 * number, success flag and formatted date-time. The dark-mode flag is fixed at construction and
 * applied once per holder in onCreateViewHolder. onBindViewHolder only sets text, so recycled rows
 * keep the colors they were created with. Rows and the item count come from itens as passed in.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.consultaVeiculo.ConsultaVeiculoListarTentativasResponse
import br.com.welvanix.branovia.sp.util.DataHelper

class ListaTentativaAdapter(
    private val context: Context,
    private val itens: List<ConsultaVeiculoListarTentativasResponse>,
    private val isDarkAtivado: Boolean
) : RecyclerView.Adapter<TentativaItemHolder>()
{

    private val originalListTentativas: ArrayList<ConsultaVeiculoListarTentativasResponse>


    init {
        // ArrayList(itens) copies the items at construction, so later changes to the list passed
        // in do not reach originalListTentativas.
        originalListTentativas = ArrayList(itens)
    }

    /**
     * Counts itens, not the copy made in init.
     */
    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TentativaItemHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.tentativa_item_layout, parent, false)
        val holder = TentativaItemHolder(v)

        //Dark effects
        if (isDarkAtivado) {
            holder.linearMain.setBackgroundColor(context.resources.getColor(R.color.greyDarkLight))
            holder.cardView.setCardBackgroundColor(context.resources.getColor(R.color.greyDarkLight))
            holder.lblMensagem.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.txtMensagem.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.lblDataHora.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.txtDataHora.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.txtSucesso.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.lblSucesso.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.txtTentativas.setTextColor(context.resources.getColor(R.color.greyLight))
            holder.lblTentativas.setTextColor(context.resources.getColor(R.color.greyLight))
        }

        return holder
    }

    override fun onBindViewHolder(holder: TentativaItemHolder, position: Int) {
        val response = itens[position]

        holder.txtMensagem.setText(response.Mensagem.toString())
        holder.txtTentativas.setText(response.NumeroTentativa.toString())
        // Maps the boolean to yes/no labels: true shows "SIM" and false shows "NÃO".
        holder.txtSucesso.text = if (response.Sucesso) "SIM" else "NÃO"
        // DataHelper.dataFromOrdemServico turns the raw DataHora value into display text.
        holder.txtDataHora.setText(DataHelper.dataFromOrdemServico(response.DataHora))
    }

    /**
     * Uses the position as the id, so an item's id changes whenever its position does.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }

}
