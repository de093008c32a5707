/*
 * View binding for the activity_face layout: it wraps a root ConstraintLayout and exposes its
 * sixteen child views as final fields that are never null. Both inflate overloads end in bind,
 * which looks up each child by id and throws if any child is absent, so a binding that is returned
 * always has every field set. Callers either inflate a new hierarchy or bind a view that already
 * exists.
 */
package br.com.welvanix.libreconhecimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.libreconhecimento.R;
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay;

public final class ActivityFaceBinding implements ViewBinding {
  /**
   * Private; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final ImageButton btnFechar;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final ImageButton btnTutorial;

  /**
   * Uses the library's own GraphicOverlay view class, so the layout must declare that exact type
   * under this id.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout lnlBotoes;

  /**
   * A descendant found by id inside the root, separate from the root view held in rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView txtAjuda;

  @NonNull
  public final TextView txtDebugQualidade;

  @NonNull
  public final TextView txtValorResult;

  /**
   * CameraX preview surface looked up under the viewFinder id.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private ActivityFaceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull ImageButton btnFechar,
      @NonNull Button btnTentarNovamente, @NonNull ImageButton btnTutorial,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imgLogo,
      @NonNull ImageView imgPreview, @NonNull LinearLayout lnlBotoes,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout previewLayout,
      @NonNull TextView textName, @NonNull TextView txtAjuda, @NonNull TextView txtDebugQualidade,
      @NonNull TextView txtValorResult, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnFechar = btnFechar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.btnTutorial = btnTutorial;
    this.graphicOverlay = graphicOverlay;
    this.imgLogo = imgLogo;
    this.imgPreview = imgPreview;
    this.lnlBotoes = lnlBotoes;
    this.mainLayout = mainLayout;
    this.previewLayout = previewLayout;
    this.textName = textName;
    this.txtAjuda = txtAjuda;
    this.txtDebugQualidade = txtDebugQualidade;
    this.txtValorResult = txtValorResult;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no layout parameters from a parent are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself, so the returned root
    // is the inflated layout, not the parent. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through the same lookups and checks as a direct bind call.
    return bind(root);
  }

  /**
   * Looks up the children in field order and fails on the first one missing, so only one absent id
   * is reported even when several are absent.
   */
  @NonNull
  public static ActivityFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each search, so after a break it still names the view that was not
      // found.
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnFechar;
      ImageButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      ImageButton btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.lnlBotoes;
      LinearLayout lnlBotoes = ViewBindings.findChildViewById(rootView, id);
      if (lnlBotoes == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.txtAjuda;
      TextView txtAjuda = ViewBindings.findChildViewById(rootView, id);
      if (txtAjuda == null) {
        break missingId;
      }

      id = R.id.txtDebugQualidade;
      TextView txtDebugQualidade = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugQualidade == null) {
        break missingId;
      }

      id = R.id.txtValorResult;
      TextView txtValorResult = ViewBindings.findChildViewById(rootView, id);
      if (txtValorResult == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityFaceBinding((ConstraintLayout) rootView, btnCancelar, btnConfirmar,
          btnFechar, btnTentarNovamente, btnTutorial, graphicOverlay, imgLogo, imgPreview,
          lnlBotoes, mainLayout, previewLayout, textName, txtAjuda, txtDebugQualidade,
          txtValorResult, viewFinder);
    }
    // getResourceName returns the package:type/entry form; for example, a missing txtAjuda yields
    // a message ending in ":id/txtAjuda".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and reports the failure as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
