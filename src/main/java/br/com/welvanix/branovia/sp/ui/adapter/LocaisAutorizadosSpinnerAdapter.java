/*
 * Feeds a Spinner with LocalAutorizado records, showing each name both in the closed spinner and
 * in its drop-down. Layouts are dark or light according to a flag fixed at construction. Item ids
 * are the records' codes, and getSelectedPosition maps a code back to its position. The context
 * must be an Activity, since inflation goes through its LayoutInflater.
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
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado;

import java.util.List;

public class LocaisAutorizadosSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private List<LocalAutorizado> locaisAutorizados;
    private boolean isDarkAtivado;

    public LocaisAutorizadosSpinnerAdapter(Context context, List<LocalAutorizado> locaisAutorizados, boolean darkAtivado) {
        this.context = context;
        this.locaisAutorizados = locaisAutorizados;
        this.isDarkAtivado = darkAtivado;
    }

    @Override
    public int getCount() {
        return locaisAutorizados.size();
    }

    @Override
    public Object getItem(int position) {
        return locaisAutorizados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The code is the item id, which getSelectedPosition compares against.
        return locaisAutorizados.get(position).getCodigo();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // Both branches reuse convertView when one is given and set the name on the
        // android.R.id.text1 child. Each drop-down layout must therefore contain a CheckedTextView
        // with that id.
        if (isDarkAtivado) {
            view = convertView;
            if (convertView == null)
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(locaisAutorizados.get(position).getNome());

            return view;
        }

        view = convertView;
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(locaisAutorizados.get(position).getNome());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of each closed layout must itself be a CheckedTextView, because both
        // convertView and the inflated view are cast to it.
        CheckedTextView view = (CheckedTextView) convertView;
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, null);

        // The view id is the record's code, cast to int because setId takes an int.
        view.setId((int) locaisAutorizados.get(position).getCodigo());
        view.setText(locaisAutorizados.get(position).getNome());

        return view;
    }

    /**
     * A linear search compares each code with the given id, and an unknown id gives 0, the first
     * item. With codes 7, 12, 30, id 12 gives 1 and id 99 gives 0.
     */
    public int getSelectedPosition(int spinnerSelectedId) {
        for (int i = 0; i < this.getCount(); i++) {
            if (this.getItemId(i) == spinnerSelectedId) {
                return i;
            }
        }
        return 0;
    }
}
