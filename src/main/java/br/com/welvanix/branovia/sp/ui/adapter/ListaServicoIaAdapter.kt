/*
 * Shows a list of ResultadoServico entries in a RecyclerView, one row per entry. Each row holds
 * the motivo text inside an outline whose color follows the entry's situation descricao.
 * RecyclerView inflates rows through onCreateViewHolder and fills them per position through
 * onBindViewHolder, and both read the list that was passed in.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResultadoServico
import br.com.welvanix.branovia.sp.ui.common.viewHolder.ResultadoIaHolder

class ListaServicoIaAdapter(
    private val context: Context,
    val resultadoServicos: List<ResultadoServico>,
    private val isDarkAtivo: Boolean,
) : RecyclerView.Adapter<ResultadoIaHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultadoIaHolder {

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_listview_erro_apontamento_ia, parent, false)
        return ResultadoIaHolder(view)
    }

    override fun onBindViewHolder(holder: ResultadoIaHolder, position: Int) {
        var resultados: ResultadoServico? = resultadoServicos[position]

        holder.txtDescricao.text = resultados?.motivo

        // The match is exact and case-sensitive, so only "Aprovado" gets the green outline;
        // "Reprovado", any other text such as "aprovado", and a null situacao all get the red
        // outline.
        if (resultados!!.situacao?.descricao == "Aprovado") {
            holder.linearMain.setBackgroundDrawable(
                context.getDrawable(
                    R.drawable.outline_status_green
                )
            )
        } else if (resultados.situacao?.descricao == "Reprovado") {
            holder.linearMain.setBackgroundDrawable(
                context.getDrawable(
                    R.drawable.outline_status_red
                )
            )
        } else {
            holder.linearMain.setBackgroundDrawable(
                context.getDrawable(
                    R.drawable.outline_status_red
                )
            )
        }

    }

    /**
     * The count comes straight from the list that was passed in, so rows follow that list's size.
     */
    override fun getItemCount(): Int {
        return resultadoServicos.size
    }

}
