/*
 * Binds R.layout.fragment_videoplayback to typed fields. It finds the direct views by ID and wraps
 * one included sub-layout in its own LayoutControllerPlayerBinding. inflate builds the tree and
 * calls bind, which checks each ID in order, binds the included layout as soon as its root is
 * found, and builds the instance only after everything resolves. The first absent ID ends the
 * lookups with a NullPointerException naming it.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentVideoplaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnFechar;

  /**
   * This field is a binding, not a View, so the included controller layout's own views are reached
   * through its typed fields.
   */
  @NonNull
  public final LayoutControllerPlayerBinding layoutControllerPlayer;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView txtVersao;

  private FragmentVideoplaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnFechar,
      @NonNull LayoutControllerPlayerBinding layoutControllerPlayer,
      @NonNull TextureView textureView, @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.layoutControllerPlayer = layoutControllerPlayer;
    this.textureView = textureView;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_videoplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoplaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnFechar;
      MaterialButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      // The included layout's root is located by its own ID first. Only a found view is handed to
      // the nested bind.
      id = R.id.layout_controller_player;
      View layoutControllerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerPlayer == null) {
        break missingId;
      }
      // The nested bind runs before textureView and txtVersao are checked, so any failure it
      // raises for its own views surfaces ahead of those two lookups.
      LayoutControllerPlayerBinding binding_layoutControllerPlayer = LayoutControllerPlayerBinding.bind(layoutControllerPlayer);

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      TextView txtVersao = ViewBindings.findChildViewById(rootView, id);
      if (txtVersao == null) {
        break missingId;
      }

      // Unlike bindings that cast the root at the start, the cast to RelativeLayout happens here.
      // A root of another type therefore fails only after all lookups have succeeded.
      return new FragmentVideoplaybackBinding((RelativeLayout) rootView, btnFechar,
          binding_layoutControllerPlayer, textureView, txtVersao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
