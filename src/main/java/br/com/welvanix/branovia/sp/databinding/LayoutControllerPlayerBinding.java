/*
 * Holds typed references to the views of the layout_controller_player tree: two material buttons,
 * an image button, a seek bar, two text views and the RelativeLayout root. Both inflate overloads
 * route into bind, and bind is the only caller of the private constructor, so a binding exists
 * only when all its views were found. The class keeps no other state; callers read the public
 * fields directly after inflating or binding.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutControllerPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonConfirmar;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonRetry;

  /**
   * The root RelativeLayout itself, not a child; it and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout controllerMain;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeTotal;

  private LayoutControllerPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton buttonConfirmar,
      @NonNull com.google.android.material.button.MaterialButton buttonRetry,
      @NonNull RelativeLayout controllerMain, @NonNull ImageButton imageButton,
      @NonNull SeekBar seekBarTime, @NonNull TextView txtTime, @NonNull TextView txtTimeTotal) {
    this.rootView = rootView;
    this.buttonConfirmar = buttonConfirmar;
    this.buttonRetry = buttonRetry;
    this.controllerMain = controllerMain;
    this.imageButton = imageButton;
    this.seekBarTime = seekBarTime;
    this.txtTime = txtTime;
    this.txtTimeTotal = txtTimeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not turned into layout
    // parameters, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so addView below does the attach; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_controller_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: with buttonRetry and
      // txtTime both absent, the block breaks at buttonRetry and only that name is reported.
      id = R.id.buttonConfirmar;
      com.google.android.material.button.MaterialButton buttonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmar == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      com.google.android.material.button.MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // Cast, not lookup: rootView must be a RelativeLayout, otherwise ClassCastException is
      // thrown here, after both buttons were found.
      RelativeLayout controllerMain = (RelativeLayout) rootView;

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeTotal;
      TextView txtTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTotal == null) {
        break missingId;
      }

      return new LayoutControllerPlayerBinding((RelativeLayout) rootView, buttonConfirmar,
          buttonRetry, controllerMain, imageButton, seekBarTime, txtTime, txtTimeTotal);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
