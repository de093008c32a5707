/*
 * Binds the fragment_vistoria_dados_veiculo layout, whose root is a ScrollView, to typed fields.
 * inflate creates the tree and passes its root to bind. bind searches for 104 child ids in a fixed
 * order: 4 buttons, 45 lbl text views, 9 LinearLayout containers and 46 txt text views. It then
 * hands them with the root to the private constructor. A single int id tracks the current lookup,
 * so when a search returns null the labeled block is left and the exception names that view's
 * resource. The class has no static state; each bind call searches the tree again and returns a
 * new object.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds every view of fragment_vistoria_dados_veiculo that has an id. Each one is required, so a layout that drops
 * any of them fails in bind rather than yielding a null field.
 */
public final class FragmentVistoriaDadosVeiculoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a tree whose root is
   * not a ScrollView fails with ClassCastException, and only after all 104 child lookups have
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four MaterialButton fields come first in bind's lookup order, so a missing button is
   * reported before any missing label, container or value view.
   */
  @NonNull
  public final MaterialButton btnEditarConsulta;

  @NonNull
  public final MaterialButton btnEditarDadosParaClassificacaoDanos;

  @NonNull
  public final MaterialButton btnResetarConsultar;

  @NonNull
  public final MaterialButton btnResetarDadosParaClassificacaoDanos;

  /**
   * The 45 lbl fields run from here to lblUfProprietario in alphabetical order of their suffix,
   * which is also the order bind checks them. Each has a txt field with the same suffix, but the
   * binding itself never relates the two; it only stores both references.
   */
  @NonNull
  public final TextView lblAnoFabricacao;

  @NonNull
  public final TextView lblAnoModelo;

  @NonNull
  public final TextView lblBatalhao;

  @NonNull
  public final TextView lblCapacidade;

  @NonNull
  public final TextView lblCarroceria;

  @NonNull
  public final TextView lblCategoria;

  @NonNull
  public final TextView lblChassi;

  @NonNull
  public final TextView lblChaveDetran;

  @NonNull
  public final TextView lblCilindradas;

  @NonNull
  public final TextView lblCnpjSeguradora;

  @NonNull
  public final TextView lblCombustivel;

  @NonNull
  public final TextView lblComprimento;

  @NonNull
  public final TextView lblCor;

  @NonNull
  public final TextView lblCpfCondutor;

  @NonNull
  public final TextView lblCpfProprietario;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDataEmissaoCrv;

  @NonNull
  public final TextView lblDataEmissaoLicenciamento;

  @NonNull
  public final TextView lblDataInclusao;

  @NonNull
  public final TextView lblEnchente;

  @NonNull
  public final TextView lblEspecie;

  @NonNull
  public final TextView lblExercicio;

  @NonNull
  public final TextView lblGeocalizacao;

  @NonNull
  public final TextView lblMarcaModelo;

  @NonNull
  public final TextView lblModalidade;

  @NonNull
  public final TextView lblMunicipio;

  @NonNull
  public final TextView lblMunicipioProprietario;

  @NonNull
  public final TextView lblNomeProprietario;

  @NonNull
  public final TextView lblNumeroBoat;

  @NonNull
  public final TextView lblObsDanos;

  @NonNull
  public final TextView lblPatio;

  @NonNull
  public final TextView lblPbt;

  /**
   * lblPlaca and lblPlacaVeiculo, like lblRenavam and lblRenavamVeiculo, are distinct ids with
   * distinct fields, each required on its own; dropping either one from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView lblPlaca;

  @NonNull
  public final TextView lblPlacaVeiculo;

  @NonNull
  public final TextView lblPotencia;

  @NonNull
  public final TextView lblRenavam;

  @NonNull
  public final TextView lblRenavamVeiculo;

  @NonNull
  public final TextView lblSeguradora;

  @NonNull
  public final TextView lblTipo;

  @NonNull
  public final TextView lblTipoEstrutura;

  @NonNull
  public final TextView lblTipoModalidade;

  @NonNull
  public final TextView lblTipoVeiculoRequisicao;

  @NonNull
  public final TextView lblTipoVistoria;

  @NonNull
  public final TextView lblUf;

  @NonNull
  public final TextView lblUfProprietario;

  /**
   * Nine LinearLayout containers, checked after every label and before any txt view. The binding
   * only holds them. Changing one through its reference does not change which views the other
   * fields point to, because those were found separately.
   */
  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearCombustivel;

  @NonNull
  public final LinearLayout linearDadosParaClassificacaoDanos;

  @NonNull
  public final LinearLayout linearEditarResetarDadosParaClassificacaoDanos;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearProprietario;

  @NonNull
  public final LinearLayout linearRenavam;

  @NonNull
  public final LinearLayout linearTipoEstrutura;

  @NonNull
  public final LinearLayout linearTipoVeiculorRequisicao;

  /**
   * The 46 txt fields are checked last. They repeat the lbl suffixes one for one, plus
   * txtCodConsulta.
   */
  @NonNull
  public final TextView txtAnoFabricacao;

  @NonNull
  public final TextView txtAnoModelo;

  @NonNull
  public final TextView txtBatalhao;

  @NonNull
  public final TextView txtCapacidade;

  @NonNull
  public final TextView txtCarroceria;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtChassi;

  @NonNull
  public final TextView txtChaveDetran;

  @NonNull
  public final TextView txtCilindradas;

  @NonNull
  public final TextView txtCnpjSeguradora;

  /**
   * The one txt field whose suffix no lbl field shares, which is why the txt group has 46 entries
   * against the lbl group's 45.
   */
  @NonNull
  public final TextView txtCodConsulta;

  @NonNull
  public final TextView txtCombustivel;

  @NonNull
  public final TextView txtComprimento;

  @NonNull
  public final TextView txtCor;

  @NonNull
  public final TextView txtCpfCondutor;

  @NonNull
  public final TextView txtCpfProprietario;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtDataEmissaoCrv;

  @NonNull
  public final TextView txtDataEmissaoLicenciamento;

  @NonNull
  public final TextView txtDataInclusao;

  @NonNull
  public final TextView txtEnchente;

  @NonNull
  public final TextView txtEspecie;

  @NonNull
  public final TextView txtExercicio;

  @NonNull
  public final TextView txtGeocalizacao;

  @NonNull
  public final TextView txtMarcaModelo;

  @NonNull
  public final TextView txtModalidade;

  @NonNull
  public final TextView txtMunicipio;

  @NonNull
  public final TextView txtMunicipioProprietario;

  @NonNull
  public final TextView txtNomeProprietario;

  @NonNull
  public final TextView txtNumeroBoat;

  @NonNull
  public final TextView txtObsDanos;

  @NonNull
  public final TextView txtPatio;

  @NonNull
  public final TextView txtPbt;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtPlacaVeiculo;

  @NonNull
  public final TextView txtPotencia;

  @NonNull
  public final TextView txtRenavam;

  @NonNull
  public final TextView txtRenavamVeiculo;

  @NonNull
  public final TextView txtSeguradora;

  @NonNull
  public final TextView txtTipo;

  @NonNull
  public final TextView txtTipoEstrutura;

  @NonNull
  public final TextView txtTipoModalidade;

  @NonNull
  public final TextView txtTipoVeiculoRequisicao;

  @NonNull
  public final TextView txtTipoVistoria;

  @NonNull
  public final TextView txtUf;

  @NonNull
  public final TextView txtUfProprietario;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so each of the
   * 104 view fields of an instance holds a real view. It takes 105 arguments: the root, then the
   * 104 views in the same order as the field declarations and the lookups. Adding a view therefore
   * touches the field list, this parameter list, the assignments, a lookup block and the final
   * call in bind.
   */
  private FragmentVistoriaDadosVeiculoBinding(@NonNull ScrollView rootView, @NonNull MaterialButton
      btnEditarConsulta, @NonNull MaterialButton btnEditarDadosParaClassificacaoDanos, @NonNull
      MaterialButton btnResetarConsultar, @NonNull MaterialButton
      btnResetarDadosParaClassificacaoDanos, @NonNull TextView lblAnoFabricacao, @NonNull TextView
      lblAnoModelo, @NonNull TextView lblBatalhao, @NonNull TextView lblCapacidade, @NonNull
      TextView lblCarroceria, @NonNull TextView lblCategoria, @NonNull TextView lblChassi, @NonNull
      TextView lblChaveDetran, @NonNull TextView lblCilindradas, @NonNull TextView
      lblCnpjSeguradora, @NonNull TextView lblCombustivel, @NonNull TextView lblComprimento,
      @NonNull TextView lblCor, @NonNull TextView lblCpfCondutor, @NonNull TextView
      lblCpfProprietario, @NonNull TextView lblData, @NonNull TextView lblDataEmissaoCrv, @NonNull
      TextView lblDataEmissaoLicenciamento, @NonNull TextView lblDataInclusao, @NonNull TextView
      lblEnchente, @NonNull TextView lblEspecie, @NonNull TextView lblExercicio, @NonNull TextView
      lblGeocalizacao, @NonNull TextView lblMarcaModelo, @NonNull TextView lblModalidade, @NonNull
      TextView lblMunicipio, @NonNull TextView lblMunicipioProprietario, @NonNull TextView
      lblNomeProprietario, @NonNull TextView lblNumeroBoat, @NonNull TextView lblObsDanos, @NonNull
      TextView lblPatio, @NonNull TextView lblPbt, @NonNull TextView lblPlaca, @NonNull TextView
      lblPlacaVeiculo, @NonNull TextView lblPotencia, @NonNull TextView lblRenavam, @NonNull
      TextView lblRenavamVeiculo, @NonNull TextView lblSeguradora, @NonNull TextView lblTipo,
      @NonNull TextView lblTipoEstrutura, @NonNull TextView lblTipoModalidade, @NonNull TextView
      lblTipoVeiculoRequisicao, @NonNull TextView lblTipoVistoria, @NonNull TextView lblUf, @NonNull
      TextView lblUfProprietario, @NonNull LinearLayout linearChassi, @NonNull LinearLayout
      linearCombustivel, @NonNull LinearLayout linearDadosParaClassificacaoDanos, @NonNull
      LinearLayout linearEditarResetarDadosParaClassificacaoDanos, @NonNull LinearLayout
      linearPlaca, @NonNull LinearLayout linearProprietario, @NonNull LinearLayout linearRenavam,
      @NonNull LinearLayout linearTipoEstrutura, @NonNull LinearLayout linearTipoVeiculorRequisicao,
      @NonNull TextView txtAnoFabricacao, @NonNull TextView txtAnoModelo, @NonNull TextView
      txtBatalhao, @NonNull TextView txtCapacidade, @NonNull TextView txtCarroceria, @NonNull
      TextView txtCategoria, @NonNull TextView txtChassi, @NonNull TextView txtChaveDetran, @NonNull
      TextView txtCilindradas, @NonNull TextView txtCnpjSeguradora, @NonNull TextView
      txtCodConsulta, @NonNull TextView txtCombustivel, @NonNull TextView txtComprimento, @NonNull
      TextView txtCor, @NonNull TextView txtCpfCondutor, @NonNull TextView txtCpfProprietario,
      @NonNull TextView txtData, @NonNull TextView txtDataEmissaoCrv, @NonNull TextView
      txtDataEmissaoLicenciamento, @NonNull TextView txtDataInclusao, @NonNull TextView txtEnchente,
      @NonNull TextView txtEspecie, @NonNull TextView txtExercicio, @NonNull TextView
      txtGeocalizacao, @NonNull TextView txtMarcaModelo, @NonNull TextView txtModalidade, @NonNull
      TextView txtMunicipio, @NonNull TextView txtMunicipioProprietario, @NonNull TextView
      txtNomeProprietario, @NonNull TextView txtNumeroBoat, @NonNull TextView txtObsDanos, @NonNull
      TextView txtPatio, @NonNull TextView txtPbt, @NonNull TextView txtPlaca, @NonNull TextView
      txtPlacaVeiculo, @NonNull TextView txtPotencia, @NonNull TextView txtRenavam, @NonNull
      TextView txtRenavamVeiculo, @NonNull TextView txtSeguradora, @NonNull TextView txtTipo,
      @NonNull TextView txtTipoEstrutura, @NonNull TextView txtTipoModalidade, @NonNull TextView
      txtTipoVeiculoRequisicao, @NonNull TextView txtTipoVistoria, @NonNull TextView txtUf, @NonNull
      TextView txtUfProprietario) {
    // Each argument is stored as given; no null test is repeated here, since bind has already done
    // it.
    this.rootView = rootView;
    this.btnEditarConsulta = btnEditarConsulta;
    this.btnEditarDadosParaClassificacaoDanos = btnEditarDadosParaClassificacaoDanos;
    this.btnResetarConsultar = btnResetarConsultar;
    this.btnResetarDadosParaClassificacaoDanos = btnResetarDadosParaClassificacaoDanos;
    this.lblAnoFabricacao = lblAnoFabricacao;
    this.lblAnoModelo = lblAnoModelo;
    this.lblBatalhao = lblBatalhao;
    this.lblCapacidade = lblCapacidade;
    this.lblCarroceria = lblCarroceria;
    this.lblCategoria = lblCategoria;
    this.lblChassi = lblChassi;
    this.lblChaveDetran = lblChaveDetran;
    this.lblCilindradas = lblCilindradas;
    this.lblCnpjSeguradora = lblCnpjSeguradora;
    this.lblCombustivel = lblCombustivel;
    this.lblComprimento = lblComprimento;
    this.lblCor = lblCor;
    this.lblCpfCondutor = lblCpfCondutor;
    this.lblCpfProprietario = lblCpfProprietario;
    this.lblData = lblData;
    this.lblDataEmissaoCrv = lblDataEmissaoCrv;
    this.lblDataEmissaoLicenciamento = lblDataEmissaoLicenciamento;
    this.lblDataInclusao = lblDataInclusao;
    this.lblEnchente = lblEnchente;
    this.lblEspecie = lblEspecie;
    this.lblExercicio = lblExercicio;
    this.lblGeocalizacao = lblGeocalizacao;
    this.lblMarcaModelo = lblMarcaModelo;
    this.lblModalidade = lblModalidade;
    this.lblMunicipio = lblMunicipio;
    this.lblMunicipioProprietario = lblMunicipioProprietario;
    this.lblNomeProprietario = lblNomeProprietario;
    this.lblNumeroBoat = lblNumeroBoat;
    this.lblObsDanos = lblObsDanos;
    this.lblPatio = lblPatio;
    this.lblPbt = lblPbt;
    this.lblPlaca = lblPlaca;
    this.lblPlacaVeiculo = lblPlacaVeiculo;
    this.lblPotencia = lblPotencia;
    this.lblRenavam = lblRenavam;
    this.lblRenavamVeiculo = lblRenavamVeiculo;
    this.lblSeguradora = lblSeguradora;
    this.lblTipo = lblTipo;
    this.lblTipoEstrutura = lblTipoEstrutura;
    this.lblTipoModalidade = lblTipoModalidade;
    this.lblTipoVeiculoRequisicao = lblTipoVeiculoRequisicao;
    this.lblTipoVistoria = lblTipoVistoria;
    this.lblUf = lblUf;
    this.lblUfProprietario = lblUfProprietario;
    this.linearChassi = linearChassi;
    this.linearCombustivel = linearCombustivel;
    this.linearDadosParaClassificacaoDanos = linearDadosParaClassificacaoDanos;
    this.linearEditarResetarDadosParaClassificacaoDanos = linearEditarResetarDadosParaClassificacaoDanos;
    this.linearPlaca = linearPlaca;
    this.linearProprietario = linearProprietario;
    this.linearRenavam = linearRenavam;
    this.linearTipoEstrutura = linearTipoEstrutura;
    this.linearTipoVeiculorRequisicao = linearTipoVeiculorRequisicao;
    this.txtAnoFabricacao = txtAnoFabricacao;
    this.txtAnoModelo = txtAnoModelo;
    this.txtBatalhao = txtBatalhao;
    this.txtCapacidade = txtCapacidade;
    this.txtCarroceria = txtCarroceria;
    this.txtCategoria = txtCategoria;
    this.txtChassi = txtChassi;
    this.txtChaveDetran = txtChaveDetran;
    this.txtCilindradas = txtCilindradas;
    this.txtCnpjSeguradora = txtCnpjSeguradora;
    this.txtCodConsulta = txtCodConsulta;
    this.txtCombustivel = txtCombustivel;
    this.txtComprimento = txtComprimento;
    this.txtCor = txtCor;
    this.txtCpfCondutor = txtCpfCondutor;
    this.txtCpfProprietario = txtCpfProprietario;
    this.txtData = txtData;
    this.txtDataEmissaoCrv = txtDataEmissaoCrv;
    this.txtDataEmissaoLicenciamento = txtDataEmissaoLicenciamento;
    this.txtDataInclusao = txtDataInclusao;
    this.txtEnchente = txtEnchente;
    this.txtEspecie = txtEspecie;
    this.txtExercicio = txtExercicio;
    this.txtGeocalizacao = txtGeocalizacao;
    this.txtMarcaModelo = txtMarcaModelo;
    this.txtModalidade = txtModalidade;
    this.txtMunicipio = txtMunicipio;
    this.txtMunicipioProprietario = txtMunicipioProprietario;
    this.txtNomeProprietario = txtNomeProprietario;
    this.txtNumeroBoat = txtNumeroBoat;
    this.txtObsDanos = txtObsDanos;
    this.txtPatio = txtPatio;
    this.txtPbt = txtPbt;
    this.txtPlaca = txtPlaca;
    this.txtPlacaVeiculo = txtPlacaVeiculo;
    this.txtPotencia = txtPotencia;
    this.txtRenavam = txtRenavam;
    this.txtRenavamVeiculo = txtRenavamVeiculo;
    this.txtSeguradora = txtSeguradora;
    this.txtTipo = txtTipo;
    this.txtTipoEstrutura = txtTipoEstrutura;
    this.txtTipoModalidade = txtTipoModalidade;
    this.txtTipoVeiculoRequisicao = txtTipoVeiculoRequisicao;
    this.txtTipoVistoria = txtTipoVistoria;
    this.txtUf = txtUf;
    this.txtUfProprietario = txtUfProprietario;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a ScrollView without a cast; it is
   * the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container, and the
   * caller has to attach it to a parent.
   */
  @NonNull
  public static FragmentVistoriaDadosVeiculoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass true only together with a non-null parent, since the flag leads straight to
   * parent.addView.
   */
  @NonNull
  public static FragmentVistoriaDadosVeiculoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ScrollView itself instead of parent.
    // parent still lends its layout params, and the attach happens separately below, so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_vistoria_dados_veiculo, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if a lookup fails the exception is thrown with
      // the new tree already added to parent.
      parent.addView(root);
    }
    // All view lookup happens in bind; inflate only creates the tree.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere. Ids are matched by value, so any
   * tree with a ScrollView root and all 104 ids beneath it binds. The method returns only when
   * every lookup succeeds, and otherwise throws NullPointerException carrying the failed id's
   * resource name.
   */
  @NonNull
  public static FragmentVistoriaDadosVeiculoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // Breaking out of this labeled block skips the return inside it and lands on the throw after
    // it, so a partly filled binding is never returned.
    missingId: {
      // id is set before each lookup; if it were set after, a failure would report the previous
      // view's name instead of the one not found.
      id = R.id.btnEditarConsulta;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which is what the null tests rely on. Its generic return lets this MaterialButton
      // assignment compile without a cast; a view of another class under this id fails here with
      // ClassCastException.
      MaterialButton btnEditarConsulta = ViewBindings.findChildViewById(rootView, id);
      if (btnEditarConsulta == null) {
        break missingId;
      }

      id = R.id.btnEditarDadosParaClassificacaoDanos;
      MaterialButton btnEditarDadosParaClassificacaoDanos = ViewBindings.findChildViewById(rootView, id);
      if (btnEditarDadosParaClassificacaoDanos == null) {
        break missingId;
      }

      id = R.id.btnResetarConsultar;
      MaterialButton btnResetarConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnResetarConsultar == null) {
        break missingId;
      }

      id = R.id.btnResetarDadosParaClassificacaoDanos;
      MaterialButton btnResetarDadosParaClassificacaoDanos = ViewBindings.findChildViewById(rootView, id);
      if (btnResetarDadosParaClassificacaoDanos == null) {
        break missingId;
      }

      id = R.id.lblAnoFabricacao;
      // If an id occurs more than once in the tree, the field gets whichever view the search
      // reaches first, and the other copy cannot be reached through this binding.
      TextView lblAnoFabricacao = ViewBindings.findChildViewById(rootView, id);
      if (lblAnoFabricacao == null) {
        break missingId;
      }

      id = R.id.lblAnoModelo;
      TextView lblAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (lblAnoModelo == null) {
        break missingId;
      }

      id = R.id.lblBatalhao;
      TextView lblBatalhao = ViewBindings.findChildViewById(rootView, id);
      if (lblBatalhao == null) {
        break missingId;
      }

      id = R.id.lblCapacidade;
      TextView lblCapacidade = ViewBindings.findChildViewById(rootView, id);
      if (lblCapacidade == null) {
        break missingId;
      }

      id = R.id.lblCarroceria;
      TextView lblCarroceria = ViewBindings.findChildViewById(rootView, id);
      if (lblCarroceria == null) {
        break missingId;
      }

      id = R.id.lblCategoria;
      TextView lblCategoria = ViewBindings.findChildViewById(rootView, id);
      if (lblCategoria == null) {
        break missingId;
      }

      id = R.id.lblChassi;
      TextView lblChassi = ViewBindings.findChildViewById(rootView, id);
      if (lblChassi == null) {
        break missingId;
      }

      id = R.id.lblChaveDetran;
      TextView lblChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (lblChaveDetran == null) {
        break missingId;
      }

      id = R.id.lblCilindradas;
      TextView lblCilindradas = ViewBindings.findChildViewById(rootView, id);
      if (lblCilindradas == null) {
        break missingId;
      }

      id = R.id.lblCnpjSeguradora;
      TextView lblCnpjSeguradora = ViewBindings.findChildViewById(rootView, id);
      if (lblCnpjSeguradora == null) {
        break missingId;
      }

      id = R.id.lblCombustivel;
      TextView lblCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (lblCombustivel == null) {
        break missingId;
      }

      id = R.id.lblComprimento;
      TextView lblComprimento = ViewBindings.findChildViewById(rootView, id);
      if (lblComprimento == null) {
        break missingId;
      }

      // Worked case: if only lblCor is absent, the 16 lookups before it succeed and this one, the
      // 17th, returns null. id holds R.id.lblCor, and the message ends with id/lblCor.
      id = R.id.lblCor;
      TextView lblCor = ViewBindings.findChildViewById(rootView, id);
      if (lblCor == null) {
        break missingId;
      }

      id = R.id.lblCpfCondutor;
      TextView lblCpfCondutor = ViewBindings.findChildViewById(rootView, id);
      if (lblCpfCondutor == null) {
        break missingId;
      }

      id = R.id.lblCpfProprietario;
      TextView lblCpfProprietario = ViewBindings.findChildViewById(rootView, id);
      if (lblCpfProprietario == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblDataEmissaoCrv;
      TextView lblDataEmissaoCrv = ViewBindings.findChildViewById(rootView, id);
      if (lblDataEmissaoCrv == null) {
        break missingId;
      }

      id = R.id.lblDataEmissaoLicenciamento;
      TextView lblDataEmissaoLicenciamento = ViewBindings.findChildViewById(rootView, id);
      if (lblDataEmissaoLicenciamento == null) {
        break missingId;
      }

      id = R.id.lblDataInclusao;
      TextView lblDataInclusao = ViewBindings.findChildViewById(rootView, id);
      if (lblDataInclusao == null) {
        break missingId;
      }

      id = R.id.lblEnchente;
      TextView lblEnchente = ViewBindings.findChildViewById(rootView, id);
      if (lblEnchente == null) {
        break missingId;
      }

      // Within each group the checks follow the alphabetical order of the suffix. When several
      // views are absent, the group and position of an id decide which one the exception names;
      // only the first is ever reported.
      id = R.id.lblEspecie;
      TextView lblEspecie = ViewBindings.findChildViewById(rootView, id);
      if (lblEspecie == null) {
        break missingId;
      }

      id = R.id.lblExercicio;
      TextView lblExercicio = ViewBindings.findChildViewById(rootView, id);
      if (lblExercicio == null) {
        break missingId;
      }

      id = R.id.lblGeocalizacao;
      TextView lblGeocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (lblGeocalizacao == null) {
        break missingId;
      }

      id = R.id.lblMarcaModelo;
      TextView lblMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (lblMarcaModelo == null) {
        break missingId;
      }

      id = R.id.lblModalidade;
      TextView lblModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblModalidade == null) {
        break missingId;
      }

      id = R.id.lblMunicipio;
      TextView lblMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (lblMunicipio == null) {
        break missingId;
      }

      id = R.id.lblMunicipioProprietario;
      TextView lblMunicipioProprietario = ViewBindings.findChildViewById(rootView, id);
      if (lblMunicipioProprietario == null) {
        break missingId;
      }

      id = R.id.lblNomeProprietario;
      TextView lblNomeProprietario = ViewBindings.findChildViewById(rootView, id);
      if (lblNomeProprietario == null) {
        break missingId;
      }

      id = R.id.lblNumeroBoat;
      TextView lblNumeroBoat = ViewBindings.findChildViewById(rootView, id);
      if (lblNumeroBoat == null) {
        break missingId;
      }

      id = R.id.lblObsDanos;
      TextView lblObsDanos = ViewBindings.findChildViewById(rootView, id);
      if (lblObsDanos == null) {
        break missingId;
      }

      id = R.id.lblPatio;
      TextView lblPatio = ViewBindings.findChildViewById(rootView, id);
      if (lblPatio == null) {
        break missingId;
      }

      id = R.id.lblPbt;
      TextView lblPbt = ViewBindings.findChildViewById(rootView, id);
      if (lblPbt == null) {
        break missingId;
      }

      id = R.id.lblPlaca;
      TextView lblPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaca == null) {
        break missingId;
      }

      id = R.id.lblPlacaVeiculo;
      TextView lblPlacaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (lblPlacaVeiculo == null) {
        break missingId;
      }

      id = R.id.lblPotencia;
      TextView lblPotencia = ViewBindings.findChildViewById(rootView, id);
      if (lblPotencia == null) {
        break missingId;
      }

      id = R.id.lblRenavam;
      TextView lblRenavam = ViewBindings.findChildViewById(rootView, id);
      if (lblRenavam == null) {
        break missingId;
      }

      id = R.id.lblRenavamVeiculo;
      TextView lblRenavamVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (lblRenavamVeiculo == null) {
        break missingId;
      }

      id = R.id.lblSeguradora;
      TextView lblSeguradora = ViewBindings.findChildViewById(rootView, id);
      if (lblSeguradora == null) {
        break missingId;
      }

      id = R.id.lblTipo;
      TextView lblTipo = ViewBindings.findChildViewById(rootView, id);
      if (lblTipo == null) {
        break missingId;
      }

      id = R.id.lblTipoEstrutura;
      TextView lblTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.lblTipoModalidade;
      TextView lblTipoModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoModalidade == null) {
        break missingId;
      }

      id = R.id.lblTipoVeiculoRequisicao;
      TextView lblTipoVeiculoRequisicao = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoVeiculoRequisicao == null) {
        break missingId;
      }

      id = R.id.lblTipoVistoria;
      TextView lblTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoVistoria == null) {
        break missingId;
      }

      id = R.id.lblUf;
      TextView lblUf = ViewBindings.findChildViewById(rootView, id);
      if (lblUf == null) {
        break missingId;
      }

      id = R.id.lblUfProprietario;
      TextView lblUfProprietario = ViewBindings.findChildViewById(rootView, id);
      if (lblUfProprietario == null) {
        break missingId;
      }

      // Container lookups start at check 50, after the 4 buttons and 45 labels.
      id = R.id.linearChassi;
      // Containers and any views nested in them are looked up independently. The search reaches
      // every depth below the root, so a txt or lbl view placed inside a container is still found
      // by its own id.
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearCombustivel;
      LinearLayout linearCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (linearCombustivel == null) {
        break missingId;
      }

      id = R.id.linearDadosParaClassificacaoDanos;
      LinearLayout linearDadosParaClassificacaoDanos = ViewBindings.findChildViewById(rootView, id);
      if (linearDadosParaClassificacaoDanos == null) {
        break missingId;
      }

      id = R.id.linearEditarResetarDadosParaClassificacaoDanos;
      LinearLayout linearEditarResetarDadosParaClassificacaoDanos = ViewBindings.findChildViewById(rootView, id);
      if (linearEditarResetarDadosParaClassificacaoDanos == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearProprietario;
      LinearLayout linearProprietario = ViewBindings.findChildViewById(rootView, id);
      if (linearProprietario == null) {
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

      id = R.id.linearTipoVeiculorRequisicao;
      LinearLayout linearTipoVeiculorRequisicao = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVeiculorRequisicao == null) {
        break missingId;
      }

      // Value views start at check 59, after the 9 containers. A layout lacking only a txt view
      // still runs all 58 earlier searches before failing, and each search walks the tree again.
      id = R.id.txtAnoFabricacao;
      TextView txtAnoFabricacao = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoFabricacao == null) {
        break missingId;
      }

      id = R.id.txtAnoModelo;
      TextView txtAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoModelo == null) {
        break missingId;
      }

      id = R.id.txtBatalhao;
      TextView txtBatalhao = ViewBindings.findChildViewById(rootView, id);
      if (txtBatalhao == null) {
        break missingId;
      }

      id = R.id.txtCapacidade;
      TextView txtCapacidade = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacidade == null) {
        break missingId;
      }

      id = R.id.txtCarroceria;
      TextView txtCarroceria = ViewBindings.findChildViewById(rootView, id);
      if (txtCarroceria == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtChassi;
      TextView txtChassi = ViewBindings.findChildViewById(rootView, id);
      if (txtChassi == null) {
        break missingId;
      }

      id = R.id.txtChaveDetran;
      TextView txtChaveDetran = ViewBindings.findChildViewById(rootView, id);
      if (txtChaveDetran == null) {
        break missingId;
      }

      id = R.id.txtCilindradas;
      TextView txtCilindradas = ViewBindings.findChildViewById(rootView, id);
      if (txtCilindradas == null) {
        break missingId;
      }

      id = R.id.txtCnpjSeguradora;
      TextView txtCnpjSeguradora = ViewBindings.findChildViewById(rootView, id);
      if (txtCnpjSeguradora == null) {
        break missingId;
      }

      id = R.id.txtCodConsulta;
      // Check 69, sitting between txtCnpjSeguradora and txtCombustivel in the alphabetical run.
      TextView txtCodConsulta = ViewBindings.findChildViewById(rootView, id);
      if (txtCodConsulta == null) {
        break missingId;
      }

      id = R.id.txtCombustivel;
      TextView txtCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (txtCombustivel == null) {
        break missingId;
      }

      id = R.id.txtComprimento;
      TextView txtComprimento = ViewBindings.findChildViewById(rootView, id);
      if (txtComprimento == null) {
        break missingId;
      }

      id = R.id.txtCor;
      TextView txtCor = ViewBindings.findChildViewById(rootView, id);
      if (txtCor == null) {
        break missingId;
      }

      id = R.id.txtCpfCondutor;
      TextView txtCpfCondutor = ViewBindings.findChildViewById(rootView, id);
      if (txtCpfCondutor == null) {
        break missingId;
      }

      id = R.id.txtCpfProprietario;
      TextView txtCpfProprietario = ViewBindings.findChildViewById(rootView, id);
      if (txtCpfProprietario == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtDataEmissaoCrv;
      TextView txtDataEmissaoCrv = ViewBindings.findChildViewById(rootView, id);
      if (txtDataEmissaoCrv == null) {
        break missingId;
      }

      id = R.id.txtDataEmissaoLicenciamento;
      TextView txtDataEmissaoLicenciamento = ViewBindings.findChildViewById(rootView, id);
      if (txtDataEmissaoLicenciamento == null) {
        break missingId;
      }

      id = R.id.txtDataInclusao;
      TextView txtDataInclusao = ViewBindings.findChildViewById(rootView, id);
      if (txtDataInclusao == null) {
        break missingId;
      }

      id = R.id.txtEnchente;
      TextView txtEnchente = ViewBindings.findChildViewById(rootView, id);
      if (txtEnchente == null) {
        break missingId;
      }

      id = R.id.txtEspecie;
      TextView txtEspecie = ViewBindings.findChildViewById(rootView, id);
      if (txtEspecie == null) {
        break missingId;
      }

      id = R.id.txtExercicio;
      TextView txtExercicio = ViewBindings.findChildViewById(rootView, id);
      if (txtExercicio == null) {
        break missingId;
      }

      id = R.id.txtGeocalizacao;
      TextView txtGeocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (txtGeocalizacao == null) {
        break missingId;
      }

      id = R.id.txtMarcaModelo;
      TextView txtMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcaModelo == null) {
        break missingId;
      }

      id = R.id.txtModalidade;
      TextView txtModalidade = ViewBindings.findChildViewById(rootView, id);
      if (txtModalidade == null) {
        break missingId;
      }

      id = R.id.txtMunicipio;
      TextView txtMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (txtMunicipio == null) {
        break missingId;
      }

      id = R.id.txtMunicipioProprietario;
      TextView txtMunicipioProprietario = ViewBindings.findChildViewById(rootView, id);
      if (txtMunicipioProprietario == null) {
        break missingId;
      }

      id = R.id.txtNomeProprietario;
      TextView txtNomeProprietario = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeProprietario == null) {
        break missingId;
      }

      id = R.id.txtNumeroBoat;
      TextView txtNumeroBoat = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroBoat == null) {
        break missingId;
      }

      id = R.id.txtObsDanos;
      TextView txtObsDanos = ViewBindings.findChildViewById(rootView, id);
      if (txtObsDanos == null) {
        break missingId;
      }

      id = R.id.txtPatio;
      TextView txtPatio = ViewBindings.findChildViewById(rootView, id);
      if (txtPatio == null) {
        break missingId;
      }

      id = R.id.txtPbt;
      TextView txtPbt = ViewBindings.findChildViewById(rootView, id);
      if (txtPbt == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtPlacaVeiculo;
      TextView txtPlacaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtPlacaVeiculo == null) {
        break missingId;
      }

      id = R.id.txtPotencia;
      TextView txtPotencia = ViewBindings.findChildViewById(rootView, id);
      if (txtPotencia == null) {
        break missingId;
      }

      id = R.id.txtRenavam;
      TextView txtRenavam = ViewBindings.findChildViewById(rootView, id);
      if (txtRenavam == null) {
        break missingId;
      }

      id = R.id.txtRenavamVeiculo;
      TextView txtRenavamVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtRenavamVeiculo == null) {
        break missingId;
      }

      id = R.id.txtSeguradora;
      TextView txtSeguradora = ViewBindings.findChildViewById(rootView, id);
      if (txtSeguradora == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      id = R.id.txtTipoEstrutura;
      TextView txtTipoEstrutura = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoEstrutura == null) {
        break missingId;
      }

      id = R.id.txtTipoModalidade;
      TextView txtTipoModalidade = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoModalidade == null) {
        break missingId;
      }

      id = R.id.txtTipoVeiculoRequisicao;
      TextView txtTipoVeiculoRequisicao = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVeiculoRequisicao == null) {
        break missingId;
      }

      id = R.id.txtTipoVistoria;
      TextView txtTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtUf;
      TextView txtUf = ViewBindings.findChildViewById(rootView, id);
      if (txtUf == null) {
        break missingId;
      }

      // Check 104, the last one. Reaching the return below with every local non-null is the only
      // way out of this block without throwing.
      id = R.id.txtUfProprietario;
      TextView txtUfProprietario = ViewBindings.findChildViewById(rootView, id);
      if (txtUfProprietario == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Nearly all of them are
      // TextView, so swapping two would still compile and bind each field to the other's view.
      return new FragmentVistoriaDadosVeiculoBinding((ScrollView) rootView, btnEditarConsulta,
          btnEditarDadosParaClassificacaoDanos, btnResetarConsultar,
          btnResetarDadosParaClassificacaoDanos, lblAnoFabricacao, lblAnoModelo, lblBatalhao,
          lblCapacidade, lblCarroceria, lblCategoria, lblChassi, lblChaveDetran, lblCilindradas,
          lblCnpjSeguradora, lblCombustivel, lblComprimento, lblCor, lblCpfCondutor,
          lblCpfProprietario, lblData, lblDataEmissaoCrv, lblDataEmissaoLicenciamento,
          lblDataInclusao, lblEnchente, lblEspecie, lblExercicio, lblGeocalizacao, lblMarcaModelo,
          lblModalidade, lblMunicipio, lblMunicipioProprietario, lblNomeProprietario, lblNumeroBoat,
          lblObsDanos, lblPatio, lblPbt, lblPlaca, lblPlacaVeiculo, lblPotencia, lblRenavam,
          lblRenavamVeiculo, lblSeguradora, lblTipo, lblTipoEstrutura, lblTipoModalidade,
          lblTipoVeiculoRequisicao, lblTipoVistoria, lblUf, lblUfProprietario, linearChassi,
          linearCombustivel, linearDadosParaClassificacaoDanos,
          linearEditarResetarDadosParaClassificacaoDanos, linearPlaca, linearProprietario,
          linearRenavam, linearTipoEstrutura, linearTipoVeiculorRequisicao, txtAnoFabricacao,
          txtAnoModelo, txtBatalhao, txtCapacidade, txtCarroceria, txtCategoria, txtChassi,
          txtChaveDetran, txtCilindradas, txtCnpjSeguradora, txtCodConsulta, txtCombustivel,
          txtComprimento, txtCor, txtCpfCondutor, txtCpfProprietario, txtData, txtDataEmissaoCrv,
          txtDataEmissaoLicenciamento, txtDataInclusao, txtEnchente, txtEspecie, txtExercicio,
          txtGeocalizacao, txtMarcaModelo, txtModalidade, txtMunicipio, txtMunicipioProprietario,
          txtNomeProprietario, txtNumeroBoat, txtObsDanos, txtPatio, txtPbt, txtPlaca,
          txtPlacaVeiculo, txtPotencia, txtRenavam, txtRenavamVeiculo, txtSeguradora, txtTipo,
          txtTipoEstrutura, txtTipoModalidade, txtTipoVeiculoRequisicao, txtTipoVistoria, txtUf,
          txtUfProprietario);
    }
    // Reached only through a break. id then holds the failed lookup's id, and getResourceName maps
    // it to a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for every absent view, so the message text is the only place
    // that says which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
