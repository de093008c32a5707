/*
 * Binds R.layout.fragment_layout_gerais to typed fields in the same way as the other bindings
 * here. The inflate methods build the tree and hand its root to bind, which resolves fifteen child
 * views and passes them with the root to the private constructor. The children are four
 * RadioButtons, two RadioGroups, three Spinners and six TextViews. Lookups run in a fixed order
 * and stop at the first absent ID, and that ID's resource name is thrown in a
 * NullPointerException. No state is kept between calls, so each bind walks the tree again and
 * returns a new instance.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class FragmentLayoutGeraisBinding implements ViewBinding {
  /**
   * This is the same object as main. It is exposed only through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this by casting the root, not by searching children, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Each radio button is looked up directly under the root rather than through its RadioGroup
   * field. That means a button is found wherever it sits in the tree, not only inside the group it
   * appears to belong to.
   */
  @NonNull
  public final RadioButton radioConfirmarLogoutAtivo;

  @NonNull
  public final RadioButton radioConfirmarLogoutDesativado;

  /**
   * The groups are held alongside their buttons, so a caller can listen on the group and compare
   * the checked ID against the button fields' IDs.
   */
  @NonNull
  public final RadioGroup radioGroupConfirmarLogout;

  @NonNull
  public final RadioGroup radioGroupModoEscuro;

  @NonNull
  public final RadioButton radioModoEscuroAtivo;

  @NonNull
  public final RadioButton radioModoEscuroDesativado;

  /**
   * The three spinners are bound here with no adapter or selection set. Filling them and reading
   * their choices is left to whoever uses the binding.
   */
  @NonNull
  public final Spinner spinnerResolucaoCamera;

  @NonNull
  public final Spinner spinnerResolucoesBoroscopio;

  @NonNull
  public final Spinner spinnerSelecaoBoroscopio;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtTituloConfirmarLogout;

  @NonNull
  public final TextView txtTituloModoEscuro;

  /**
   * The constructor is private, so bind is the only way to get an instance. That guarantees the
   * non-null annotations hold for every field.
   */
  private FragmentLayoutGeraisBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RadioButton radioConfirmarLogoutAtivo,
      @NonNull RadioButton radioConfirmarLogoutDesativado,
      @NonNull RadioGroup radioGroupConfirmarLogout, @NonNull RadioGroup radioGroupModoEscuro,
      @NonNull RadioButton radioModoEscuroAtivo, @NonNull RadioButton radioModoEscuroDesativado,
      @NonNull Spinner spinnerResolucaoCamera, @NonNull Spinner spinnerResolucoesBoroscopio,
      @NonNull Spinner spinnerSelecaoBoroscopio, @NonNull TextView textView1,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView txtTituloConfirmarLogout, @NonNull TextView txtTituloModoEscuro) {
    this.rootView = rootView;
    this.main = main;
    this.radioConfirmarLogoutAtivo = radioConfirmarLogoutAtivo;
    this.radioConfirmarLogoutDesativado = radioConfirmarLogoutDesativado;
    this.radioGroupConfirmarLogout = radioGroupConfirmarLogout;
    this.radioGroupModoEscuro = radioGroupModoEscuro;
    this.radioModoEscuroAtivo = radioModoEscuroAtivo;
    this.radioModoEscuroDesativado = radioModoEscuroDesativado;
    this.spinnerResolucaoCamera = spinnerResolucaoCamera;
    this.spinnerResolucoesBoroscopio = spinnerResolucoesBoroscopio;
    this.spinnerSelecaoBoroscopio = spinnerSelecaoBoroscopio;
    this.textView1 = textView1;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtTituloConfirmarLogout = txtTituloConfirmarLogout;
    this.txtTituloModoEscuro = txtTituloModoEscuro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGeraisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutGeraisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so when attachToParent is true the parent must be non-null
    // for the addView call below to succeed.
    View root = inflater.inflate(R.layout.fragment_layout_gerais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutGeraisBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // A root of any type other than LinearLayout throws ClassCastException here, before the
      // first ID is checked.
      LinearLayout main = (LinearLayout) rootView;

      // id is assigned before every lookup so that the code after the labeled block can name the
      // view that broke out. The order of these fifteen steps decides which ID is reported: if
      // spinnerResolucaoCamera and textView8 are both absent, only the spinner's name appears in
      // the message.
      id = R.id.radioConfirmarLogoutAtivo;
      RadioButton radioConfirmarLogoutAtivo = ViewBindings.findChildViewById(rootView, id);
      if (radioConfirmarLogoutAtivo == null) {
        break missingId;
      }

      id = R.id.radioConfirmarLogoutDesativado;
      RadioButton radioConfirmarLogoutDesativado = ViewBindings.findChildViewById(rootView, id);
      if (radioConfirmarLogoutDesativado == null) {
        break missingId;
      }

      id = R.id.radioGroupConfirmarLogout;
      RadioGroup radioGroupConfirmarLogout = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupConfirmarLogout == null) {
        break missingId;
      }

      id = R.id.radioGroupModoEscuro;
      RadioGroup radioGroupModoEscuro = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupModoEscuro == null) {
        break missingId;
      }

      id = R.id.radioModoEscuroAtivo;
      RadioButton radioModoEscuroAtivo = ViewBindings.findChildViewById(rootView, id);
      if (radioModoEscuroAtivo == null) {
        break missingId;
      }

      id = R.id.radioModoEscuroDesativado;
      RadioButton radioModoEscuroDesativado = ViewBindings.findChildViewById(rootView, id);
      if (radioModoEscuroDesativado == null) {
        break missingId;
      }

      id = R.id.spinnerResolucaoCamera;
      Spinner spinnerResolucaoCamera = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolucaoCamera == null) {
        break missingId;
      }

      id = R.id.spinnerResolucoesBoroscopio;
      Spinner spinnerResolucoesBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolucoesBoroscopio == null) {
        break missingId;
      }

      id = R.id.spinnerSelecaoBoroscopio;
      Spinner spinnerSelecaoBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelecaoBoroscopio == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtTituloConfirmarLogout;
      TextView txtTituloConfirmarLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloConfirmarLogout == null) {
        break missingId;
      }

      id = R.id.txtTituloModoEscuro;
      TextView txtTituloModoEscuro = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloModoEscuro == null) {
        break missingId;
      }

      // This line runs only when every lookup above has succeeded. The repeated cast cannot fail,
      // because the same cast already passed at the top of the block.
      return new FragmentLayoutGeraisBinding((LinearLayout) rootView, main,
          radioConfirmarLogoutAtivo, radioConfirmarLogoutDesativado, radioGroupConfirmarLogout,
          radioGroupModoEscuro, radioModoEscuroAtivo, radioModoEscuroDesativado,
          spinnerResolucaoCamera, spinnerResolucoesBoroscopio, spinnerSelecaoBoroscopio, textView1,
          textView6, textView8, textView9, txtTituloConfirmarLogout, txtTituloModoEscuro);
    }
    // Only the break path reaches here, and id then holds the last ID tried. getResourceName turns
    // it into a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
