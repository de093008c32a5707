/*
 * Binds layout_appbar_voltar, a MaterialToolbar root that must contain a TextView with id
 * txtVersao. The toolbar is returned by getRoot and also stored as appBarLayout. bind either
 * produces both references and the text view, or throws naming txtVersao.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutAppbarVoltarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * Same reference as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final MaterialToolbar appBarLayout;

  @NonNull
  public final TextView txtVersao;

  private LayoutAppbarVoltarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar appBarLayout, @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarVoltarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarVoltarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the toolbar is returned. When attachToParent is true, the addView
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_appbar_voltar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarVoltarBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root of another type fails with ClassCastException
    // rather than the missing-id exception.
    MaterialToolbar appBarLayout = (MaterialToolbar) rootView;

    int id;
    missingId: {
      id = R.id.txtVersao;
      // Searches the root's descendants; a TextView-compatible view with this id must be nested
      // inside the toolbar.
      TextView txtVersao = ViewBindings.findChildViewById(rootView, id);
      if (txtVersao == null) {
        break missingId;
      }

      return new LayoutAppbarVoltarBinding((MaterialToolbar) rootView, appBarLayout, txtVersao);
    }
    // txtVersao is the only lookup, so it is the only id this message can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
