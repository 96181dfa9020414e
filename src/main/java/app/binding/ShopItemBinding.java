/*
 * Binds the view_shop_item layout, whose root is a ConstraintLayout, to eleven typed child
 * references, including a badge, a rating view, a logo with its container and a RecyclerView.
 * inflate produces the view tree and hands its root to bind, and bind can also be given a tree
 * made elsewhere. bind checks each id in turn and builds the holder only when all are found. The
 * first missing id ends the search with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.ImageViewWhiteBackground;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badge;

  @NonNull
  public final View clickableView;

  @NonNull
  public final AutoResizeTextView cuisine;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout infoContainerView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final RatingView ratingView;

  /**
   * Held only as a reference; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView restaurantInfo;

  @NonNull
  public final ImageViewWhiteBackground subRestaurantLogo;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is its only caller, and calls it only after every lookup has returned non-null.
   */
  private ShopItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextBadgeView badge,
      @NonNull View clickableView, @NonNull AutoResizeTextView cuisine, @NonNull View divider,
      @NonNull LinearLayout infoContainerView, @NonNull CircleImageView logo,
      @NonNull FrameLayout logoContainer, @NonNull RatingView ratingView,
      @NonNull RecyclerView restaurantInfo, @NonNull ImageViewWhiteBackground subRestaurantLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.clickableView = clickableView;
    this.cuisine = cuisine;
    this.divider = divider;
    this.infoContainerView = infoContainerView;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.ratingView = ratingView;
    this.restaurantInfo = restaurantInfo;
    this.subRestaurantLogo = subRestaurantLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutIds.view_shop_item is the layout resource to edit when adding or removing any of the
    // views listed here.
    View root = inflater.inflate(LayoutIds.view_shop_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root keeps the layout params
      // created from that parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set. With both logo and title missing, the
    // message names logo, since logo is searched first.
    missingId: {
      id = ViewIds.badge;
      TextBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.clickableView;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = ViewIds.cuisine;
      // The found view must be an AutoResizeTextView. A plain TextView under this id fails the
      // assignment with ClassCastException.
      AutoResizeTextView cuisine = ViewBindings.findChildViewById(rootView, id);
      if (cuisine == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.infoContainerView;
      LinearLayout infoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerView == null) {
        break missingId;
      }

      id = ViewIds.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The id is logo_container but the field is logoContainer; rating_view, restaurant_info and
      // sub_restaurant_logo follow the same snake_case-to-camelCase mapping.
      id = ViewIds.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = ViewIds.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds.restaurant_info;
      RecyclerView restaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfo == null) {
        break missingId;
      }

      id = ViewIds.sub_restaurant_logo;
      ImageViewWhiteBackground subRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (subRestaurantLogo == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven lookups have passed.
      return new ShopItemBinding((ConstraintLayout) rootView, badge, clickableView, cuisine,
          divider, infoContainerView, logo, logoContainer, ratingView, restaurantInfo,
          subRestaurantLogo, title);
    }
    // The message uses getResourceName's package:type/entry form, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
