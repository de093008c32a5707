/*
 * Binds the item_checklist_grupo layout: a LinearLayout root with a name label and a nested
 * RecyclerView. inflate forwards to bind, which casts the root and looks up the two children by
 * id. It then either returns the holder or throws naming the first id not found. layout_2 and
 * getRoot() hold the same root view.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemChecklistGrupoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  /**
   * Found under this row, but bind sets no adapter or layout manager on it; that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerViewItens;

  @NonNull
  public final TextView txtNome;

  private ItemChecklistGrupoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout_2, @NonNull RecyclerView recyclerViewItens,
      @NonNull TextView txtNome) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.recyclerViewItens = recyclerViewItens;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistGrupoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistGrupoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is left for its container to attach; true calls addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_checklist_grupo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistGrupoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root doubles as layout_2; this cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      LinearLayout layout_2 = (LinearLayout) rootView;

      // Checked before txtNome, so with both missing the error names recyclerViewItens.
      id = R.id.recyclerViewItens;
      RecyclerView recyclerViewItens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItens == null) {
        break missingId;
      }

      id = R.id.txtNome;
      TextView txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      return new ItemChecklistGrupoBinding((LinearLayout) rootView, layout_2, recyclerViewItens,
          txtNome);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
