/*
 * Inflates or wraps the activity_vistoria layout and binds its included app bar, tab strip, timer
 * text and view pager by ID. bind checks the four IDs in order and builds the binding only when
 * all of them are found. Otherwise it throws NullPointerException naming the first missing one.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityVistoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View; the app bar's children are reached through it.
   */
  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final ViewPager viewPager;

  private ActivityVistoriaBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull TabLayout tabs,
      @NonNull TextView txtTimer, @NonNull ViewPager viewPager) {
    // Called only from bind after every lookup succeeded, so each field is non-null.
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
    this.tabs = tabs;
    this.txtTimer = txtTimer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView below rather than by the inflater; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vistoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVistoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Built before tabs, txt_timer and view_pager are checked, so this nested bind runs even if
      // one of them is missing.
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed.
      return new ActivityVistoriaBinding((LinearLayout) rootView, binding_includeAppbar, tabs,
          txtTimer, viewPager);
    }
    // Reached only by break; with both tabs and view_pager absent, the message names tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
