/*
 * Binds the item_checklist_item layout, the largest row here: a LinearLayout root holding six
 * nested LinearLayouts, six RecyclerViews and four text labels. Both inflate overloads end in
 * bind. bind runs sixteen id lookups in a fixed order and stops at the first one that fails, so a
 * holder exists only when every view is present. linearMain is not looked up; it is the root
 * itself, also returned by getRoot(). Fields are final and hold only view references; any adapters
 * or visibility for the sections are set by callers.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemChecklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearApontamento;

  @NonNull
  public final LinearLayout linearAprovado;

  @NonNull
  public final LinearLayout linearCondicoes;

  /**
   * Same object as the root; bind sets it by cast, not by a child lookup.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearNaoAplicavel;

  @NonNull
  public final LinearLayout linearReprovado;

  @NonNull
  public final LinearLayout linearSuspeitaAdulteracao;

  /**
   * The six RecyclerView fields are bound but not configured: bind sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView recyclerViewApontamento;

  @NonNull
  public final RecyclerView recyclerViewAprovados;

  @NonNull
  public final RecyclerView recyclerViewCondicoesMarcadas;

  @NonNull
  public final RecyclerView recyclerViewNaoAplicavel;

  @NonNull
  public final RecyclerView recyclerViewReprovado;

  @NonNull
  public final RecyclerView recyclerViewSuspeitaAdulteracao;

  @NonNull
  public final TextView txtAprovado;

  @NonNull
  public final TextView txtCondicaoMarcada;

  @NonNull
  public final TextView txtNome;

  @NonNull
  public final TextView txtReprovado;

  /**
   * Takes the root plus seventeen views. Several neighbouring parameters share a type, so swapping
   * two LinearLayouts or two RecyclerViews in the call at the end of bind would still compile and
   * only misroute views at run time.
   */
  private ItemChecklistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearApontamento, @NonNull LinearLayout linearAprovado,
      @NonNull LinearLayout linearCondicoes, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearNaoAplicavel, @NonNull LinearLayout linearReprovado,
      @NonNull LinearLayout linearSuspeitaAdulteracao,
      @NonNull RecyclerView recyclerViewApontamento,
      @NonNull RecyclerView recyclerViewAprovados,
      @NonNull RecyclerView recyclerViewCondicoesMarcadas,
      @NonNull RecyclerView recyclerViewNaoAplicavel,
      @NonNull RecyclerView recyclerViewReprovado,
      @NonNull RecyclerView recyclerViewSuspeitaAdulteracao, @NonNull TextView txtAprovado,
      @NonNull TextView txtCondicaoMarcada, @NonNull TextView txtNome,
      @NonNull TextView txtReprovado) {
    this.rootView = rootView;
    this.linearApontamento = linearApontamento;
    this.linearAprovado = linearAprovado;
    this.linearCondicoes = linearCondicoes;
    this.linearMain = linearMain;
    this.linearNaoAplicavel = linearNaoAplicavel;
    this.linearReprovado = linearReprovado;
    this.linearSuspeitaAdulteracao = linearSuspeitaAdulteracao;
    this.recyclerViewApontamento = recyclerViewApontamento;
    this.recyclerViewAprovados = recyclerViewAprovados;
    this.recyclerViewCondicoesMarcadas = recyclerViewCondicoesMarcadas;
    this.recyclerViewNaoAplicavel = recyclerViewNaoAplicavel;
    this.recyclerViewReprovado = recyclerViewReprovado;
    this.recyclerViewSuspeitaAdulteracao = recyclerViewSuspeitaAdulteracao;
    this.txtAprovado = txtAprovado;
    this.txtCondicaoMarcada = txtCondicaoMarcada;
    this.txtNome = txtNome;
    this.txtReprovado = txtReprovado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true, addView attaches the view
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups follow declaration order, so with several views missing the error names the
    // earliest: if both linearAprovado and txtNome are absent, the message names linearAprovado,
    // and txtNome is never searched for.
    missingId: {
      id = R.id.linearApontamento;
      LinearLayout linearApontamento = ViewBindings.findChildViewById(rootView, id);
      if (linearApontamento == null) {
        break missingId;
      }

      id = R.id.linearAprovado;
      LinearLayout linearAprovado = ViewBindings.findChildViewById(rootView, id);
      if (linearAprovado == null) {
        break missingId;
      }

      id = R.id.linearCondicoes;
      LinearLayout linearCondicoes = ViewBindings.findChildViewById(rootView, id);
      if (linearCondicoes == null) {
        break missingId;
      }

      // Cast between lookups; a root that is not a LinearLayout throws ClassCastException here,
      // after the first three children have already been found.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.linearNaoAplicavel;
      LinearLayout linearNaoAplicavel = ViewBindings.findChildViewById(rootView, id);
      if (linearNaoAplicavel == null) {
        break missingId;
      }

      id = R.id.linearReprovado;
      LinearLayout linearReprovado = ViewBindings.findChildViewById(rootView, id);
      if (linearReprovado == null) {
        break missingId;
      }

      id = R.id.linearSuspeitaAdulteracao;
      LinearLayout linearSuspeitaAdulteracao = ViewBindings.findChildViewById(rootView, id);
      if (linearSuspeitaAdulteracao == null) {
        break missingId;
      }

      // The six RecyclerView lookups use the same pattern; each failure leaves its own id in id
      // for the message below.
      id = R.id.recyclerViewApontamento;
      RecyclerView recyclerViewApontamento = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApontamento == null) {
        break missingId;
      }

      id = R.id.recyclerViewAprovados;
      RecyclerView recyclerViewAprovados = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAprovados == null) {
        break missingId;
      }

      id = R.id.recyclerViewCondicoesMarcadas;
      RecyclerView recyclerViewCondicoesMarcadas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCondicoesMarcadas == null) {
        break missingId;
      }

      id = R.id.recyclerViewNaoAplicavel;
      RecyclerView recyclerViewNaoAplicavel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNaoAplicavel == null) {
        break missingId;
      }

      id = R.id.recyclerViewReprovado;
      RecyclerView recyclerViewReprovado = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReprovado == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuspeitaAdulteracao;
      RecyclerView recyclerViewSuspeitaAdulteracao = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuspeitaAdulteracao == null) {
        break missingId;
      }

      // Text labels are looked up last; a missing label is only reported when every container and
      // list above it was found.
      id = R.id.txtAprovado;
      TextView txtAprovado = ViewBindings.findChildViewById(rootView, id);
      if (txtAprovado == null) {
        break missingId;
      }

      id = R.id.txtCondicaoMarcada;
      TextView txtCondicaoMarcada = ViewBindings.findChildViewById(rootView, id);
      if (txtCondicaoMarcada == null) {
        break missingId;
      }

      id = R.id.txtNome;
      TextView txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      id = R.id.txtReprovado;
      TextView txtReprovado = ViewBindings.findChildViewById(rootView, id);
      if (txtReprovado == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the argument order must match the
      // constructor's parameter list exactly.
      return new ItemChecklistItemBinding((LinearLayout) rootView, linearApontamento, linearAprovado,
          linearCondicoes, linearMain, linearNaoAplicavel, linearReprovado,
          linearSuspeitaAdulteracao, recyclerViewApontamento, recyclerViewAprovados,
          recyclerViewCondicoesMarcadas, recyclerViewNaoAplicavel, recyclerViewReprovado,
          recyclerViewSuspeitaAdulteracao, txtAprovado, txtCondicaoMarcada, txtNome, txtReprovado);
    }
    // Reached only through a break with id still set to the failed lookup; getResourceName maps it
    // to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
