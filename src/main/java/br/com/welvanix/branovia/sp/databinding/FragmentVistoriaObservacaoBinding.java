/*
 * Wraps an inflated fragment_vistoria_observacao layout, giving typed access to an edit button, a
 * free-text EditText, a Spinner, three TextViews and two inner LinearLayouts. Callers use inflate,
 * which always delegates to bind, or call bind on an existing root. bind checks the eight children
 * one after another and builds the holder only after every lookup succeeds. The first absent view
 * stops the process with a NullPointerException that names it. The root must be a LinearLayout,
 * and all fields are final, so a holder keeps the same views for its whole life.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentVistoriaObservacaoBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditar;

  @NonNull
  public final EditText etObservacao;

  @NonNull
  public final TextView lblObservacao;

  @NonNull
  public final TextView lblObservacaoPadronizada;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final Spinner spinnerObservacaoPadronizada;

  @NonNull
  public final TextView txtContagem;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views.
   */
  private FragmentVistoriaObservacaoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditar, @NonNull EditText etObservacao,
      @NonNull TextView lblObservacao, @NonNull TextView lblObservacaoPadronizada,
      @NonNull LinearLayout linearPlaca, @NonNull LinearLayout linearTipoVistoria,
      @NonNull Spinner spinnerObservacaoPadronizada, @NonNull TextView txtContagem) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.etObservacao = etObservacao;
    this.lblObservacao = lblObservacao;
    this.lblObservacaoPadronizada = lblObservacaoPadronizada;
    this.linearPlaca = linearPlaca;
    this.linearTipoVistoria = linearTipoVistoria;
    this.spinnerObservacaoPadronizada = spinnerObservacaoPadronizada;
    this.txtContagem = txtContagem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaObservacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, producing a detached root the caller must place
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaObservacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute the root's layout params. Attaching stays false
    // here so bind always runs on the root itself, and the explicit addView then requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vistoria_observacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaObservacaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order: btnEditar, etObservacao, lblObservacao,
    // lblObservacaoPadronizada, linearPlaca, linearTipoVistoria, spinnerObservacaoPadronizada,
    // txtContagem. A failure breaks out with id left at that view. For example, if both the
    // spinner and txtContagem are missing, only the spinner's id is reported, because the
    // txtContagem lookup is never reached.
    missingId: {
      id = R.id.btnEditar;
      MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.etObservacao;
      EditText etObservacao = ViewBindings.findChildViewById(rootView, id);
      if (etObservacao == null) {
        break missingId;
      }

      id = R.id.lblObservacao;
      TextView lblObservacao = ViewBindings.findChildViewById(rootView, id);
      if (lblObservacao == null) {
        break missingId;
      }

      // Checked separately from lblObservacao; both labels must exist even though they share a
      // prefix.
      id = R.id.lblObservacaoPadronizada;
      TextView lblObservacaoPadronizada = ViewBindings.findChildViewById(rootView, id);
      if (lblObservacaoPadronizada == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.spinnerObservacaoPadronizada;
      Spinner spinnerObservacaoPadronizada = ViewBindings.findChildViewById(rootView, id);
      if (spinnerObservacaoPadronizada == null) {
        break missingId;
      }

      id = R.id.txtContagem;
      TextView txtContagem = ViewBindings.findChildViewById(rootView, id);
      if (txtContagem == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentVistoriaObservacaoBinding((LinearLayout) rootView, btnEditar, etObservacao,
          lblObservacao, lblObservacaoPadronizada, linearPlaca, linearTipoVistoria,
          spinnerObservacaoPadronizada, txtContagem);
    }
    // getResourceName turns the failing id into its full name so the error identifies the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
