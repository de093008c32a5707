/*
 * Binds the layout_appbar layout, whose root is a MaterialToolbar containing a MaterialButton with
 * id btnSair. The root is exposed twice, through getRoot and as appBarLayout. bind needs only one
 * id lookup and throws naming btnSair when it is absent.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * The toolbar root itself, not a separate child; it is the same reference that getRoot returns.
   */
  @NonNull
  public final MaterialToolbar appBarLayout;

  @NonNull
  public final MaterialButton btnSair;

  private LayoutAppbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar appBarLayout, @NonNull MaterialButton btnSair) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSair = btnSair;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the toolbar itself. Attaching is done by the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this cast sits before the labeled block, so a root of another type
    // throws ClassCastException before btnSair is searched.
    MaterialToolbar appBarLayout = (MaterialToolbar) rootView;

    int id;
    missingId: {
      id = R.id.btnSair;
      // The search covers views below the root, so btnSair has to be a descendant of the toolbar.
      MaterialButton btnSair = ViewBindings.findChildViewById(rootView, id);
      if (btnSair == null) {
        break missingId;
      }

      return new LayoutAppbarBinding((MaterialToolbar) rootView, appBarLayout, btnSair);
    }
    // Only btnSair can be named here, since it is the single lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
