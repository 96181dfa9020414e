/*
 * Binds one carousel item: a ConstraintLayout root with a single image view found by id. inflate
 * builds it from LayoutIds.view_holder_shop_carousel_item, and bind returns the binding or throws
 * if the image view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShopCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carouselImageView;

  private ShopCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carouselImageView) {
    this.rootView = rootView;
    this.carouselImageView = carouselImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and the parent only shapes layout params. addView
    // below attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_holder_shop_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either reaches the return or breaks to the throw with id set to
    // carouselImageView.
    missingId: {
      id = ViewIds.carouselImageView;
      ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ShopCarouselItemBinding((ConstraintLayout) rootView, carouselImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
