/*
 * Keeps a row's description TextView and main LinearLayout, and stores itself as the view's tag so
 * the holder can be found again from the view.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R

class ResultadoIaHolder(convertView: View) : RecyclerView.ViewHolder(convertView)
{
    var txtDescricao = convertView.findViewById(R.id.txtDescricao) as TextView
    var linearMain = convertView.findViewById(R.id.linearMain) as LinearLayout

    init {
        convertView.tag = this
    }
}
