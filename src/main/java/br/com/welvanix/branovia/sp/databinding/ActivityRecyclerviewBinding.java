/*
 * Wraps the activity_recyclerview layout with the same field set and lookup order as
 * ActivityListviewBinding: the LayoutAppbarOldBinding include, a RecyclerView, a
 * LinearProgressIndicator and the root. bind fills each field from the root or its children. It
 * calls the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ActivityRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAppbarOldBinding includeAppbar;

  @NonNull
  public final RecyclerView listView;

  /**
   * Filled in bind by casting the root, so main and getRoot are one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearProgressIndicator progress;

  private ActivityRecyclerviewBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Built before listView and progress are looked up, so a failure inside the appbar include
      // is reported first.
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

      return new ActivityRecyclerviewBinding((RelativeLayout) rootView, binding_includeAppbar,
          listView, main, progress);
    }
    // id still holds the lookup that came back null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
