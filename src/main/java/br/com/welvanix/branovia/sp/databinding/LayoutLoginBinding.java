/*
 * Holds typed references to the views of the layout_login screen, whose root is a
 * CoordinatorLayout. inflate inflates the layout, attaches it if asked and passes the root to
 * bind. bind resolves seventeen children by id in a fixed order and reuses the root as the
 * coordinatorLayout field. It either returns a fully populated instance or throws, naming the
 * first view it could not find. Every field is final and set once in the private constructor, so
 * an instance reflects a single view tree and can only be obtained through bind or inflate.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * This is an alias of the root, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etSenha;

  @NonNull
  public final EditText etUsuario;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutAppsNaoPermitidos;

  @NonNull
  public final LinearLayout linearSenha;

  @NonNull
  public final LinearLayout linearUsuario;

  @NonNull
  public final ListView listViewAppsNaoPermitidos;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ScrollView scrollViewLogin;

  @NonNull
  public final TextView textSenha;

  @NonNull
  public final TextView textUsuario;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtChaveDispositivo;

  @NonNull
  public final TextView txtEmpresaAtiva;

  @NonNull
  public final TextView txtVersaoLogin;

  /**
   * The constructor is private, so instances come only from bind, which passes references it has
   * already checked for null.
   */
  private LayoutLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText etSenha, @NonNull EditText etUsuario, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayoutAppsNaoPermitidos,
      @NonNull LinearLayout linearSenha, @NonNull LinearLayout linearUsuario,
      @NonNull ListView listViewAppsNaoPermitidos, @NonNull RelativeLayout relativeLayout2,
      @NonNull ScrollView scrollViewLogin, @NonNull TextView textSenha,
      @NonNull TextView textUsuario, @NonNull TextView textView16,
      @NonNull TextView txtChaveDispositivo, @NonNull TextView txtEmpresaAtiva,
      @NonNull TextView txtVersaoLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.coordinatorLayout = coordinatorLayout;
    this.etSenha = etSenha;
    this.etUsuario = etUsuario;
    this.imageView4 = imageView4;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutAppsNaoPermitidos = linearLayoutAppsNaoPermitidos;
    this.linearSenha = linearSenha;
    this.linearUsuario = linearUsuario;
    this.listViewAppsNaoPermitidos = listViewAppsNaoPermitidos;
    this.relativeLayout2 = relativeLayout2;
    this.scrollViewLogin = scrollViewLogin;
    this.textSenha = textSenha;
    this.textUsuario = textUsuario;
    this.textView16 = textView16;
    this.txtChaveDispositivo = txtChaveDispositivo;
    this.txtEmpresaAtiva = txtEmpresaAtiva;
    this.txtVersaoLogin = txtVersaoLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the returned root as the inflated
    // layout rather than the parent. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labeled block: any null lookup breaks out to the throw below, with id set to the
    // view that failed.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches below rootView, and its result is cast to the declared type at
      // assignment. A view with the right id but another class throws ClassCastException, not the
      // missing-view error.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This cast comes after the btnLogin check. With a root that is not a CoordinatorLayout, a
      // missing btnLogin is reported first; otherwise the cast throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.etSenha;
      EditText etSenha = ViewBindings.findChildViewById(rootView, id);
      if (etSenha == null) {
        break missingId;
      }

      id = R.id.etUsuario;
      EditText etUsuario = ViewBindings.findChildViewById(rootView, id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAppsNaoPermitidos;
      LinearLayout linearLayoutAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.linearSenha;
      LinearLayout linearSenha = ViewBindings.findChildViewById(rootView, id);
      if (linearSenha == null) {
        break missingId;
      }

      id = R.id.linearUsuario;
      LinearLayout linearUsuario = ViewBindings.findChildViewById(rootView, id);
      if (linearUsuario == null) {
        break missingId;
      }

      id = R.id.listViewAppsNaoPermitidos;
      ListView listViewAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (listViewAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollViewLogin;
      ScrollView scrollViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLogin == null) {
        break missingId;
      }

      id = R.id.textSenha;
      TextView textSenha = ViewBindings.findChildViewById(rootView, id);
      if (textSenha == null) {
        break missingId;
      }

      id = R.id.textUsuario;
      TextView textUsuario = ViewBindings.findChildViewById(rootView, id);
      if (textUsuario == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtChaveDispositivo;
      TextView txtChaveDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtChaveDispositivo == null) {
        break missingId;
      }

      id = R.id.txtEmpresaAtiva;
      TextView txtEmpresaAtiva = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresaAtiva == null) {
        break missingId;
      }

      id = R.id.txtVersaoLogin;
      TextView txtVersaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtVersaoLogin == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so rootView and coordinatorLayout end up as
      // the same object.
      return new LayoutLoginBinding((CoordinatorLayout) rootView, btnLogin, coordinatorLayout,
          etSenha, etUsuario, imageView4, linearLayout8, linearLayoutAppsNaoPermitidos, linearSenha,
          linearUsuario, listViewAppsNaoPermitidos, relativeLayout2, scrollViewLogin, textSenha,
          textUsuario, textView16, txtChaveDispositivo, txtEmpresaAtiva, txtVersaoLogin);
    }
    // Example: if only txtChaveDispositivo is absent, the fourteen lookups before it succeed, id
    // is left as R.id.txtChaveDispositivo, and the message ends in :id/txtChaveDispositivo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
