/*
 * Shows LocalAutorizado records as cards in a RecyclerView and lets a text query narrow them. It
 * keeps two lists. One is an untouched copy, taken at construction or in updateList, that the
 * filter always searches. The other is the displayed list, which the filter empties and refills in
 * place. Cards get their dark colours once, when they are created, and binding only writes each
 * record's name, city, yard type, coordinates and radius into them. A blank query restores the
 * full copy.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado;
import br.com.welvanix.branovia.sp.domain.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.sp.ui.common.viewHolder.PatioItemHolder;

import com.google.android.material.listitem.ListItemLayout;

import java.util.ArrayList;
import java.util.List;

public class ListaPatiosAdapter extends RecyclerView.Adapter<PatioItemHolder> implements Filterable {

    /**
     * Used only to resolve colour resources for the dark theme.
     */
    private Context context;
    /**
     * Private copy that filtering reads from. It is never cleared, so every query starts again
     * from the whole set.
     */
    private List<LocalAutorizado> originalListPatios;
    /**
     * The list actually shown. It is the caller's own list object, so publishing filter results
     * changes that list too.
     */
    private List<LocalAutorizado> itens;
    /**
     * Built lazily by getFilter and then reused, so repeated calls share one Filter instance.
     */
    private Filter filtro;
    private boolean isDarkAtivado;

    public ListaPatiosAdapter(Context context, List<LocalAutorizado> itens, boolean isDarkAtivado){
        this.originalListPatios = new ArrayList<>(itens);
        this.itens = itens;
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public long getItemId(int position) {
        // The record's code becomes the row id.
        return itens.get(position).getCodigo();
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    @Override
    public PatioItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patio, parent, false);
        PatioItemHolder patioItemHolder = new PatioItemHolder(view, isDarkAtivado);

        // The theme flag is fixed at construction, so colouring here, once per holder, is enough;
        // binding never touches colours.
        if (isDarkAtivado) {
            patioItemHolder.cardViewVistoria.setCardBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));

            patioItemHolder.lblItemNome.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.lblItemCidade.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.lblItemTipoPatio.setTextColor(context.getResources().getColor(R.color.greyLight));

            patioItemHolder.txtItemNome.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.txtItemCidade.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.txtItemTipoPatio.setTextColor(context.getResources().getColor(R.color.greyLight));

            patioItemHolder.textView13.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.textView15.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.textView17.setTextColor(context.getResources().getColor(R.color.greyHint));

            patioItemHolder.txtItemRaio.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.txtItemLongitude.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.txtItemLatitude.setTextColor(context.getResources().getColor(R.color.greyHint));
        }

        return patioItemHolder;
    }

    @Override
    public void onBindViewHolder(PatioItemHolder holder, int position) {
        // After filling the texts, binding tells the item layout its position and the current list
        // size. The root of item_patio must therefore be a ListItemLayout, or the cast fails.
        LocalAutorizado localAutorizado = itens.get(position);
        holder.txtItemNome.setText(localAutorizado.getNome());
        holder.txtItemCidade.setText(localAutorizado.getCidade());
        // A null yard type skips the enum lookup and leaves the field blank instead of passing
        // null to fromInt.
        TipoPatioVistoriaEnum tipoPatioVistoriaEnum = localAutorizado.getTipoPatio() == null ? null : TipoPatioVistoriaEnum.fromInt(localAutorizado.getTipoPatio());
        holder.txtItemTipoPatio.setText(tipoPatioVistoriaEnum != null ? tipoPatioVistoriaEnum.toString() : "");
        holder.txtItemLatitude.setText(String.valueOf(localAutorizado.getLatitude()));
        holder.txtItemLongitude.setText(String.valueOf(localAutorizado.getLongitude()));
        holder.txtItemRaio.setText(String.valueOf(localAutorizado.getRaio()));

        ((ListItemLayout) holder.itemView).updateAppearance(position, getItemCount());
    }

    @Override
    public Filter getFilter() {
        if (filtro == null) {
            filtro = criarFiltro();
        }
        return filtro;
    }

    private Filter criarFiltro() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Null becomes empty, and the query is trimmed and lowercased. Because contem also
                // lowercases each field, matching ignores case: "  SÃO " becomes "são" and matches
                // a city "São Paulo".
                String filtro = (constraint == null ? "" : constraint.toString().trim().toLowerCase());
                FilterResults result = new FilterResults();

                // With text, each record of the copy is tested against name, city, latitude,
                // longitude, yard type and radius in that order, stopping at the first hit.
                if (filtro.length() > 0) {
                    final List<LocalAutorizado> listaFiltrada = new ArrayList<>();

                    for (LocalAutorizado localAutorizado : originalListPatios) {
                        TipoPatioVistoriaEnum tipoPatioVistoriaEnum = localAutorizado.getTipoPatio() == null ? null : TipoPatioVistoriaEnum.fromInt(localAutorizado.getTipoPatio());
                        // Numeric fields are matched on their text form, so a query of "23.5"
                        // matches a latitude printed as -23.55.
                        if (contem(localAutorizado.getNome(), filtro)
                                || contem(localAutorizado.getCidade(), filtro)
                                || contem(localAutorizado.getLatitude(), filtro)
                                || contem(localAutorizado.getLongitude(), filtro)
                                || contem(tipoPatioVistoriaEnum, filtro)
                                || contem(localAutorizado.getRaio(), filtro)) {

                            listaFiltrada.add(localAutorizado);
                        }
                    }

                    result.values = listaFiltrada;
                    result.count = listaFiltrada.size();
                } else {
                    // An empty query hands back the copy itself. publishResults then copies its
                    // items into the shown list, so the two lists do not become the same object.
                    result.values = originalListPatios;
                    result.count = originalListPatios.size();
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null results or values leave the list as it is. Otherwise the shown list's
                // contents are replaced and the whole view is redrawn.
                if (results != null && results.values != null) {
                    itens.clear();
                    itens.addAll((List<LocalAutorizado>) results.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    private static boolean contem(Object valor, String filtro) {
        // Null fields never match. Otherwise the value's toString, lowercased, must contain the
        // already lowercased query.
        return valor != null && valor.toString().toLowerCase().contains(filtro);
    }

    /**
     * Replaces both lists. The filter reads the copy field when it runs, so later queries search
     * the new data, but a query already applied is not re-run.
     */
    public void updateList(List<LocalAutorizado> lista) {
        this.originalListPatios = new ArrayList<>(lista);
        this.itens = lista;
        notifyDataSetChanged();
    }
}
