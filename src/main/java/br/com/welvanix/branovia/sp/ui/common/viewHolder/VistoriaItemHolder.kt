package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import com.google.android.material.button.MaterialButton

/**
 * Keeps the views of one row: a main container, identification and status texts, a date,
 * label/value pairs for Modalidade and TipoVistoria, and a delete button. Each is looked up once
 * and cast, so a missing id or a different view type fails at construction.
 */
class VistoriaItemHolder(convertView: View) :
    RecyclerView.ViewHolder(convertView) {
    var linearMain             = convertView.findViewById(R.id.linearMain) as LinearLayout
    var txtIdentificacao       = convertView.findViewById(R.id.txtIdentificacao) as TextView
    /**
     * Looks up the lower-case id txtstatus.
     */
    var txtStatus              = convertView.findViewById(R.id.txtstatus) as TextView
    var lblModalidade       = convertView.findViewById(R.id.lblModalidade) as TextView
    var txtModalidade       = convertView.findViewById(R.id.txtModalidade) as TextView
    var txtDataVistoria        = convertView.findViewById(R.id.txtDataVistoria) as TextView
    var lblTipoVistoria  = convertView.findViewById(R.id.lblTipoVistoria) as TextView
    var txtTipoVistoria        = convertView.findViewById(R.id.txtTipoVistoria) as TextView
    /**
     * Bound to the id btnCancelarExcluir, which differs from the property name.
     */
    var btnDelete              = convertView.findViewById(R.id.btnCancelarExcluir) as MaterialButton

    init {
        // Lets code that has only the row View reach this holder through its tag.
        convertView.tag = this
    }
}
