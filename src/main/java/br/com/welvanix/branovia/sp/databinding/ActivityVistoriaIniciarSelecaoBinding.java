/*
 * Binds the activity_vistoria_iniciar_selecao layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind looks up two buttons and an include_appbar view by id, in that
 * order, and wraps the include_appbar view in LayoutAppbarVoltarMiniBinding. It stops at the first
 * id it cannot find. The root also serves as the main field.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds every view of activity_vistoria_iniciar_selecao that has an id. Each one is required, so a layout that drops
 * any of them fails in bind rather than yielding a null field.
 */
public final class ActivityVistoriaIniciarSelecaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnIniciarVistoria;

  @NonNull
  public final MaterialButton btnRetificar;

  /**
   * Built by LayoutAppbarVoltarMiniBinding.bind from the view that bind finds under
   * include_appbar.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  /**
   * Same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityVistoriaIniciarSelecaoBinding(@NonNull LinearLayout rootView, @NonNull
      MaterialButton btnIniciarVistoria, @NonNull MaterialButton btnRetificar, @NonNull
      LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnIniciarVistoria = btnIniciarVistoria;
    this.btnRetificar = btnRetificar;
    this.includeAppbar = includeAppbar;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaIniciarSelecaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaIniciarSelecaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params; bind needs that root.
    View root = inflater.inflate(R.layout.activity_vistoria_iniciar_selecao, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaIniciarSelecaoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.btnIniciarVistoria;
      MaterialButton btnIniciarVistoria = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciarVistoria == null) {
        break missingId;
      }

      id = R.id.btnRetificar;
      MaterialButton btnRetificar = ViewBindings.findChildViewById(rootView, id);
      if (btnRetificar == null) {
        break missingId;
      }

      // Kept as a plain View here; the nested binding's bind gets it next.
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      // main is the root itself, cast rather than looked up.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityVistoriaIniciarSelecaoBinding((LinearLayout) rootView, btnIniciarVistoria,
          btnRetificar, binding_includeAppbar, main);
    }
    // id still holds the failed lookup, for example R.id.btnRetificar when only that button is
    // absent, and getResourceName turns it into a string such as <package>:id/btnRetificar for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
