/*
 * Binds layout_appbar_old, an AppBarLayout root holding a TabLayout with id tab_layout and a
 * MaterialToolbar with id toolbar. The root doubles as appBarLayout. bind looks up the two
 * children in order and throws, naming the first id not found, if either is missing.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class LayoutAppbarOldBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same reference as rootView; bind casts the root into both.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutAppbarOldBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the AppBarLayout itself is returned. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_appbar_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not an AppBarLayout fails here with ClassCastException, before any child
      // lookup.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // tab_layout is checked first, so if both children are absent only tab_layout is named in
      // the exception.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Searched independently of the tab lookup, so the toolbar may sit anywhere below the root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutAppbarOldBinding((AppBarLayout) rootView, appBarLayout, tabLayout, toolbar);
    }
    // id still holds the failed lookup's value, either tab_layout or toolbar, when this line is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
