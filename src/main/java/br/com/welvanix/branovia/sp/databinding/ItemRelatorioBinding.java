/*
 * Wraps the R.layout.item_relatorio view tree in an object with typed fields for its button and
 * five text views, plus the root LinearLayout. Each inflate overload inflates the layout and hands
 * the root to bind. bind finds each child by id, throws naming the first one it cannot find, and
 * otherwise builds the instance through the private constructor.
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

public final class ItemRelatorioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBaixar;

  /**
   * Holds the root view itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtChassi;

  @NonNull
  public final TextView txtDataHora;

  @NonNull
  public final TextView txtNumero;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtSituacao;

  private ItemRelatorioBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBaixar,
      @NonNull LinearLayout linearMain, @NonNull TextView txtChassi, @NonNull TextView txtDataHora,
      @NonNull TextView txtNumero, @NonNull TextView txtPlaca, @NonNull TextView txtSituacao) {
    this.rootView = rootView;
    this.btnBaixar = btnBaixar;
    this.linearMain = linearMain;
    this.txtChassi = txtChassi;
    this.txtDataHora = txtDataHora;
    this.txtNumero = txtNumero;
    this.txtPlaca = txtPlaca;
    this.txtSituacao = txtSituacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatorioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the caller places the returned root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatorioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root, which bind requires; attaching,
    // if requested, happens separately below.
    View root = inflater.inflate(R.layout.item_relatorio, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatorioBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, breaking out of this block leaves it naming the
    // missing view; if only txtPlaca is absent, id is R.id.txtPlaca at the throw.
    missingId: {
      id = R.id.btnBaixar;
      MaterialButton btnBaixar = ViewBindings.findChildViewById(rootView, id);
      if (btnBaixar == null) {
        break missingId;
      }

      // The root is cast only after btnBaixar is found, so a missing btnBaixar is reported ahead
      // of a root that is not a LinearLayout.
      LinearLayout linearMain = (LinearLayout) rootView;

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

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      return new ItemRelatorioBinding((LinearLayout) rootView, btnBaixar, linearMain, txtChassi,
          txtDataHora, txtNumero, txtPlaca, txtSituacao);
    }
    // Only the break path gets here; the resource name identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
