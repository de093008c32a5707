/*
 * Binds fragment_camera_video_camerax, a RelativeLayout-rooted camera screen, to twenty typed
 * final fields. These cover a CameraX PreviewView, image buttons, five checklist CheckBoxes,
 * layout containers, a progress indicator and several text views. The inflate overloads inflate
 * the layout and hand its root to bind, which checks twenty IDs one after another and stops at the
 * first missing one. It reports that view by resource name in a NullPointerException. Only when
 * every lookup succeeds is the root cast to RelativeLayout and the holder built, and getRoot then
 * returns that root.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentCameraVideoCameraxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  /**
   * Declared as a TextView, not a button type, so only TextView and View methods are available on
   * it.
   */
  @NonNull
  public final TextView btnToggleLens;

  @NonNull
  public final ImageButton btnTorch;

  /**
   * The five checklist boxes are separate required fields, so removing any one from the layout
   * makes bind throw.
   */
  @NonNull
  public final CheckBox cbChecklistDianteira;

  @NonNull
  public final CheckBox cbChecklistGiro360;

  @NonNull
  public final CheckBox cbChecklistLateralDireita;

  @NonNull
  public final CheckBox cbChecklistLateralEsquerda;

  @NonNull
  public final CheckBox cbChecklistTraseira;

  @NonNull
  public final RelativeLayout controll;

  @NonNull
  public final LinearLayout layoutBlack;

  @NonNull
  public final LinearLayout layoutChecklistEtapas;

  /**
   * Found like any other child; bind only stores the PreviewView and does nothing to start a
   * camera.
   */
  @NonNull
  public final PreviewView previewViewCameraX;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Bound from R.id.record_button, so the field name and the layout ID differ; renaming the field
   * leaves the lookup unchanged.
   */
  @NonNull
  public final ImageButton recordButton;

  /**
   * relativeProgress, progressBar and txtProgress are three independent lookups, and bind does not
   * check that they are nested in one another.
   */
  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final TextView txtAviso;

  @NonNull
  public final TextView txtNome;

  @NonNull
  public final TextView txtOrientacao;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtTime;

  /**
   * The constructor is private, so instances come only from bind and always hold all twenty
   * non-null views.
   */
  private FragmentCameraVideoCameraxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnInfo, @NonNull TextView btnToggleLens, @NonNull ImageButton btnTorch,
      @NonNull CheckBox cbChecklistDianteira, @NonNull CheckBox cbChecklistGiro360,
      @NonNull CheckBox cbChecklistLateralDireita, @NonNull CheckBox cbChecklistLateralEsquerda,
      @NonNull CheckBox cbChecklistTraseira, @NonNull RelativeLayout controll,
      @NonNull LinearLayout layoutBlack, @NonNull LinearLayout layoutChecklistEtapas,
      @NonNull PreviewView previewViewCameraX, @NonNull CircularProgressIndicator progressBar,
      @NonNull ImageButton recordButton, @NonNull RelativeLayout relativeProgress,
      @NonNull TextView txtAviso, @NonNull TextView txtNome, @NonNull TextView txtOrientacao,
      @NonNull TextView txtProgress, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnToggleLens = btnToggleLens;
    this.btnTorch = btnTorch;
    this.cbChecklistDianteira = cbChecklistDianteira;
    this.cbChecklistGiro360 = cbChecklistGiro360;
    this.cbChecklistLateralDireita = cbChecklistLateralDireita;
    this.cbChecklistLateralEsquerda = cbChecklistLateralEsquerda;
    this.cbChecklistTraseira = cbChecklistTraseira;
    this.controll = controll;
    this.layoutBlack = layoutBlack;
    this.layoutChecklistEtapas = layoutChecklistEtapas;
    this.previewViewCameraX = previewViewCameraX;
    this.progressBar = progressBar;
    this.recordButton = recordButton;
    this.relativeProgress = relativeProgress;
    this.txtAviso = txtAviso;
    this.txtNome = txtNome;
    this.txtOrientacao = txtOrientacao;
    this.txtProgress = txtProgress;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraVideoCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraVideoCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent false the returned root stays
    // detached for the caller to add.
    View root = inflater.inflate(R.layout.fragment_camera_video_camerax, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraVideoCameraxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // All twenty lookups share one id variable, and each assignment precedes its lookup, so a
    // break leaves id pointing at the view that failed.
    missingId: {
      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnToggleLens;
      TextView btnToggleLens = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleLens == null) {
        break missingId;
      }

      id = R.id.btnTorch;
      ImageButton btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      id = R.id.cbChecklistDianteira;
      CheckBox cbChecklistDianteira = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklistDianteira == null) {
        break missingId;
      }

      id = R.id.cbChecklistGiro360;
      CheckBox cbChecklistGiro360 = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklistGiro360 == null) {
        break missingId;
      }

      id = R.id.cbChecklistLateralDireita;
      CheckBox cbChecklistLateralDireita = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklistLateralDireita == null) {
        break missingId;
      }

      id = R.id.cbChecklistLateralEsquerda;
      CheckBox cbChecklistLateralEsquerda = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklistLateralEsquerda == null) {
        break missingId;
      }

      id = R.id.cbChecklistTraseira;
      CheckBox cbChecklistTraseira = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklistTraseira == null) {
        break missingId;
      }

      id = R.id.controll;
      RelativeLayout controll = ViewBindings.findChildViewById(rootView, id);
      if (controll == null) {
        break missingId;
      }

      id = R.id.layoutBlack;
      LinearLayout layoutBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = R.id.layoutChecklistEtapas;
      LinearLayout layoutChecklistEtapas = ViewBindings.findChildViewById(rootView, id);
      if (layoutChecklistEtapas == null) {
        break missingId;
      }

      id = R.id.previewViewCameraX;
      // If previewViewCameraX and txtTime are both missing, this break fires first, so the message
      // names previewViewCameraX and txtTime is never checked.
      PreviewView previewViewCameraX = ViewBindings.findChildViewById(rootView, id);
      if (previewViewCameraX == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.relativeProgress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.txtAviso;
      TextView txtAviso = ViewBindings.findChildViewById(rootView, id);
      if (txtAviso == null) {
        break missingId;
      }

      id = R.id.txtNome;
      TextView txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      id = R.id.txtOrientacao;
      TextView txtOrientacao = ViewBindings.findChildViewById(rootView, id);
      if (txtOrientacao == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong type surfaces as
      // ClassCastException only when every child exists.
      return new FragmentCameraVideoCameraxBinding((RelativeLayout) rootView, btnInfo, btnToggleLens,
          btnTorch, cbChecklistDianteira, cbChecklistGiro360, cbChecklistLateralDireita,
          cbChecklistLateralEsquerda, cbChecklistTraseira, controll, layoutBlack,
          layoutChecklistEtapas, previewViewCameraX, progressBar, recordButton, relativeProgress,
          txtAviso, txtNome, txtOrientacao, txtProgress, txtTime);
    }
    // Resolves the failed numeric id to its full resource name; a missing view is reported as a
    // NullPointerException rather than a resources error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
