/*
 * Binds the layout_editar_video tree, a LinearLayout root holding a material button, a TextureView
 * and two includes: an app bar and a mini player controller. bind composes the nested bindings by
 * handing each include's root view to LayoutAppbarVoltarMiniBinding.bind and
 * LayoutControllerPlayerMiniBinding.bind, so the outer binding succeeds only when the includes'
 * own children are present too. inflate routes through bind as the other bindings do.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutEditarVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSalvar;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  /**
   * Nested mini controller binding; its seek bar, time labels and image buttons are reached as
   * layoutControllerPlayer.seekBarTime and so on.
   */
  @NonNull
  public final LayoutControllerPlayerMiniBinding layoutControllerPlayer;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextureView textureView;

  private LayoutEditarVideoBinding(@NonNull LinearLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton btnSalvar,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LayoutControllerPlayerMiniBinding layoutControllerPlayer,
      @NonNull LinearLayout main, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.includeAppbar = includeAppbar;
    this.layoutControllerPlayer = layoutControllerPlayer;
    this.main = main;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters; attaching is done by addView, which needs a
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_editar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditarVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnSalvar;
      com.google.android.material.button.MaterialButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.layout_controller_player;
      View layoutControllerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerPlayer == null) {
        break missingId;
      }
      // LayoutControllerPlayerMiniBinding.bind casts its argument to RelativeLayout, so the view
      // with id layout_controller_player must be one, and its five lookups run before textureView
      // is checked.
      LayoutControllerPlayerMiniBinding binding_layoutControllerPlayer = LayoutControllerPlayerMiniBinding.bind(layoutControllerPlayer);

      // Same object as the root, so main and getRoot() agree.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new LayoutEditarVideoBinding((LinearLayout) rootView, btnSalvar, binding_includeAppbar,
          binding_layoutControllerPlayer, main, textureView);
    }
    // Holds the id of the first failed lookup in this method only; a missing view inside either
    // include throws from the nested bind instead and never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
