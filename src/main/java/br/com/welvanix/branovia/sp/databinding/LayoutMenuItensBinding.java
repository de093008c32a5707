/*
 * Binds layout_menu_itens, a LinearLayout row with an icon and a label, to typed fields. inflate
 * creates the row and defers to bind, which looks up iconeMenu and txtNomeMenu and reuses the root
 * as menuItemLayout. The first absent view stops binding with an exception that names it.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class LayoutMenuItensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconeMenu;

  @NonNull
  public final LinearLayout menuItemLayout;

  @NonNull
  public final TextView txtNomeMenu;

  private LayoutMenuItensBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconeMenu,
      @NonNull LinearLayout menuItemLayout, @NonNull TextView txtNomeMenu) {
    this.rootView = rootView;
    this.iconeMenu = iconeMenu;
    this.menuItemLayout = menuItemLayout;
    this.txtNomeMenu = txtNomeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuItensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attachment, if asked for, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_itens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuItensBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iconeMenu, then txtNomeMenu, so when both are absent the error names
    // iconeMenu.
    missingId: {
      id = R.id.iconeMenu;
      ImageView iconeMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconeMenu == null) {
        break missingId;
      }

      // This runs after iconeMenu is found. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout menuItemLayout = (LinearLayout) rootView;

      id = R.id.txtNomeMenu;
      TextView txtNomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeMenu == null) {
        break missingId;
      }

      return new LayoutMenuItensBinding((LinearLayout) rootView, iconeMenu, menuItemLayout,
          txtNomeMenu);
    }
    // id holds whichever lookup set it last before failing, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
