/*
 * Gives typed access to the views of the category filter layout: an animation view, an image, a
 * selection checkbox and a label. inflate loads the layout and delegates to bind. bind resolves
 * the children in a fixed order and reports the first missing id through a NullPointerException.
 * The root must be a ConstraintLayout because it doubles as restaurantShotCutContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class CategoryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView cuisineFilterSelectedAnimation;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as the root view; bind assigns it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final ImageView selectedCheckbox;

  @NonNull
  public final TextView textView;

  private CategoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView cuisineFilterSelectedAnimation, @NonNull ImageView imageView,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull ImageView selectedCheckbox,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cuisineFilterSelectedAnimation = cuisineFilterSelectedAnimation;
    this.imageView = imageView;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.selectedCheckbox = selectedCheckbox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(LayoutIds.view_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and each one happens only if the ones before it succeeded.
    // For example, if image_view is missing, id still holds ViewIds.image_view at the break, and
    // selected_checkbox and text_view are never searched.
    missingId: {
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

      // The root is cast here, before selected_checkbox is checked, so a root of the wrong type
      // throws ClassCastException even if later views are also missing.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.selected_checkbox;
      ImageView selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CategoryFilterBinding((ConstraintLayout) rootView,
          cuisineFilterSelectedAnimation, imageView, restaurantShotCutContainer, selectedCheckbox,
          textView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
