/*
 * Holds the views of one row: number, value, situation, a date-time label and text, and a select
 * button. Each view is looked up once, when the holder is built; an id missing from the layout
 * makes its cast fail and throws at construction.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R

internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val linearMain: LinearLayout = itemView.findViewById<View>(R.id.linearMain) as LinearLayout
    val txtNumero: TextView = itemView.findViewById<View>(R.id.txtNumero) as TextView
    val txtValor: TextView = itemView.findViewById<View>(R.id.txtValor) as TextView
    val txtSituacao: TextView = itemView.findViewById<View>(R.id.txtSituacao) as TextView
    val lblDataHora: TextView = itemView.findViewById<View>(R.id.lblDataHora) as TextView
    val txtDataHora: TextView = itemView.findViewById<View>(R.id.txtDataHora) as TextView
    var btnSelecionar: Button = itemView.findViewById<View>(R.id.btnSelecionar) as Button
}
