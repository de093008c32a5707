/*
 * Fills a ListView with restriction items, each row showing a description and a yes/no situation
 * coloured by its value. Rows are recycled through convertView. To cope with that, the situation
 * text's default colours are saved on its tag the first time the view is seen, and they are put
 * back when the value is neither yes nor no.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.ItemRestricao;

import java.util.ArrayList;

public class ListaRestricoesAdapter extends BaseAdapter {

    private ArrayList<ItemRestricao> restricaoList;
    private Context context;
    private boolean isDarkAtivado;

    public ListaRestricoesAdapter(Context context, ArrayList<ItemRestricao> restricaoList, boolean isDarkAtivado) {
        this.restricaoList = restricaoList;
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return this.restricaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.restricaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_restricao, parent, false);
        }
        TextView txtDescricao = (TextView) view.findViewById(R.id.txtDescricao);
        TextView txtSituacao = (TextView) view.findViewById(R.id.txtSituacao);
        // The tag holds the layout's original colours. Setting it only once stops a recycled row
        // that was painted red or green from saving that colour as its default.
        if (txtSituacao.getTag() == null) {
            txtSituacao.setTag(txtSituacao.getTextColors());
        }
        getCount();
        ItemRestricao rem = (ItemRestricao) this.restricaoList.get(position);
        // The comparison ignores case: "S" or "s" gives Sim in red, "N" or "n" gives Não in green,
        // and anything else gives N/I with the saved colours. The situation must not be null,
        // since equalsIgnoreCase is called on it.
        if (rem.getSituacao().equalsIgnoreCase("s")) {
            txtSituacao.setText("Sim");
            txtSituacao.setTextColor(this.context.getResources().getColor(R.color.red600));
        } else if (rem.getSituacao().equalsIgnoreCase("n")) {
            txtSituacao.setText("Não");
            txtSituacao.setTextColor(this.context.getResources().getColor(R.color.green600));
        } else {
            txtSituacao.setText("N/I");
            txtSituacao.setTextColor((ColorStateList) txtSituacao.getTag());
        }
        // A colon and space are appended, so a description "Furto" shows as "Furto: " before the
        // situation.
        txtDescricao.setText(rem.getDescricao() + ": ");

        // In dark mode both texts turn light grey, which overrides the red and green set above.
        if (isDarkAtivado) {
            txtDescricao.setTextColor(context.getResources().getColor(R.color.greyLight));
            txtSituacao.setTextColor(context.getResources().getColor(R.color.greyLight));
        }

        return view;
    }
}
