/*
 * Wraps one inflated instance of the activity_lista_vistorias layout and exposes its views as
 * final fields, so callers need no lookups of their own. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root straight to bind. bind looks up each required
 * child by id and hands the appbar subtree to LayoutAppbarBinding.bind. It calls the private
 * constructor only after every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first id that failed.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityListaVistoriasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnIniciar;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageView imgListaVazia;

  /**
   * Nested binding built from the view found under include_appbar, so the appbar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final LinearLayout linearVazia;

  @NonNull
  public final RecyclerView listViewVistorias;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextInputLayout tilSearch;

  /**
   * Private so that only bind, once all lookups succeed, can build an instance.
   */
  private ActivityListaVistoriasBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnIniciar, @NonNull RelativeLayout drawerLayout,
      @NonNull TextInputEditText etSearch, @NonNull ImageView imgListaVazia,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull LinearLayout linearVazia,
      @NonNull RecyclerView listViewVistorias, @NonNull TextView textView12,
      @NonNull TextView textView2, @NonNull TextInputLayout tilSearch) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.imgListaVazia = imgListaVazia;
    this.includeAppbar = includeAppbar;
    this.linearVazia = linearVazia;
    this.listViewVistorias = listViewVistorias;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.tilSearch = tilSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaVistoriasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaVistoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own top view and can
    // go to bind; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_lista_vistorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaVistoriasBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btnIniciar;
      // ViewBindings.findChildViewById searches only below rootView, not rootView itself, which is
      // why the root-level field is taken by a cast instead.
      MaterialButton btnIniciar = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgListaVazia;
      ImageView imgListaVazia = ViewBindings.findChildViewById(rootView, id);
      if (imgListaVazia == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the appbar view and can throw before the
      // remaining ids here are checked.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.linearVazia;
      LinearLayout linearVazia = ViewBindings.findChildViewById(rootView, id);
      if (linearVazia == null) {
        break missingId;
      }

      id = R.id.listViewVistorias;
      RecyclerView listViewVistorias = ViewBindings.findChildViewById(rootView, id);
      if (listViewVistorias == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the error names the first missing view; a layout lacking
      // both textView12 and tilSearch reports textView12.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      return new ActivityListaVistoriasBinding((RelativeLayout) rootView, btnIniciar, drawerLayout,
          etSearch, imgListaVazia, binding_includeAppbar, linearVazia, listViewVistorias,
          textView12, textView2, tilSearch);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
