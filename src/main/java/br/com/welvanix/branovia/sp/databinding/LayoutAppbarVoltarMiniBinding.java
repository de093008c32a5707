/*
 * Binds layout_appbar_voltar_mini, whose LinearLayout root wraps a MaterialToolbar, a subtitle
 * container, an ImageView used as a subtitle toggle and two text views. inflate always ends in
 * bind, which casts the root and looks up five ids in a fixed order. It throws naming the first
 * missing id, so every field of a returned binding is non-null.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutAppbarVoltarMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, typed as LinearLayout; the toolbar is the separate toolbar field, not
   * this root.
   */
  @NonNull
  public final LinearLayout appBarLayout;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass; any other
   * type fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView btnSubTitleToggle;

  @NonNull
  public final LinearLayout containerSubTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtAuxiliar;

  @NonNull
  public final TextView txtSubTitle;

  private LayoutAppbarVoltarMiniBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull ImageView btnSubTitleToggle,
      @NonNull LinearLayout containerSubTitle, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtAuxiliar, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubTitleToggle = btnSubTitleToggle;
    this.containerSubTitle = containerSubTitle;
    this.toolbar = toolbar;
    this.txtAuxiliar = txtAuxiliar;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarVoltarMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarVoltarMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_appbar_voltar_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarVoltarMiniBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id lookup.
      LinearLayout appBarLayout = (LinearLayout) rootView;

      // Lookups follow this order: btnSubTitleToggle, containerSubTitle, toolbar, txtAuxiliar,
      // txtSubTitle. For example, if both toolbar and txtSubTitle are missing, only toolbar is
      // reported.
      id = R.id.btnSubTitleToggle;
      ImageView btnSubTitleToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubTitleToggle == null) {
        break missingId;
      }

      id = R.id.containerSubTitle;
      LinearLayout containerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerSubTitle == null) {
        break missingId;
      }

      // The toolbar is found among the descendants, so it is nested somewhere under the
      // LinearLayout root rather than being the root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAuxiliar;
      TextView txtAuxiliar = ViewBindings.findChildViewById(rootView, id);
      if (txtAuxiliar == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new LayoutAppbarVoltarMiniBinding((LinearLayout) rootView, appBarLayout,
          btnSubTitleToggle, containerSubTitle, toolbar, txtAuxiliar, txtSubTitle);
    }
    // Only reached through a break; id then holds the first of the five lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
