/*
 * The single-argument inflate delegates with no parent, the three-argument inflate inflates
 * activity_ocr, and bind then resolves the fifteen child views in a fixed order. Either every
 * reference is found and the binding is built, or the first missing view stops the lookup and an
 * exception naming it is thrown. Because bind only returns after all checks pass, every field of a
 * returned instance is non-null.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import br.com.branovia.camerax.R;
import br.com.branovia.camerax.graphics.GraphicOverlay;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a typed, non-null reference to each view with an id in activity_ocr, plus its root. The
 * layout is shared by ActivityOcr and ActivityFace.
 */
public final class ActivityOcrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final MaterialButton btnTentarNovamente;

  /**
   * Declared with this module's own GraphicOverlay type, so the view with this id must be of that
   * class.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout lnlPreviewBotoes;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtStatus;

  /**
   * Typed as a plain View, so any widget with the id "view" satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * CameraX preview surface.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityOcrBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnConfirmar, @NonNull ImageButton btnFlash,
      @NonNull MaterialButton btnSkip, @NonNull ImageButton btnTakePicture,
      @NonNull MaterialButton btnTentarNovamente, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView imgPreview, @NonNull LinearLayout lnlPreviewBotoes,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout previewLayout,
      @NonNull TextView txtPlaca, @NonNull TextView txtStatus, @NonNull View view,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnFlash = btnFlash;
    this.btnSkip = btnSkip;
    this.btnTakePicture = btnTakePicture;
    this.btnTentarNovamente = btnTentarNovamente;
    this.graphicOverlay = graphicOverlay;
    this.imgPreview = imgPreview;
    this.lnlPreviewBotoes = lnlPreviewBotoes;
    this.mainLayout = mainLayout;
    this.previewLayout = previewLayout;
    this.txtPlaca = txtPlaca;
    this.txtStatus = txtStatus;
    this.view = view;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same FrameLayout bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from this labelled block skips the return and reaches the throw below.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.btnCancelar;
      // findChildViewById searches only the root's descendants. Lookups run in this order, so if
      // both btnFlash and txtStatus were missing, the error would name btnFlash.
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      ImageButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      MaterialButton btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.lnlPreviewBotoes;
      LinearLayout lnlPreviewBotoes = ViewBindings.findChildViewById(rootView, id);
      if (lnlPreviewBotoes == null) {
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

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if activity_ocr's root is not a FrameLayout.
      return new ActivityOcrBinding((FrameLayout) rootView, btnCancelar, btnConfirmar, btnFlash,
          btnSkip, btnTakePicture, btnTentarNovamente, graphicOverlay, imgPreview, lnlPreviewBotoes,
          mainLayout, previewLayout, txtPlaca, txtStatus, view, viewFinder);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
