/*
 * Gives typed access to the views of the activity_lista_os layout: a button, an included app bar,
 * a bottom container, a RecyclerView and a text view under a RelativeLayout root. inflate creates
 * the tree and passes it to bind. bind finds each view by id and wraps the include in its own
 * binding, then either returns a fully populated instance or throws with the name of the first
 * view it could not find.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityListaOsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCaDadastrar;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RecyclerView listView;

  /**
   * The root itself, cast in bind, so main and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txtNaoEncontrada;

  private ActivityListaOsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCaDadastrar, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearBottom, @NonNull RecyclerView listView,
      @NonNull RelativeLayout main, @NonNull TextView txtNaoEncontrada) {
    this.rootView = rootView;
    this.btnCaDadastrar = btnCaDadastrar;
    this.includeAppbar = includeAppbar;
    this.linearBottom = linearBottom;
    this.listView = listView;
    this.main = main;
    this.txtNaoEncontrada = txtNaoEncontrada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaOsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaOsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent is used only for layout params, and addView below
    // attaches the view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_os, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaOsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnCaDadastrar;
      // The generic lookup is cast to MaterialButton on assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      MaterialButton btnCaDadastrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCaDadastrar == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // The include is located as a plain View; the app bar binding built from it binds the views
      // inside.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This cast comes before the txtNaoEncontrada lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even if that view is missing too.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.txtNaoEncontrada;
      TextView txtNaoEncontrada = ViewBindings.findChildViewById(rootView, id);
      if (txtNaoEncontrada == null) {
        break missingId;
      }

      return new ActivityListaOsBinding((RelativeLayout) rootView, btnCaDadastrar,
          binding_includeAppbar, linearBottom, listView, main, txtNaoEncontrada);
    }
    // id is the first id whose lookup returned null; getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
