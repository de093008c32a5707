/*
 * Wraps one inflated activity_menu_lateral layout: a header RelativeLayout, an image, two text
 * views, a RecyclerView, the include wrapped by LayoutAppbarVoltarBinding, and the root. Both
 * inflate overloads delegate to bind, which checks each required child in turn. It builds the
 * instance only after all lookups succeed; the first missing one ends in a NullPointerException
 * carrying its resource name.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMenuLateralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the third-party CircleImageView, so the layout must declare that class for this id;
   * another view type there fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CircleImageView imgUsuario;

  @NonNull
  public final LayoutAppbarVoltarBinding includeAppbar;

  /**
   * Holds the root itself, cast in bind; it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerViewMenuLateral;

  /**
   * A RelativeLayout found by id below the root, distinct from main.
   */
  @NonNull
  public final RelativeLayout sidebarHeader;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtUsuarioNome;

  private ActivityMenuLateralBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgUsuario, @NonNull LayoutAppbarVoltarBinding includeAppbar,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerViewMenuLateral,
      @NonNull RelativeLayout sidebarHeader, @NonNull TextView txtEmpresa,
      @NonNull TextView txtUsuarioNome) {
    this.rootView = rootView;
    this.imgUsuario = imgUsuario;
    this.includeAppbar = includeAppbar;
    this.main = main;
    this.recyclerViewMenuLateral = recyclerViewMenuLateral;
    this.sidebarHeader = sidebarHeader;
    this.txtEmpresa = txtEmpresa;
    this.txtUsuarioNome = txtUsuarioNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuLateralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuLateralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_menu_lateral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuLateralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imgUsuario;
      CircleImageView imgUsuario = ViewBindings.findChildViewById(rootView, id);
      if (imgUsuario == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Binding the include here means an id missing inside the appbar surfaces as that binding's
      // error, before recyclerViewMenuLateral and later ids are checked.
      LayoutAppbarVoltarBinding binding_includeAppbar = LayoutAppbarVoltarBinding.bind(includeAppbar);

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerViewMenuLateral;
      RecyclerView recyclerViewMenuLateral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuLateral == null) {
        break missingId;
      }

      id = R.id.sidebarHeader;
      RelativeLayout sidebarHeader = ViewBindings.findChildViewById(rootView, id);
      if (sidebarHeader == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtUsuarioNome;
      TextView txtUsuarioNome = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuarioNome == null) {
        break missingId;
      }

      return new ActivityMenuLateralBinding((RelativeLayout) rootView, imgUsuario,
          binding_includeAppbar, main, recyclerViewMenuLateral, sidebarHeader, txtEmpresa,
          txtUsuarioNome);
    }
    // For example, a layout without txtUsuarioNome passes every earlier check and fails here with
    // the message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
