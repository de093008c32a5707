/*
 * Collects the views of the activity_boroscopio layout into one object with typed public fields:
 * two buttons, a status image, a status text, a container and the included app bar. inflate
 * creates the tree and passes its root to bind. bind resolves every child by id in a fixed order
 * and builds the instance through the private constructor. If any child is absent, bind throws a
 * NullPointerException that names the first missing id, so no partly filled instance is ever
 * returned.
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

import com.google.android.material.button.MaterialButton;

public final class ActivityBoroscopioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnCapturar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final TextView txtStatus;

  private ActivityBoroscopioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnCapturar,
      @NonNull ImageView imgStatus, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnCapturar = btnCapturar;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
    this.txtStatus = txtStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the root view as a LinearLayout, the same object that was cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityBoroscopioBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree: with no parent there is nothing to attach to and no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoroscopioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below, so the root is added once at most. A
    // given parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_boroscopio, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a parent; a null one throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoroscopioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup updates id before testing for null, so the catch-all path after the block knows
    // which view was absent. With btnCapturar missing, the break leaves id equal to
    // R.id.btnCapturar.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnCapturar;
      MaterialButton btnCapturar = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturar == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The included app bar is bound on its own, and its binding, not the View, goes into
      // includeAppbar.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityBoroscopioBinding((LinearLayout) rootView, btnCancelar, btnCapturar,
          imgStatus, binding_includeAppbar, linearTipoVistoria, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the failing id, not its raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
