/*
 * Binds the R.layout.item_restricao tree: a LinearLayout root with two text views, txtDescricao
 * and txtSituacao. Both inflate overloads pass the inflated root to bind. bind looks up the two
 * views by id and throws naming the first one missing, so an instance always holds both.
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

public final class ItemRestricaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDescricao;

  @NonNull
  public final TextView txtSituacao;

  private ItemRestricaoBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDescricao,
      @NonNull TextView txtSituacao) {
    this.rootView = rootView;
    this.txtDescricao = txtDescricao;
    this.txtSituacao = txtSituacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestricaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestricaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the parent, when given, only supplies layout
    // params until addView below.
    View root = inflater.inflate(R.layout.item_restricao, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestricaoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so on a break id identifies the missing view, txtDescricao
    // being reported first if both are absent.
    missingId: {
      id = R.id.txtDescricao;
      TextView txtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricao == null) {
        break missingId;
      }

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a non-LinearLayout root fails
      // with ClassCastException only when both children exist.
      return new ItemRestricaoBinding((LinearLayout) rootView, txtDescricao, txtSituacao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
