/*
 * Caches every view of one inflated row, found by id once at construction: four TextViews, six
 * nested RecyclerViews and seven LinearLayouts. The holder sets no adapter, layout manager or
 * visibility, so binding code must configure each nested list and choose which containers to show.
 */
package br.com.welvanix.branovia.sp.ui.common.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.sp.R;

public class ChecklistItemHolder extends RecyclerView.ViewHolder {
    public TextView txtNome;
    public TextView txtCondicaoMarcada;
    public RecyclerView recyclerViewAprovados;
    public RecyclerView recyclerViewNaoAplicavel;
    public RecyclerView recyclerViewApontamento;
    public RecyclerView recyclerViewReprovado;
    public RecyclerView recyclerViewSuspeitaAdulteracao;
    public LinearLayout linearAprovado;
    public TextView txtAprovado;
    public LinearLayout linearNaoAplicavel;
    public TextView txtReprovado;
    public LinearLayout linearApontamento;
    public LinearLayout linearReprovado;
    public LinearLayout linearSuspeitaAdulteracao;
    public LinearLayout linearCondicoes;
    public RecyclerView recyclerViewCondicoesMarcadas;
    public LinearLayout linearMain;
    /**
     * RecyclerView.ViewHolder rejects a null itemView. Any id not present in the layout leaves its
     * field null, so a layout lacking one of these views fails only later, when binding touches
     * that field.
     */
    public ChecklistItemHolder(@NonNull View itemView) {
        super(itemView);
        txtNome = itemView.findViewById(R.id.txtNome);
        txtCondicaoMarcada = itemView.findViewById(R.id.txtCondicaoMarcada);
        recyclerViewAprovados = itemView.findViewById(R.id.recyclerViewAprovados);
        recyclerViewNaoAplicavel = itemView.findViewById(R.id.recyclerViewNaoAplicavel);
        recyclerViewApontamento = itemView.findViewById(R.id.recyclerViewApontamento);
        recyclerViewReprovado = itemView.findViewById(R.id.recyclerViewReprovado);
        recyclerViewSuspeitaAdulteracao = itemView.findViewById(R.id.recyclerViewSuspeitaAdulteracao);
        linearAprovado = itemView.findViewById(R.id.linearAprovado);
        txtAprovado = itemView.findViewById(R.id.txtAprovado);
        linearNaoAplicavel = itemView.findViewById(R.id.linearNaoAplicavel);
        txtReprovado = itemView.findViewById(R.id.txtReprovado);
        linearApontamento = itemView.findViewById(R.id.linearApontamento);
        linearReprovado = itemView.findViewById(R.id.linearReprovado);
        linearSuspeitaAdulteracao = itemView.findViewById(R.id.linearSuspeitaAdulteracao);
        linearCondicoes = itemView.findViewById(R.id.linearCondicoes);
        recyclerViewCondicoesMarcadas = itemView.findViewById(R.id.recyclerViewCondicoesMarcadas);
        linearMain = itemView.findViewById(R.id.linearMain);
        // The tag lets listeners or other code that has only the row View reach this holder via
        // getTag(), without a new set of lookups.
        itemView.setTag(this);
    }
}
