/*
 * Binds the layout_listview_erro_apontamento_ia tree, a LinearLayout root with one required
 * TextView. With a single lookup, bind needs no labeled block and throws directly when that view
 * is absent.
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

public final class LayoutListviewErroApontamentoIaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; getRoot() returns the same object.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtDescricao;

  private LayoutListviewErroApontamentoIaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearMain, @NonNull TextView txtDescricao) {
    this.rootView = rootView;
    this.linearMain = linearMain;
    this.txtDescricao = txtDescricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewErroApontamentoIaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewErroApontamentoIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; addView below attaches the view.
    View root = inflater.inflate(R.layout.layout_listview_erro_apontamento_ia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewErroApontamentoIaBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before txtDescricao is searched for.
    LinearLayout linearMain = (LinearLayout) rootView;

    int id = R.id.txtDescricao;
    TextView txtDescricao = ViewBindings.findChildViewById(rootView, id);
    if (txtDescricao == null) {
      // Reached only when txtDescricao is absent; the message then ends in id/txtDescricao.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutListviewErroApontamentoIaBinding((LinearLayout) rootView, linearMain,
        txtDescricao);
  }
}
