/*
 * Inflates or wraps the activity_vistoria_auditoria layout and exposes its three buttons, status
 * image, label and value texts, row containers and included app bar as typed fields. Both inflate
 * overloads finish in bind, which checks nineteen IDs in a fixed order. bind constructs the
 * binding only after the last check passes, so an instance never has a null field. A missing view
 * ends binding with a NullPointerException that names the first absent ID.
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

public final class ActivityVistoriaAuditoriaBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to LinearLayout; it is returned by getRoot() and never
   * looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnContinuar;

  @NonNull
  public final MaterialButton btnRetificar;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Holds a nested binding rather than a View, built from the included app bar's root, so that
   * layout's children are reached through this field.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblObservacao;

  @NonNull
  public final TextView lblSituacao;

  @NonNull
  public final LinearLayout linearData;

  @NonNull
  public final LinearLayout linearMotivo;

  @NonNull
  public final LinearLayout linearObservacao;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final LinearLayout recyclerSituacaoMidias;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtMotivo;

  @NonNull
  public final TextView txtObservacao;

  @NonNull
  public final TextView txtSituacao;

  @NonNull
  public final TextView txtStatus;

  private ActivityVistoriaAuditoriaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnContinuar,
      @NonNull MaterialButton btnRetificar, @NonNull ImageView imgStatus,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblData,
      @NonNull TextView lblMotivo, @NonNull TextView lblObservacao, @NonNull TextView lblSituacao,
      @NonNull LinearLayout linearData, @NonNull LinearLayout linearMotivo,
      @NonNull LinearLayout linearObservacao, @NonNull LinearLayout linearTipoVistoria,
      @NonNull LinearLayout recyclerSituacaoMidias, @NonNull TextView txtData,
      @NonNull TextView txtMotivo, @NonNull TextView txtObservacao, @NonNull TextView txtSituacao,
      @NonNull TextView txtStatus) {
    // Private, so the only way to get an instance is through bind, after each of the nineteen
    // lookups has returned a view.
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnContinuar = btnContinuar;
    this.btnRetificar = btnRetificar;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.lblData = lblData;
    this.lblMotivo = lblMotivo;
    this.lblObservacao = lblObservacao;
    this.lblSituacao = lblSituacao;
    this.linearData = linearData;
    this.linearMotivo = linearMotivo;
    this.linearObservacao = linearObservacao;
    this.linearTipoVistoria = linearTipoVistoria;
    this.recyclerSituacaoMidias = recyclerSituacaoMidias;
    this.txtData = txtData;
    this.txtMotivo = txtMotivo;
    this.txtObservacao = txtObservacao;
    this.txtSituacao = txtSituacao;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaAuditoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached until
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaAuditoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // provides layout params and addView below performs the attach; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vistoria_auditoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaAuditoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the code after this block with id left at the ID just tried; the
    // later String reuses the label's name legally, because labels occupy their own namespace.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      MaterialButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btnRetificar;
      MaterialButton btnRetificar = ViewBindings.findChildViewById(rootView, id);
      if (btnRetificar == null) {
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
      // This nested bind runs as soon as the include's root is found, before any of the fourteen
      // later lookups.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblObservacao;
      TextView lblObservacao = ViewBindings.findChildViewById(rootView, id);
      if (lblObservacao == null) {
        break missingId;
      }

      id = R.id.lblSituacao;
      TextView lblSituacao = ViewBindings.findChildViewById(rootView, id);
      if (lblSituacao == null) {
        break missingId;
      }

      id = R.id.linearData;
      LinearLayout linearData = ViewBindings.findChildViewById(rootView, id);
      if (linearData == null) {
        break missingId;
      }

      id = R.id.linearMotivo;
      LinearLayout linearMotivo = ViewBindings.findChildViewById(rootView, id);
      if (linearMotivo == null) {
        break missingId;
      }

      id = R.id.linearObservacao;
      LinearLayout linearObservacao = ViewBindings.findChildViewById(rootView, id);
      if (linearObservacao == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.recyclerSituacaoMidias;
      // The result is cast to the declared local type on assignment, so a view of another type
      // under this ID fails with ClassCastException instead of taking the missing-ID path.
      LinearLayout recyclerSituacaoMidias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSituacaoMidias == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtMotivo;
      TextView txtMotivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivo == null) {
        break missingId;
      }

      id = R.id.txtObservacao;
      TextView txtObservacao = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacao == null) {
        break missingId;
      }

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root's cast to LinearLayout runs only after all nineteen lookups pass, so a missing ID
      // is always reported before a wrong root type.
      return new ActivityVistoriaAuditoriaBinding((LinearLayout) rootView, btnCancelar,
          btnContinuar, btnRetificar, imgStatus, binding_includeAppbar, lblData, lblMotivo,
          lblObservacao, lblSituacao, linearData, linearMotivo, linearObservacao, linearTipoVistoria,
          recyclerSituacaoMidias, txtData, txtMotivo, txtObservacao, txtSituacao, txtStatus);
    }
    // id is the first absent ID in lookup order; with lblMotivo and txtStatus both absent,
    // lblMotivo is named and txtStatus is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
