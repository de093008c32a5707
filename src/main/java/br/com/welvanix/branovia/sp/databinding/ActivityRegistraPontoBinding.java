/*
 * Wraps one inflated activity_registra_ponto layout, whose root is a LinearLayoutCompat. It
 * exposes thirteen fields: a button, an image, a spinner, a progress bar, four text views, two
 * LinearLayouts, a RecyclerView, the LayoutAppbarOldBinding include, and the root again as main.
 * Either inflate overload ends in bind, which resolves each id below the root in a fixed order and
 * builds the instance only once all are found. The first missing id stops the chain with a
 * NullPointerException carrying that id's resource name, so bind never returns a partly filled
 * binding.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ActivityRegistraPontoBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it already typed as LinearLayoutCompat rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnRegistraPonto;

  @NonNull
  public final ImageView imageLocation;

  /**
   * Nested binding created in bind from the include_appbar child, so the include's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutAppbarOldBinding includeAppbar;

  @NonNull
  public final LinearLayout linearLayoutAppsNaoPermitidos;

  @NonNull
  public final LinearLayout linearPatio;

  @NonNull
  public final RecyclerView listViewAppsNaoPermitidos;

  /**
   * Same object as rootView; bind sets it by casting the root, since findChildViewById looks only
   * below the root.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ProgressBar progressObtendoLocalizacao;

  @NonNull
  public final Spinner spinnerLocaisAutorizados;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtPatioTitle;

  @NonNull
  public final TextView txtPosicaoAtual;

  @NonNull
  public final TextView txtPosicaoAtualTitle;

  /**
   * Receives fourteen references, and bind checks every looked-up one for null before calling
   * this; the constructor only stores them.
   */
  private ActivityRegistraPontoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnRegistraPonto, @NonNull ImageView imageLocation,
      @NonNull LayoutAppbarOldBinding includeAppbar,
      @NonNull LinearLayout linearLayoutAppsNaoPermitidos, @NonNull LinearLayout linearPatio,
      @NonNull RecyclerView listViewAppsNaoPermitidos, @NonNull LinearLayoutCompat main,
      @NonNull ProgressBar progressObtendoLocalizacao,
      @NonNull Spinner spinnerLocaisAutorizados, @NonNull TextView textView16,
      @NonNull TextView txtPatioTitle, @NonNull TextView txtPosicaoAtual,
      @NonNull TextView txtPosicaoAtualTitle) {
    this.rootView = rootView;
    this.btnRegistraPonto = btnRegistraPonto;
    this.imageLocation = imageLocation;
    this.includeAppbar = includeAppbar;
    this.linearLayoutAppsNaoPermitidos = linearLayoutAppsNaoPermitidos;
    this.linearPatio = linearPatio;
    this.listViewAppsNaoPermitidos = listViewAppsNaoPermitidos;
    this.main = main;
    this.progressObtendoLocalizacao = progressObtendoLocalizacao;
    this.spinnerLocaisAutorizados = spinnerLocaisAutorizados;
    this.textView16 = textView16;
    this.txtPatioTitle = txtPatioTitle;
    this.txtPosicaoAtual = txtPosicaoAtual;
    this.txtPosicaoAtualTitle = txtPosicaoAtualTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistraPontoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistraPontoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent afterwards only
    // when requested, so bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_registra_ponto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistraPontoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btnRegistraPonto;
      AppCompatButton btnRegistraPonto = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistraPonto == null) {
        break missingId;
      }

      id = R.id.imageLocation;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Runs the appbar binding's own lookups immediately, so an id missing inside the include
      // fails here, before linearLayoutAppsNaoPermitidos and the ids after it are checked.
      LayoutAppbarOldBinding binding_includeAppbar = LayoutAppbarOldBinding.bind(includeAppbar);

      id = R.id.linearLayoutAppsNaoPermitidos;
      LinearLayout linearLayoutAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.linearPatio;
      LinearLayout linearPatio = ViewBindings.findChildViewById(rootView, id);
      if (linearPatio == null) {
        break missingId;
      }

      id = R.id.listViewAppsNaoPermitidos;
      RecyclerView listViewAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (listViewAppsNaoPermitidos == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat; the
      // constructor call repeats the same cast for rootView.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.progressObtendoLocalizacao;
      // The declared type must match the view in the layout; findChildViewById returns it
      // unchecked, and a mismatch surfaces as a ClassCastException at this assignment.
      ProgressBar progressObtendoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (progressObtendoLocalizacao == null) {
        break missingId;
      }

      id = R.id.spinnerLocaisAutorizados;
      Spinner spinnerLocaisAutorizados = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocaisAutorizados == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtPatioTitle;
      TextView txtPatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPatioTitle == null) {
        break missingId;
      }

      id = R.id.txtPosicaoAtual;
      TextView txtPosicaoAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtPosicaoAtual == null) {
        break missingId;
      }

      id = R.id.txtPosicaoAtualTitle;
      TextView txtPosicaoAtualTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPosicaoAtualTitle == null) {
        break missingId;
      }

      // Reached only when all twelve id lookups, the include among them, returned non-null.
      return new ActivityRegistraPontoBinding((LinearLayoutCompat) rootView, btnRegistraPonto,
          imageLocation, binding_includeAppbar, linearLayoutAppsNaoPermitidos, linearPatio,
          listViewAppsNaoPermitidos, main, progressObtendoLocalizacao, spinnerLocaisAutorizados,
          textView16, txtPatioTitle, txtPosicaoAtual, txtPosicaoAtualTitle);
    }
    // For example, a layout lacking only txtPosicaoAtualTitle passes eleven checks and ends here
    // with id set to that last one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
