/*
 * Binds the layout_listview_string layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind, which checks that the one required child exists and wraps the views
 * in an immutable holder. The LinearLayout root also serves as the layoutListViewCondicoes field,
 * so only txtNome is looked up by id.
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

public final class LayoutListviewStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListViewCondicoes;

  @NonNull
  public final TextView txtNome;

  private LayoutListviewStringBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListViewCondicoes, @NonNull TextView txtNome) {
    this.rootView = rootView;
    this.layoutListViewCondicoes = layoutListViewCondicoes;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params, and
    // the addView below does the attaching. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_listview_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewStringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout layoutListViewCondicoes = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtNome;
      TextView txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      return new LayoutListviewStringBinding((LinearLayout) rootView, layoutListViewCondicoes,
          txtNome);
    }
    // Here id can only hold R.id.txtNome, the one lookup that can fail. getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
