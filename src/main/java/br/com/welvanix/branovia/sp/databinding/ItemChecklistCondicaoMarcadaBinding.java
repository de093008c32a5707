/*
 * Binds the item_checklist_condicao_marcada layout, a LinearLayout root holding one text label,
 * either by inflating it or by wrapping a view already inflated. With a single required child,
 * bind checks it directly and needs no labeled block. linearLayout and getRoot() return the same
 * root object.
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

public final class ItemChecklistCondicaoMarcadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  private ItemChecklistCondicaoMarcadaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistCondicaoMarcadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistCondicaoMarcadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent's layout params; only attachToParent true adds the view to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_checklist_condicao_marcada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistCondicaoMarcadaBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a LinearLayout fails with ClassCastException
    // before textView is searched for.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // The message carries the full resource name of textView's id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemChecklistCondicaoMarcadaBinding((LinearLayout) rootView, linearLayout, textView);
  }
}
