/*
 * Gives typed access to the views of the activity_enviar_vistoria layout. inflate builds the view
 * tree from that layout resource and passes it to bind. bind looks up each required view by id
 * under the root and stores them all in one immutable instance. Because bind throws before calling
 * the private constructor when any view is absent, every field of an instance is non-null.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityEnviarVistoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditar;

  @NonNull
  public final MaterialButton btnTentarNovamente;

  @NonNull
  public final ImageView imageViewFalha;

  @NonNull
  public final ImageView imagewViewSucesso;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  /**
   * The root view under a second name: bind casts rootView instead of searching for it, so main
   * and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitleEnvio;

  private ActivityEnviarVistoriaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditar, @NonNull MaterialButton btnTentarNovamente,
      @NonNull ImageView imageViewFalha, @NonNull ImageView imagewViewSucesso,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBar3, @NonNull TextView txtDescription,
      @NonNull TextView txtTitleEnvio) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.imageViewFalha = imageViewFalha;
    this.imagewViewSucesso = imagewViewSucesso;
    this.includeAppbar = includeAppbar;
    this.main = main;
    this.progressBar3 = progressBar3;
    this.txtDescription = txtDescription;
    this.txtTitleEnvio = txtTitleEnvio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnviarVistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnviarVistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // here and addView below does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_enviar_vistoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnviarVistoriaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnEditar;
      // findChildViewById searches the views under rootView, not rootView itself, and the generic
      // result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here.
      MaterialButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      MaterialButton btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.imageViewFalha;
      ImageView imageViewFalha = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFalha == null) {
        break missingId;
      }

      id = R.id.imagewViewSucesso;
      ImageView imagewViewSucesso = ViewBindings.findChildViewById(rootView, id);
      if (imagewViewSucesso == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // The include is found as a plain View and then handed to its own binding class, which binds
      // the views inside it.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if later views are also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitleEnvio;
      TextView txtTitleEnvio = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEnvio == null) {
        break missingId;
      }

      return new ActivityEnviarVistoriaBinding((LinearLayout) rootView, btnEditar,
          btnTentarNovamente, imageViewFalha, imagewViewSucesso, binding_includeAppbar, main,
          progressBar3, txtDescription, txtTitleEnvio);
    }
    // id still holds the first id in lookup order that was not found, so with txtDescription
    // absent the message names it as the full resource name, such as
    // br.com.welvanix.branovia.sp:id/txtDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
