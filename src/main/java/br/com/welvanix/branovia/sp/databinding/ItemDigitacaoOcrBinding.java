/*
 * Binds the item_digitacao_ocr layout: a LinearLayout root holding an editable text field and a
 * position label. inflate funnels into bind, which finds the two children by id and casts the
 * root. It then returns the holder or throws naming the first id not found. linearMain and
 * getRoot() return the same root object.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemDigitacaoOcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The user-editable field of the row; the binding only holds it and reads or writes nothing.
   */
  @NonNull
  public final EditText editTextValor;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView txtPosicao;

  private ItemDigitacaoOcrBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextValor, @NonNull LinearLayout linearMain,
      @NonNull TextView txtPosicao) {
    this.rootView = rootView;
    this.editTextValor = editTextValor;
    this.linearMain = linearMain;
    this.txtPosicao = txtPosicao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigitacaoOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigitacaoOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params; addView runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_digitacao_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigitacaoOcrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked before txtPosicao, so when both are missing the message names editTextValor.
      id = R.id.editTextValor;
      EditText editTextValor = ViewBindings.findChildViewById(rootView, id);
      if (editTextValor == null) {
        break missingId;
      }

      // linearMain is the root itself, cast rather than searched among children; a root of another
      // type throws ClassCastException here, after editTextValor was found.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.txtPosicao;
      TextView txtPosicao = ViewBindings.findChildViewById(rootView, id);
      if (txtPosicao == null) {
        break missingId;
      }

      return new ItemDigitacaoOcrBinding((LinearLayout) rootView, editTextValor, linearMain,
          txtPosicao);
    }
    // id holds the lookup that failed, and getResourceName gives its full package, type and entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
