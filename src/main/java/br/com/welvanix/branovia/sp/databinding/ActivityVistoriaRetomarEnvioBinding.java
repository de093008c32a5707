/*
 * Binds the views of the activity_vistoria_retomar_envio layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up four required children in a fixed order and wraps the included app bar in its own
 * binding. It either builds the holder or throws a NullPointerException naming the first missing
 * ID, and getRoot returns the same root view that bind received.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityVistoriaRetomarEnvioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetomarEnvio;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds a nested binding rather than a View, so the app bar's own views are reached through it
   * and not through this class.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  private ActivityVistoriaRetomarEnvioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetomarEnvio, @NonNull ImageView imageView2,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearTipoVistoria) {
    this.rootView = rootView;
    this.btnRetomarEnvio = btnRetomarEnvio;
    this.imageView2 = imageView2;
    this.includeAppbar = includeAppbar;
    this.linearTipoVistoria = linearTipoVistoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaRetomarEnvioBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root's layout_ attributes from XML are
    // not turned into LayoutParams and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaRetomarEnvioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_vistoria_retomar_envio, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaRetomarEnvioBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRetomarEnvio;
      MaterialButton btnRetomarEnvio = ViewBindings.findChildViewById(rootView, id);
      if (btnRetomarEnvio == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View include_appbar = ViewBindings.findChildViewById(rootView, id);
      if (include_appbar == null) {
        break missingId;
      }
      // This is the only required child wrapped in another binding; any exception thrown inside
      // that bind propagates directly and never reaches the missingId handler below.
      LayoutAppbarVoltarMiniBinding includeAppbar =
          LayoutAppbarVoltarMiniBinding.bind(include_appbar);

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all four
      // children were found.
      return new ActivityVistoriaRetomarEnvioBinding((LinearLayout) rootView, btnRetomarEnvio,
          imageView2, includeAppbar, linearTipoVistoria);
    }
    // The label and this local can share the name missingId because labels have their own
    // namespace. id holds whichever lookup broke out, so if both imageView2 and linearTipoVistoria
    // are absent, the message names imageView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
