/*
 * Inflates or wraps the activity_video_orientacao layout and binds the included app bar, the
 * message text and the YouTube player view by ID. The root is exposed twice, through getRoot() and
 * through the main field, which point to the same view.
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

import br.com.welvanix.branovia.sp.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityVideoOrientacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LayoutAppbarVoltarMiniBinding includeAppbar;

  @NonNull
  public final TextView txtMensagem;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityVideoOrientacaoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppbarVoltarMiniBinding includeAppbar, @NonNull LinearLayout main,
      @NonNull TextView txtMensagem, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.main = main;
    this.includeAppbar = includeAppbar;
    this.txtMensagem = txtMensagem;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoOrientacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoOrientacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while addView below does the attaching; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_orientacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoOrientacaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarVoltarMiniBinding binding_includeAppbar = LayoutAppbarVoltarMiniBinding.bind(includeAppbar);

      // Needs no lookup and cannot reach the missing-ID path, but a root that is not a
      // LinearLayout throws ClassCastException here, before txtMensagem and youtubePlayerView are
      // searched.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.txtMensagem;
      TextView txtMensagem = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagem == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityVideoOrientacaoBinding((LinearLayout) rootView, binding_includeAppbar, main,
          txtMensagem, youtubePlayerView);
    }
    // id names the first absent view in lookup order; with txtMensagem absent, youtubePlayerView
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
