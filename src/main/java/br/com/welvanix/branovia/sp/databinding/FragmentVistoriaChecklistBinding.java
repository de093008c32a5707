/*
 * Binds R.layout.fragment_vistoria_checklist to typed fields for a screen built around a
 * RecyclerView, a text-input search field, a Spinner and a button. The inflate methods produce the
 * view tree and pass its root to bind. bind looks up eight children by ID in a fixed order, then
 * casts the root to RelativeLayout and calls the private constructor. The first ID not found stops
 * the process and is thrown, by resource name, in a NullPointerException. Each bind call returns a
 * new instance with no shared state.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVistoriaChecklistBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot as a RelativeLayout. The cast happens only
   * in bind's final step.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAprovarTodos;

  /**
   * The editable text field and its TextInputLayout wrapper, tilBusca, are looked up separately.
   * Each must be present under the root on its own, and neither is derived from the other.
   */
  @NonNull
  public final TextInputEditText editBusca;

  @NonNull
  public final LinearLayout linearLayoutFiltro;

  @NonNull
  public final LinearLayout linearLayoutSubTitle;

  /**
   * The RecyclerView is only referenced here. No adapter or layout manager is set, so the caller
   * must attach them before items can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewChecklist;

  @NonNull
  public final Spinner spinnerFiltro;

  @NonNull
  public final TextInputLayout tilBusca;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * The constructor is private, so bind is the only source of instances and every argument has
   * already passed its null check.
   */
  private FragmentVistoriaChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAprovarTodos, @NonNull TextInputEditText editBusca,
      @NonNull LinearLayout linearLayoutFiltro, @NonNull LinearLayout linearLayoutSubTitle,
      @NonNull RecyclerView recyclerViewChecklist, @NonNull Spinner spinnerFiltro,
      @NonNull TextInputLayout tilBusca, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.btnAprovarTodos = btnAprovarTodos;
    this.editBusca = editBusca;
    this.linearLayoutFiltro = linearLayoutFiltro;
    this.linearLayoutSubTitle = linearLayoutSubTitle;
    this.recyclerViewChecklist = recyclerViewChecklist;
    this.spinnerFiltro = spinnerFiltro;
    this.tilBusca = tilBusca;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching happens below only on request. That requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vistoria_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaChecklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the view that was not found. With
      // both editBusca and spinnerFiltro absent, for example, the message names editBusca because
      // it is checked first.
      id = R.id.btnAprovarTodos;
      MaterialButton btnAprovarTodos = ViewBindings.findChildViewById(rootView, id);
      if (btnAprovarTodos == null) {
        break missingId;
      }

      id = R.id.editBusca;
      TextInputEditText editBusca = ViewBindings.findChildViewById(rootView, id);
      if (editBusca == null) {
        break missingId;
      }

      id = R.id.linearLayoutFiltro;
      LinearLayout linearLayoutFiltro = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFiltro == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubTitle;
      LinearLayout linearLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewChecklist;
      RecyclerView recyclerViewChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChecklist == null) {
        break missingId;
      }

      id = R.id.spinnerFiltro;
      Spinner spinnerFiltro = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFiltro == null) {
        break missingId;
      }

      id = R.id.tilBusca;
      TextInputLayout tilBusca = ViewBindings.findChildViewById(rootView, id);
      if (tilBusca == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a non-RelativeLayout root fails
      // with ClassCastException, not with the missing-view message.
      return new FragmentVistoriaChecklistBinding((RelativeLayout) rootView, btnAprovarTodos,
          editBusca, linearLayoutFiltro, linearLayoutSubTitle, recyclerViewChecklist, spinnerFiltro,
          tilBusca, txtSubTitle);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
