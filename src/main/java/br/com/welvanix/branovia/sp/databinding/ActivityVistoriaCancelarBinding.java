/*
 * Gives typed access to the views of the activity_vistoria_cancelar layout, whose root is a
 * LinearLayout. An inflate overload inflates the layout and passes the root to bind; a caller that
 * already has the inflated root can call bind directly. bind checks 20 required children in a
 * fixed order, including an EditText, a Spinner and the included app bar, and wraps them in the
 * private constructor. The first missing id stops construction with a NullPointerException naming
 * it, so an instance exists only with every field found.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVistoriaCancelarBinding implements ViewBinding {
  /**
   * The inflated root, typed as LinearLayout through the cast in bind. getRoot returns this object
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnFechar;

  @NonNull
  public final EditText etMotivo;

  @NonNull
  public final ImageView imageView2;

  /**
   * Binding of the view included under include_appbar. It is created inside bind, so it shares the
   * same inflated hierarchy as the other fields.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblCancelarVistoria;

  @NonNull
  public final TextView lblCerteza;

  @NonNull
  public final TextView lblDataVistoria;

  @NonNull
  public final TextView lblIdentificacao;

  @NonNull
  public final TextView lblModalidade;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblTipoVistoria;

  @NonNull
  public final LinearLayout linearMotivo;

  @NonNull
  public final LinearLayout linearResumoVistoria;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  /**
   * Found by id like the text fields. bind stores only the reference and configures nothing on it,
   * such as entries or selection.
   */
  @NonNull
  public final Spinner spinnerMotivo;

  @NonNull
  public final TextView txtDataVistoria;

  @NonNull
  public final TextView txtIdentificacao;

  @NonNull
  public final TextView txtModalidade;

  @NonNull
  public final TextView txtTipoVistoria;

  private ActivityVistoriaCancelarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmar, @NonNull MaterialButton btnFechar,
      @NonNull EditText etMotivo, @NonNull ImageView imageView2,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TextView lblCancelarVistoria,
      @NonNull TextView lblCerteza, @NonNull TextView lblDataVistoria,
      @NonNull TextView lblIdentificacao, @NonNull TextView lblModalidade,
      @NonNull TextView lblMotivo, @NonNull TextView lblTipoVistoria,
      @NonNull LinearLayout linearMotivo, @NonNull LinearLayout linearResumoVistoria,
      @NonNull LinearLayout linearTipoVistoria, @NonNull Spinner spinnerMotivo,
      @NonNull TextView txtDataVistoria, @NonNull TextView txtIdentificacao,
      @NonNull TextView txtModalidade, @NonNull TextView txtTipoVistoria) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnFechar = btnFechar;
    this.etMotivo = etMotivo;
    this.imageView2 = imageView2;
    this.includeAppbar = includeAppbar;
    this.lblCancelarVistoria = lblCancelarVistoria;
    this.lblCerteza = lblCerteza;
    this.lblDataVistoria = lblDataVistoria;
    this.lblIdentificacao = lblIdentificacao;
    this.lblModalidade = lblModalidade;
    this.lblMotivo = lblMotivo;
    this.lblTipoVistoria = lblTipoVistoria;
    this.linearMotivo = linearMotivo;
    this.linearResumoVistoria = linearResumoVistoria;
    this.linearTipoVistoria = linearTipoVistoria;
    this.spinnerMotivo = spinnerMotivo;
    this.txtDataVistoria = txtDataVistoria;
    this.txtIdentificacao = txtIdentificacao;
    this.txtModalidade = txtModalidade;
    this.txtTipoVistoria = txtTipoVistoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * container. The caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static ActivityVistoriaCancelarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, and the root is added only when
   * attachToParent is true, so the return value is the binding for the root. A non-null parent is
   * required in that case, since addView is called on it. Otherwise parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityVistoriaCancelarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vistoria_cancelar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id the exception reports. If etMotivo and spinnerMotivo are
   * both absent, etMotivo is named because it is checked earlier and the block is left at the
   * first break.
   */
  @NonNull
  public static ActivityVistoriaCancelarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnFechar;
      MaterialButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.etMotivo;
      EditText etMotivo = ViewBindings.findChildViewById(rootView, id);
      if (etMotivo == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The included view must exist before its binding is made from it. A missing include stops
      // here like any other missing view.
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblCancelarVistoria;
      TextView lblCancelarVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblCancelarVistoria == null) {
        break missingId;
      }

      id = R.id.lblCerteza;
      TextView lblCerteza = ViewBindings.findChildViewById(rootView, id);
      if (lblCerteza == null) {
        break missingId;
      }

      id = R.id.lblDataVistoria;
      TextView lblDataVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblDataVistoria == null) {
        break missingId;
      }

      id = R.id.lblIdentificacao;
      TextView lblIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (lblIdentificacao == null) {
        break missingId;
      }

      id = R.id.lblModalidade;
      TextView lblModalidade = ViewBindings.findChildViewById(rootView, id);
      if (lblModalidade == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblTipoVistoria;
      TextView lblTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoVistoria == null) {
        break missingId;
      }

      id = R.id.linearMotivo;
      LinearLayout linearMotivo = ViewBindings.findChildViewById(rootView, id);
      if (linearMotivo == null) {
        break missingId;
      }

      id = R.id.linearResumoVistoria;
      LinearLayout linearResumoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearResumoVistoria == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.spinnerMotivo;
      Spinner spinnerMotivo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMotivo == null) {
        break missingId;
      }

      id = R.id.txtDataVistoria;
      TextView txtDataVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtDataVistoria == null) {
        break missingId;
      }

      id = R.id.txtIdentificacao;
      TextView txtIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentificacao == null) {
        break missingId;
      }

      id = R.id.txtModalidade;
      TextView txtModalidade = ViewBindings.findChildViewById(rootView, id);
      if (txtModalidade == null) {
        break missingId;
      }

      id = R.id.txtTipoVistoria;
      TextView txtTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVistoria == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all 20 lookups. A root of another type whose ids
      // are all present therefore fails with ClassCastException, while any missing id is reported
      // first as a NullPointerException.
      return new ActivityVistoriaCancelarBinding((LinearLayout) rootView, btnConfirmar, btnFechar,
          etMotivo, imageView2, binding_includeAppbar, lblCancelarVistoria, lblCerteza,
          lblDataVistoria, lblIdentificacao, lblModalidade, lblMotivo, lblTipoVistoria,
          linearMotivo, linearResumoVistoria, linearTipoVistoria, spinnerMotivo, txtDataVistoria,
          txtIdentificacao, txtModalidade, txtTipoVistoria);
    }
    // id still holds the value set just before the failing lookup. For example, a missing
    // lblCerteza gives a message ending in ":id/lblCerteza", with the package name in front as
    // getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
