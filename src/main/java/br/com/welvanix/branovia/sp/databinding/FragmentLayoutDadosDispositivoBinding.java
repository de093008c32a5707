/*
 * Turns the layout resource R.layout.fragment_layout_dados_dispositivo into an object with typed
 * fields, so callers can reach its views without their own findViewById calls. Either inflate
 * method builds the view tree and passes the root to bind. bind looks up each required child by ID
 * in a fixed order and then calls the private constructor. The result holds the root LinearLayout,
 * one Spinner and seven TextViews. Each bind call searches the tree again and returns a new
 * instance, and the first ID it cannot find is reported by name in a NullPointerException.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class FragmentLayoutDadosDispositivoBinding implements ViewBinding {
  /**
   * This is the same object as main. It stays private and is reached through getRoot, whose return
   * type narrows the ViewBinding contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind does not look this up as a child. It casts the root itself, so main and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Spinner spinnerEnderecoCameraPanoramica;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView txtChaveAcessoDispositivo;

  @NonNull
  public final TextView txtHostConfiguracao;

  @NonNull
  public final TextView txtMarcaModeloDispositivo;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null lookup before it calls here.
   */
  private FragmentLayoutDadosDispositivoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull Spinner spinnerEnderecoCameraPanoramica,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView txtChaveAcessoDispositivo,
      @NonNull TextView txtHostConfiguracao, @NonNull TextView txtMarcaModeloDispositivo) {
    this.rootView = rootView;
    this.main = main;
    this.spinnerEnderecoCameraPanoramica = spinnerEnderecoCameraPanoramica;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.txtChaveAcessoDispositivo = txtChaveAcessoDispositivo;
    this.txtHostConfiguracao = txtHostConfiguracao;
    this.txtMarcaModeloDispositivo = txtMarcaModeloDispositivo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a container. Use the
    // three-argument form when the parent's layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and the add
    // happens separately below. Passing attachToParent true therefore requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_layout_dados_dispositivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any ID is
      // checked.
      LinearLayout main = (LinearLayout) rootView;

      // Each step sets id before its lookup, so on a break id already holds the view that was not
      // found. If several views are absent, only the earliest in this order is reported: with
      // textView12 and txtHostConfiguracao both gone, the message names textView12.
      id = R.id.spinnerEnderecoCameraPanoramica;
      Spinner spinnerEnderecoCameraPanoramica = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnderecoCameraPanoramica == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.txtChaveAcessoDispositivo;
      TextView txtChaveAcessoDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtChaveAcessoDispositivo == null) {
        break missingId;
      }

      id = R.id.txtHostConfiguracao;
      TextView txtHostConfiguracao = ViewBindings.findChildViewById(rootView, id);
      if (txtHostConfiguracao == null) {
        break missingId;
      }

      id = R.id.txtMarcaModeloDispositivo;
      TextView txtMarcaModeloDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcaModeloDispositivo == null) {
        break missingId;
      }

      // This line is reached only after all eight child lookups have returned non-null views.
      return new FragmentLayoutDadosDispositivoBinding((LinearLayout) rootView, main,
          spinnerEnderecoCameraPanoramica, textView11, textView12, textView13, textView14,
          txtChaveAcessoDispositivo, txtHostConfiguracao, txtMarcaModeloDispositivo);
    }
    // getResourceName returns the full name in package:type/entry form, ending in id/textView12 in
    // the example above, which makes the failing layout entry easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
