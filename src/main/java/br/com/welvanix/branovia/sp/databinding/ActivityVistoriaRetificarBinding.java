/*
 * Binds the views of the activity_vistoria_retificar layout to typed fields, giving callers direct
 * access to its buttons, edit fields, spinners, labels and containers. inflate builds the view
 * tree from that layout and passes it to bind; bind may also be called on a tree inflated
 * elsewhere. bind resolves each required child id in a fixed sequence, wraps the include_appbar
 * view in its own binding and reuses the root itself as main. It constructs the instance only
 * after all lookups succeed. The first id that resolves to nothing stops the sequence and becomes
 * the NullPointerException message.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

/**
 * Immutable holder: every field is final and assigned once by the private constructor, and
 * instances come only from bind, so a caller holding one can use each view field without a null
 * check.
 */
public final class ActivityVistoriaRetificarBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills it with the same object it also
   * stores in main.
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
  public final EditText etPlaca;

  @NonNull
  public final EditText etRenavam;

  @NonNull
  public final ImageView imgInfoTipoEstrutura;

  /**
   * Holds a LayoutAppbarVoltarMiniBinding created from the include_appbar child, so the appbar's
   * own views are reached through this nested object rather than through fields here.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblGeoLocalizacao;

  @NonNull
  public final TextView lblLocaisProximos;

  @NonNull
  public final TextView lblModalidade;

  @NonNull
  public final TextView lblTipoModalidade;

  @NonNull
  public final TextView lblTipoVistoria;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearChaveDetran;

  @NonNull
  public final LinearLayout linearFiltros;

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
   * Not looked up by id: bind casts the root view to RelativeLayout and stores it here, so main
   * and getRoot() return the same instance.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Six Spinner fields follow; each is found by its own id and none is given an adapter or a
   * selection here, so any list content comes from the code that uses this binding.
   */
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
  public final TextView textChaveDetran;

  /**
   * These generic-looking ids are still required: a layout edit that drops any of them makes bind
   * throw.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtGeoLocalizacao;

  @NonNull
  public final TextView txtTipoEstrutura;

  @NonNull
  public final TextView txtTipoVeiculo;

  /**
   * Private, so instances are created only through bind. Parameters arrive in the same order as
   * the fields, which is the character order of their ids with main placed where its name sorts;
   * textView12 precedes textView2 because the ordering compares characters, not numbers.
   */
  private ActivityVistoriaRetificarBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConsultar, @NonNull CheckBox checkBoxSemRegistro,
      @NonNull EditText etChassi, @NonNull EditText etChaveDetran, @NonNull EditText etPlaca,
      @NonNull EditText etRenavam, @NonNull ImageView imgInfoTipoEstrutura,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblGeoLocalizacao,
      @NonNull TextView lblLocaisProximos, @NonNull TextView lblModalidade,
      @NonNull TextView lblTipoModalidade, @NonNull TextView lblTipoVistoria,
      @NonNull LinearLayout linearChassi, @NonNull LinearLayout linearChaveDetran,
      @NonNull LinearLayout linearFiltros, @NonNull LinearLayout linearGeoLocalizacao,
      @NonNull LinearLayout linearModalidade, @NonNull LinearLayout linearPatio,
      @NonNull LinearLayout linearPlaca, @NonNull LinearLayout linearRenavam,
      @NonNull LinearLayout linearTipoEstrutura, @NonNull LinearLayout linearTipoModalidade,
      @NonNull LinearLayout linearTipoVeiculo, @NonNull LinearLayout linearTipoVistoria,
      @NonNull RelativeLayout main, @NonNull Spinner spinnerLocaisAutorizados,
      @NonNull Spinner spinnerModalidade, @NonNull Spinner spinnerTipoEstrutura,
      @NonNull Spinner spinnerTipoModalidade, @NonNull Spinner spinnerTipoVeiculo,
      @NonNull Spinner spinnerTipoVistoria, @NonNull TextView textChaveDetran,
      @NonNull TextView textView12, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView txtGeoLocalizacao, @NonNull TextView txtTipoEstrutura,
      @NonNull TextView txtTipoVeiculo) {
    // Plain reference copies; no view is touched, so construction has no effect on the view tree.
    this.rootView = rootView;
    this.btnConsultar = btnConsultar;
    this.checkBoxSemRegistro = checkBoxSemRegistro;
    this.etChassi = etChassi;
    this.etChaveDetran = etChaveDetran;
    this.etPlaca = etPlaca;
    this.etRenavam = etRenavam;
    this.imgInfoTipoEstrutura = imgInfoTipoEstrutura;
    this.includeAppbar = includeAppbar;
    this.lblGeoLocalizacao = lblGeoLocalizacao;
    this.lblLocaisProximos = lblLocaisProximos;
    this.lblModalidade = lblModalidade;
    this.lblTipoModalidade = lblTipoModalidade;
    this.lblTipoVistoria = lblTipoVistoria;
    this.linearChassi = linearChassi;
    this.linearChaveDetran = linearChaveDetran;
    this.linearFiltros = linearFiltros;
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
    this.spinnerLocaisAutorizados = spinnerLocaisAutorizados;
    this.spinnerModalidade = spinnerModalidade;
    this.spinnerTipoEstrutura = spinnerTipoEstrutura;
    this.spinnerTipoModalidade = spinnerTipoModalidade;
    this.spinnerTipoVeiculo = spinnerTipoVeiculo;
    this.spinnerTipoVistoria = spinnerTipoVistoria;
    this.textChaveDetran = textChaveDetran;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.txtGeoLocalizacao = txtGeoLocalizacao;
    this.txtTipoEstrutura = txtTipoEstrutura;
    this.txtTipoVeiculo = txtTipoVeiculo;
  }

  /**
   * Returns the RelativeLayout, narrowed from the View of the ViewBinding contract; it is the same
   * object stored in main.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaRetificarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaRetificarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only so it can generate layout params for the root; attaching is
    // left to the next step, which keeps the return value of inflate equal to the inflated root
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_vistoria_retificar, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the new tree goes through the same bind checks, so inflate
    // fails exactly as bind does on a missing view.
    return bind(root);
  }

  /**
   * Requires rootView to be the inflated root of this layout; 38 ids are looked up with
   * ViewBindings.findChildViewById, and main comes from the root itself rather than from a lookup.
   */
  @NonNull
  public static ActivityVistoriaRetificarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // The labelled block lets every failed check jump past the return to the error code below with
    // a single break, while id keeps the last value tried.
    missingId: {
      // Order matters only for the message: if etPlaca and txtTipoVeiculo are both missing,
      // etPlaca is checked first and is the one reported.
      id = R.id.btnConsultar;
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
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The appbar include is converted as soon as it is found, so any failure raised inside
      // LayoutAppbarVoltarMiniBinding.bind happens before the lblGeoLocalizacao check and leaves
      // this method directly rather than through the labelled block.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblGeoLocalizacao;
      TextView lblGeoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (lblGeoLocalizacao == null) {
        break missingId;
      }

      id = R.id.lblLocaisProximos;
      TextView lblLocaisProximos = ViewBindings.findChildViewById(rootView, id);
      if (lblLocaisProximos == null) {
        break missingId;
      }

      id = R.id.lblModalidade;
      TextView lblModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblModalidade == null) {
        break missingId;
      }

      id = R.id.lblTipoModalidade;
      TextView lblTipoModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoModalidade == null) {
        break missingId;
      }

      id = R.id.lblTipoVistoria;
      TextView lblTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoVistoria == null) {
        break missingId;
      }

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

      id = R.id.linearFiltros;
      LinearLayout linearFiltros = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltros == null) {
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

      // The root is cast here, mid-sequence: if it is not a RelativeLayout this throws
      // ClassCastException, but only when every earlier lookup succeeded; a missing btnConsultar,
      // for example, is reported first as a NullPointerException.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.textChaveDetran;
      TextView textChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (textChaveDetran == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtGeoLocalizacao;
      TextView txtGeoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoLocalizacao == null) {
        break missingId;
      }

      id = R.id.txtTipoEstrutura;
      TextView txtTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.txtTipoVeiculo;
      TextView txtTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVeiculo == null) {
        break missingId;
      }

      // Reached only with every lookup non-null; the root is cast again for the rootView
      // parameter, which cannot fail once the cast to main has passed.
      return new ActivityVistoriaRetificarBinding((RelativeLayout) rootView, btnConsultar,
          checkBoxSemRegistro, etChassi, etChaveDetran, etPlaca, etRenavam, imgInfoTipoEstrutura,
          binding_includeAppbar, lblGeoLocalizacao, lblLocaisProximos, lblModalidade,
          lblTipoModalidade, lblTipoVistoria, linearChassi, linearChaveDetran, linearFiltros,
          linearGeoLocalizacao, linearModalidade, linearPatio, linearPlaca, linearRenavam,
          linearTipoEstrutura, linearTipoModalidade, linearTipoVeiculo, linearTipoVistoria, main,
          spinnerLocaisAutorizados, spinnerModalidade, spinnerTipoEstrutura, spinnerTipoModalidade,
          spinnerTipoVeiculo, spinnerTipoVistoria, textChaveDetran, textView12, textView2, textView4,
          txtGeoLocalizacao, txtTipoEstrutura, txtTipoVeiculo);
    }
    // id names whichever lookup failed, for example R.id.spinnerTipoVeiculo, and getResourceName
    // expands it to the package:type/name form; an id unknown to the resources would make this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, so callers see the same
    // exception class for any absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
