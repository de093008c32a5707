/*
 * Gives typed access to the views of the activity_lista_relatorios layout. These are a list, a
 * results text, an app bar, and a filter area of four labelled input rows with a header, toggle
 * and summary text. inflate builds the tree from the layout and passes it to bind. bind resolves
 * 21 views by id in a fixed order and wraps the include in its own binding. It then casts the root
 * as main, and throws before construction if any lookup fails, so every field of an instance is
 * non-null.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityListaRelatoriosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCaDadastrar;

  @NonNull
  public final ImageView btnFiltrosToggle;

  @NonNull
  public final LinearLayout containerFiltrosHeader;

  @NonNull
  public final EditText etChassi;

  @NonNull
  public final EditText etNumeroLaudo;

  @NonNull
  public final EditText etPeriodo;

  @NonNull
  public final EditText etPlaca;

  /**
   * Unlike the other bindings here, the include in this layout is bound with
   * LayoutAppbarOldBinding, so the app bar's inner views are reached through that type.
   */
  @NonNull
  public final LayoutAppbarOldBinding includeAppbar;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearFiltros;

  @NonNull
  public final LinearLayout linearNumeroLaudo;

  @NonNull
  public final LinearLayout linearPeriodo;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final RecyclerView listView;

  /**
   * The root view itself; bind casts rootView rather than searching for it, so main and getRoot()
   * are the same object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewNumeroLaudo;

  @NonNull
  public final TextView textViewPeriodo;

  @NonNull
  public final TextView txtFiltros;

  @NonNull
  public final TextView txtResultados;

  @NonNull
  public final TextView txtResumoFiltros;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all 23
   * arguments for null.
   */
  private ActivityListaRelatoriosBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCaDadastrar, @NonNull ImageView btnFiltrosToggle,
      @NonNull LinearLayout containerFiltrosHeader, @NonNull EditText etChassi,
      @NonNull EditText etNumeroLaudo, @NonNull EditText etPeriodo, @NonNull EditText etPlaca,
      @NonNull LayoutAppbarOldBinding includeAppbar, @NonNull LinearLayout linearChassi,
      @NonNull LinearLayout linearFiltros, @NonNull LinearLayout linearNumeroLaudo,
      @NonNull LinearLayout linearPeriodo, @NonNull LinearLayout linearPlaca,
      @NonNull RecyclerView listView, @NonNull RelativeLayout main, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textViewNumeroLaudo,
      @NonNull TextView textViewPeriodo, @NonNull TextView txtFiltros,
      @NonNull TextView txtResultados, @NonNull TextView txtResumoFiltros) {
    this.rootView = rootView;
    this.btnCaDadastrar = btnCaDadastrar;
    this.btnFiltrosToggle = btnFiltrosToggle;
    this.containerFiltrosHeader = containerFiltrosHeader;
    this.etChassi = etChassi;
    this.etNumeroLaudo = etNumeroLaudo;
    this.etPeriodo = etPeriodo;
    this.etPlaca = etPlaca;
    this.includeAppbar = includeAppbar;
    this.linearChassi = linearChassi;
    this.linearFiltros = linearFiltros;
    this.linearNumeroLaudo = linearNumeroLaudo;
    this.linearPeriodo = linearPeriodo;
    this.linearPlaca = linearPlaca;
    this.listView = listView;
    this.main = main;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textViewNumeroLaudo = textViewNumeroLaudo;
    this.textViewPeriodo = textViewPeriodo;
    this.txtFiltros = txtFiltros;
    this.txtResultados = txtResultados;
    this.txtResumoFiltros = txtResumoFiltros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout given to bind, returned with its narrower type instead of View.
    return rootView;
  }

  @NonNull
  public static ActivityListaRelatoriosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaRelatoriosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; addView below does
    // the attaching. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_lista_relatorios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaRelatoriosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both etPlaca and
      // txtFiltros are absent the error names only etPlaca.
      id = R.id.btnCaDadastrar;
      MaterialButton btnCaDadastrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCaDadastrar == null) {
        break missingId;
      }

      id = R.id.btnFiltrosToggle;
      ImageView btnFiltrosToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrosToggle == null) {
        break missingId;
      }

      id = R.id.containerFiltrosHeader;
      LinearLayout containerFiltrosHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrosHeader == null) {
        break missingId;
      }

      id = R.id.etChassi;
      // findChildViewById searches only below rootView, and its generic result is cast to EditText
      // on assignment, so a view with this id but another type throws ClassCastException rather
      // than reaching the null check.
      EditText etChassi = ViewBindings.findChildViewById(rootView, id);
      if (etChassi == null) {
        break missingId;
      }

      id = R.id.etNumeroLaudo;
      EditText etNumeroLaudo = ViewBindings.findChildViewById(rootView, id);
      if (etNumeroLaudo == null) {
        break missingId;
      }

      id = R.id.etPeriodo;
      EditText etPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodo == null) {
        break missingId;
      }

      id = R.id.etPlaca;
      EditText etPlaca = ViewBindings.findChildViewById(rootView, id);
      if (etPlaca == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Found as a plain View because the types of the views inside the include are known only to
      // its binding class, built on the next line.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarOldBinding binding_includeAppbar = LayoutAppbarOldBinding.bind(includeAppbar);

      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearFiltros;
      LinearLayout linearFiltros = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltros == null) {
        break missingId;
      }

      id = R.id.linearNumeroLaudo;
      LinearLayout linearNumeroLaudo = ViewBindings.findChildViewById(rootView, id);
      if (linearNumeroLaudo == null) {
        break missingId;
      }

      id = R.id.linearPeriodo;
      LinearLayout linearPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (linearPeriodo == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast precedes the text view lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before any of those views is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewNumeroLaudo;
      TextView textViewNumeroLaudo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumeroLaudo == null) {
        break missingId;
      }

      id = R.id.textViewPeriodo;
      TextView textViewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodo == null) {
        break missingId;
      }

      id = R.id.txtFiltros;
      TextView txtFiltros = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltros == null) {
        break missingId;
      }

      id = R.id.txtResultados;
      TextView txtResultados = ViewBindings.findChildViewById(rootView, id);
      if (txtResultados == null) {
        break missingId;
      }

      id = R.id.txtResumoFiltros;
      TextView txtResumoFiltros = ViewBindings.findChildViewById(rootView, id);
      if (txtResumoFiltros == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed; main and the first argument are the same cast
      // root.
      return new ActivityListaRelatoriosBinding((RelativeLayout) rootView, btnCaDadastrar,
          btnFiltrosToggle, containerFiltrosHeader, etChassi, etNumeroLaudo, etPeriodo, etPlaca,
          binding_includeAppbar, linearChassi, linearFiltros, linearNumeroLaudo, linearPeriodo,
          linearPlaca, listView, main, textView2, textView4, textViewNumeroLaudo, textViewPeriodo,
          txtFiltros, txtResultados, txtResumoFiltros);
    }
    // id still holds the id that failed, and getResourceName gives its full name, such as
    // br.com.welvanix.branovia.sp:id/etPlaca, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
