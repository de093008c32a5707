/*
 * Shows BuscarMetodosDigitacaoOcrResponseItem entries in a Spinner by their nome, using compact
 * light or dark row layouts chosen by a flag set once at construction. Rows are inflated through
 * the context, which must be an Activity, and a view passed back by the Spinner is refilled
 * instead of inflated again.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.ocr.BuscarMetodosDigitacaoOcrResponseItem;

import java.util.List;

public class BuscarMetodosDigitacaoOcrResponseItemSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<BuscarMetodosDigitacaoOcrResponseItem> list;
    private Context context;
    private boolean isDarkAtivado;
    /**
     * Keeps the caller's list itself, not a copy, so changes made to it are read by later getCount
     * and getView calls; the list must not be null.
     */
    public BuscarMetodosDigitacaoOcrResponseItemSpinnerAdapter(Context context, List<BuscarMetodosDigitacaoOcrResponseItem> list, boolean isDarkAtivado){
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
        if (isDarkAtivado){
            if (view == null) {
                view = ((Activity ) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark_mini, null);
            }
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getNome());
        } else {
            if (view == null) {
                view = ((Activity ) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_mini, null);
            }
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getNome());
        }
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((Activity ) this.context).getLayoutInflater().inflate(isDarkAtivado ? R.layout.simple_spinner_item_dark_mini : R.layout.simple_spinner_item2_mini, null);
        }
        ((CheckedTextView) view).setId(i);
        ((CheckedTextView) view).setText(list.get(i).getNome());
        return view;
    }
}
