/*
 * Wraps the item_apontamento_ia_ocr layout in a holder with a nested RecyclerView, a name TextView
 * and the root LinearLayout exposed a second time as layout_2. inflate delegates to bind, which
 * looks up the two children by id and throws on the first one absent.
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

public final class ItemApontamentoIaOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root directly instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView recyclerViewItens;

  @NonNull
  public final TextView txtNome;

  private ItemApontamentoIaOcrBinding(@NonNull LinearLayout rootView,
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
  public static ItemApontamentoIaOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApontamentoIaOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apontamento_ia_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApontamentoIaOcrBinding bind(@NonNull View rootView) {
    // The root view itself is also bound as layout_2.
    LinearLayout layout2 = (LinearLayout) rootView;

    // ViewBindings.findChildViewById searches only the root's children, so the root cannot be
    // found by id and is taken from the cast above. Only recyclerViewItens and txtNome go through
    // the checked lookups; a missing recyclerViewItens is reported before txtNome is tried.
    int id;
    missingId: {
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

      // rootView and layout2 are passed as the same view, so getRoot() and layout_2 refer to one
      // LinearLayout.
      return new ItemApontamentoIaOcrBinding((LinearLayout) rootView, layout2, recyclerViewItens,
          txtNome);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
