/*
 * Holds the two ImageViews of a carousel item layout rooted at a FrameLayout. inflate builds the
 * view tree and passes its root to bind. bind finds imageView, then videoPlayView, and throws a
 * NullPointerException naming whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewAttributesCarouselItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is held as a plain ImageView, and nothing in this class changes its visibility or
   * behaviour.
   */
  @NonNull
  public final ImageView videoPlayView;

  private ViewAttributesCarouselItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView videoPlayView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttributesCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttributesCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_attributes_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttributesCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a failure on videoPlayView after imageView succeeded
    // reports videoPlayView.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.videoPlayView;
      ImageView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The cast follows both lookups, so a non-FrameLayout root throws ClassCastException only
      // after both children were found.
      return new ViewAttributesCarouselItemBinding((FrameLayout) rootView, imageView, videoPlayView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
