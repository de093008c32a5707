/*
 * Wraps the camera activity's layout so callers reach its views through typed fields: inflate
 * loads the layout, then bind casts the root and returns the binding.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.welvanix.branovia.sp.R;

public final class ActivityCameraVideoCameraxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerCamerax;

  private ActivityCameraVideoCameraxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerCamerax) {
    this.rootView = rootView;
    this.containerCamerax = containerCamerax;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVideoCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVideoCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still supplies layout parameters,
    // and the view is added below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_video_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVideoCameraxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the container, so containerCamerax and rootView hold the same view; a
    // root that is not a FrameLayout fails with ClassCastException here.
    FrameLayout containerCamerax = (FrameLayout) rootView;

    return new ActivityCameraVideoCameraxBinding((FrameLayout) rootView, containerCamerax);
  }
}
