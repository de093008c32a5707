/*
 * Binds the dialog_progress layout, a LinearLayout root holding a CircularProgressIndicator and a
 * message TextView, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind requires both children, checks progressIndicator first, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView txtProgressMessage;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView txtProgressMessage) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.txtProgressMessage = txtProgressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, if requested, happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.progressIndicator;
      // findChildViewById searches below rootView and skips the root itself, so a root carrying
      // this ID would not satisfy the lookup.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.txtProgressMessage;
      TextView txtProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressMessage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast then rejects any root that is not a
      // LinearLayout.
      return new DialogProgressBinding((LinearLayout) rootView, progressIndicator,
          txtProgressMessage);
    }
    // id still names the lookup that failed, e.g. txtProgressMessage when only the indicator was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
