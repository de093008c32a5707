/*
 * Wraps one inflated layout_listview_vistorias_itens tree as a holder of final, typed references,
 * one per required view. Both inflate methods create the tree and end in bind. bind resolves eight
 * children by id in a fixed order and stops at the first one that is absent; it reuses the root
 * LinearLayout as linearMain. Callers then read the public fields instead of calling findViewById
 * again.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutListviewVistoriasItensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelarExcluir;

  @NonNull
  public final TextView lblModalidade;

  @NonNull
  public final TextView lblTipoVistoria;

  /**
   * bind does not look this up by id; it assigns the root itself here.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtDataVistoria;

  @NonNull
  public final TextView txtIdentificacao;

  @NonNull
  public final TextView txtModalidade;

  @NonNull
  public final TextView txtTipoVistoria;

  @NonNull
  public final TextView txtstatus;

  private LayoutListviewVistoriasItensBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelarExcluir, @NonNull TextView lblModalidade,
      @NonNull TextView lblTipoVistoria, @NonNull LinearLayout linearMain,
      @NonNull TextView txtDataVistoria, @NonNull TextView txtIdentificacao,
      @NonNull TextView txtModalidade, @NonNull TextView txtTipoVistoria,
      @NonNull TextView txtstatus) {
    this.rootView = rootView;
    this.btnCancelarExcluir = btnCancelarExcluir;
    this.lblModalidade = lblModalidade;
    this.lblTipoVistoria = lblTipoVistoria;
    this.linearMain = linearMain;
    this.txtDataVistoria = txtDataVistoria;
    this.txtIdentificacao = txtIdentificacao;
    this.txtModalidade = txtModalidade;
    this.txtTipoVistoria = txtTipoVistoria;
    this.txtstatus = txtstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater. Passing true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_listview_vistorias_itens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, a missing lblModalidade is reported even if later views are also absent.
    missingId: {
      id = R.id.btnCancelarExcluir;
      // The result of findChildViewById is cast to the declared type at assignment. A view with
      // this id but another class therefore throws ClassCastException, not the missing-view error.
      MaterialButton btnCancelarExcluir = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarExcluir == null) {
        break missingId;
      }

      id = R.id.lblModalidade;
      TextView lblModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblModalidade == null) {
        break missingId;
      }

      id = R.id.lblTipoVistoria;
      TextView lblTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoVistoria == null) {
        break missingId;
      }

      // This cast sits between lookups and runs only after the first three views were found. A
      // root that is not a LinearLayout then fails here with ClassCastException.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.txtDataVistoria;
      TextView txtDataVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtDataVistoria == null) {
        break missingId;
      }

      id = R.id.txtIdentificacao;
      TextView txtIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentificacao == null) {
        break missingId;
      }

      id = R.id.txtModalidade;
      TextView txtModalidade = ViewBindings.findChildViewById(rootView, id);
      if (txtModalidade == null) {
        break missingId;
      }

      id = R.id.txtTipoVistoria;
      TextView txtTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtstatus;
      TextView txtstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtstatus == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null, which is what keeps
      // the @NonNull fields true.
      return new LayoutListviewVistoriasItensBinding((LinearLayout) rootView, btnCancelarExcluir,
          lblModalidade, lblTipoVistoria, linearMain, txtDataVistoria, txtIdentificacao,
          txtModalidade, txtTipoVistoria, txtstatus);
    }
    // For example, a missing txtstatus gives the text "Missing required view with ID: " followed
    // by a resource name ending in :id/txtstatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
