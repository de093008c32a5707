/*
 * Spinner adapter over ServicoItem. getCount and getItem read the list directly, and the dropdown
 * rows and the closed view both show the item's Nome. isDarkAtivado, assigned only in the
 * constructor, picks a dark or light layout for each, so views the spinner hands back for
 * recycling match that choice.
 */
package br.com.welvanix.branovia.sp.ui.adapter.cadastroOs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.empresa.ServicoItem;

import java.util.List;

/**
 * Spinner adapter over ServicoItem values, labelled by Nome, with the position as id. The context
 * must be an Activity for the inflater cast.
 */
public class ServicoItemSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<ServicoItem> list;
    private boolean isDarkAtivado;

    public ServicoItemSpinnerAdapter(Context context, List<ServicoItem> list, boolean isDarkAtivado) {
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
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflation happens only when there is no view to recycle, and with a null parent, so the
        // XML root's layout params are not applied.
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(isDarkAtivado ? R.layout.simple_spinner_dropdown_item_dark : R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(list.get(position).getNome());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes a CheckedTextView root in simple_spinner_item2 and
        // simple_spinner_item_dark.
        CheckedTextView view = (CheckedTextView) convertView;
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item2, null);

        view.setId(position);
        view.setText(list.get(position).getNome());
        return view;
    }
}
