/*
 * Caches a row's name, city, type, latitude, longitude and radius text views. The constructor flag
 * decides whether the extra card, layout and label views are also looked up. When the flag is
 * false those eight fields stay null, so binding code must test the same flag before using them.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;

public class PatioItemHolder extends RecyclerView.ViewHolder {
    public TextView txtItemNome;
    public TextView txtItemCidade;
    public TextView txtItemTipoPatio;
    public TextView txtItemLatitude;
    public TextView txtItemLongitude;
    public TextView txtItemRaio;
    /**Utilizar sevomente quando opção de vistoria ativado*/
    public CardView cardViewVistoria;
    public RelativeLayout relativeLayout;
    public TextView lblItemNome;
    public TextView lblItemCidade;
    public TextView lblItemTipoPatio;
    public TextView textView13;
    public TextView textView15;
    public TextView textView17;
    public PatioItemHolder(@NonNull View itemView, boolean vistoria) {
        super(itemView);
        txtItemNome = itemView.findViewById(R.id.txtItemNome);
        txtItemCidade = itemView.findViewById(R.id.txtItemCidade);
        txtItemTipoPatio = itemView.findViewById(R.id.txtItemTipoPatio);
        // Field names differ from their ids here: txtItemLatitude, txtItemLongitude and
        // txtItemRaio come from txtLatitude, txtLongitude and txtRaio.
        txtItemLatitude = itemView.findViewById(R.id.txtLatitude);
        txtItemLongitude = itemView.findViewById(R.id.txtLongitude);
        txtItemRaio = itemView.findViewById(R.id.txtRaio);
        if (vistoria) {
            cardViewVistoria = itemView.findViewById(R.id.cardViewVistoria);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            lblItemNome = itemView.findViewById(R.id.lblItemNome);
            lblItemCidade = itemView.findViewById(R.id.lblItemCidade);
            lblItemTipoPatio = itemView.findViewById(R.id.lblItemTipoPatio);
            textView13 = itemView.findViewById(R.id.textView13);
            textView15 = itemView.findViewById(R.id.textView15);
            textView17 = itemView.findViewById(R.id.textView17);
        }
        // The tag is set after the branch, so getTag() on the row View returns this holder whether
        // or not the flag was set.
        itemView.setTag(this);
    }
}
