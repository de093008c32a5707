/*
 * Gives typed access to the views of the activity_dicas layout: inflate builds the view tree and
 * passes its root to bind, which looks up the divider, the RecyclerView and the VideoView by id
 * and wraps them with the root. A view that cannot be found stops binding with a
 * NullPointerException naming its id, so a binding object never exists with a field unset.
 */
package br.com.welvanix.libreconhecimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.libreconhecimento.R;

/**
 * Typed references to the views of activity_dicas; every field is non-null once bind returns.
 */
public final class ActivityDicasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VideoView videoView;

  private ActivityDicasBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDicasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDicasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind works on the layout's own root;
    // attaching is then done by hand, so with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_dicas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDicasBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Labelled block: each break skips the constructor call and falls through to the throw, so the
    // return inside is reached only when all three views were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding a root of another type
      // fails with ClassCastException.
      return new ActivityDicasBinding((LinearLayout) rootView, divider, recyclerView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
