/*
 * Caches a menu row's label, icon and container layout, found by id once. It tags the row view
 * with this holder so code holding only the View can retrieve it.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;

public class MenuItemHolder extends RecyclerView.ViewHolder {
    public TextView txtNomeMenu;
    public ImageView iconeMenu;
    public LinearLayout menuItemLayout;

    public MenuItemHolder(@NonNull View itemView) {
        super(itemView);
        txtNomeMenu =  itemView.findViewById(R.id.txtNomeMenu);
        iconeMenu = itemView.findViewById(R.id.iconeMenu);
        menuItemLayout = itemView.findViewById(R.id.menuItemLayout);
        itemView.setTag(this);
    }
}
