/*
 * Wraps an inflated fragment_vistoria_midia layout so callers reach its two buttons, bottom linear
 * layout, media RecyclerView and subtitle text through typed fields. inflate delegates to bind,
 * and bind can also wrap a root that was inflated elsewhere. bind resolves the five children in a
 * fixed order and throws on the first one that is absent, so an instance never holds a null view.
 * Unlike the other layouts here, the root is a RelativeLayout, and both getRoot and the cast in
 * bind depend on that.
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

public final class FragmentVistoriaMidiaBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnExtra;

  @NonNull
  public final MaterialButton btnValidarIa;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RecyclerView recyclerViewMidias;

  @NonNull
  public final TextView txtSubTitle;

  private FragmentVistoriaMidiaBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnExtra, @NonNull MaterialButton btnValidarIa,
      @NonNull LinearLayout linearBottom, @NonNull RecyclerView recyclerViewMidias,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.btnExtra = btnExtra;
    this.btnValidarIa = btnValidarIa;
    this.linearBottom = linearBottom;
    this.recyclerViewMidias = recyclerViewMidias;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistoriaMidiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; the layout's own root layout params are not applied
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistoriaMidiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vistoria_midia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistoriaMidiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id set to the view that failed, and the views after it are
    // not looked up. If btnExtra and btnValidarIa are found but linearBottom is not, the exception
    // names linearBottom even when later views such as txtSubTitle are also missing.
    missingId: {
      id = R.id.btnExtra;
      MaterialButton btnExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra == null) {
        break missingId;
      }

      id = R.id.btnValidarIa;
      MaterialButton btnValidarIa = ViewBindings.findChildViewById(rootView, id);
      if (btnValidarIa == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.recyclerViewMidias;
      RecyclerView recyclerViewMidias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMidias == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Only reached when all five children were found. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentVistoriaMidiaBinding((RelativeLayout) rootView, btnExtra, btnValidarIa,
          linearBottom, recyclerViewMidias, txtSubTitle);
    }
    // Converts the failing id to its full resource name for the exception text, which is the only
    // thing that tells the caller which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
