/*
 * Binds dialog_selecionar_motivo_sem_gps, rooted in a RelativeLayout, exposing four radio buttons,
 * their radio group and a TextView as final fields. inflate creates the view tree and delegates to
 * bind. bind resolves the six IDs in a fixed order and either returns the holder or throws a
 * NullPointerException carrying the resource name of the first absent view. getRoot returns the
 * RelativeLayout that bind was given, so a root of another type makes bind fail with
 * ClassCastException.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class DialogSelecionarMotivoSemGpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * radioButton to radioButton4 are bound independently of radioGroupSemGps. bind checks only that
   * each ID exists somewhere under the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup radioGroupSemGps;

  @NonNull
  public final TextView textView3;

  private DialogSelecionarMotivoSemGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioGroup radioGroupSemGps, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroupSemGps = radioGroupSemGps;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelecionarMotivoSemGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelecionarMotivoSemGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the dialog's own RelativeLayout root, which bind
    // casts later.
    View root = inflater.inflate(R.layout.dialog_selecionar_motivo_sem_gps, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelecionarMotivoSemGpsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view. For
    // example, with radioButton3 absent, the message ends with the resource name for
    // R.id.radioButton3, and radioButton4 is never checked.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioGroupSemGps;
      RadioGroup radioGroupSemGps = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSemGps == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six lookups succeed.
      return new DialogSelecionarMotivoSemGpsBinding((RelativeLayout) rootView, radioButton,
          radioButton2, radioButton3, radioButton4, radioGroupSemGps, textView3);
    }
    // Runs only after a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
