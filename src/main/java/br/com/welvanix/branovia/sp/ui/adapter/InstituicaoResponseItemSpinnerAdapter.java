/*
 * Shows InstituicaoGetResponseItem entries in a Spinner. The closed view shows only the nome,
 * while each dropdown row shows the nome with the cpfCnpj beneath it. In dark mode the closed view
 * gets a dark layout, while the dropdown keeps one layout and is recolored in code. Views are
 * inflated through the context, which must be an Activity, and refilled when the Spinner passes
 * one back.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.InstituicaoGetResponseItem;

import java.util.List;

public class InstituicaoResponseItemSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<InstituicaoGetResponseItem> list;
    private Context context;
    private boolean isDarkAtivado;
    public InstituicaoResponseItemSpinnerAdapter(Context context, List<InstituicaoGetResponseItem> list, boolean isDarkAtivado){
        this.context = context;
        this.list = list;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((Activity ) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_instituicao_item, null);
        }
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getNome());
        ((CheckedTextView) view.findViewById(android.R.id.text2)).setText(list.get(i).getCpfCnpj());
        // Visibility is set in both branches because a reused row may have been hidden for an
        // earlier item; an item with a null or empty cpfCnpj shows its name alone.
        if ((list.get(i).getCpfCnpj() != null) && !list.get(i).getCpfCnpj().isEmpty()){
            ((CheckedTextView) view.findViewById(android.R.id.text2)).setVisibility(View.VISIBLE);
        } else {
            ((CheckedTextView) view.findViewById(android.R.id.text2)).setVisibility(View.GONE);
        }

        // Colors are set only in dark mode; since the flag is fixed at construction, a reused row
        // never carries colors from the other mode.
        if (isDarkAtivado){
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setTextColor((this.context.getColor(R.color.greyLight)));
            ((CheckedTextView) view.findViewById(android.R.id.text2)).setTextColor((this.context.getColor(R.color.greyLight)));
            ((LinearLayout) view.findViewById(R.id.linearMain)).setBackgroundColor(this.context.getColor(R.color.greyDarkLight));
        }

        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((Activity ) this.context).getLayoutInflater().inflate(isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);
        }
        ((CheckedTextView) view).setId(i);
        ((CheckedTextView) view).setText(list.get(i).getNome());
        return view;
    }

}
