/*
 * Holds the views of one report row: its number, status, plate, chassis, date/time and a download
 * button, looked up once per holder instead of on every bind.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R

class ViewHolderLaudo(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val linearMain: LinearLayout = itemView.findViewById(R.id.linearMain)
    val txtNumero: TextView = itemView.findViewById(R.id.txtNumero)
    val txtSituacao: TextView = itemView.findViewById(R.id.txtSituacao)
    val txtPlaca: TextView = itemView.findViewById(R.id.txtPlaca)
    val txtChassi: TextView = itemView.findViewById(R.id.txtChassi)
    val txtDataHora: TextView = itemView.findViewById(R.id.txtDataHora)
    /**
     * Unlike the other fields this is a var, so callers can replace the button reference after
     * construction.
     */
    var btnBaixar: Button = itemView.findViewById(R.id.btnBaixar)

}
