/*
 * View binding for the activity_vistoria_iniciar layout. inflate builds the view tree, and bind
 * looks up each id'd view under its root. The resulting binding's public fields give typed access
 * to the form's inputs, spinners and section containers, the appbar's nested binding and the root.
 * Both inflate overloads end in bind, the only place lookups happen, so the fields are fixed once
 * built. Lookup runs in a fixed order and stops at the first id it cannot find, reporting that id
 * by its resource name.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Holds every view of activity_vistoria_iniciar that has an id. Each one is required, so a layout that drops
 * any of them fails in bind rather than yielding a null field.
 */
public final class ActivityVistoriaIniciarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public main field,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CheckBox checkBoxSemRegistro;

  @NonNull
  public final EditText etChassi;

  @NonNull
  public final EditText etChaveDetran;

  @NonNull
  public final EditText etCpfCondutor;

  @NonNull
  public final EditText etPlaca;

  @NonNull
  public final EditText etRenavam;

  @NonNull
  public final ImageView imgInfoTipoEstrutura;

  /**
   * A nested binding, not a View: bind finds the included layout's root by the include id and
   * wraps it with LayoutAppbarVoltarMiniBinding, so the appbar's own views are reached through
   * this field.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearChaveDetran;

  @NonNull
  public final LinearLayout linearCpfCondutor;

  @NonNull
  public final LinearLayout linearGeoLocalizacao;

  @NonNull
  public final LinearLayout linearModalidade;

  @NonNull
  public final LinearLayout linearPatio;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearRenavam;

  @NonNull
  public final LinearLayout linearTipoEstrutura;

  @NonNull
  public final LinearLayout linearTipoModalidade;

  @NonNull
  public final LinearLayout linearTipoVeiculo;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  /**
   * Not looked up by id; bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ScrollView scrollViewIniciar;

  @NonNull
  public final Spinner spinnerLocaisAutorizados;

  @NonNull
  public final Spinner spinnerModalidade;

  @NonNull
  public final Spinner spinnerTipoEstrutura;

  @NonNull
  public final Spinner spinnerTipoModalidade;

  @NonNull
  public final Spinner spinnerTipoVeiculo;

  @NonNull
  public final Spinner spinnerTipoVistoria;

  @NonNull
  public final TextView txtGeoLocalizacao;

  /**
   * Private, so instances only come from bind after every required view has been found non-null.
   */
  private ActivityVistoriaIniciarBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton
      btnConsultar, @NonNull CheckBox checkBoxSemRegistro, @NonNull EditText etChassi, @NonNull
      EditText etChaveDetran, @NonNull EditText etCpfCondutor, @NonNull EditText etPlaca, @NonNull
      EditText etRenavam, @NonNull ImageView imgInfoTipoEstrutura, @NonNull
      LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull LinearLayout linearChassi, @NonNull
      LinearLayout linearChaveDetran, @NonNull LinearLayout linearCpfCondutor, @NonNull LinearLayout
      linearGeoLocalizacao, @NonNull LinearLayout linearModalidade, @NonNull LinearLayout
      linearPatio, @NonNull LinearLayout linearPlaca, @NonNull LinearLayout linearRenavam, @NonNull
      LinearLayout linearTipoEstrutura, @NonNull LinearLayout linearTipoModalidade, @NonNull
      LinearLayout linearTipoVeiculo, @NonNull LinearLayout linearTipoVistoria, @NonNull
      RelativeLayout main, @NonNull ScrollView scrollViewIniciar, @NonNull Spinner
      spinnerLocaisAutorizados, @NonNull Spinner spinnerModalidade, @NonNull Spinner
      spinnerTipoEstrutura, @NonNull Spinner spinnerTipoModalidade, @NonNull Spinner
      spinnerTipoVeiculo, @NonNull Spinner spinnerTipoVistoria, @NonNull TextView txtGeoLocalizacao)
      {
    this.rootView = rootView;
    this.btnConsultar = btnConsultar;
    this.checkBoxSemRegistro = checkBoxSemRegistro;
    this.etChassi = etChassi;
    this.etChaveDetran = etChaveDetran;
    this.etCpfCondutor = etCpfCondutor;
    this.etPlaca = etPlaca;
    this.etRenavam = etRenavam;
    this.imgInfoTipoEstrutura = imgInfoTipoEstrutura;
    this.includeAppbar = includeAppbar;
    this.linearChassi = linearChassi;
    this.linearChaveDetran = linearChaveDetran;
    this.linearCpfCondutor = linearCpfCondutor;
    this.linearGeoLocalizacao = linearGeoLocalizacao;
    this.linearModalidade = linearModalidade;
    this.linearPatio = linearPatio;
    this.linearPlaca = linearPlaca;
    this.linearRenavam = linearRenavam;
    this.linearTipoEstrutura = linearTipoEstrutura;
    this.linearTipoModalidade = linearTipoModalidade;
    this.linearTipoVeiculo = linearTipoVeiculo;
    this.linearTipoVistoria = linearTipoVistoria;
    this.main = main;
    this.scrollViewIniciar = scrollViewIniciar;
    this.spinnerLocaisAutorizados = spinnerLocaisAutorizados;
    this.spinnerModalidade = spinnerModalidade;
    this.spinnerTipoEstrutura = spinnerTipoEstrutura;
    this.spinnerTipoModalidade = spinnerTipoModalidade;
    this.spinnerTipoVeiculo = spinnerTipoVeiculo;
    this.spinnerTipoVistoria = spinnerTipoVistoria;
    this.txtGeoLocalizacao = txtGeoLocalizacao;
  }

  /**
   * Typed as RelativeLayout rather than View because bind casts the root to that type; a layout
   * whose root is another type fails with ClassCastException there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVistoriaIniciarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ActivityVistoriaIniciarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: LayoutInflater.inflate with true returns the
    // parent, not the inflated root. So the code inflates detached, adds the root itself, and
    // still has the root to bind. parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_vistoria_iniciar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root; its children are searched for each id.
   */
  @NonNull
  public static ActivityVistoriaIniciarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // Labelled block: each lookup stores its id before searching, so breaking out leaves id
    // holding the first view that was not found. For example, if etPlaca is absent, the five
    // earlier lookups succeed, id is R.id.etPlaca at the break, and the exception names it; later
    // views are never searched.
    missingId: {
      id = R.id.btnConsultar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. Its generic result is taken as MaterialButton here, so a view of
      // another type under this id fails with ClassCastException.
      MaterialButton btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.checkBoxSemRegistro;
      CheckBox checkBoxSemRegistro = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSemRegistro == null) {
        break missingId;
      }

      id = R.id.etChassi;
      EditText etChassi = ViewBindings.findChildViewById(rootView, id);
      if (etChassi == null) {
        break missingId;
      }

      id = R.id.etChaveDetran;
      EditText etChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (etChaveDetran == null) {
        break missingId;
      }

      id = R.id.etCpfCondutor;
      EditText etCpfCondutor = ViewBindings.findChildViewById(rootView, id);
      if (etCpfCondutor == null) {
        break missingId;
      }

      id = R.id.etPlaca;
      EditText etPlaca = ViewBindings.findChildViewById(rootView, id);
      if (etPlaca == null) {
        break missingId;
      }

      id = R.id.etRenavam;
      EditText etRenavam = ViewBindings.findChildViewById(rootView, id);
      if (etRenavam == null) {
        break missingId;
      }

      id = R.id.imgInfoTipoEstrutura;
      ImageView imgInfoTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Looked up as a plain View because the include id names the included layout's root, whose
      // typed fields live in the nested binding.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a non-null view.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearChaveDetran;
      LinearLayout linearChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (linearChaveDetran == null) {
        break missingId;
      }

      id = R.id.linearCpfCondutor;
      LinearLayout linearCpfCondutor = ViewBindings.findChildViewById(rootView, id);
      if (linearCpfCondutor == null) {
        break missingId;
      }

      id = R.id.linearGeoLocalizacao;
      LinearLayout linearGeoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (linearGeoLocalizacao == null) {
        break missingId;
      }

      id = R.id.linearModalidade;
      LinearLayout linearModalidade = ViewBindings.findChildViewById(rootView, id);
      if (linearModalidade == null) {
        break missingId;
      }

      id = R.id.linearPatio;
      LinearLayout linearPatio = ViewBindings.findChildViewById(rootView, id);
      if (linearPatio == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearRenavam;
      LinearLayout linearRenavam = ViewBindings.findChildViewById(rootView, id);
      if (linearRenavam == null) {
        break missingId;
      }

      id = R.id.linearTipoEstrutura;
      LinearLayout linearTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.linearTipoModalidade;
      LinearLayout linearTipoModalidade = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoModalidade == null) {
        break missingId;
      }

      id = R.id.linearTipoVeiculo;
      LinearLayout linearTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVeiculo == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      // The root is not searched for by id, because findChildViewById skips the root itself; it is
      // cast directly and can never be the missing id.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.scrollViewIniciar;
      ScrollView scrollViewIniciar = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewIniciar == null) {
        break missingId;
      }

      id = R.id.spinnerLocaisAutorizados;
      Spinner spinnerLocaisAutorizados = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocaisAutorizados == null) {
        break missingId;
      }

      id = R.id.spinnerModalidade;
      Spinner spinnerModalidade = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModalidade == null) {
        break missingId;
      }

      id = R.id.spinnerTipoEstrutura;
      Spinner spinnerTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.spinnerTipoModalidade;
      Spinner spinnerTipoModalidade = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoModalidade == null) {
        break missingId;
      }

      id = R.id.spinnerTipoVeiculo;
      Spinner spinnerTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoVeiculo == null) {
        break missingId;
      }

      id = R.id.spinnerTipoVistoria;
      Spinner spinnerTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoVistoria == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means every required view was non-null.
      id = R.id.txtGeoLocalizacao;
      TextView txtGeoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoLocalizacao == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; neighbouring arguments of the
      // same type, such as the EditTexts or Spinners, would compile if swapped and bind the wrong
      // views.
      return new ActivityVistoriaIniciarBinding((RelativeLayout) rootView, btnConsultar,
          checkBoxSemRegistro, etChassi, etChaveDetran, etCpfCondutor, etPlaca, etRenavam,
          imgInfoTipoEstrutura, binding_includeAppbar, linearChassi, linearChaveDetran,
          linearCpfCondutor, linearGeoLocalizacao, linearModalidade, linearPatio, linearPlaca,
          linearRenavam, linearTipoEstrutura, linearTipoModalidade, linearTipoVeiculo,
          linearTipoVistoria, main, scrollViewIniciar, spinnerLocaisAutorizados, spinnerModalidade,
          spinnerTipoEstrutura, spinnerTipoModalidade, spinnerTipoVeiculo, spinnerTipoVistoria,
          txtGeoLocalizacao);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // package, type and entry name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches it, so a layout missing any required view fails at inflate or
    // bind, never later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
