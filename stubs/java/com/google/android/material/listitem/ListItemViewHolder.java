// Stand-in for Material 1.14's ListItemViewHolder (com.google.android.material.listitem): Material
// 1.12 on the class path lacks it. A ViewHolder whose bind shapes a ListItemLayout item by its
// place in the list.
package com.google.android.material.listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position, int itemCount) {
        if (itemView instanceof ListItemLayout) {
            ((ListItemLayout) itemView).updateAppearance(position, itemCount);
        }
    }
}
