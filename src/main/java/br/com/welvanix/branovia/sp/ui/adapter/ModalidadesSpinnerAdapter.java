/*
 * Feeds a Spinner with ModalidadeMovel records, showing each name in the closed spinner and in the
 * drop-down. Dark or light layouts are chosen by a flag fixed at construction. Item ids are the
 * records' codes, which getSelectedPosition turns back into a position. The context must be an
 * Activity, because views are inflated with its LayoutInflater.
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
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel;

import java.util.List;

public class ModalidadesSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<ModalidadeMovel> modalidadeMovelList;
    private boolean isDarkAtivado;

    public ModalidadesSpinnerAdapter(Context context, List<ModalidadeMovel> modalidadeMovelList, boolean isDarkAtivado) {
        this.context = context;
        this.modalidadeMovelList = modalidadeMovelList;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return modalidadeMovelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modalidadeMovelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The code serves as the item id and is what getSelectedPosition searches.
        return modalidadeMovelList.get(position).getCodigo();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // Either branch recycles convertView when present and writes the name into the
        // android.R.id.text1 CheckedTextView, which both drop-down layouts must contain.
        if (isDarkAtivado) {
            view = convertView;
            if (convertView == null)
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(modalidadeMovelList.get(position).getNome());

            return view;
        }

        view = convertView;
        if (convertView == null)
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, null);
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(modalidadeMovelList.get(position).getNome());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed layouts' root must be a CheckedTextView, as convertView and the inflated view
        // are both cast to it.
        CheckedTextView view = (CheckedTextView) convertView;
        if (convertView == null)
            view = (CheckedTextView) ((Activity) this.context).getLayoutInflater().inflate(this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, null);

        // The closed view's id is set to the record's code.
        view.setId(modalidadeMovelList.get(position).getCodigo());
        view.setText(modalidadeMovelList.get(position).getNome());

        return view;
    }

    /**
     * Walks the items in order and returns the first position whose code equals the id, or 0 when
     * none does. With codes 3, 5, 9, id 9 gives 2 and id 4 gives 0.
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
