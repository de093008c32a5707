/*
 * Inflates the activity_servico_ia layout, or wraps a view already inflated from it, and exposes
 * its child views as typed final fields. Both inflate overloads end in bind, which looks up each
 * required child by ID in a fixed order and wraps the included app bar in its own binding. Only
 * when every lookup succeeds does bind call the private constructor, so an instance always holds
 * all its views.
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

public final class ActivityServicoIaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCapturarNovamente;

  @NonNull
  public final MaterialButton btnContinuarMesmoAssim;

  @NonNull
  public final ImageView imgIa;

  /**
   * Holds a nested binding rather than a View, so the app bar's own children are reached through
   * this field.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearStatusIa;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtStatusIa;

  private ActivityServicoIaBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCapturarNovamente,
      @NonNull MaterialButton btnContinuarMesmoAssim, @NonNull ImageView imgIa,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearStatusIa,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtStatusIa) {
    // Only bind calls this private constructor, and only after every lookup returned non-null,
    // which is what makes the @NonNull fields hold.
    this.rootView = rootView;
    this.btnCapturarNovamente = btnCapturarNovamente;
    this.btnContinuarMesmoAssim = btnContinuarMesmoAssim;
    this.imgIa = imgIa;
    this.includeAppbar = includeAppbar;
    this.linearBottom = linearBottom;
    this.linearStatusIa = linearStatusIa;
    this.recyclerView = recyclerView;
    this.txtStatusIa = txtStatusIa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicoIaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicoIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attachToParent is true, so parent only supplies layout
    // params and addView below does the attaching; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_servico_ia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicoIaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that was not found; the
    // String declared after the block reuses the label's name without clashing, since Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.btnCapturarNovamente;
      MaterialButton btnCapturarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturarNovamente == null) {
        break missingId;
      }

      id = R.id.btnContinuarMesmoAssim;
      MaterialButton btnContinuarMesmoAssim = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarMesmoAssim == null) {
        break missingId;
      }

      id = R.id.imgIa;
      ImageView imgIa = ViewBindings.findChildViewById(rootView, id);
      if (imgIa == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // This nested bind runs as soon as the include's root is found, before the remaining
      // lookups.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearStatusIa;
      LinearLayout linearStatusIa = ViewBindings.findChildViewById(rootView, id);
      if (linearStatusIa == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtStatusIa;
      TextView txtStatusIa = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusIa == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-ID message.
      return new ActivityServicoIaBinding((RelativeLayout) rootView, btnCapturarNovamente,
          btnContinuarMesmoAssim, imgIa, binding_includeAppbar, linearBottom, linearStatusIa,
          recyclerView, txtStatusIa);
    }
    // Reached only through break, so id is the first absent ID in lookup order; with both imgIa
    // and txtStatusIa absent, the message names imgIa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
