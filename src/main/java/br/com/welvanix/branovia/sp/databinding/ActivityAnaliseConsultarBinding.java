/*
 * Holds typed references to the views of the activity_analise_consultar layout, so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind fetches each required child by id, wraps the included app bar in its own binding and
 * hands everything to the private constructor. bind also accepts a tree inflated elsewhere. A
 * child that cannot be found ends the call with a NullPointerException naming its id, so every
 * returned instance has all fields set.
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

public final class ActivityAnaliseConsultarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final TextView txtSecundario;

  @NonNull
  public final TextView txtStatus;

  private ActivityAnaliseConsultarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConsultar, @NonNull ImageView imgStatus,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria, @NonNull TextView txtSecundario,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnConsultar = btnConsultar;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
    this.txtSecundario = txtSecundario;
    this.txtStatus = txtStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnaliseConsultarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnaliseConsultarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the branch
    // below. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_analise_consultar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnaliseConsultarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. Lookups
    // run in field order, so if btnConsultar and txtStatus were both absent, only btnConsultar
    // would be reported.
    missingId: {
      id = R.id.btnConsultar;
      MaterialButton btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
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
      // The include is found as a plain View and passed to LayoutAppbarVoltarMiniBinding.bind; the
      // field stores that nested binding, not the View.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtSecundario;
      TextView txtSecundario = ViewBindings.findChildViewById(rootView, id);
      if (txtSecundario == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout, even when every child
      // was found.
      return new ActivityAnaliseConsultarBinding((LinearLayout) rootView, btnConsultar, imgStatus,
          binding_includeAppbar, linearTipoVistoria, txtSecundario, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
