/*
 * Gives typed access to the views of a shop card whose root is a CardView. These include the cover
 * and logo images, the name, cuisine, fee and discount texts, a rating view, carousel dots, a
 * favourite animation view, and several ViewStubs for parts that are shown on demand. inflate
 * builds the layout and passes its root to bind. bind resolves each child by id in a fixed order
 * and throws on the first one it cannot find. The stubs are held as stubs, so callers inflate them
 * later through these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingVerticalView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselDotsView;

public final class ViewShopCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  /**
   * Like every ViewStub field here, this keeps pointing at the stub after it is inflated. Android
   * swaps the stub out of the hierarchy for its content, so the inflated view must be taken from
   * the return value of inflate. Calling inflate a second time on the same stub throws
   * IllegalStateException, because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub carouselBadgeStub;

  /**
   * A Guideline takes no room on screen. Views in the same ConstraintLayout are constrained to its
   * position, so moving it, for example with setGuidelinePercent, shifts those views.
   */
  @NonNull
  public final Guideline carouselProductInfoGuidelineEnd;

  @NonNull
  public final ViewStub carouselProductInfoStub;

  @NonNull
  public final ViewStub carouselViewStub;

  @NonNull
  public final LinearLayout deliveryCostContainer;

  @NonNull
  public final CarouselDotsView dotView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewDiscountInfo;

  @NonNull
  public final CircleImageView imageViewLogo;

  /**
   * Found by id below the card, so it is a different view from the CardView root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Another lazily inflated stub; the same one-time inflate rule as carouselBadgeStub applies.
   */
  @NonNull
  public final ViewStub ribbonStub;

  /**
   * Filled by casting the root, not by a lookup, so it is identical to what getRoot returns.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView sponsoredTextView;

  @NonNull
  public final TextView textViewCuisine;

  @NonNull
  public final TextView textViewDeliveryFee;

  @NonNull
  public final TextView textViewDiscountInfo;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewShopInfo;

  /**
   * Also a stub; it can only be found by bind while it is still uninflated.
   */
  @NonNull
  public final ViewStub viewBadgeStub;

  @NonNull
  public final View viewExtraSpace;

  @NonNull
  public final RatingVerticalView viewRating;

  private ViewShopCardBinding(@NonNull CardView rootView,
      @NonNull AnimatedAssetView addFavoriteLottie, @NonNull ViewStub carouselBadgeStub,
      @NonNull Guideline carouselProductInfoGuidelineEnd,
      @NonNull ViewStub carouselProductInfoStub, @NonNull ViewStub carouselViewStub,
      @NonNull LinearLayout deliveryCostContainer, @NonNull CarouselDotsView dotView,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewDiscountInfo,
      @NonNull CircleImageView imageViewLogo, @NonNull ConstraintLayout parentLayout,
      @NonNull ViewStub ribbonStub, @NonNull CardView rootLayout,
      @NonNull TextView sponsoredTextView, @NonNull TextView textViewCuisine,
      @NonNull TextView textViewDeliveryFee, @NonNull TextView textViewDiscountInfo,
      @NonNull TextView textViewName, @NonNull TextView textViewShopInfo,
      @NonNull ViewStub viewBadgeStub, @NonNull View viewExtraSpace,
      @NonNull RatingVerticalView viewRating) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.carouselBadgeStub = carouselBadgeStub;
    this.carouselProductInfoGuidelineEnd = carouselProductInfoGuidelineEnd;
    this.carouselProductInfoStub = carouselProductInfoStub;
    this.carouselViewStub = carouselViewStub;
    this.deliveryCostContainer = deliveryCostContainer;
    this.dotView = dotView;
    this.imageViewCover = imageViewCover;
    this.imageViewDiscountInfo = imageViewDiscountInfo;
    this.imageViewLogo = imageViewLogo;
    this.parentLayout = parentLayout;
    this.ribbonStub = ribbonStub;
    this.rootLayout = rootLayout;
    this.sponsoredTextView = sponsoredTextView;
    this.textViewCuisine = textViewCuisine;
    this.textViewDeliveryFee = textViewDeliveryFee;
    this.textViewDiscountInfo = textViewDiscountInfo;
    this.textViewName = textViewName;
    this.textViewShopInfo = textViewShopInfo;
    this.viewBadgeStub = viewBadgeStub;
    this.viewExtraSpace = viewExtraSpace;
    this.viewRating = viewRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true. The parent only shapes the layout
    // parameters, and addView performs the attaching. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.view_shop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view. bind must
    // run before any stub is inflated: once inflated, a stub leaves the hierarchy and its lookup
    // may no longer find it.
    missingId: {
      id = ViewIds.addFavoriteLottie;
      AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      // The lookup is typed by the assignment, so the view found under this id is expected to be a
      // ViewStub.
      id = ViewIds.carouselBadgeStub;
      ViewStub carouselBadgeStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselBadgeStub == null) {
        break missingId;
      }

      id = ViewIds.carouselProductInfoGuidelineEnd;
      Guideline carouselProductInfoGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductInfoGuidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.carouselProductInfoStub;
      ViewStub carouselProductInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselProductInfoStub == null) {
        break missingId;
      }

      id = ViewIds.carouselViewStub;
      ViewStub carouselViewStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewStub == null) {
        break missingId;
      }

      id = ViewIds.delivery_cost_container;
      LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = ViewIds.dotView;
      CarouselDotsView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = ViewIds.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = ViewIds.image_view_discount_info;
      ImageView imageViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiscountInfo == null) {
        break missingId;
      }

      id = ViewIds.image_view_logo;
      CircleImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds.ribbonStub;
      ViewStub ribbonStub = ViewBindings.findChildViewById(rootView, id);
      if (ribbonStub == null) {
        break missingId;
      }

      // A cast of the root: a root that is not a CardView throws ClassCastException here, after
      // the first twelve lookups have passed.
      CardView rootLayout = (CardView) rootView;

      id = ViewIds.sponsoredTextView;
      TextView sponsoredTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredTextView == null) {
        break missingId;
      }

      id = ViewIds.text_view_cuisine;
      TextView textViewCuisine = ViewBindings.findChildViewById(rootView, id);
      if (textViewCuisine == null) {
        break missingId;
      }

      id = ViewIds.text_view_delivery_fee;
      TextView textViewDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryFee == null) {
        break missingId;
      }

      id = ViewIds.text_view_discount_info;
      TextView textViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountInfo == null) {
        break missingId;
      }

      id = ViewIds.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = ViewIds.text_view_shop_info;
      TextView textViewShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopInfo == null) {
        break missingId;
      }

      id = ViewIds.view_badge_stub;
      ViewStub viewBadgeStub = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeStub == null) {
        break missingId;
      }

      id = ViewIds.view_extra_space;
      View viewExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraSpace == null) {
        break missingId;
      }

      id = ViewIds.view_rating;
      RatingVerticalView viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as rootLayout. Arguments are positional, so their
      // order must follow the constructor parameters exactly, or views of the same type, such as
      // the TextViews, would land in the wrong fields.
      return new ViewShopCardBinding((CardView) rootView, addFavoriteLottie, carouselBadgeStub,
          carouselProductInfoGuidelineEnd, carouselProductInfoStub, carouselViewStub,
          deliveryCostContainer, dotView, imageViewCover, imageViewDiscountInfo, imageViewLogo,
          parentLayout, ribbonStub, rootLayout, sponsoredTextView, textViewCuisine,
          textViewDeliveryFee, textViewDiscountInfo, textViewName, textViewShopInfo,
          viewBadgeStub, viewExtraSpace, viewRating);
    }
    // For example, if the rating view is missing, every earlier lookup has passed, id stays
    // ViewIds.view_rating, and the message carries its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
