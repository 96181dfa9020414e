/*
 * Binds view_shop_rating_header: a ConstraintLayout root with a container view, a star image and
 * two text views for the average and the total ratings. inflate builds the tree, adds it to the
 * parent only on request, and hands the root to bind. bind fills four public final fields or
 * throws a NullPointerException naming the first absent child.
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

import gr.bribenor.com.clickdelivery.R;

public final class ShopRatingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under shop_rating_header_container_average satisfies
   * the lookup, and callers get no type-specific methods from it.
   */
  @NonNull
  public final View shopRatingHeaderContainerAverage;

  @NonNull
  public final ImageView shopRatingHeaderImageViewAverageStar;

  @NonNull
  public final TextView shopRatingHeaderTextViewAverage;

  @NonNull
  public final TextView shopRatingHeaderTextViewTotalRatings;

  /**
   * Private; bind is its only caller and passes each child after that child's null check.
   */
  private ShopRatingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shopRatingHeaderContainerAverage,
      @NonNull ImageView shopRatingHeaderImageViewAverageStar,
      @NonNull TextView shopRatingHeaderTextViewAverage,
      @NonNull TextView shopRatingHeaderTextViewTotalRatings) {
    this.rootView = rootView;
    this.shopRatingHeaderContainerAverage = shopRatingHeaderContainerAverage;
    this.shopRatingHeaderImageViewAverageStar = shopRatingHeaderImageViewAverageStar;
    this.shopRatingHeaderTextViewAverage = shopRatingHeaderTextViewAverage;
    this.shopRatingHeaderTextViewTotalRatings = shopRatingHeaderTextViewTotalRatings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the header itself because attach is false here, so bind searches under
    // it; when a parent is given, layout parameters still come from that parent.
    View root = inflater.inflate(R.layout.view_shop_rating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.shop_rating_header_container_average;
      // A view of any class passes this check; only absence breaks out.
      View shopRatingHeaderContainerAverage = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderContainerAverage == null) {
        break missingId;
      }

      id = R.id.shop_rating_header_image_view_average_star;
      ImageView shopRatingHeaderImageViewAverageStar = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderImageViewAverageStar == null) {
        break missingId;
      }

      id = R.id.shop_rating_header_text_view_average;
      TextView shopRatingHeaderTextViewAverage = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderTextViewAverage == null) {
        break missingId;
      }

      id = R.id.shop_rating_header_text_view_total_ratings;
      TextView shopRatingHeaderTextViewTotalRatings = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderTextViewTotalRatings == null) {
        break missingId;
      }

      return new ShopRatingHeaderBinding((ConstraintLayout) rootView,
          shopRatingHeaderContainerAverage, shopRatingHeaderImageViewAverageStar,
          shopRatingHeaderTextViewAverage, shopRatingHeaderTextViewTotalRatings);
    }
    // For a header missing its total-ratings text, the message ends in
    // id/shop_rating_header_text_view_total_ratings, since that lookup sets id last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
