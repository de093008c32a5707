/*
 * Binds the activity_analise_resultado layout to a class with thirteen typed view fields,
 * including label and text pairs for data and observacao, their containers, two buttons and the
 * included app bar. Both inflate overloads inflate the layout and call bind. bind checks every
 * required id under the root in declaration order. bind passes the views found to the private
 * constructor, or throws a NullPointerException for the first id that has no view. Because each
 * field is final and non-null once built, callers can use any of them directly after construction.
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

public final class ActivityAnaliseResultadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinuar;

  @NonNull
  public final MaterialButton btnEditar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblObservacao;

  @NonNull
  public final LinearLayout linearData;

  @NonNull
  public final LinearLayout linearObservacao;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  /**
   * Typed LinearLayout despite its name, so callers get only LinearLayout methods from it and the
   * layout must place a LinearLayout under this id.
   */
  @NonNull
  public final LinearLayout recyclerSituacaoMidias;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtObservacao;

  @NonNull
  public final TextView txtStatus;

  private ActivityAnaliseResultadoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinuar, @NonNull MaterialButton btnEditar,
      @NonNull ImageView imgStatus, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull TextView lblData, @NonNull TextView lblObservacao,
      @NonNull LinearLayout linearData, @NonNull LinearLayout linearObservacao,
      @NonNull LinearLayout linearTipoVistoria, @NonNull LinearLayout recyclerSituacaoMidias,
      @NonNull TextView txtData, @NonNull TextView txtObservacao, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.btnEditar = btnEditar;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.lblData = lblData;
    this.lblObservacao = lblObservacao;
    this.linearData = linearData;
    this.linearObservacao = linearObservacao;
    this.linearTipoVistoria = linearTipoVistoria;
    this.recyclerSituacaoMidias = recyclerSituacaoMidias;
    this.txtData = txtData;
    this.txtObservacao = txtObservacao;
    this.txtStatus = txtStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Hands back the LinearLayout root stored by the constructor; it is the same view passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityAnaliseResultadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent for layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnaliseResultadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens only in the branch
    // below, which avoids a double add. parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.activity_analise_resultado, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnaliseResultadoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and breaks on null, so the error path always names the first
    // absent view. If lblData and txtData were both missing, lblData is reported, since it is
    // checked earlier.
    missingId: {
      id = R.id.btnContinuar;
      MaterialButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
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
      // The include's root is wrapped by LayoutAppbarVoltarMiniBinding.bind before the next
      // lookup; this class keeps the nested binding object, not the raw View.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblObservacao;
      TextView lblObservacao = ViewBindings.findChildViewById(rootView, id);
      if (lblObservacao == null) {
        break missingId;
      }

      id = R.id.linearData;
      LinearLayout linearData = ViewBindings.findChildViewById(rootView, id);
      if (linearData == null) {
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
      // The result is assigned to a LinearLayout local, so a view of another type under this id
      // fails with ClassCastException here rather than with the missing-view error.
      LinearLayout recyclerSituacaoMidias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSituacaoMidias == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtObservacao;
      TextView txtObservacao = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacao == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // All thirteen views were found; the cast of the root to LinearLayout can still throw
      // ClassCastException if the layout's top view is another type.
      return new ActivityAnaliseResultadoBinding((LinearLayout) rootView, btnContinuar, btnEditar,
          imgStatus, binding_includeAppbar, lblData, lblObservacao, linearData, linearObservacao,
          linearTipoVistoria, recyclerSituacaoMidias, txtData, txtObservacao, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
