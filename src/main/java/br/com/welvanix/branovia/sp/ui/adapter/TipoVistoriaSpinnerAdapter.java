/*
 * Feeds a Spinner with TipoVistoriaEnum values, showing each value's toString text in the closed
 * view and the drop-down. Ids are positions. Dark or light layouts follow a flag fixed at
 * construction, and the context must be an Activity since its LayoutInflater creates the views.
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
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum;

import java.util.List;

public class TipoVistoriaSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<TipoVistoriaEnum> list;
    private boolean isDarkAtivado;

    public TipoVistoriaSpinnerAdapter(Context context, List<TipoVistoriaEnum> list, boolean isDarkAtivado) {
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
        // The id is the position, so mapping a selection back to a value goes through the list
        // order.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;

        // Both branches recycle convertView when available and put the enum's text into the
        // android.R.id.text1 CheckedTextView of the drop-down layout.
        if (isDarkAtivado) {
            view = convertView;
            if (convertView == null)
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position).toString());

            return view;
        }

        view = convertView;
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position).toString());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        // The light closed view uses simple_spinner_item2. The inflated root is cast to
        // CheckedTextView, so it must be one.
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);

        // The id is the position, in step with getItemId.
        view.setId(position);
        view.setText(list.get(position).toString());

        return view;
    }
}
