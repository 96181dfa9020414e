/*
 * Binds a constraint-layout cuisine item to typed fields for its checkbox image, inner container,
 * selection animation view, image and label. inflate builds the layout and delegates to bind,
 * which looks up five required children in order. If one is missing, bind throws and names the
 * first missing id before any instance is built. The restaurantShotCutContainer field is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class CuisineViewBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView checkbox;

  public final ConstraintLayout container;

  public final AnimatedAssetView cuisineFilterSelectedAnimation;

  public final ImageView imageView;

  public final ConstraintLayout restaurantShotCutContainer;

  public final TextView textView;

  private CuisineViewBinding(
      ConstraintLayout rootView,
      ImageView checkbox,
      ConstraintLayout container,
      AnimatedAssetView cuisineFilterSelectedAnimation,
      ImageView imageView,
      ConstraintLayout restaurantShotCutContainer,
      TextView textView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.cuisineFilterSelectedAnimation = cuisineFilterSelectedAnimation;
    this.imageView = imageView;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CuisineViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CuisineViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here, because the inflater does not
    // attach it. Attaching is left to the explicit addView below, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.view_cuisine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CuisineViewBinding bind(View rootView) {
    // Tracks the id currently being searched so the error after the block reports the one that
    // failed. For example, a layout without the animation view breaks with
    // cuisine_filter_selected_animation set, and image_view and text_view are never looked up.
    int id;
    missingId: {
      id = ViewIds.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cuisine_filter_selected_animation;
      AnimatedAssetView cuisineFilterSelectedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cuisineFilterSelectedAnimation == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by search, so this step cannot break out of the
      // block. If the root is not a constraint layout, it throws a class cast exception instead.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CuisineViewBinding((ConstraintLayout) rootView, checkbox, container,
          cuisineFilterSelectedAnimation, imageView, restaurantShotCutContainer, textView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
