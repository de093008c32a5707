/*
 * Binds the item_vistoria_midia_status layout, a LinearLayout root holding two text views for an
 * identification and a status. inflate always ends in bind, which checks both ids and either
 * returns a complete binding or throws naming the id that was missing.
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

public final class ItemVistoriaMidiaStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView; bind casts the root view into both instead of searching for it.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtIdentificacao;

  @NonNull
  public final TextView txtStatus;

  private ItemVistoriaMidiaStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearMain, @NonNull TextView txtIdentificacao,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.linearMain = linearMain;
    this.txtIdentificacao = txtIdentificacao;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVistoriaMidiaStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVistoriaMidiaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_vistoria_midia_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVistoriaMidiaStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast inside the block, so a root that is not a LinearLayout throws
      // ClassCastException before either id is checked.
      LinearLayout linearMain = (LinearLayout) rootView;

      // id is set before each lookup, so the throw below reports txtIdentificacao or txtStatus,
      // whichever failed first; if both are absent, only txtIdentificacao is named.
      id = R.id.txtIdentificacao;
      TextView txtIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentificacao == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ItemVistoriaMidiaStatusBinding((LinearLayout) rootView, linearMain, txtIdentificacao,
          txtStatus);
    }
    // Reached only through a break; the resource name makes the missing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
