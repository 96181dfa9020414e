/*
 * Binds a header layout with a title text and a subtitle made of a text, an image and a separate
 * clickable area. Both inflate methods create the tree and pass it to bind. bind finds the four
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Only then is the root cast to ConstraintLayout and the binding built.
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

public final class ViewDynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because the lookup below does not cast it, so a view of any type with
   * this id is accepted.
   */
  @NonNull
  public final View subtitleClickableArea;

  @NonNull
  public final ImageView subtitleImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewDynamicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View subtitleClickableArea, @NonNull ImageView subtitleImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleClickableArea = subtitleClickableArea;
    this.subtitleImageView = subtitleImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A non-null parent only supplies layout params, and attaching happens
    // below through addView.
    View root = inflater.inflate(LayoutIds.view_dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = ViewIds.subtitle_clickable_area;
      // There is no cast here, so unlike the other three lookups this one cannot fail with
      // ClassCastException. Only absence stops it.
      View subtitleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (subtitleClickableArea == null) {
        break missingId;
      }

      id = ViewIds.subtitle_image_view;
      ImageView subtitleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewDynamicHeaderBinding((ConstraintLayout) rootView, subtitleClickableArea,
          subtitleImageView, subtitleTextView, titleTextView);
    }
    // If, for instance, subtitle_image_view and title_text_view are both missing, id still holds
    // ViewIds.subtitle_image_view, so the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
