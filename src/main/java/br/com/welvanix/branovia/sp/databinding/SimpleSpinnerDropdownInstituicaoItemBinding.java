/*
 * Binds simple_spinner_dropdown_instituicao_item, a LinearLayout holding two CheckedTextView lines
 * under the platform ids text1 and text2. inflate hands the inflated root to bind. bind reuses the
 * root as main, looks up text1 and then text2, and throws naming the first id it cannot find.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class SimpleSpinnerDropdownInstituicaoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an alias of the root rather than a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CheckedTextView text1;

  @NonNull
  public final CheckedTextView text2;

  private SimpleSpinnerDropdownInstituicaoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull CheckedTextView text1,
      @NonNull CheckedTextView text2) {
    this.rootView = rootView;
    this.main = main;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerDropdownInstituicaoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerDropdownInstituicaoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so passing attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.simple_spinner_dropdown_instituicao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerDropdownInstituicaoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is the first step inside the block, so a root that is not a LinearLayout fails
      // with ClassCastException before any lookup.
      LinearLayout main = (LinearLayout) rootView;

      // These are platform ids, so the layout must declare @android:id/text1 and
      // @android:id/text2. Each match must also be a CheckedTextView, or the assignment throws
      // ClassCastException.
      id = android.R.id.text1;
      CheckedTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      CheckedTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new SimpleSpinnerDropdownInstituicaoItemBinding((LinearLayout) rootView, main, text1,
          text2);
    }
    // id names text1 or text2, whichever lookup failed first; if both are absent, it is text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
