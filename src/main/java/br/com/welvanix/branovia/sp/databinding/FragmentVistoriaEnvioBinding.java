/*
 * Wraps an inflated fragment_vistoria_envio layout so callers reach its two buttons, image view
 * and two inner linear layouts through typed fields instead of their own id lookups. Both inflate
 * overloads end in bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up every child by id and builds the holder only when all five are found. The root
 * must be a LinearLayout, and every field is final and set once by the private constructor.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentVistoriaEnvioBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEnviar;

  @NonNull
  public final MaterialButton btnTentativas;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearTipoVistoria;

  private FragmentVistoriaEnvioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEnviar, @NonNull MaterialButton btnTentativas,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout linearTipoVistoria) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.btnTentativas = btnTentativas;
    this.imageView2 = imageView2;
    this.linearBottom = linearBottom;
    this.linearTipoVistoria = linearTipoVistoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaEnvioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the caller must size
    // and attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaEnvioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vistoria_envio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaEnvioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. The method returns from inside the block only when all five lookups succeed.
    // For example, if btnEnviar is found but btnTentativas is not, id equals R.id.btnTentativas at
    // the break and the exception names that resource.
    missingId: {
      id = R.id.btnEnviar;
      MaterialButton btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnTentativas;
      MaterialButton btnTentativas = ViewBindings.findChildViewById(rootView, id);
      if (btnTentativas == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearTipoVistoria;
      LinearLayout linearTipoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVistoria == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVistoriaEnvioBinding((LinearLayout) rootView, btnEnviar, btnTentativas,
          imageView2, linearBottom, linearTipoVistoria);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
