/*
 * Binds the views of the activity_vistoria_laudo_emitido layout to typed fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout, which then hands the new view
 * tree to bind, or call bind directly on a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order and converts the appbar include into its own binding. Only after
 * all of that does it build the instance, so a constructed object holds views whose lookups all
 * succeeded. A lookup that finds nothing ends in a NullPointerException carrying the resource name
 * of that id.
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

public final class ActivityVistoriaLaudoEmitidoBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind fills it by
   * casting the root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Nested binding built by passing the include_appbar view to LayoutAppbarVoltarMiniBinding.bind,
   * rather than a plain View.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblLaudo;

  @NonNull
  public final TextView lblSituacao;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final LinearLayout recyclerSituacaoMidias;

  @NonNull
  public final TextView txtLaudo;

  @NonNull
  public final TextView txtSituacao;

  @NonNull
  public final TextView txtStatus;

  private ActivityVistoriaLaudoEmitidoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownload, @NonNull ImageView imgStatus,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblLaudo,
      @NonNull TextView lblSituacao, @NonNull LinearLayout linearTipoVistoria,
      @NonNull LinearLayout recyclerSituacaoMidias, @NonNull TextView txtLaudo,
      @NonNull TextView txtSituacao, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.lblLaudo = lblLaudo;
    this.lblSituacao = lblSituacao;
    this.linearTipoVistoria = linearTipoVistoria;
    this.recyclerSituacaoMidias = recyclerSituacaoMidias;
    this.txtLaudo = txtLaudo;
    this.txtSituacao = txtSituacao;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVistoriaLaudoEmitidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaLaudoEmitidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, while the
    // returned value stays the inflated root itself; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vistoria_laudo_emitido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaLaudoEmitidoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both imgStatus and
      // txtStatus are absent the message names imgStatus.
      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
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
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblLaudo;
      TextView lblLaudo = ViewBindings.findChildViewById(rootView, id);
      if (lblLaudo == null) {
        break missingId;
      }

      id = R.id.lblSituacao;
      TextView lblSituacao = ViewBindings.findChildViewById(rootView, id);
      if (lblSituacao == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.recyclerSituacaoMidias;
      LinearLayout recyclerSituacaoMidias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSituacaoMidias == null) {
        break missingId;
      }

      id = R.id.txtLaudo;
      TextView txtLaudo = ViewBindings.findChildViewById(rootView, id);
      if (txtLaudo == null) {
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

      // Reached only when every lookup succeeded; the cast to LinearLayout throws
      // ClassCastException, not the NullPointerException below, if the root is another type.
      return new ActivityVistoriaLaudoEmitidoBinding((LinearLayout) rootView, btnDownload, imgStatus,
          binding_includeAppbar, lblLaudo, lblSituacao, linearTipoVistoria, recyclerSituacaoMidias,
          txtLaudo, txtSituacao, txtStatus);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
