/*
 * Keeps the identification and status text views of one status row in a RecyclerView list, found
 * once by id, and registers itself as the row view's tag.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R

class VistoriaMidiaStatusItemHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

    val txtIdentificacao: TextView = convertView.findViewById(R.id.txtIdentificacao)
    val txtStatus: TextView = convertView.findViewById(R.id.txtStatus)

    init {
        convertView.tag = this
    }
}
