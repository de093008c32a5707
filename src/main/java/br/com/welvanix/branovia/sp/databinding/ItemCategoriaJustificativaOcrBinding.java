/*
 * Ties the views of the item_categoria_justificativa_ocr layout to typed fields: a checkbox, an
 * editable text, a header row and two text labels under a LinearLayout root. Both inflate
 * overloads end in bind, which looks up each view by id under the root. It either builds the
 * holder with all five views found or throws. The holder keeps no other state, and its fields are
 * final, so callers read them after inflate or bind returns.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemCategoriaJustificativaOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxCategoria;

  @NonNull
  public final EditText etJustificativa;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final TextView txtContador;

  @NonNull
  public final TextView txtDescricao;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemCategoriaJustificativaOcrBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxCategoria, @NonNull EditText etJustificativa,
      @NonNull LinearLayout linearHeader, @NonNull TextView txtContador,
      @NonNull TextView txtDescricao) {
    this.rootView = rootView;
    this.checkBoxCategoria = checkBoxCategoria;
    this.etJustificativa = etJustificativa;
    this.linearHeader = linearHeader;
    this.txtContador = txtContador;
    this.txtDescricao = txtDescricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaJustificativaOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaJustificativaOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without attaching
    // the view; attaching, when asked, is done next by addView, which needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.item_categoria_justificativa_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaJustificativaOcrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Views are checked in a fixed order, so when several are missing the error names the first of
    // them, for example checkBoxCategoria before etJustificativa.
    missingId: {
      id = R.id.checkBoxCategoria;
      CheckBox checkBoxCategoria = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCategoria == null) {
        break missingId;
      }

      id = R.id.etJustificativa;
      EditText etJustificativa = ViewBindings.findChildViewById(rootView, id);
      if (etJustificativa == null) {
        break missingId;
      }

      id = R.id.linearHeader;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.txtContador;
      TextView txtContador = ViewBindings.findChildViewById(rootView, id);
      if (txtContador == null) {
        break missingId;
      }

      id = R.id.txtDescricao;
      TextView txtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricao == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemCategoriaJustificativaOcrBinding((LinearLayout) rootView, checkBoxCategoria,
          etJustificativa, linearHeader, txtContador, txtDescricao);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
