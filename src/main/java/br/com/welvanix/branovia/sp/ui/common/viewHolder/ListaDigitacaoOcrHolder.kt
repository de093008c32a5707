/*
 * Keeps a row's position TextView and value EditText together with mutable per-row state: two
 * positions and the current text.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R

class ListaDigitacaoOcrHolder (convertView: View) : RecyclerView.ViewHolder(convertView)
{
    var posicaoDigito: Int = 0
    var posicaoLista: Int = 0
    var txtPosicao = convertView.findViewById(R.id.txtPosicao) as TextView
    var editTextValor = convertView.findViewById(R.id.editTextValor) as EditText
    var valor = ""
    /**
     * Starts null. The holder never attaches this watcher to editTextValor itself.
     */
    var textWatcher : TextWatcher?= null

    init {
        convertView.tag = this

    }
}
