/*
 * Binds the dialog_spinner layout, whose root is a LinearLayout, exposing that root twice, through
 * getRoot and as linearLayout, plus one required Spinner. With a single child lookup, bind needs
 * no labelled block and throws a NullPointerException naming spinner when it is absent.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class DialogSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object getRoot returns, so both fields always point at one view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Spinner spinner;

  private DialogSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerBinding bind(@NonNull View rootView) {
    // The root itself is the linearLayout view.
    LinearLayout linearLayout = (LinearLayout) rootView;

    // The spinner must be a descendant of the root; the root itself is not searched.
    int id = R.id.spinner;
    Spinner spinner = ViewBindings.findChildViewById(rootView, id);
    if (spinner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // linearLayout was already cast from rootView, so a root of the wrong type fails with
    // ClassCastException before the spinner lookup, not here.
    return new DialogSpinnerBinding((LinearLayout) rootView, linearLayout, spinner);
  }
}
