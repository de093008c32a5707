/*
 * BaseAdapter over a list of strings. getView inflates layout_listview_string only when there is
 * no view to recycle, and writes the string at that position into txtNome. With isDarkAtivado set,
 * the text is recolored to greyLight.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.branovia.sp.R;

import java.util.List;

/**
 * ListView adapter that shows one line of text per item (layout_listview_string), as the
 * blacklist dialog lists the disallowed apps.
 */
public class ListaStringAdapter extends BaseAdapter {

    private final List<String> itens;
    private final Context context;
    private final boolean isDarkAtivado;

    public ListaStringAdapter(Context context, List<String> itens, boolean isDarkAtivado) {
        this.context = context;
        this.itens = itens;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView are
        // not reached.
        return itens == null ? 0 : itens.size();
    }

    @Override
    public Object getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The parent is passed for its layout params, with attachToRoot false; the ListView
            // adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_listview_string, parent, false);
        }
        TextView txtNome = view.findViewById(R.id.txtNome);
        txtNome.setText(itens.get(position));
        // Only dark mode sets a color, and the flag is fixed per adapter, so recycled rows keep a
        // consistent color.
        if (isDarkAtivado) {
            txtNome.setTextColor(context.getResources().getColor(R.color.greyLight));
        }
        return view;
    }
}
