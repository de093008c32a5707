/*
 * Gives typed access to the views of the layout_editar_imagem tree: three material buttons, two
 * edit texts, an image button, an image view, three labels, three inner linear layouts, a recycler
 * view, a spinner, an included app bar and the LinearLayout root. The inflate overloads build the
 * tree and pass it to bind, which checks the children in a fixed order, builds the nested
 * LayoutAppbarVoltarMiniBinding for the include, and only then calls the private constructor. A
 * binding therefore never exists with a view missing; the first absent id aborts bind with an
 * exception.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutEditarImagemBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; the public main field refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnEditar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnJustificativa;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSalvar;

  @NonNull
  public final EditText etCampoPreenchimento;

  @NonNull
  public final EditText etResultadoIA;

  @NonNull
  public final ImageButton imgButtonResetar;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Nested binding over the included app bar view; its own fields are reached through it, and
   * includeAppbar.getRoot() gives the include's root.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblCampoPreenchimento;

  @NonNull
  public final TextView lblResultadoIA;

  @NonNull
  public final TextView lblTentativas;

  @NonNull
  public final LinearLayout linearIncertezas;

  @NonNull
  public final LinearLayout linearInformacaoAdicional;

  @NonNull
  public final LinearLayout linearResultadoIA;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewIncertezas;

  @NonNull
  public final Spinner spinnerTipoOcr;

  private LayoutEditarImagemBinding(@NonNull LinearLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton btnEditar,
      @NonNull com.google.android.material.button.MaterialButton btnJustificativa,
      @NonNull com.google.android.material.button.MaterialButton btnSalvar,
      @NonNull EditText etCampoPreenchimento, @NonNull EditText etResultadoIA,
      @NonNull ImageButton imgButtonResetar, @NonNull ImageView imgThumbnail,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull TextView lblCampoPreenchimento, @NonNull TextView lblResultadoIA,
      @NonNull TextView lblTentativas, @NonNull LinearLayout linearIncertezas,
      @NonNull LinearLayout linearInformacaoAdicional, @NonNull LinearLayout linearResultadoIA,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerViewIncertezas,
      @NonNull Spinner spinnerTipoOcr) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnJustificativa = btnJustificativa;
    this.btnSalvar = btnSalvar;
    this.etCampoPreenchimento = etCampoPreenchimento;
    this.etResultadoIA = etResultadoIA;
    this.imgButtonResetar = imgButtonResetar;
    this.imgThumbnail = imgThumbnail;
    this.includeAppbar = includeAppbar;
    this.lblCampoPreenchimento = lblCampoPreenchimento;
    this.lblResultadoIA = lblResultadoIA;
    this.lblTentativas = lblTentativas;
    this.linearIncertezas = linearIncertezas;
    this.linearInformacaoAdicional = linearInformacaoAdicional;
    this.linearResultadoIA = linearResultadoIA;
    this.main = main;
    this.recyclerViewIncertezas = recyclerViewIncertezas;
    this.spinnerTipoOcr = spinnerTipoOcr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditarImagemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_* attributes on the XML root are not applied as layout parameters
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditarImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException; with a
    // parent and false, the parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_editar_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditarImagemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnEditar;
      // Each typed assignment also casts the found view, so a view with the right id but another
      // class throws ClassCastException instead of the missing-view error.
      com.google.android.material.button.MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnJustificativa;
      com.google.android.material.button.MaterialButton btnJustificativa = ViewBindings.findChildViewById(rootView, id);
      if (btnJustificativa == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      com.google.android.material.button.MaterialButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.etCampoPreenchimento;
      EditText etCampoPreenchimento = ViewBindings.findChildViewById(rootView, id);
      if (etCampoPreenchimento == null) {
        break missingId;
      }

      id = R.id.etResultadoIA;
      EditText etResultadoIA = ViewBindings.findChildViewById(rootView, id);
      if (etResultadoIA == null) {
        break missingId;
      }

      id = R.id.imgButtonResetar;
      ImageButton imgButtonResetar = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonResetar == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from LayoutAppbarVoltarMiniBinding.bind
      // surfaces ahead of a missing label, layout, list or spinner below.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblCampoPreenchimento;
      TextView lblCampoPreenchimento = ViewBindings.findChildViewById(rootView, id);
      if (lblCampoPreenchimento == null) {
        break missingId;
      }

      id = R.id.lblResultadoIA;
      TextView lblResultadoIA = ViewBindings.findChildViewById(rootView, id);
      if (lblResultadoIA == null) {
        break missingId;
      }

      id = R.id.lblTentativas;
      TextView lblTentativas = ViewBindings.findChildViewById(rootView, id);
      if (lblTentativas == null) {
        break missingId;
      }

      id = R.id.linearIncertezas;
      LinearLayout linearIncertezas = ViewBindings.findChildViewById(rootView, id);
      if (linearIncertezas == null) {
        break missingId;
      }

      id = R.id.linearInformacaoAdicional;
      LinearLayout linearInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (linearInformacaoAdicional == null) {
        break missingId;
      }

      id = R.id.linearResultadoIA;
      LinearLayout linearResultadoIA = ViewBindings.findChildViewById(rootView, id);
      if (linearResultadoIA == null) {
        break missingId;
      }

      // The root doubles as main; the cast requires a LinearLayout root and runs after all but the
      // last two lookups, so a wrong root type is only noticed once those earlier children were
      // all found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerViewIncertezas;
      RecyclerView recyclerViewIncertezas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIncertezas == null) {
        break missingId;
      }

      id = R.id.spinnerTipoOcr;
      Spinner spinnerTipoOcr = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoOcr == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type, such as the MaterialButton and LinearLayout ones, so a swap would still compile.
      return new LayoutEditarImagemBinding((LinearLayout) rootView, btnEditar, btnJustificativa,
          btnSalvar, etCampoPreenchimento, etResultadoIA, imgButtonResetar, imgThumbnail,
          binding_includeAppbar, lblCampoPreenchimento, lblResultadoIA, lblTentativas,
          linearIncertezas, linearInformacaoAdicional, linearResultadoIA, main,
          recyclerViewIncertezas, spinnerTipoOcr);
    }
    // Example: a tree lacking only spinnerTipoOcr passes fifteen checks, breaks with id
    // R.id.spinnerTipoOcr, and the message ends in id/spinnerTipoOcr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
