/*
 * Binds activity_vistoria_situacao_midias_detran to typed final fields. This LinearLayout-rooted
 * layout has two buttons, a RecyclerView, three text views and an included app bar. Both inflate
 * overloads end in bind, which checks nine required IDs in declaration order and stops at the
 * first lookup that returns null. It reports that ID by resource name in a NullPointerException;
 * on success it returns a holder whose getRoot is the view passed to bind.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVistoriaSituacaoMidiasDetranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConsultarSituacao;

  @NonNull
  public final MaterialButton btnReenviarMidias;

  @NonNull
  public final ImageView imageView2;

  /**
   * A nested binding built from the view found under R.id.include_appbar; the app bar's views are
   * reached through it.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final RecyclerView recyclerSituacaoMidias;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitulo;

  private ActivityVistoriaSituacaoMidiasDetranBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConsultarSituacao, @NonNull MaterialButton btnReenviarMidias,
      @NonNull ImageView imageView2, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria, @NonNull RecyclerView recyclerSituacaoMidias,
      @NonNull TextView txtPlaca, @NonNull TextView txtStatus, @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnConsultarSituacao = btnConsultarSituacao;
    this.btnReenviarMidias = btnReenviarMidias;
    this.imageView2 = imageView2;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
    this.recyclerSituacaoMidias = recyclerSituacaoMidias;
    this.txtPlaca = txtPlaca;
    this.txtStatus = txtStatus;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaSituacaoMidiasDetranBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaSituacaoMidiasDetranBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root proper LayoutParams and still
    // returns the layout root itself rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.activity_vistoria_situacao_midias_detran, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaSituacaoMidiasDetranBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the ID that failed. Reaching the return inside means all nine views were found.
    missingId: {
      id = R.id.btnConsultarSituacao;
      MaterialButton btnConsultarSituacao = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultarSituacao == null) {
        break missingId;
      }

      id = R.id.btnReenviarMidias;
      MaterialButton btnReenviarMidias = ViewBindings.findChildViewById(rootView, id);
      if (btnReenviarMidias == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Looked up as a plain View because only the binding built from it is stored, not the view's
      // concrete type.
      View include_appbar = ViewBindings.findChildViewById(rootView, id);
      if (include_appbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding includeAppbar =
          LayoutAppbarVoltarMiniBinding.bind(include_appbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.recyclerSituacaoMidias;
      // Order only affects which ID the message names: if both recyclerSituacaoMidias and
      // txtTitulo are absent, the exception names recyclerSituacaoMidias because its check runs
      // first.
      RecyclerView recyclerSituacaoMidias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSituacaoMidias == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if a view of another type is passed, even when
      // every child exists.
      return new ActivityVistoriaSituacaoMidiasDetranBinding((LinearLayout) rootView,
          btnConsultarSituacao, btnReenviarMidias, imageView2, includeAppbar, linearTipoVistoria,
          recyclerSituacaoMidias, txtPlaca, txtStatus, txtTitulo);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
