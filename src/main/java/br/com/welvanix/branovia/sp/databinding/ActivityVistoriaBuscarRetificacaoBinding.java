/*
 * Holds typed references to the views of the activity_vistoria_buscar_retificacao layout, so
 * callers reach them without their own id lookups. Both inflate overloads inflate the layout and
 * hand its root to bind. A caller that already has the inflated root can call bind directly. bind
 * looks up 21 required children by id in a fixed order and passes them, with the root, to the
 * private constructor. The first absent view ends the lookup with a NullPointerException naming
 * its id, so an instance exists only when every field has been found.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVistoriaBuscarRetificacaoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind. getRoot returns it, and the same
   * object is also stored in main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBuscar;

  @NonNull
  public final MaterialButton btnSelecionar;

  @NonNull
  public final EditText etChaveDetran;

  /**
   * Binding of the included app bar layout, built in bind from the view found under
   * include_appbar. The views inside the include are reached through this field, not looked up by
   * id in this class.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblChassi;

  @NonNull
  public final TextView lblPlaca;

  @NonNull
  public final TextView lblRenavam;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearChaveDetran;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearRenavam;

  @NonNull
  public final LinearLayout linearRetificacao;

  /**
   * Not a child lookup: bind puts the root itself here, so main and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textChaveDetran;

  @NonNull
  public final TextView txtChassi;

  @NonNull
  public final TextView txtDataHora;

  @NonNull
  public final TextView txtNumero;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtRenavam;

  @NonNull
  public final TextView txtResumoFiltros;

  @NonNull
  public final TextView txtSituacao;

  private ActivityVistoriaBuscarRetificacaoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBuscar, @NonNull MaterialButton btnSelecionar,
      @NonNull EditText etChaveDetran, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull TextView lblChassi, @NonNull TextView lblPlaca, @NonNull TextView lblRenavam,
      @NonNull LinearLayout linearChassi, @NonNull LinearLayout linearChaveDetran,
      @NonNull LinearLayout linearFiltros, @NonNull LinearLayout linearPlaca,
      @NonNull LinearLayout linearRenavam, @NonNull LinearLayout linearRetificacao,
      @NonNull RelativeLayout main, @NonNull TextView textChaveDetran, @NonNull TextView txtChassi,
      @NonNull TextView txtDataHora, @NonNull TextView txtNumero, @NonNull TextView txtPlaca,
      @NonNull TextView txtRenavam, @NonNull TextView txtResumoFiltros,
      @NonNull TextView txtSituacao) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnSelecionar = btnSelecionar;
    this.etChaveDetran = etChaveDetran;
    this.includeAppbar = includeAppbar;
    this.lblChassi = lblChassi;
    this.lblPlaca = lblPlaca;
    this.lblRenavam = lblRenavam;
    this.linearChassi = linearChassi;
    this.linearChaveDetran = linearChaveDetran;
    this.linearFiltros = linearFiltros;
    this.linearPlaca = linearPlaca;
    this.linearRenavam = linearRenavam;
    this.linearRetificacao = linearRetificacao;
    this.main = main;
    this.textChaveDetran = textChaveDetran;
    this.txtChassi = txtChassi;
    this.txtDataHora = txtDataHora;
    this.txtNumero = txtNumero;
    this.txtPlaca = txtPlaca;
    this.txtRenavam = txtRenavam;
    this.txtResumoFiltros = txtResumoFiltros;
    this.txtSituacao = txtSituacao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container. The caller attaches getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityVistoriaBuscarRetificacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the root only when attachToParent is true,
   * which keeps the return value the root rather than the parent. A given parent still supplies
   * layout parameters for the root. parent must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityVistoriaBuscarRetificacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vistoria_buscar_retificacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry all the listed ids. Lookups run in the order
   * written, so when several views are absent the exception names the earliest. For example, with
   * btnBuscar present and btnSelecionar absent, id holds R.id.btnSelecionar at the break.
   */
  @NonNull
  public static ActivityVistoriaBuscarRetificacaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnBuscar;
      MaterialButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnSelecionar;
      MaterialButton btnSelecionar = ViewBindings.findChildViewById(rootView, id);
      if (btnSelecionar == null) {
        break missingId;
      }

      id = R.id.etChaveDetran;
      EditText etChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (etChaveDetran == null) {
        break missingId;
      }

      // Only the included root's presence is checked here. Its binding is built at once, before
      // the remaining lookups run.
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblChassi;
      TextView lblChassi = ViewBindings.findChildViewById(rootView, id);
      if (lblChassi == null) {
        break missingId;
      }

      id = R.id.lblPlaca;
      TextView lblPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaca == null) {
        break missingId;
      }

      id = R.id.lblRenavam;
      TextView lblRenavam = ViewBindings.findChildViewById(rootView, id);
      if (lblRenavam == null) {
        break missingId;
      }

      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearChaveDetran;
      LinearLayout linearChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (linearChaveDetran == null) {
        break missingId;
      }

      id = R.id.linearFiltros;
      LinearLayout linearFiltros = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltros == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearRenavam;
      LinearLayout linearRenavam = ViewBindings.findChildViewById(rootView, id);
      if (linearRenavam == null) {
        break missingId;
      }

      id = R.id.linearRetificacao;
      LinearLayout linearRetificacao = ViewBindings.findChildViewById(rootView, id);
      if (linearRetificacao == null) {
        break missingId;
      }

      // Reuses the root rather than searching for a child. Because this cast sits after the first
      // 13 lookups, a root of another type throws ClassCastException here once those have passed,
      // and the later ids are never checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.textChaveDetran;
      TextView textChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (textChaveDetran == null) {
        break missingId;
      }

      id = R.id.txtChassi;
      TextView txtChassi = ViewBindings.findChildViewById(rootView, id);
      if (txtChassi == null) {
        break missingId;
      }

      id = R.id.txtDataHora;
      TextView txtDataHora = ViewBindings.findChildViewById(rootView, id);
      if (txtDataHora == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      TextView txtNumero = ViewBindings.findChildViewById(rootView, id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtRenavam;
      TextView txtRenavam = ViewBindings.findChildViewById(rootView, id);
      if (txtRenavam == null) {
        break missingId;
      }

      id = R.id.txtResumoFiltros;
      TextView txtResumoFiltros = ViewBindings.findChildViewById(rootView, id);
      if (txtResumoFiltros == null) {
        break missingId;
      }

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityVistoriaBuscarRetificacaoBinding((RelativeLayout) rootView, btnBuscar,
          btnSelecionar, etChaveDetran, binding_includeAppbar, lblChassi, lblPlaca, lblRenavam,
          linearChassi, linearChaveDetran, linearFiltros, linearPlaca, linearRenavam,
          linearRetificacao, main, textChaveDetran, txtChassi, txtDataHora, txtNumero, txtPlaca,
          txtRenavam, txtResumoFiltros, txtSituacao);
    }
    // The label and this local share a name, which Java allows because labels have their own
    // namespace. getResourceName returns the package:type/entry form, so a missing txtSituacao
    // gives a message ending in ":id/txtSituacao" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
