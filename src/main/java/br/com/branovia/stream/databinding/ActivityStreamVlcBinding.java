/*
 * Binds the view tree of activity_stream_vlc to a typed holder that carries a TextureView instead
 * of an MjpegView. The inflate overloads build the tree and hand it to bind. bind checks seven ids
 * in a fixed order and either returns the holder or throws with the first id it could not find.
 */
package br.com.branovia.stream.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.stream.R;

import com.google.android.material.button.MaterialButton;

/**
 * Typed references to the views of activity_stream_vlc. bind throws if any view is absent, so every
 * public field here is non-null.
 */
public final class ActivityStreamVlcBinding implements ViewBinding {
  /**
   * Stored as a RelativeLayout because bind casts the root before constructing; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnNovamente;

  @NonNull
  public final MaterialButton btnVoltar;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout linearController;

  @NonNull
  public final TextureView textureView;

  private ActivityStreamVlcBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnConfirmar,
      @NonNull MaterialButton btnNovamente, @NonNull MaterialButton btnVoltar,
      @NonNull ImageView imgPreview, @NonNull LinearLayout linearController,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnNovamente = btnNovamente;
    this.btnVoltar = btnVoltar;
    this.imgPreview = imgPreview;
    this.linearController = linearController;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamVlcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes without parent-generated
    // params until a later addView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamVlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so that the attachment below happens exactly
    // once, through addView. A true flag with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.activity_stream_vlc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamVlcBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookups; its id names it in the exception below.
    int id;
    missingId: {
      // The checks run in field order and stop at the first null, so when imgPreview and
      // textureView are both absent, the message names only imgPreview.
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnNovamente;
      MaterialButton btnNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnNovamente == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      MaterialButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.linearController;
      LinearLayout linearController = ViewBindings.findChildViewById(rootView, id);
      if (linearController == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // Runs only after all seven views were found. The layout's root must be a RelativeLayout, or
      // this cast throws ClassCastException instead of the missing-view error.
      return new ActivityStreamVlcBinding((RelativeLayout) rootView, btnCancelar, btnConfirmar,
          btnNovamente, btnVoltar, imgPreview, linearController, textureView);
    }
    // Only a break reaches here, with id still set to the lookup that failed; its full resource
    // name is the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
