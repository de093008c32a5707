/*
 * Caches the child views of one attempt row once, when the holder is built, so binding code can
 * fill the attempt count, message, success flag and date/time directly. Each lookup result goes
 * into a non-null property, so a layout missing any of these ids fails with an exception as soon
 * as the holder is created.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R

/**
 * The card and outer layout are exposed with the text fields so binding code can style the whole
 * row, not just its texts.
 */
class TentativaItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val linearMain: LinearLayout = itemView.findViewById(R.id.linearMain)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val txtTentativas: TextView = itemView.findViewById(R.id.txtTentativas)
    val lblTentativas: TextView = itemView.findViewById(R.id.lblTentativas)
    val lblMensagem: TextView = itemView.findViewById(R.id.lblMensagem)
    val txtMensagem: TextView = itemView.findViewById(R.id.txtMensagem)
    val txtSucesso: TextView = itemView.findViewById(R.id.txtSucesso)
    val lblSucesso: TextView = itemView.findViewById(R.id.lblSucesso)
    val lblDataHora: TextView = itemView.findViewById(R.id.lblDataHora)
    val txtDataHora: TextView = itemView.findViewById(R.id.txtDataHora)


}
