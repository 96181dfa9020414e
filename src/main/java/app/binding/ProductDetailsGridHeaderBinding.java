/*
 * Gives typed access to the nineteen required child views of view_product_details_grid_header, a
 * ConstraintLayout. These include the product image, price and tag views, the description, the
 * attribute carousel, a badge and a progress wheel. The inflate overloads create the tree from the
 * layout resource and pass its root to bind, which resolves each child id in a fixed order and
 * throws on the first absent one. Constraint barriers are bound like any other child, so they too
 * must be present. After construction an instance holds only these references and never searches
 * the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel.AttributesCarouselView;

/**
 * A view binding class for the layout view_product_details_grid_header.
 */
public final class ProductDetailsGridHeaderBinding implements ViewBinding {

  /**
   * Root returned by getRoot; bind sets it from the same view it searched.
   */
  private final ConstraintLayout rootView;

  public final TextBadgeView badgeView;

  /**
   * Barrier is a ConstraintLayout helper that is also a View, so findChildViewById finds it like
   * the other children.
   */
  public final Barrier barrierPrice;

  public final Barrier barrierPriceHorizontal;

  /**
   * Typed as a plain View, as are the two image background views and topRoundedCorners, so a view
   * of any class under these ids binds.
   */
  public final View bottomRoundedCorners;

  public final AttributesCarouselView carouselView;

  public final TextView comboInfoTextView;

  public final TextView metricsDescriptionTextView;

  public final TextView previousPriceTextView;

  public final TextView priceHistoryTextView;

  public final DescriptionView productDescriptionTextView;

  public final View productImageBgBottomView;

  public final View productImageBgView;

  public final ImageView productImageView;

  public final TextView productPriceTextView;

  public final ProgressWheel progress;

  public final ImageView tagImageViewFirst;

  public final ImageView tagImageViewSecond;

  public final TextView titleTextView;

  public final View topRoundedCorners;

  /**
   * Private; bind passes every argument only after its null check, so each public field is
   * non-null in any instance.
   */
  private ProductDetailsGridHeaderBinding(ConstraintLayout rootView, TextBadgeView badgeView,
      Barrier barrierPrice, Barrier barrierPriceHorizontal, View bottomRoundedCorners,
      AttributesCarouselView carouselView, TextView comboInfoTextView,
      TextView metricsDescriptionTextView, TextView previousPriceTextView,
      TextView priceHistoryTextView, DescriptionView productDescriptionTextView,
      View productImageBgBottomView, View productImageBgView, ImageView productImageView,
      TextView productPriceTextView, ProgressWheel progress, ImageView tagImageViewFirst,
      ImageView tagImageViewSecond, TextView titleTextView, View topRoundedCorners) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.barrierPrice = barrierPrice;
    this.barrierPriceHorizontal = barrierPriceHorizontal;
    this.bottomRoundedCorners = bottomRoundedCorners;
    this.carouselView = carouselView;
    this.comboInfoTextView = comboInfoTextView;
    this.metricsDescriptionTextView = metricsDescriptionTextView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceHistoryTextView = priceHistoryTextView;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageBgBottomView = productImageBgBottomView;
    this.productImageBgView = productImageBgView;
    this.productImageView = productImageView;
    this.productPriceTextView = productPriceTextView;
    this.progress = progress;
    this.tagImageViewFirst = tagImageViewFirst;
    this.tagImageViewSecond = tagImageViewSecond;
    this.titleTextView = titleTextView;
    this.topRoundedCorners = topRoundedCorners;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all nineteen children under rootView or throws. Each lookup sets id before searching,
   * so a break out of the labeled block leaves id equal to the one not found; the return inside
   * the block is reached only when every lookup succeeded. For example, if priceHistoryTextView is
   * missing, the first eight lookups pass, the ninth breaks, and the message names its resource.
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  public static ProductDetailsGridHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // This order only affects which id is reported when several are absent.
      id = ViewIds.badgeView;
      // The lookup's result is cast to the declared type, so a view of another class under an id
      // surfaces as a ClassCastException, not as the missing-id error.
      TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = ViewIds.barrier_price_horizontal;
      Barrier barrierPriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierPriceHorizontal == null) {
        break missingId;
      }

      id = ViewIds.bottom_rounded_corners;
      View bottomRoundedCorners = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoundedCorners == null) {
        break missingId;
      }

      id = ViewIds.carouselView;
      AttributesCarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

      id = ViewIds.metricsDescriptionTextView;
      TextView metricsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (metricsDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.previousPriceTextView;
      TextView previousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.priceHistoryTextView;
      TextView priceHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryTextView == null) {
        break missingId;
      }

      id = ViewIds.productDescriptionTextView;
      DescriptionView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.product_image_bg_bottom_view;
      View productImageBgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (productImageBgBottomView == null) {
        break missingId;
      }

      id = ViewIds.product_image_bg_view;
      View productImageBgView = ViewBindings.findChildViewById(rootView, id);
      if (productImageBgView == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productPriceTextView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tagImageViewFirst;
      ImageView tagImageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (tagImageViewFirst == null) {
        break missingId;
      }

      id = ViewIds.tagImageViewSecond;
      ImageView tagImageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (tagImageViewSecond == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_rounded_corners;
      View topRoundedCorners = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedCorners == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many neighbouring parameters
      // share a type, so a swap would still compile and bind the wrong view.
      return new ProductDetailsGridHeaderBinding((ConstraintLayout) rootView, badgeView,
          barrierPrice, barrierPriceHorizontal, bottomRoundedCorners, carouselView,
          comboInfoTextView, metricsDescriptionTextView, previousPriceTextView, priceHistoryTextView,
          productDescriptionTextView, productImageBgBottomView, productImageBgView, productImageView,
          productPriceTextView, progress, tagImageViewFirst, tagImageViewSecond, titleTextView,
          topRoundedCorners);
    }
    // Reached only after a break; converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent: the root is inflated without parent-derived layout params and
   * is not attached.
   */
  public static ProductDetailsGridHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailsGridHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root for bind rather than
    // parent. With attachToParent true, parent must be non-null and receives the root through
    // addView before binding.
    View root = inflater.inflate(LayoutIds.view_product_details_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
