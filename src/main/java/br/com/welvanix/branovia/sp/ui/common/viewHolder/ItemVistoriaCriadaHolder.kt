/*
 * Holds the views of one RecyclerView row: a main LinearLayout and four label/value TextView pairs
 * (Item, Condicao, Situacao, Motivo), three of them with their own LinearLayout. Every view is
 * looked up once, when the holder is built.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R

class ItemVistoriaCriadaHolder (convertView: View): RecyclerView.ViewHolder(convertView)
{
    /**
     * Each lookup is cast to a non-null type, so construction fails if the inflated layout lacks
     * the id or has another view type there.
     */
    var linearMain = convertView.findViewById(R.id.linearMain) as LinearLayout
    var lblItem = convertView.findViewById(R.id.lblItem) as TextView
    var txtItem = convertView.findViewById(R.id.txtItem) as TextView
    var linearCondicao = convertView.findViewById(R.id.linearCondicao) as LinearLayout
    var lblCondicao = convertView.findViewById(R.id.lblCondicao) as TextView
    var txtCondicao = convertView.findViewById(R.id.txtCondicao) as TextView
    var linearSituacao = convertView.findViewById(R.id.linearSituacao) as LinearLayout
    var lblSituacao = convertView.findViewById(R.id.lblSituacao) as TextView
    var txtSituacao = convertView.findViewById(R.id.txtSituacao) as TextView
    var linearMotivo =convertView.findViewById(R.id.linearMotivo) as LinearLayout
    var lblMotivo = convertView.findViewById(R.id.lblMotivo) as TextView
    var txtMotivo = convertView.findViewById(R.id.txtMotivo) as TextView


    init {
        // Saves the holder on the row view, so code that only has the View can get the holder back
        // through its tag.
        convertView.tag = this
    }
}
