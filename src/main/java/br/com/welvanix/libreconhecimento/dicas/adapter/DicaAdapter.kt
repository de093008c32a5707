/*
 * Binds a fixed list of tips to rows built from the item_dica layout. onCreateViewHolder inflates
 * a row, and DicaViewHolder looks up its three views once. bind fills them for the item at the
 * bound position and loads the drawable through Glide.
 */
package br.com.welvanix.libreconhecimento.dicas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.dicas.DicaItem
import com.bumptech.glide.Glide

class DicaAdapter(private val context: Context,private val dicaList:List<DicaItem>): RecyclerView.Adapter<DicaAdapter.DicaViewHolder>() {


    /**
     * Inner, so that bind can use the adapter's context for Glide.
     */
    inner class DicaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused each time the row is recycled.
         */
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val tituloTextView: TextView = itemView.findViewById(R.id.textView)
        private val descricaoTextView: TextView = itemView.findViewById(R.id.textView2)

        fun bind(dicaItem: DicaItem) {
            Glide.with(context).load(dicaItem.resourdId).into(imageView)

            tituloTextView.text = dicaItem.titulo
            descricaoTextView.text = dicaItem.descricao
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DicaViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only to supply layout params.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_dica, parent, false)
        return DicaViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DicaViewHolder, position: Int) {
        // The position runs from 0 to getItemCount() minus 1.
        val dicaItem = dicaList[position]
        holder.bind(dicaItem)
    }

    override fun getItemCount() = dicaList.size
}
