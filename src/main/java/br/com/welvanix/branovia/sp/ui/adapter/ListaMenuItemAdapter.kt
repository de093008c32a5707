/*
 * Lists menu entries, each with a title and an optional icon, and calls onClick with the entry
 * when its row layout is tapped.
 */
package br.com.welvanix.branovia.sp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.common.MenuItem
import br.com.welvanix.branovia.sp.ui.common.viewHolder.MenuItemHolder

class ListaMenuItemAdapter(
    private val context: Context?,
    private val itens: List<MenuItem>,
    private val isDarkAtivado: Boolean,
    private val onClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuItemHolder>() {
    /**
     * The id is the position, so rows are not tracked by content if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuItemHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_menu_itens, parent, false)
        return MenuItemHolder(view)
    }

    override fun onBindViewHolder(
        holder: MenuItemHolder,
        position: Int
    ) {
        val menu = itens[position]
        holder.txtNomeMenu.text = menu.title
        // With no icon, the image view is cleared so it does not keep whatever it last
        // showed.
        menu.icon?.let {
            holder.iconeMenu.setImageResource(it)
        } ?: holder.iconeMenu.setImageDrawable(null)

        // The listener is set again on each bind so a recycled row reports the entry it now shows.
        holder.menuItemLayout.setOnClickListener {
            onClick(menu)
        }
    }
}
