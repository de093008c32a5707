/*
 * Wraps one inflated activity_listview layout, giving its RecyclerView, progress indicator, the
 * LayoutAppbarOldBinding include and the root as fields. Both inflate overloads end in bind, which
 * looks up each child by id and builds the object only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAppbarOldBinding includeAppbar;

  @NonNull
  public final RecyclerView listView;

  /**
   * Not a separate child: bind fills it with the root itself, so main and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearProgressIndicator progress;

  private ActivityListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAppbarOldBinding includeAppbar, @NonNull RecyclerView listView,
      @NonNull RelativeLayout main, @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
    this.listView = listView;
    this.main = main;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The include's subtree gets its own binding, whose bind may throw first if a view inside it
      // is missing.
      LayoutAppbarOldBinding binding_includeAppbar = LayoutAppbarOldBinding.bind(includeAppbar);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityListviewBinding((RelativeLayout) rootView, binding_includeAppbar, listView,
          main, progress);
    }
    // Reached only through a break, with id still holding the lookup that returned null, e.g.
    // R.id.progress when the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
