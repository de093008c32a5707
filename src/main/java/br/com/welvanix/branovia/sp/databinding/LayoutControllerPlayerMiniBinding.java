/*
 * Binds the layout_controller_player_mini tree, whose RelativeLayout root carries two image
 * buttons, a seek bar and two time labels. inflate creates the tree and passes it to bind; bind is
 * also called directly on an included tree, as LayoutEditarVideoBinding does for its
 * layout_controller_player child. Any missing child ends bind with an exception, so no partial
 * binding is returned.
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

public final class LayoutControllerPlayerMiniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, set from the same cast object as rootView.
   */
  @NonNull
  public final RelativeLayout controllerMain;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButtonFullScreen;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeTotal;

  private LayoutControllerPlayerMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controllerMain, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButtonFullScreen, @NonNull SeekBar seekBarTime,
      @NonNull TextView txtTime, @NonNull TextView txtTimeTotal) {
    this.rootView = rootView;
    this.controllerMain = controllerMain;
    this.imageButton = imageButton;
    this.imageButtonFullScreen = imageButtonFullScreen;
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
  public static LayoutControllerPlayerMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerPlayerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; attaching happens through addView.
    View root = inflater.inflate(R.layout.layout_controller_player_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerPlayerMiniBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout controllerMain = (RelativeLayout) rootView;

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // imageButtonFullScreen takes the place of the two material buttons found in
      // LayoutControllerPlayerBinding; the other lookups match that class.
      id = R.id.imageButtonFullScreen;
      ImageButton imageButtonFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFullScreen == null) {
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

      return new LayoutControllerPlayerMiniBinding((RelativeLayout) rootView, controllerMain,
          imageButton, imageButtonFullScreen, seekBarTime, txtTime, txtTimeTotal);
    }
    // Example: a tree with imageButton and imageButtonFullScreen but no seekBarTime breaks with id
    // equal to R.id.seekBarTime, so the message names seekBarTime and txtTime is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
