/*
 * Binds the views of the activity_vistoria_criada layout to typed fields: three buttons, a status
 * image, text views, two RecyclerViews and the included app bar. An inflate overload produces the
 * root and passes it to bind; a caller that already has the inflated root can call bind directly.
 * bind checks 14 ids in order and builds the instance through the private constructor only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVistoriaCriadaBinding implements ViewBinding {
  /**
   * LinearLayout root of the inflated layout, cast in bind and returned unchanged by getRoot.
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
   * Binding of the included app bar, made from the view found under include_appbar during bind.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblApontamentos;

  @NonNull
  public final TextView lblDivergencias;

  @NonNull
  public final TextView lblSituacao;

  @NonNull
  public final LinearLayout linearApontamentos;

  @NonNull
  public final LinearLayout linearDivergencias;

  /**
   * One of two RecyclerViews held here. bind stores only the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewApontamentos;

  @NonNull
  public final RecyclerView recyclerViewDivergencias;

  @NonNull
  public final TextView txtSituacao;

  @NonNull
  public final TextView txtStatus;

  private ActivityVistoriaCriadaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnContinuar,
      @NonNull MaterialButton btnRetificar, @NonNull ImageView imgStatus,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblApontamentos,
      @NonNull TextView lblDivergencias, @NonNull TextView lblSituacao,
      @NonNull LinearLayout linearApontamentos, @NonNull LinearLayout linearDivergencias,
      @NonNull RecyclerView recyclerViewApontamentos,
      @NonNull RecyclerView recyclerViewDivergencias, @NonNull TextView txtSituacao,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnContinuar = btnContinuar;
    this.btnRetificar = btnRetificar;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.lblApontamentos = lblApontamentos;
    this.lblDivergencias = lblDivergencias;
    this.lblSituacao = lblSituacao;
    this.linearApontamentos = linearApontamentos;
    this.linearDivergencias = linearDivergencias;
    this.recyclerViewApontamentos = recyclerViewApontamentos;
    this.recyclerViewDivergencias = recyclerViewDivergencias;
    this.txtSituacao = txtSituacao;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container resolves the root's layout parameters. The caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static ActivityVistoriaCriadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root, so the returned view is always the root. It is added to
   * parent only when attachToParent is true, and parent must then be non-null for addView.
   */
  @NonNull
  public static ActivityVistoriaCriadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vistoria_criada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is fetched in the written order. For example, if imgStatus is missing while
   * the three buttons exist, the break happens with id equal to R.id.imgStatus, and no later
   * lookup runs.
   */
  @NonNull
  public static ActivityVistoriaCriadaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      // The binding of the included layout is created right after its root is found, before the
      // labels below are looked up.
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblApontamentos;
      TextView lblApontamentos = ViewBindings.findChildViewById(rootView, id);
      if (lblApontamentos == null) {
        break missingId;
      }

      id = R.id.lblDivergencias;
      TextView lblDivergencias = ViewBindings.findChildViewById(rootView, id);
      if (lblDivergencias == null) {
        break missingId;
      }

      id = R.id.lblSituacao;
      TextView lblSituacao = ViewBindings.findChildViewById(rootView, id);
      if (lblSituacao == null) {
        break missingId;
      }

      id = R.id.linearApontamentos;
      LinearLayout linearApontamentos = ViewBindings.findChildViewById(rootView, id);
      if (linearApontamentos == null) {
        break missingId;
      }

      id = R.id.linearDivergencias;
      LinearLayout linearDivergencias = ViewBindings.findChildViewById(rootView, id);
      if (linearDivergencias == null) {
        break missingId;
      }

      id = R.id.recyclerViewApontamentos;
      RecyclerView recyclerViewApontamentos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApontamentos == null) {
        break missingId;
      }

      id = R.id.recyclerViewDivergencias;
      RecyclerView recyclerViewDivergencias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDivergencias == null) {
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

      // Reached only after all 14 lookups succeed. Only then is the root cast to LinearLayout, so
      // a root of another type throws ClassCastException here.
      return new ActivityVistoriaCriadaBinding((LinearLayout) rootView, btnCancelar, btnContinuar,
          btnRetificar, imgStatus, binding_includeAppbar, lblApontamentos, lblDivergencias,
          lblSituacao, linearApontamentos, linearDivergencias, recyclerViewApontamentos,
          recyclerViewDivergencias, txtSituacao, txtStatus);
    }
    // Resolves the stored id to its package:type/entry name. A missing txtStatus therefore gives a
    // message ending in ":id/txtStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
