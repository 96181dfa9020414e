/*
 * Binds the product details header layout, a ConstraintLayout holding text views, price views, a
 * parallax image, a description view, a badge and layout helpers such as a Barrier and a Space.
 * inflate builds the tree, and bind resolves thirteen child views by ID in a fixed order. It stops
 * at the first absent view and throws with that view's resource name. On success every field is
 * final and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView;

public final class ProductDetailsListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comboInfoTextView;

  @NonNull
  public final View guideView;

  @NonNull
  public final TextView previousPriceTextView;

  /**
   * A Barrier is a constraint helper, but it is resolved like any other child: the layout must
   * give it the priceBarrier ID or bind fails.
   */
  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final DescriptionView productDescriptionTextView;

  @NonNull
  public final ParallaxView productImageView;

  /**
   * A nested ConstraintLayout located by ID, so it is a different view from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout productInfoConstraintLayout;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final TextBadgeView productTextBadgeView;

  @NonNull
  public final TextView productTitleTextView;

  @NonNull
  public final ProgressWheel progress;

  /**
   * Typed as the androidx.legacy Space, so the layout view with this ID must be that class. A view
   * of another class with this ID fails the cast on assignment with ClassCastException instead of
   * taking the null branch.
   */
  @NonNull
  public final Space spacePrice;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has found every argument before construction.
   */
  private ProductDetailsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comboInfoTextView, @NonNull View guideView,
      @NonNull TextView previousPriceTextView, @NonNull Barrier priceBarrier,
      @NonNull DescriptionView productDescriptionTextView, @NonNull ParallaxView productImageView,
      @NonNull ConstraintLayout productInfoConstraintLayout, @NonNull TextView productPriceTextView,
      @NonNull TextBadgeView productTextBadgeView, @NonNull TextView productTitleTextView,
      @NonNull ProgressWheel progress, @NonNull Space spacePrice, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.comboInfoTextView = comboInfoTextView;
    this.guideView = guideView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceBarrier = priceBarrier;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageView = productImageView;
    this.productInfoConstraintLayout = productInfoConstraintLayout;
    this.productPriceTextView = productPriceTextView;
    this.productTextBadgeView = productTextBadgeView;
    this.productTitleTextView = productTitleTextView;
    this.progress = progress;
    this.spacePrice = spacePrice;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, not productInfoConstraintLayout, which is one of its children.
    return rootView;
  }

  @NonNull
  public static ProductDetailsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout root and parent contributes
    // layout params only. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(LayoutIds.view_product_details_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // id always names the lookup in progress, so the break-to-throw path reports exactly the one
    // that failed. Across the thirteen sequential checks, only the earliest missing ID in this
    // order appears; for example, if guide_view and view_divider are both absent, the message
    // names guide_view.
    missingId: {
      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

      id = ViewIds.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = ViewIds.previousPriceTextView;
      TextView previousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.priceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = ViewIds.productDescriptionTextView;
      DescriptionView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ParallaxView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productInfoConstraintLayout;
      ConstraintLayout productInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.productPriceTextView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.productTextBadgeView;
      TextBadgeView productTextBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (productTextBadgeView == null) {
        break missingId;
      }

      id = ViewIds.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.space_price;
      Space spacePrice = ViewBindings.findChildViewById(rootView, id);
      if (spacePrice == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the root cast then requires the
      // inflated root to be a ConstraintLayout.
      return new ProductDetailsListHeaderBinding((ConstraintLayout) rootView, comboInfoTextView,
          guideView, previousPriceTextView, priceBarrier, productDescriptionTextView,
          productImageView, productInfoConstraintLayout, productPriceTextView, productTextBadgeView,
          productTitleTextView, progress, spacePrice, viewDivider);
    }
    // Resolves the integer ID to its resource name so the message identifies the view, for example
    // ending in guide_view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
