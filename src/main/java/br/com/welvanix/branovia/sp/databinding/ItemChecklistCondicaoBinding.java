/*
 * Holds the views of the item_checklist_condicao layout: a checkbox, a radio button and a text
 * label inside a LinearLayout root. The inflate overloads go through bind, which finds the three
 * children by id and fails naming the first id not found. The root is exposed twice, by getRoot()
 * and as the linearLayout field.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemChecklistCondicaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkSelecao;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton radioSelecao;

  @NonNull
  public final TextView textView;

  private ItemChecklistCondicaoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkSelecao, @NonNull LinearLayout linearLayout,
      @NonNull RadioButton radioSelecao, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkSelecao = checkSelecao;
    this.linearLayout = linearLayout;
    this.radioSelecao = radioSelecao;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistCondicaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistCondicaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the addView below attaches the view only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_checklist_condicao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistCondicaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkSelecao;
      CheckBox checkSelecao = ViewBindings.findChildViewById(rootView, id);
      if (checkSelecao == null) {
        break missingId;
      }

      // linearLayout is the root view itself, taken by cast rather than searched among the
      // children, so it is the same object getRoot() returns; a root of another type throws
      // ClassCastException here, before radioSelecao is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.radioSelecao;
      RadioButton radioSelecao = ViewBindings.findChildViewById(rootView, id);
      if (radioSelecao == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemChecklistCondicaoBinding((LinearLayout) rootView, checkSelecao, linearLayout,
          radioSelecao, textView);
    }
    // Reached only through a break; id still holds the view whose lookup failed, e.g.
    // R.id.radioSelecao when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
