/*
 * Exposes the views of the activity_cadastrar_os layout as typed public fields under a
 * RelativeLayout root. The fields cover two buttons, two EditText fields, two Spinner widgets,
 * four labels, five LinearLayout rows, a ScrollView and the included app bar. inflate creates the
 * tree and calls bind. bind resolves each child by id in declaration order and passes the views to
 * the private constructor. Any child it cannot find ends the call with a NullPointerException
 * naming that id. The field main is not looked up: it is the root itself, so main and getRoot
 * refer to the same view. Every field is final and set only in the constructor.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityCadastrarOsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCadastrar;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final EditText editValor;

  @NonNull
  public final EditText etNumeroOs;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblCliente;

  @NonNull
  public final TextView lblNumeroOs;

  @NonNull
  public final TextView lblServico;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearCliente;

  @NonNull
  public final LinearLayout linearNumeroOs;

  @NonNull
  public final LinearLayout linearServico;

  @NonNull
  public final LinearLayout linearValor;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ScrollView scrollViewFichaTecnica;

  @NonNull
  public final Spinner spinnerCliente;

  @NonNull
  public final Spinner spinnerServico;

  /**
   * Takes every view already resolved, so all null checks happen in bind before this runs; the
   * constructor itself only stores references.
   */
  private ActivityCadastrarOsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCadastrar, @NonNull MaterialButton btnCancelar,
      @NonNull EditText editValor, @NonNull EditText etNumeroOs,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblCliente,
      @NonNull TextView lblNumeroOs, @NonNull TextView lblServico, @NonNull TextView lblValor,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearCliente,
      @NonNull LinearLayout linearNumeroOs, @NonNull LinearLayout linearServico,
      @NonNull LinearLayout linearValor, @NonNull RelativeLayout main,
      @NonNull ScrollView scrollViewFichaTecnica, @NonNull Spinner spinnerCliente,
      @NonNull Spinner spinnerServico) {
    this.rootView = rootView;
    this.btnCadastrar = btnCadastrar;
    this.btnCancelar = btnCancelar;
    this.editValor = editValor;
    this.etNumeroOs = etNumeroOs;
    this.includeAppbar = includeAppbar;
    this.lblCliente = lblCliente;
    this.lblNumeroOs = lblNumeroOs;
    this.lblServico = lblServico;
    this.lblValor = lblValor;
    this.linearBottom = linearBottom;
    this.linearCliente = linearCliente;
    this.linearNumeroOs = linearNumeroOs;
    this.linearServico = linearServico;
    this.linearValor = linearValor;
    this.main = main;
    this.scrollViewFichaTecnica = scrollViewFichaTecnica;
    this.spinnerCliente = spinnerCliente;
    this.spinnerServico = spinnerServico;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root cast in bind, identical to main.
    return rootView;
  }

  @NonNull
  public static ActivityCadastrarOsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastrarOsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added only once, by the branch
    // below. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_cadastrar_os, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent has to be non-null; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastrarOsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects each lookup's failure into one exit: id is assigned before each
    // search, so after a break it names the view that was absent. If editValor and spinnerServico
    // were both missing, editValor is reported, since it is checked earlier.
    missingId: {
      id = R.id.btnCadastrar;
      MaterialButton btnCadastrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastrar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.editValor;
      EditText editValor = ViewBindings.findChildViewById(rootView, id);
      if (editValor == null) {
        break missingId;
      }

      id = R.id.etNumeroOs;
      EditText etNumeroOs = ViewBindings.findChildViewById(rootView, id);
      if (etNumeroOs == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The app bar include is first found as a plain View, then handed to
      // LayoutAppbarVoltarMiniBinding.bind; includeAppbar stores that nested binding.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblCliente;
      TextView lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblNumeroOs;
      TextView lblNumeroOs = ViewBindings.findChildViewById(rootView, id);
      if (lblNumeroOs == null) {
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

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearCliente;
      LinearLayout linearCliente = ViewBindings.findChildViewById(rootView, id);
      if (linearCliente == null) {
        break missingId;
      }

      id = R.id.linearNumeroOs;
      LinearLayout linearNumeroOs = ViewBindings.findChildViewById(rootView, id);
      if (linearNumeroOs == null) {
        break missingId;
      }

      id = R.id.linearServico;
      LinearLayout linearServico = ViewBindings.findChildViewById(rootView, id);
      if (linearServico == null) {
        break missingId;
      }

      id = R.id.linearValor;
      LinearLayout linearValor = ViewBindings.findChildViewById(rootView, id);
      if (linearValor == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root's own id could not be found
      // that way; main is taken by casting the root directly. This step has no null check and
      // leaves id unchanged, so it can never be the view named in the error. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.scrollViewFichaTecnica;
      // Assigned to a ScrollView local, so a view of another type under this id throws
      // ClassCastException here instead of reaching the missing-view path.
      ScrollView scrollViewFichaTecnica = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFichaTecnica == null) {
        break missingId;
      }

      id = R.id.spinnerCliente;
      Spinner spinnerCliente = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCliente == null) {
        break missingId;
      }

      id = R.id.spinnerServico;
      Spinner spinnerServico = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServico == null) {
        break missingId;
      }

      // Repeats the RelativeLayout cast already made for main, so rootView and main end up as the
      // same object.
      return new ActivityCadastrarOsBinding((RelativeLayout) rootView, btnCadastrar, btnCancelar,
          editValor, etNumeroOs, binding_includeAppbar, lblCliente, lblNumeroOs, lblServico,
          lblValor, linearBottom, linearCliente, linearNumeroOs, linearServico, linearValor, main,
          scrollViewFichaTecnica, spinnerCliente, spinnerServico);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the fixed prefix and the resource name of the first id that had no
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
