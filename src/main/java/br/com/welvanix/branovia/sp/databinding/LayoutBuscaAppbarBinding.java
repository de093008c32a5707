/*
 * Binds layout_busca_appbar, a FrameLayout root holding a TextInputLayout with id tilBusca and a
 * TextInputEditText with id etBusca. The root is exposed both through getRoot and as
 * containerBusca. bind finds the two inputs and throws naming the first missing id.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutBuscaAppbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same reference as rootView; bind casts the root into both instead of looking it up.
   */
  @NonNull
  public final FrameLayout containerBusca;

  @NonNull
  public final TextInputEditText etBusca;

  @NonNull
  public final TextInputLayout tilBusca;

  private LayoutBuscaAppbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerBusca, @NonNull TextInputEditText etBusca,
      @NonNull TextInputLayout tilBusca) {
    this.rootView = rootView;
    this.containerBusca = containerBusca;
    this.etBusca = etBusca;
    this.tilBusca = tilBusca;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuscaAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuscaAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_busca_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuscaAppbarBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root that is not a FrameLayout fails with
    // ClassCastException rather than the missing-id exception.
    FrameLayout containerBusca = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.etBusca;
      // etBusca is checked before tilBusca, so if both are absent only etBusca appears in the
      // message.
      TextInputEditText etBusca = ViewBindings.findChildViewById(rootView, id);
      if (etBusca == null) {
        break missingId;
      }

      id = R.id.tilBusca;
      // Each input is found by its own id, with no check that the edit text actually sits inside
      // this TextInputLayout.
      TextInputLayout tilBusca = ViewBindings.findChildViewById(rootView, id);
      if (tilBusca == null) {
        break missingId;
      }

      return new LayoutBuscaAppbarBinding((FrameLayout) rootView, containerBusca, etBusca, tilBusca);
    }
    // id holds whichever of etBusca or tilBusca failed, converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
