/*
 * Holds direct references to the views of one media row in a RecyclerView list, so binding code
 * can set texts, thumbnails, visibility and button handlers without repeated lookups. Every view
 * is found by id once, when the holder is constructed, and the holder then stores itself as the
 * row view's tag.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.branovia.sp.R

class VistoriaMidiaItemHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

    /**
     * Each field has a non-null type, so the inflated layout must contain every id below; a
     * missing id makes construction throw when the platform null is assigned.
     */
    val linearMain: LinearLayout = convertView.findViewById(R.id.linearMain)
    val linearStatusIa: LinearLayout = convertView.findViewById(R.id.linearStatusIa)
    val linearReutilizada: LinearLayout = convertView.findViewById(R.id.linearReutilizada)
    val linearInformacaoAdicional: LinearLayout = convertView.findViewById(R.id.linearInformacaoAdicional)
    val txtIdentificacao: TextView = convertView.findViewById(R.id.txtIdentificacao)
    val txtInformacaoAdicional: TextView = convertView.findViewById(R.id.txtInformacaoAdicional)
    val btnImgCapturar: ImageButton = convertView.findViewById(R.id.btnImgCapturar)
    val btnPadrao: ImageButton = convertView.findViewById(R.id.btnPadrao)
    val btnImgEditar: ImageButton = convertView.findViewById(R.id.btnImgEditar)
    val btnImgDeletar: ImageButton = convertView.findViewById(R.id.btnImgDeletar)
    val btnImgBoroscopio: ImageButton = convertView.findViewById(R.id.btnImgBoroscopio)
    val btnImgReenviarIa: ImageButton = convertView.findViewById(R.id.btnImgReenviarIa)
    val linearReenvioIa: LinearLayout = convertView.findViewById(R.id.linearReenvioIa)
    val imgThumbnail: ImageView = convertView.findViewById(R.id.imgThumbnail)
    val txtStatusIa: TextView = convertView.findViewById(R.id.txtStatusIa)
    val linearMidiaAusenteNaoAplicavel: LinearLayout = convertView.findViewById(R.id.linearMidiaAusenteNaoAplicavel)
    /**
     * Looked up by the id chkMidiaAusenteNaoAplicavel, which differs from this field's name.
     */
    val chkPermiteAusenteNaoAplicavel: CheckBox = convertView.findViewById(R.id.chkMidiaAusenteNaoAplicavel)
    val linearTentativasRestantes: LinearLayout = convertView.findViewById(R.id.linearTentativasRestantes)
    val txtTentativasRestantes: TextView = convertView.findViewById(R.id.txtTentativasRestantes)
    val imgInfoTentativasRestantes: ImageView = convertView.findViewById(R.id.imgInfoTentativasRestantes)

    /**
     * Code that holds only the row view can get this holder back by reading its tag.
     */
    init {
        convertView.tag = this
    }
}
