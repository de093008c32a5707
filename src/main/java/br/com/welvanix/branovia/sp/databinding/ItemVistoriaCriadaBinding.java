/*
 * Wraps the R.layout.item_vistoria_criada view tree in an object exposing a divider, label and
 * value text views, and the LinearLayouts grouping them. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves twelve children by id and uses the root itself as
 * linearMain. It constructs the instance only when every lookup succeeds, and otherwise throws
 * naming the first missing id.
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

public final class ItemVistoriaCriadaBinding implements ViewBinding {
  /**
   * Same object as linearMain; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view type carries this id in the layout is accepted.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextView lblCondicao;

  @NonNull
  public final TextView lblItem;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblSituacao;

  @NonNull
  public final LinearLayout linearCondicao;

  /**
   * Filled from the cast root view rather than an id lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearMotivo;

  @NonNull
  public final LinearLayout linearSituacao;

  @NonNull
  public final TextView txtCondicao;

  @NonNull
  public final TextView txtItem;

  @NonNull
  public final TextView txtMotivo;

  @NonNull
  public final TextView txtSituacao;

  private ItemVistoriaCriadaBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull TextView lblCondicao, @NonNull TextView lblItem, @NonNull TextView lblMotivo,
      @NonNull TextView lblSituacao, @NonNull LinearLayout linearCondicao,
      @NonNull LinearLayout linearMain, @NonNull LinearLayout linearMotivo,
      @NonNull LinearLayout linearSituacao, @NonNull TextView txtCondicao, @NonNull TextView txtItem,
      @NonNull TextView txtMotivo, @NonNull TextView txtSituacao) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.lblCondicao = lblCondicao;
    this.lblItem = lblItem;
    this.lblMotivo = lblMotivo;
    this.lblSituacao = lblSituacao;
    this.linearCondicao = linearCondicao;
    this.linearMain = linearMain;
    this.linearMotivo = linearMotivo;
    this.linearSituacao = linearSituacao;
    this.txtCondicao = txtCondicao;
    this.txtItem = txtItem;
    this.txtMotivo = txtMotivo;
    this.txtSituacao = txtSituacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVistoriaCriadaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for adding the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVistoriaCriadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than the parent, which bind needs; the
    // parent, when non-null, still provides layout params.
    View root = inflater.inflate(R.layout.item_vistoria_criada, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVistoriaCriadaBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each search means a break leaves id set to the missing view; if only
    // txtMotivo is absent, eleven lookups succeed and id is R.id.txtMotivo at the throw.
    missingId: {
      id = R.id.divider2;
      // findChildViewById returns the matching descendant with a generic type; here no narrower
      // cast applies, because the field is View.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.lblCondicao;
      TextView lblCondicao = ViewBindings.findChildViewById(rootView, id);
      if (lblCondicao == null) {
        break missingId;
      }

      id = R.id.lblItem;
      TextView lblItem = ViewBindings.findChildViewById(rootView, id);
      if (lblItem == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblSituacao;
      TextView lblSituacao = ViewBindings.findChildViewById(rootView, id);
      if (lblSituacao == null) {
        break missingId;
      }

      id = R.id.linearCondicao;
      LinearLayout linearCondicao = ViewBindings.findChildViewById(rootView, id);
      if (linearCondicao == null) {
        break missingId;
      }

      // The cast comes after six lookups, so a missing divider2 through linearCondicao is reported
      // before a root of the wrong type raises ClassCastException.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.linearMotivo;
      LinearLayout linearMotivo = ViewBindings.findChildViewById(rootView, id);
      if (linearMotivo == null) {
        break missingId;
      }

      id = R.id.linearSituacao;
      LinearLayout linearSituacao = ViewBindings.findChildViewById(rootView, id);
      if (linearSituacao == null) {
        break missingId;
      }

      id = R.id.txtCondicao;
      TextView txtCondicao = ViewBindings.findChildViewById(rootView, id);
      if (txtCondicao == null) {
        break missingId;
      }

      id = R.id.txtItem;
      TextView txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      id = R.id.txtMotivo;
      TextView txtMotivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivo == null) {
        break missingId;
      }

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      return new ItemVistoriaCriadaBinding((LinearLayout) rootView, divider2, lblCondicao, lblItem,
          lblMotivo, lblSituacao, linearCondicao, linearMain, linearMotivo, linearSituacao,
          txtCondicao, txtItem, txtMotivo, txtSituacao);
    }
    // Only the break path reaches here. getResourceName converts id into the resource name used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
