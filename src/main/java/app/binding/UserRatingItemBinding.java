/*
 * Holds seven views of a list-item layout rooted at a LinearLayout: comment, date and name text
 * views, a rating view, a circular logo, an arrow image and an inner LinearLayout. Both inflate
 * overloads inflate the layout and call bind. bind fetches each child by id in field order and
 * either returns a binding with all seven references or throws a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class UserRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingComment;

  /**
   * This is a second LinearLayout inside the item, held separately from the private rootView
   * field.
   */
  @NonNull
  public final LinearLayout ratingContainerView;

  @NonNull
  public final TextView ratingDate;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final CircleImageView restaurantLogo;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final ImageView rightArrowImageView;

  /**
   * The constructor is private, so every instance passes through bind and its null checks.
   */
  private UserRatingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingComment,
      @NonNull LinearLayout ratingContainerView, @NonNull TextView ratingDate,
      @NonNull RatingView ratingView, @NonNull CircleImageView restaurantLogo,
      @NonNull TextView restaurantName, @NonNull ImageView rightArrowImageView) {
    this.rootView = rootView;
    this.ratingComment = ratingComment;
    this.ratingContainerView = ratingContainerView;
    this.ratingDate = ratingDate;
    this.ratingView = ratingView;
    this.restaurantLogo = restaurantLogo;
    this.restaurantName = restaurantName;
    this.rightArrowImageView = rightArrowImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only supplies layout parameters.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.list_item_user_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the missing id. Example: if
    // ratingComment and ratingContainerView resolve but ratingDate does not, the message reports
    // ratingDate.
    missingId: {
      id = ViewIds.ratingComment;
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = ViewIds.ratingContainerView;
      LinearLayout ratingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainerView == null) {
        break missingId;
      }

      id = ViewIds.ratingDate;
      TextView ratingDate = ViewBindings.findChildViewById(rootView, id);
      if (ratingDate == null) {
        break missingId;
      }

      // This id is spelled rating_view while its field is ratingView. The spelling rating_view is
      // the one that appears in a missing-view message.
      id = ViewIds.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds.restaurantLogo;
      CircleImageView restaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLogo == null) {
        break missingId;
      }

      id = ViewIds.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = ViewIds.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeeded, so a root of
      // another type fails here with ClassCastException.
      return new UserRatingItemBinding((LinearLayout) rootView, ratingComment, ratingContainerView,
          ratingDate, ratingView, restaurantLogo, restaurantName, rightArrowImageView);
    }
    // This is reached only when a lookup returned null. getResourceName converts the held id to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
