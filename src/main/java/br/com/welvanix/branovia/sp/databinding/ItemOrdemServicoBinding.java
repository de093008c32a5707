/*
 * Wraps the R.layout.item_ordem_servico view tree in an object holding typed references to its
 * button, text views and nested LinearLayouts. Both inflate overloads end in bind, which looks up
 * nine children by id and passes them to the private constructor, so an instance exists only when
 * every one was found. The root must be a LinearLayout and is exposed both through getRoot and the
 * linearMain field.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ItemOrdemServicoBinding implements ViewBinding {
  /**
   * Same object as linearMain; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSelecionar;

  @NonNull
  public final TextView lblDataHora;

  @NonNull
  public final TextView lblalor;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Never searched by id: bind fills it by casting the root view, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtDataHora;

  @NonNull
  public final TextView txtNumero;

  @NonNull
  public final TextView txtSituacao;

  @NonNull
  public final TextView txtValor;

  private ItemOrdemServicoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSelecionar, @NonNull TextView lblDataHora,
      @NonNull TextView lblalor, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearMain,
      @NonNull TextView txtDataHora, @NonNull TextView txtNumero, @NonNull TextView txtSituacao,
      @NonNull TextView txtValor) {
    this.rootView = rootView;
    this.btnSelecionar = btnSelecionar;
    this.lblDataHora = lblDataHora;
    this.lblalor = lblalor;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearMain = linearMain;
    this.txtDataHora = txtDataHora;
    this.txtNumero = txtNumero;
    this.txtSituacao = txtSituacao;
    this.txtValor = txtValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdemServicoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdemServicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so the returned View is the layout's own root rather than the
    // parent, which bind needs; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_ordem_servico, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdemServicoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in lookup order; for example, if txtNumero is absent, id holds R.id.txtNumero when control
    // reaches the error path.
    missingId: {
      id = R.id.btnSelecionar;
      MaterialButton btnSelecionar = ViewBindings.findChildViewById(rootView, id);
      if (btnSelecionar == null) {
        break missingId;
      }

      id = R.id.lblDataHora;
      TextView lblDataHora = ViewBindings.findChildViewById(rootView, id);
      if (lblDataHora == null) {
        break missingId;
      }

      id = R.id.lblalor;
      TextView lblalor = ViewBindings.findChildViewById(rootView, id);
      if (lblalor == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // The root is cast, not searched. Because this comes after five lookups, a missing
      // btnSelecionar, for example, is reported before a root of the wrong type would raise
      // ClassCastException.
      LinearLayout linearMain = (LinearLayout) rootView;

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

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      id = R.id.txtValor;
      TextView txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      return new ItemOrdemServicoBinding((LinearLayout) rootView, btnSelecionar, lblDataHora,
          lblalor, linearLayout4, linearLayout5, linearMain, txtDataHora, txtNumero, txtSituacao,
          txtValor);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
