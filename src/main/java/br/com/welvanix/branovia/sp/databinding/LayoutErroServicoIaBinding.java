/*
 * Binds the layout_erro_servico_ia tree: a RelativeLayout root with a ListView and a TextView. The
 * inflate overloads inflate that layout and pass the result to bind, which looks up both children
 * in order and either builds the binding or throws naming the missing id.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class LayoutErroServicoIaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.recycler_view; the view under that id must be a ListView or a subclass,
   * otherwise the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ListView recyclerView;

  @NonNull
  public final TextView txtFotoName;

  private LayoutErroServicoIaBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recyclerView, @NonNull TextView txtFotoName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtFotoName = txtFotoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErroServicoIaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErroServicoIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked, is done by addView after inflation, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_erro_servico_ia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErroServicoIaBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      ListView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_foto_name;
      TextView txtFotoName = ViewBindings.findChildViewById(rootView, id);
      if (txtFotoName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both lookups, so a wrong root type
      // surfaces after the child checks.
      return new LayoutErroServicoIaBinding((RelativeLayout) rootView, recyclerView, txtFotoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
