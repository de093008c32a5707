/*
 * Feeds a Spinner with plain strings, shown as they are in both the closed view and the drop-down,
 * with positions used as ids. Layouts are dark or light according to a flag fixed at construction.
 * The context must be an Activity because inflation uses its LayoutInflater.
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

import java.util.List;

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<String> list;
    private boolean isDarkAtivado;

    public StringSpinnerAdapter(Context context, List<String> list, boolean isDarkAtivado) {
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
        // Positions double as ids, so an id matches an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;

        // Each branch reuses convertView when given and writes the string into the
        // android.R.id.text1 CheckedTextView of its layout.
        if (isDarkAtivado) {
            view = convertView;
            if (convertView == null)
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position));

            return view;
        }

        view = convertView;
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        // The light closed view uses simple_spinner_item2. In either theme the inflated root is
        // cast to CheckedTextView, so it must be one.
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);

        // The view id is the position, matching getItemId.
        view.setId(position);
        view.setText(list.get(position));

        return view;
    }
}
