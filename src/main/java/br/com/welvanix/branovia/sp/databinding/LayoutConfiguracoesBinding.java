/*
 * Gives typed access to the views of the layout_configuracoes tree, whose root is a RelativeLayout
 * holding a material button, a ViewPager and an included app bar. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so a returned binding always has
 * every field filled.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutConfiguracoesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSalvarConfiguracoes;

  /**
   * Nested binding built by LayoutAppbarOldBinding.bind on the include's root view, so the app
   * bar's own children are reached through this field.
   */
  @NonNull
  public final LayoutAppbarOldBinding includeAppbar;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ViewPager pager;

  private LayoutConfiguracoesBinding(@NonNull RelativeLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton btnSalvarConfiguracoes,
      @NonNull LayoutAppbarOldBinding includeAppbar, @NonNull RelativeLayout main,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.btnSalvarConfiguracoes = btnSalvarConfiguracoes;
    this.includeAppbar = includeAppbar;
    this.main = main;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so a given parent only supplies layout
    // parameters; addView does the attach and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_configuracoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfiguracoesBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnSalvarConfiguracoes;
      com.google.android.material.button.MaterialButton btnSalvarConfiguracoes = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvarConfiguracoes == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces here, before pager is checked.
      LayoutAppbarOldBinding binding_includeAppbar = LayoutAppbarOldBinding.bind(includeAppbar);

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new LayoutConfiguracoesBinding((RelativeLayout) rootView, btnSalvarConfiguracoes,
          binding_includeAppbar, main, pager);
    }
    // id still holds the last id tried, so a missing pager yields a message ending in id/pager,
    // the entry part of getResourceName's package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
