/*
 * Binds the views of the fragment_camera_foto layout to typed public fields, so callers can reach
 * each control without calling findViewById repeatedly. Callers get an instance from inflate,
 * which inflates the layout and can attach it to a parent, or from bind, given a root that is
 * already inflated. bind looks up each child id in a fixed order and stops at the first id it
 * cannot find, then throws a NullPointerException naming that id. When all lookups succeed, it
 * passes the views to the private constructor, which stores them once. The root must be a
 * ConstraintLayout, because bind casts it before constructing.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.camerax.R;

import com.google.android.material.slider.Slider;

public final class FragmentCameraFotoBinding implements ViewBinding {
  /**
   * Returned by getRoot and received from bind's cast of the view passed in. A layout whose root
   * is another type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field can be non-null because bind constructs the binding only after each of its
   * lookups has returned a view.
   */
  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnEditar;

  @NonNull
  public final ImageButton btnExposure;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageButton btnFlashAuto;

  @NonNull
  public final ImageButton btnFlashOff;

  @NonNull
  public final ImageButton btnFlashOn;

  @NonNull
  public final ImageButton btnFoco;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageButton btnModoContinuo;

  @NonNull
  public final Button btnPadrao;

  @NonNull
  public final Button btnProx;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final ImageButton btnTimer;

  @NonNull
  public final ImageButton btnTimer10;

  @NonNull
  public final ImageButton btnTimer3;

  @NonNull
  public final ImageButton btnTimerOff;

  /**
   * Typed as TextView rather than a button type. Without a cast, callers can use only TextView and
   * View methods on it.
   */
  @NonNull
  public final TextView btnToggleLens;

  @NonNull
  public final ImageButton btnTorch;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final ImageButton btnZoom;

  @NonNull
  public final View gridHorizontal1;

  @NonNull
  public final View gridHorizontal2;

  @NonNull
  public final View gridVertical1;

  @NonNull
  public final View gridVertical2;

  /**
   * A ConstraintLayout Group helper. It is looked up by id like any other child, and its
   * visibility settings apply to the views it references in the layout.
   */
  @NonNull
  public final Group groupGridLines;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout llFlashOptions;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTimerOptions;

  @NonNull
  public final LinearLayout lnlBotoes;

  /**
   * Found with findChildViewById, which searches only the descendants of the root. This is a
   * nested ConstraintLayout distinct from rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayoutCompat modoContinuoLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  /**
   * Material Slider. bind checks only that the view exists, and any range or step setup comes from
   * the layout or from callers.
   */
  @NonNull
  public final Slider sliderExposure;

  @NonNull
  public final Slider sliderZoom;

  @NonNull
  public final FrameLayout touchEffectContainer;

  @NonNull
  public final View touchEffectView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView txtFotoAtual;

  @NonNull
  public final TextView txtObstrucao;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewBgRambo;

  /**
   * CameraX PreviewView, the surface a camera preview use case can render into. bind checks only
   * that the view exists.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so bind is the only way in, which keeps the non-null annotations honest. bind passes
   * the arguments by position, and many share a type, such as the ImageButtons. Swapping two in
   * either list would still compile but would bind the wrong views.
   */
  private FragmentCameraFotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull Button btnEditar, @NonNull ImageButton btnExposure,
      @NonNull ImageButton btnFlash, @NonNull ImageButton btnFlashAuto,
      @NonNull ImageButton btnFlashOff, @NonNull ImageButton btnFlashOn,
      @NonNull ImageButton btnFoco, @NonNull ImageButton btnGrid,
      @NonNull ImageButton btnModoContinuo, @NonNull Button btnPadrao, @NonNull Button btnProx,
      @NonNull ImageButton btnTakePicture, @NonNull Button btnTentarNovamente,
      @NonNull ImageButton btnTimer, @NonNull ImageButton btnTimer10,
      @NonNull ImageButton btnTimer3, @NonNull ImageButton btnTimerOff,
      @NonNull TextView btnToggleLens, @NonNull ImageButton btnTorch, @NonNull ImageButton btnVoice,
      @NonNull ImageButton btnZoom, @NonNull View gridHorizontal1, @NonNull View gridHorizontal2,
      @NonNull View gridVertical1, @NonNull View gridVertical2, @NonNull Group groupGridLines,
      @NonNull ImageView imgPreview, @NonNull LinearLayout llFlashOptions,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llTimerOptions,
      @NonNull LinearLayout lnlBotoes, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayoutCompat modoContinuoLayout, @NonNull RelativeLayout previewLayout,
      @NonNull Slider sliderExposure, @NonNull Slider sliderZoom,
      @NonNull FrameLayout touchEffectContainer, @NonNull View touchEffectView,
      @NonNull TextView tvCountDown, @NonNull TextView txtFotoAtual, @NonNull TextView txtObstrucao,
      @NonNull View viewBg, @NonNull View viewBg2, @NonNull View viewBgRambo,
      @NonNull PreviewView viewFinder) {
    // Only assigns references. No listeners, state or view changes happen here, so constructing
    // the binding has no effect on the views.
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnEditar = btnEditar;
    this.btnExposure = btnExposure;
    this.btnFlash = btnFlash;
    this.btnFlashAuto = btnFlashAuto;
    this.btnFlashOff = btnFlashOff;
    this.btnFlashOn = btnFlashOn;
    this.btnFoco = btnFoco;
    this.btnGrid = btnGrid;
    this.btnModoContinuo = btnModoContinuo;
    this.btnPadrao = btnPadrao;
    this.btnProx = btnProx;
    this.btnTakePicture = btnTakePicture;
    this.btnTentarNovamente = btnTentarNovamente;
    this.btnTimer = btnTimer;
    this.btnTimer10 = btnTimer10;
    this.btnTimer3 = btnTimer3;
    this.btnTimerOff = btnTimerOff;
    this.btnToggleLens = btnToggleLens;
    this.btnTorch = btnTorch;
    this.btnVoice = btnVoice;
    this.btnZoom = btnZoom;
    this.gridHorizontal1 = gridHorizontal1;
    this.gridHorizontal2 = gridHorizontal2;
    this.gridVertical1 = gridVertical1;
    this.gridVertical2 = gridVertical2;
    this.groupGridLines = groupGridLines;
    this.imgPreview = imgPreview;
    this.llFlashOptions = llFlashOptions;
    this.llOptions = llOptions;
    this.llTimerOptions = llTimerOptions;
    this.lnlBotoes = lnlBotoes;
    this.mainLayout = mainLayout;
    this.modoContinuoLayout = modoContinuoLayout;
    this.previewLayout = previewLayout;
    this.sliderExposure = sliderExposure;
    this.sliderZoom = sliderZoom;
    this.touchEffectContainer = touchEffectContainer;
    this.touchEffectView = touchEffectView;
    this.tvCountDown = tvCountDown;
    this.txtFotoAtual = txtFotoAtual;
    this.txtObstrucao = txtObstrucao;
    this.viewBg = viewBg;
    this.viewBg2 = viewBg2;
    this.viewBgRambo = viewBgRambo;
    this.viewFinder = viewFinder;
  }

  /**
   * Returns the root passed to bind, the view a host would use as this layout's content. The
   * binding itself never detaches or replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root gets no LayoutParams derived
   * from a parent, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentCameraFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentCameraFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The inflater can then build LayoutParams
    // for the root from the parent, and it returns the layout's own root. With attach set to true,
    // LayoutInflater would return the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_camera_foto, parent, false);
    if (attachToParent) {
      // Attaches by hand so the root keeps the LayoutParams made during inflation, whichever value
      // attachToParent had.
      parent.addView(root);
    }
    // Either path ends here, so an inflated layout missing a required view fails inside bind, with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself. For example, if
   * btnCancelar is found but btnConfirmar is absent, the block exits with id set to
   * R.id.btnConfirmar. The exception names that id, and no later id is looked up.
   */
  @NonNull
  public static FragmentCameraFotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block. The only normal exit is the return at its end, so reaching the code after the
    // block means a lookup returned null.
    missingId: {
      id = R.id.btnCancelar;
      // findChildViewById is generic, and its result is cast to the declared variable type at the
      // assignment. A view with the right id but an incompatible class raises ClassCastException
      // here, not the missing-view exception.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      Button btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnExposure;
      ImageButton btnExposure = ViewBindings.findChildViewById(rootView, id);
      if (btnExposure == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnFlashAuto;
      ImageButton btnFlashAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashAuto == null) {
        break missingId;
      }

      id = R.id.btnFlashOff;
      ImageButton btnFlashOff = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOff == null) {
        break missingId;
      }

      id = R.id.btnFlashOn;
      ImageButton btnFlashOn = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOn == null) {
        break missingId;
      }

      id = R.id.btnFoco;
      ImageButton btnFoco = ViewBindings.findChildViewById(rootView, id);
      if (btnFoco == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnModoContinuo;
      ImageButton btnModoContinuo = ViewBindings.findChildViewById(rootView, id);
      if (btnModoContinuo == null) {
        break missingId;
      }

      // Button lookups and ImageButton lookups are interleaved. Each variable's declared type
      // decides the cast, so these lines must stay in step with the view classes in the layout.
      id = R.id.btnPadrao;
      Button btnPadrao = ViewBindings.findChildViewById(rootView, id);
      if (btnPadrao == null) {
        break missingId;
      }

      id = R.id.btnProx;
      Button btnProx = ViewBindings.findChildViewById(rootView, id);
      if (btnProx == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      ImageButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      ImageButton btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btnTimer10;
      ImageButton btnTimer10 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer10 == null) {
        break missingId;
      }

      id = R.id.btnTimer3;
      ImageButton btnTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer3 == null) {
        break missingId;
      }

      id = R.id.btnTimerOff;
      ImageButton btnTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerOff == null) {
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

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btnZoom;
      ImageButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.gridHorizontal1;
      View gridHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal1 == null) {
        break missingId;
      }

      id = R.id.gridHorizontal2;
      View gridHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal2 == null) {
        break missingId;
      }

      id = R.id.gridVertical1;
      View gridVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical1 == null) {
        break missingId;
      }

      id = R.id.gridVertical2;
      View gridVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical2 == null) {
        break missingId;
      }

      id = R.id.groupGridLines;
      // Group is a ConstraintLayout helper but still a View, so it is found and null-checked like
      // the other children.
      Group groupGridLines = ViewBindings.findChildViewById(rootView, id);
      if (groupGridLines == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.llFlashOptions;
      LinearLayout llFlashOptions = ViewBindings.findChildViewById(rootView, id);
      if (llFlashOptions == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llTimerOptions;
      LinearLayout llTimerOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTimerOptions == null) {
        break missingId;
      }

      id = R.id.lnlBotoes;
      LinearLayout lnlBotoes = ViewBindings.findChildViewById(rootView, id);
      if (lnlBotoes == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The same lookup rule applies to this ConstraintLayout: it is matched among descendants, so
      // the root's own id is never returned here.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.modoContinuoLayout;
      LinearLayoutCompat modoContinuoLayout = ViewBindings.findChildViewById(rootView, id);
      if (modoContinuoLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.sliderExposure;
      // The two sliders are checked in order, exposure first. If both are missing, the message
      // names sliderExposure.
      Slider sliderExposure = ViewBindings.findChildViewById(rootView, id);
      if (sliderExposure == null) {
        break missingId;
      }

      id = R.id.sliderZoom;
      Slider sliderZoom = ViewBindings.findChildViewById(rootView, id);
      if (sliderZoom == null) {
        break missingId;
      }

      id = R.id.touchEffectContainer;
      FrameLayout touchEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchEffectContainer == null) {
        break missingId;
      }

      id = R.id.touchEffectView;
      View touchEffectView = ViewBindings.findChildViewById(rootView, id);
      if (touchEffectView == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.txtFotoAtual;
      TextView txtFotoAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtFotoAtual == null) {
        break missingId;
      }

      id = R.id.txtObstrucao;
      TextView txtObstrucao = ViewBindings.findChildViewById(rootView, id);
      if (txtObstrucao == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewBgRambo;
      View viewBgRambo = ViewBindings.findChildViewById(rootView, id);
      if (viewBgRambo == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // The last lookup. Only after it succeeds does control reach the constructor call below.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a non-ConstraintLayout root is reported only when
      // every child exists. The argument order must match the constructor's parameter order
      // exactly.
      return new FragmentCameraFotoBinding((ConstraintLayout) rootView, btnCancelar, btnConfirmar,
          btnEditar, btnExposure, btnFlash, btnFlashAuto, btnFlashOff, btnFlashOn, btnFoco, btnGrid,
          btnModoContinuo, btnPadrao, btnProx, btnTakePicture, btnTentarNovamente, btnTimer,
          btnTimer10, btnTimer3, btnTimerOff, btnToggleLens, btnTorch, btnVoice, btnZoom,
          gridHorizontal1, gridHorizontal2, gridVertical1, gridVertical2, groupGridLines, imgPreview,
          llFlashOptions, llOptions, llTimerOptions, lnlBotoes, mainLayout, modoContinuoLayout,
          previewLayout, sliderExposure, sliderZoom, touchEffectContainer, touchEffectView,
          tvCountDown, txtFotoAtual, txtObstrucao, viewBg, viewBg2, viewBgRambo, viewFinder);
    }
    // getResourceName returns the package:type/entry form of the id, so the message shows a
    // readable name rather than the raw integer. It needs the id to exist in the resources
    // reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. The exception type is
    // NullPointerException, so callers catching a general RuntimeException will also catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
