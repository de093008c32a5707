/*
 * Gathers the views of the activity_analise_erro_envio layout into one object with typed public
 * fields: two buttons, a status image, two texts, a container and the included app bar. inflate
 * creates the tree and defers to bind. bind looks up each child under the root in a fixed order,
 * stops at the first one absent, and otherwise builds the instance through the private
 * constructor. The fields are final and are assigned only there, so an instance never changes
 * which views it points to.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityAnaliseErroEnvioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditar;

  @NonNull
  public final MaterialButton btnTentarNovamente;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  @NonNull
  public final TextView txtSecundario;

  @NonNull
  public final TextView txtStatus;

  private ActivityAnaliseErroEnvioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditar, @NonNull MaterialButton btnTentarNovamente,
      @NonNull ImageView imgStatus, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria, @NonNull TextView txtSecundario,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.imgStatus = imgStatus;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
    this.txtSecundario = txtSecundario;
    this.txtStatus = txtStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, typed as such so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityAnaliseErroEnvioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnaliseErroEnvioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching in the branch below keeps the view from being added twice.
    // parent, when given, is used only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_analise_erro_envio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnaliseErroEnvioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The id
    // variable carries the failing id there; with btnTentarNovamente missing, for example, id
    // still equals R.id.btnTentarNovamente at the break.
    missingId: {
      id = R.id.btnEditar;
      MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      MaterialButton btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The app bar is held as its own binding, so its inner views are reached through
      // includeAppbar rather than through fields of this class.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      id = R.id.txtSecundario;
      TextView txtSecundario = ViewBindings.findChildViewById(rootView, id);
      if (txtSecundario == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new ActivityAnaliseErroEnvioBinding((LinearLayout) rootView, btnEditar,
          btnTentarNovamente, imgStatus, binding_includeAppbar, linearTipoVistoria, txtSecundario,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
