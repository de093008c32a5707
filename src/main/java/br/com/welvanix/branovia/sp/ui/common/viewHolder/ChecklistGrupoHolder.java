/*
 * Holds a row's name label and a nested RecyclerView; the holder sets no adapter or layout
 * manager, so the binding code must supply both.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;

public class ChecklistGrupoHolder extends RecyclerView.ViewHolder {

    public TextView txtNome;
    public RecyclerView recyclerViewItens;

    public ChecklistGrupoHolder(@NonNull View itemView) {
        super(itemView);
        txtNome = itemView.findViewById(R.id.txtNome);
        recyclerViewItens = itemView.findViewById(R.id.recyclerViewItens);
        itemView.setTag(this);
    }
}
