/*
 * Gives typed access to the two child views of the activity_imagem layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which finds both views by id
 * and throws, naming the first missing one, before any instance exists.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityImagemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVoltarFoto;

  @NonNull
  public final ImageView fotoImageView;

  private ActivityImagemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVoltarFoto, @NonNull ImageView fotoImageView) {
    this.rootView = rootView;
    this.btnVoltarFoto = btnVoltarFoto;
    this.fotoImageView = fotoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnVoltarFoto;
      MaterialButton btnVoltarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltarFoto == null) {
        break missingId;
      }

      id = R.id.fotoImageView;
      ImageView fotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fotoImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree was inflated from a layout whose root
      // is not a ConstraintLayout.
      return new ActivityImagemBinding((ConstraintLayout) rootView, btnVoltarFoto, fotoImageView);
    }
    // id holds btnVoltarFoto's id if that lookup failed, otherwise fotoImageView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
