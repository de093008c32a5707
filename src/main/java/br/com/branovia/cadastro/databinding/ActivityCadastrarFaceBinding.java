/*
 * Binds the seven child views of the activity_cadastrar_face layout, under a RelativeLayout root,
 * to typed fields. Both inflate overloads build the view tree and hand it to bind, which looks up
 * each child by id in a fixed order and builds the binding only once every lookup has succeeded.
 * The first absent id stops the lookups and raises a NullPointerException that names that id's
 * resource, so a caller gets either a fully filled binding or an exception.
 */
package br.com.branovia.cadastro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.cadastro.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityCadastrarFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCadastrarFoto;

  @NonNull
  public final MaterialButton buttonConsultar;

  @NonNull
  public final AppCompatImageView imageViewDocumento;

  @NonNull
  public final AppCompatImageView imageViewFace;

  @NonNull
  public final LinearLayout linearBotoes;

  @NonNull
  public final LinearLayout linearCapturarDocumento;

  @NonNull
  public final LinearLayout linearCapturarFace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCadastrarFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCadastrarFoto, @NonNull MaterialButton buttonConsultar,
      @NonNull AppCompatImageView imageViewDocumento, @NonNull AppCompatImageView imageViewFace,
      @NonNull LinearLayout linearBotoes, @NonNull LinearLayout linearCapturarDocumento,
      @NonNull LinearLayout linearCapturarFace) {
    this.rootView = rootView;
    this.buttonCadastrarFoto = buttonCadastrarFoto;
    this.buttonConsultar = buttonConsultar;
    this.imageViewDocumento = imageViewDocumento;
    this.imageViewFace = imageViewFace;
    this.linearBotoes = linearBotoes;
    this.linearCapturarDocumento = linearCapturarDocumento;
    this.linearCapturarFace = linearCapturarFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadastrarFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastrarFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // rather than the layout root, and the cast in bind would then fail; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_cadastrar_face, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastrarFaceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.buttonCadastrarFoto;
      MaterialButton buttonCadastrarFoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonCadastrarFoto == null) {
        break missingId;
      }

      id = R.id.buttonConsultar;
      MaterialButton buttonConsultar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsultar == null) {
        break missingId;
      }

      id = R.id.imageViewDocumento;
      AppCompatImageView imageViewDocumento = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocumento == null) {
        break missingId;
      }

      id = R.id.imageViewFace;
      AppCompatImageView imageViewFace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFace == null) {
        break missingId;
      }

      id = R.id.linearBotoes;
      LinearLayout linearBotoes = ViewBindings.findChildViewById(rootView, id);
      if (linearBotoes == null) {
        break missingId;
      }

      id = R.id.linearCapturarDocumento;
      LinearLayout linearCapturarDocumento = ViewBindings.findChildViewById(rootView, id);
      if (linearCapturarDocumento == null) {
        break missingId;
      }

      id = R.id.linearCapturarFace;
      LinearLayout linearCapturarFace = ViewBindings.findChildViewById(rootView, id);
      if (linearCapturarFace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityCadastrarFaceBinding((RelativeLayout) rootView, buttonCadastrarFoto,
          buttonConsultar, imageViewDocumento, imageViewFace, linearBotoes,
          linearCapturarDocumento, linearCapturarFace);
    }
    // Turns the int id into its full resource name, so if linearBotoes is absent the message ends
    // with the name of R.id.linearBotoes rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
