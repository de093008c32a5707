/*
 * Feeds a Spinner with UsuarioBuscarEngenheiroResponse entries, showing each entry's name in the
 * closed view and the drop-down. Ids are positions rather than any field of the entry. Dark or
 * light layouts follow a flag fixed at construction, and the context must be an Activity because
 * inflation uses its LayoutInflater.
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
import br.com.welvanix.branovia.sp.data.remote.model.usuario.UsuarioBuscarEngenheiroResponse;

import java.util.List;

public class UsuarioBuscarEgenheiroResponseAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<UsuarioBuscarEngenheiroResponse> list;
    private boolean isDarkAtivado;

    public UsuarioBuscarEgenheiroResponseAdapter(Context context, List<UsuarioBuscarEngenheiroResponse> list, boolean isDarkAtivado) {
        this.context = context;
        this.list = list;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions act as ids, so the caller maps a selection back to an entry through the list
        // order.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;

        // Either branch reuses convertView when given and sets the name on the android.R.id.text1
        // CheckedTextView of the chosen drop-down layout.
        if (isDarkAtivado) {
            view = convertView;
            if (convertView == null)
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position).getNome());

            return view;
        }

        view = convertView;
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position).getNome());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        // The light closed view uses simple_spinner_item2. In either theme the root is cast to
        // CheckedTextView, so the layout must be one.
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);

        // The id is the position, matching getItemId.
        view.setId(position);
        view.setText(list.get(position).getNome());

        return view;
    }
}
