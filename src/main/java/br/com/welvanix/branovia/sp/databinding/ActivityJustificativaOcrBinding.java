/*
 * Gives typed access to the views of the activity_justificativa_ocr layout, rooted in a
 * RelativeLayout. inflate creates the tree from the layout and passes it to bind, which resolves
 * each required view by id in a fixed order. The included app bar is wrapped in its own binding.
 * If any view is absent, bind throws before the private constructor runs, so an instance always
 * holds every view.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityJustificativaOcrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSalvarJustificativa;

  /**
   * Built by binding the included view with its own binding class, so the included layout's views
   * are reached through this field, not through the fields here.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView lblinfo;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearCategorias;

  /**
   * Same object as rootView; bind takes it from the root cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ScrollView scrollViewFichaTecnica;

  private ActivityJustificativaOcrBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSalvarJustificativa, @NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
      @NonNull TextView lblinfo, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout linearCategorias, @NonNull RelativeLayout main,
      @NonNull ScrollView scrollViewFichaTecnica) {
    this.rootView = rootView;
    this.btnSalvarJustificativa = btnSalvarJustificativa;
    this.includeAppbar = includeAppbar;
    this.lblinfo = lblinfo;
    this.linearBottom = linearBottom;
    this.linearCategorias = linearCategorias;
    this.main = main;
    this.scrollViewFichaTecnica = scrollViewFichaTecnica;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJustificativaOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJustificativaOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_justificativa_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJustificativaOcrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnSalvarJustificativa;
      MaterialButton btnSalvarJustificativa = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvarJustificativa == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Found as a plain View because only its binding class, built on the next line, knows the
      // types inside the include.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.lblinfo;
      TextView lblinfo = ViewBindings.findChildViewById(rootView, id);
      if (lblinfo == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearCategorias;
      LinearLayout linearCategorias = ViewBindings.findChildViewById(rootView, id);
      if (linearCategorias == null) {
        break missingId;
      }

      // Cast before scrollViewFichaTecnica is looked up, so a root of another type throws
      // ClassCastException first.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.scrollViewFichaTecnica;
      ScrollView scrollViewFichaTecnica = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFichaTecnica == null) {
        break missingId;
      }

      return new ActivityJustificativaOcrBinding((RelativeLayout) rootView, btnSalvarJustificativa,
          binding_includeAppbar, lblinfo, linearBottom, linearCategorias, main, scrollViewFichaTecnica);
    }
    // The lookups stop at the first miss, so only that view is named, as its full resource name
    // such as br.com.welvanix.branovia.sp:id/lblinfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
