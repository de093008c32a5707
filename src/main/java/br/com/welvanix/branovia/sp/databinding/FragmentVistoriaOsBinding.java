/*
 * Wraps an inflated fragment_vistoria_os layout in a holder with twenty-three typed child views:
 * two buttons, six lbl text views, six linear layouts and nine txt text views. Callers go through
 * inflate, which always ends in bind, or call bind on a root they already have. bind looks up each
 * child in the same alphabetical order the fields are declared in and stops at the first id it
 * cannot find. That failure is reported as a NullPointerException naming the resource. Only a
 * complete set reaches the private constructor, so every public field of an instance is non-null
 * and final.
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

public final class FragmentVistoriaOsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBuscar;

  @NonNull
  public final MaterialButton btnEditar;

  /**
   * bind looks this up as R.id.lblCLiente with the same capital L, so the field and the layout id
   * must keep matching spellings.
   */
  @NonNull
  public final TextView lblCLiente;

  @NonNull
  public final TextView lblChassi;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblPlaca;

  @NonNull
  public final TextView lblServico;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearCliente;

  /**
   * Found by id among the root's descendants, so it is a container below the root rather than the
   * root itself.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearServico;

  @NonNull
  public final TextView txtChassi;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtCodOs;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtServico;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtValor;

  /**
   * Spelled with a lowercase s both here and in the R.id.txtstatus lookup, unlike the other txt
   * fields.
   */
  @NonNull
  public final TextView txtstatus;

  /**
   * Takes the root plus twenty-three views, 24 arguments in all, in the same order bind passes
   * them. The constructor is private, so every instance comes from bind with all views present.
   */
  private FragmentVistoriaOsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBuscar, @NonNull MaterialButton btnEditar,
      @NonNull TextView lblCLiente, @NonNull TextView lblChassi, @NonNull TextView lblData,
      @NonNull TextView lblPlaca, @NonNull TextView lblServico, @NonNull TextView lblValor,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearChassi,
      @NonNull LinearLayout linearCliente, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearPlaca, @NonNull LinearLayout linearServico,
      @NonNull TextView txtChassi, @NonNull TextView txtCliente, @NonNull TextView txtCodOs,
      @NonNull TextView txtData, @NonNull TextView txtPlaca, @NonNull TextView txtServico,
      @NonNull TextView txtSubTitle, @NonNull TextView txtValor, @NonNull TextView txtstatus) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEditar = btnEditar;
    this.lblCLiente = lblCLiente;
    this.lblChassi = lblChassi;
    this.lblData = lblData;
    this.lblPlaca = lblPlaca;
    this.lblServico = lblServico;
    this.lblValor = lblValor;
    this.linearBottom = linearBottom;
    this.linearChassi = linearChassi;
    this.linearCliente = linearCliente;
    this.linearMain = linearMain;
    this.linearPlaca = linearPlaca;
    this.linearServico = linearServico;
    this.txtChassi = txtChassi;
    this.txtCliente = txtCliente;
    this.txtCodOs = txtCodOs;
    this.txtData = txtData;
    this.txtPlaca = txtPlaca;
    this.txtServico = txtServico;
    this.txtSubTitle = txtSubTitle;
    this.txtValor = txtValor;
    this.txtstatus = txtstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaOsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller is responsible for
    // adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaOsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params. Attaching happens via addView
    // below so bind always receives the layout root, which means attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vistoria_os, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaOsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that failed, so
    // only the first missing view is named. If lblData and txtData were both absent, the message
    // would cite lblData, because the lbl views are checked before the txt views.
    missingId: {
      // The buttons come first, then the six lbl views, then the six linear containers, then the
      // nine txt views; reordering these steps changes which id a partly broken layout reports.
      id = R.id.btnBuscar;
      MaterialButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.lblCLiente;
      TextView lblCLiente = ViewBindings.findChildViewById(rootView, id);
      if (lblCLiente == null) {
        break missingId;
      }

      id = R.id.lblChassi;
      TextView lblChassi = ViewBindings.findChildViewById(rootView, id);
      if (lblChassi == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblPlaca;
      TextView lblPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaca == null) {
        break missingId;
      }

      id = R.id.lblServico;
      TextView lblServico = ViewBindings.findChildViewById(rootView, id);
      if (lblServico == null) {
        break missingId;
      }

      id = R.id.lblValor;
      TextView lblValor = ViewBindings.findChildViewById(rootView, id);
      if (lblValor == null) {
        break missingId;
      }

      // The six linear layouts are looked up as a group between the labels and the text fields,
      // and each must exist for bind to succeed.
      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearCliente;
      LinearLayout linearCliente = ViewBindings.findChildViewById(rootView, id);
      if (linearCliente == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearServico;
      LinearLayout linearServico = ViewBindings.findChildViewById(rootView, id);
      if (linearServico == null) {
        break missingId;
      }

      // The nine txt lookups follow. The last of them is txtstatus, so a holder is returned only
      // if every one of the 23 ids resolves.
      id = R.id.txtChassi;
      TextView txtChassi = ViewBindings.findChildViewById(rootView, id);
      if (txtChassi == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtCodOs;
      TextView txtCodOs = ViewBindings.findChildViewById(rootView, id);
      if (txtCodOs == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtServico;
      TextView txtServico = ViewBindings.findChildViewById(rootView, id);
      if (txtServico == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtValor;
      TextView txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      id = R.id.txtstatus;
      TextView txtstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtstatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentVistoriaOsBinding((LinearLayout) rootView, btnBuscar, btnEditar, lblCLiente,
          lblChassi, lblData, lblPlaca, lblServico, lblValor, linearBottom, linearChassi,
          linearCliente, linearMain, linearPlaca, linearServico, txtChassi, txtCliente, txtCodOs,
          txtData, txtPlaca, txtServico, txtSubTitle, txtValor, txtstatus);
    }
    // The failing id is resolved to its package:type/name form so the exception says which of the
    // 23 views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
