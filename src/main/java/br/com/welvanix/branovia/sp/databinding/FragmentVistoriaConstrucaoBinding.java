/*
 * Binds R.layout.fragment_vistoria_construcao, whose root LinearLayout and a single TextView are
 * exposed as typed fields. inflate builds the tree and calls bind, which checks the one required
 * ID and throws a NullPointerException naming it if the view is absent.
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

public final class FragmentVistoriaConstrucaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubTitle;

  private FragmentVistoriaConstrucaoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaConstrucaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a root with no container LayoutParams, left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaConstrucaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_vistoria_construcao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaConstrucaoBinding bind(@NonNull View rootView) {
    // With only one view to find, a direct if replaces the labeled-block pattern, and id needs no
    // reassignment before the message is built.
    int id = R.id.txtSubTitle;
    TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtSubTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a non-LinearLayout root throws ClassCastException only
    // once txtSubTitle has been found.
    return new FragmentVistoriaConstrucaoBinding((LinearLayout) rootView, txtSubTitle);
  }
}
