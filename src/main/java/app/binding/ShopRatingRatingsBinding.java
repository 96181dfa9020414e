/*
 * Binds the shop-rating ratings layout, a FrameLayout root holding one LinearLayout container, so
 * callers get that container directly. inflate inflates detached, optionally attaches the root,
 * and calls bind. bind looks up the single ID and throws with its resource name if the view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShopRatingRatingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout shopRatingRatingsContainer;

  private ShopRatingRatingsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout shopRatingRatingsContainer) {
    this.rootView = rootView;
    this.shopRatingRatingsContainer = shopRatingRatingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_shop_rating_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingRatingsBinding bind(@NonNull View rootView) {
    // Only the container is looked up; children added to it later are not tracked by this binding.
    int id = ViewIds.shop_rating_ratings_container;
    LinearLayout shopRatingRatingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (shopRatingRatingsContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a FrameLayout. Another root type throws
    // ClassCastException here, after the container was found.
    return new ShopRatingRatingsBinding((FrameLayout) rootView, shopRatingRatingsContainer);
  }
}
