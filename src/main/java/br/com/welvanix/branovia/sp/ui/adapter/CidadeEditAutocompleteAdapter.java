/*
 * Supplies CidadeResponse items by nome to a Spinner or autocomplete view and narrows them by
 * typed text. It keeps the full originalList and the shown filteredList, which every count, item
 * and view lookup reads. The Filter builds a new list from originalList, and publishResults puts
 * that list in filteredList. updateList replaces the full list and shows all of it again.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.data.remote.model.CidadeResponse;

import java.util.ArrayList;
import java.util.List;

public class CidadeEditAutocompleteAdapter extends BaseAdapter implements SpinnerAdapter, Filterable {
    private List<CidadeResponse> originalList;
    /**
     * Never the same list object as originalList, since every assignment is a new ArrayList, so
     * filtering never alters the full list.
     */
    private List<CidadeResponse> filteredList;
    private ItemFilter itemFilter = new ItemFilter();
    private Context context;
    private boolean isDarkAtivado;

    public CidadeEditAutocompleteAdapter(Context context, List<CidadeResponse> list, boolean isDarkAtivado) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.originalList = (list == null) ? new ArrayList<>() : list;
        this.filteredList = new ArrayList<>(this.originalList);
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup parent) {
        // The dropdown reuses getView, so dropdown rows and the closed view share one layout and
        // binding.
        return getView(i, view, parent);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            // Inflating with the parent and false takes the parent's layout parameters without
            // attaching the view, since the AdapterView adds it itself.
            view = LayoutInflater.from(parent.getContext()).inflate(
                    isDarkAtivado ? R.layout.simple_spinner_dropdown_item_dark : R.layout.simple_spinner_dropdown_item,
                    parent, false
            );
        }

        CidadeResponse item = filteredList.get(i);
        CheckedTextView textView = view.findViewById(android.R.id.text1);
        textView.setText(item.getNome());

        return view;
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    public void updateList(List<CidadeResponse> list) {
        this.originalList = (list == null) ? new ArrayList<>() : list;
        // Resets the shown list to everything, dropping any earlier filter result until the filter
        // runs again.
        this.filteredList = new ArrayList<>(this.originalList);
        notifyDataSetChanged();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Matches case-insensitively on substrings: the query is lowercased and trimmed, so
            // typing "  Rio " becomes "rio", which keeps "Rio Claro" and "Barra do Rio" but not
            // "Santos".
            String filterString = (charSequence == null) ? "" : charSequence.toString().toLowerCase().trim();
            FilterResults results = new FilterResults();

            if (filterString.isEmpty()) {
                results.values = new ArrayList<>(originalList); // Retorna cópia para não sujar o original
                results.count = originalList.size();
                return results;
            }

            // performFiltering runs on the Filter's worker thread, and here it reads originalList
            // and builds a fresh list without touching filteredList.
            final List<CidadeResponse> list = originalList;
            final List<CidadeResponse> newList = new ArrayList<>();

            for (CidadeResponse item : list) {
                // Null items and items with a null name are skipped rather than matched.
                if (item != null && item.getNome() != null &&
                        item.getNome().toLowerCase().contains(filterString)) {
                    newList.add(item);
                }
            }
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread, where filteredList is replaced and the view is told to redraw
            // with the new count.
            filteredList = (List<CidadeResponse>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
