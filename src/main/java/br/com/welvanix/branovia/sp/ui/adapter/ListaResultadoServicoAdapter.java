/*
 * Lists service results in a ListView, one row per result showing only its motivo text, with row
 * views recycled through convertView.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResultadoServico;

import java.util.List;

public class ListaResultadoServicoAdapter extends BaseAdapter {

    private final List<ResultadoServico> resultadoServicos;
    private final Context context;
    private final boolean isDarkAtivado;

    public ListaResultadoServicoAdapter(Context context, List<ResultadoServico> resultadoServicos, boolean isDarkAtivado) {
        this.resultadoServicos = resultadoServicos;
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return this.resultadoServicos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.resultadoServicos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so callers reach items by position through getItem.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated only when there is nothing to recycle; reused rows just get new
        // text.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_listview_erro_apontamento_ia, parent, false);
        }

        TextView txtDescricao = view.findViewById(R.id.txtDescricao);
        ResultadoServico item = this.resultadoServicos.get(position);
        txtDescricao.setText(item.getMotivo());

        // The theme flag is final, so every row gets the same colour treatment and a recycled view
        // never carries the other theme's colour. In light mode the layout's own colour stays.
        if (isDarkAtivado)
            txtDescricao.setTextColor(context.getResources().getColor(R.color.greyLight));

        return view;
    }
}
