/*
 * Binds the view_video_asset layout, a FrameLayout root holding an ImageView placeholder and a
 * media3 PlayerView. inflate feeds bind, which requires both ids and otherwise throws, naming the
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class VideoAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final PlayerView playerView;

  private VideoAssetBinding(@NonNull FrameLayout rootView, @NonNull ImageView placeholder,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_video_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAssetBinding bind(@NonNull View rootView) {
    int id;
    // The placeholder is searched first, so when both views are missing the error names the
    // placeholder.
    missingId: {
      id = ViewIds.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      // The view under this id must be a media3 PlayerView, or the assignment throws
      // ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, or the cast fails after both lookups
      // succeed.
      return new VideoAssetBinding((FrameLayout) rootView, placeholder, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
