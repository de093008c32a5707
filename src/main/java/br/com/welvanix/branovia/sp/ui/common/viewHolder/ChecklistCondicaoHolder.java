/*
 * Caches one row's text, container, radio button and check box views so an adapter can bind them
 * without repeated lookups.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;

public class ChecklistCondicaoHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public LinearLayout linearLayout;
    public RadioButton radioSelecao;
    public CheckBox checkSelecao;
    public ChecklistCondicaoHolder(@NonNull View itemView) {
        super(itemView);
        // Lookups run once here, and an id absent from the inflated layout leaves its field null.
        textView = itemView.findViewById(R.id.textView);
        linearLayout = itemView.findViewById(R.id.linearLayout);
        radioSelecao = itemView.findViewById(R.id.radioSelecao);
        checkSelecao = itemView.findViewById(R.id.checkSelecao);
        // The tag lets code holding only the row View get back this holder through getTag().
        itemView.setTag(this);
    }
}
