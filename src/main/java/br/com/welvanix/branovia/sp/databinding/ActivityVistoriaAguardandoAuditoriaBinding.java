/*
 * Inflates or wraps the activity_vistoria_aguardando_auditoria layout and exposes its button,
 * image, texts, container and included app bar as typed fields. Both inflate overloads hand the
 * root to bind. bind checks six IDs in order and builds the binding only when all six are present.
 * Otherwise it throws NullPointerException naming the first one missing.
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

public final class ActivityVistoriaAguardandoAuditoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConsultarSituacao;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds a nested binding rather than a View; the app bar's children are reached through it.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtStatus;

  private ActivityVistoriaAguardandoAuditoriaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConsultarSituacao, @NonNull ImageView imageView2,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria, @NonNull TextView txtPlaca,
      @NonNull TextView txtStatus) {
    // Private and called only from bind after all lookups succeed, so no field is ever null.
    this.rootView = rootView;
    this.btnConsultarSituacao = btnConsultarSituacao;
    this.imageView2 = imageView2;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
    this.txtPlaca = txtPlaca;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaAguardandoAuditoriaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root carries no container layout params and is left unattached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaAguardandoAuditoriaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView below can attach explicitly; attachToParent true
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vistoria_aguardando_auditoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaAguardandoAuditoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return with id still holding the missing ID, which the
    // error path then turns into a resource name.
    missingId: {
      id = R.id.btnConsultarSituacao;
      MaterialButton btnConsultarSituacao = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultarSituacao == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Runs before linearTipoVistoria, txtPlaca and txtStatus are checked, so it executes even
      // when one of them turns out to be missing.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when every ID was found.
      return new ActivityVistoriaAguardandoAuditoriaBinding((LinearLayout) rootView,
          btnConsultarSituacao, imageView2, binding_includeAppbar, linearTipoVistoria, txtPlaca,
          txtStatus);
    }
    // With both txtPlaca and txtStatus absent, the message names txtPlaca, since the search stops
    // at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
