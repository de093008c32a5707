/*
 * inflate inflates activity_qr_code without attaching it, then hands the root to bind, which looks
 * up btnFlash, btnSkip and viewFinder in that order. bind either returns a binding with all three
 * references set or throws, naming the first id not found.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.camerax.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a typed, non-null reference to each view with an id in activity_qr_code, plus its root.
 */
public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private: only bind creates instances, once all three views have been found.
   */
  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull MaterialButton btnSkip, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnSkip = btnSkip;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing.
    missingId: {
      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityQrCodeBinding((RelativeLayout) rootView, btnFlash, btnSkip, viewFinder);
    }
    // The message carries the full resource name of the first missing id, for example the one for
    // btnSkip when btnFlash is present but btnSkip is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
