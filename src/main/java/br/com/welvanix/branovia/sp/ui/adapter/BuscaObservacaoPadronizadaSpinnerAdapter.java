/*
 * Shows BuscaObservacaoPadronizadaItem entries in a Spinner by their titulo, using light or dark
 * row layouts picked by a flag fixed at construction. Views are inflated through the context,
 * which must be an Activity, and a view passed back by the Spinner is refilled rather than
 * inflated again. updateList swaps in a copy of a new list and refreshes the Spinner.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscaObservacaoPadronizadaItem;

import java.util.ArrayList;
import java.util.List;

public class BuscaObservacaoPadronizadaSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<BuscaObservacaoPadronizadaItem> list;
    private Context context;
    private boolean isDarkAtivado;
    /**
     * The list is kept by reference and must not be null, since getCount calls size on it.
     */
    public BuscaObservacaoPadronizadaSpinnerAdapter(Context context, List<BuscaObservacaoPadronizadaItem> list, boolean isDarkAtivado){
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
        // The position doubles as the id, so an item's id changes if updateList puts it at another
        // position.
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // The flag never changes after construction, so a reused view always came from the same
        // layout this branch inflates.
        if (isDarkAtivado){
            if (view == null) {
                view = ((Activity ) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            }
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getTitulo());
        } else {
            if (view == null) {
                view = ((Activity ) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
            }
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(i).getTitulo());
        }
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((Activity ) this.context).getLayoutInflater().inflate(isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);
        }
        ((CheckedTextView) view).setId(i);
        ((CheckedTextView) view).setMaxLines(1);
        ((CheckedTextView) view).setEllipsize(TextUtils.TruncateAt.END);
        ((CheckedTextView) view).setText(list.get(i).getTitulo());
        return view;
    }

    public void updateList(List<BuscaObservacaoPadronizadaItem> list){
        // Copying means later changes to the caller's list do not show until the next updateList.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
