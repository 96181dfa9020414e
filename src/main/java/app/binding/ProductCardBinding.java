/*
 * Binds the view_card_product layout, a product card with an image, badge, tag, price, title,
 * metric description, quantity controls, compact quick-add views and a variations view. The card's
 * root ConstraintLayout doubles as the container field, so getRoot and container hand back the
 * same object. inflate creates the root, attaches it only when asked, then calls bind, which
 * resolves eleven child ids in order and throws for the first one that is absent. All fields are
 * final and set once through the private constructor.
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
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not look this up by id; it fills this field with the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so any view class under the frameLayout id is accepted.
   */
  @NonNull
  public final View frameLayout;

  @NonNull
  public final TextBadgeView productBadgeView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final ItemPriceView productPriceView;

  @NonNull
  public final TagImageView productTagView;

  @NonNull
  public final TextView productTextViewMetricDescription;

  @NonNull
  public final TextView productTextViewTitle;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final ImageView quickAddImageViewCompact;

  @NonNull
  public final CompactQuickAddView quickAddViewCompact;

  @NonNull
  public final ProductVariationsView variationsView;

  private ProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View frameLayout,
      @NonNull TextBadgeView productBadgeView, @NonNull ImageView productImageView,
      @NonNull ItemPriceView productPriceView, @NonNull TagImageView productTagView,
      @NonNull TextView productTextViewMetricDescription,
      @NonNull TextView productTextViewTitle, @NonNull ProductQuantityView quantityView,
      @NonNull ImageView quickAddImageViewCompact,
      @NonNull CompactQuickAddView quickAddViewCompact,
      @NonNull ProductVariationsView variationsView) {
    this.rootView = rootView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.productBadgeView = productBadgeView;
    this.productImageView = productImageView;
    this.productPriceView = productPriceView;
    this.productTagView = productTagView;
    this.productTextViewMetricDescription = productTextViewMetricDescription;
    this.productTextViewTitle = productTextViewTitle;
    this.quantityView = quantityView;
    this.quickAddImageViewCompact = quickAddImageViewCompact;
    this.quickAddViewCompact = quickAddViewCompact;
    this.variationsView = variationsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being added.
    // The addView call below does the attaching, so attachToParent true with a null parent throws.
    View root = inflater.inflate(LayoutIds.view_card_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, and the later cast in the constructor call cannot fail.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is overwritten before each lookup and read only after a break, so it always names the
      // lookup that failed.
      id = ViewIds.frameLayout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.product_badge_view;
      TextBadgeView productBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (productBadgeView == null) {
        break missingId;
      }

      id = ViewIds.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.product_price_view;
      // The generic result is cast to the declared custom view type here. A view of a different
      // class under this id throws ClassCastException instead of reaching the null check.
      ItemPriceView productPriceView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceView == null) {
        break missingId;
      }

      id = ViewIds.product_tag_view;
      TagImageView productTagView = ViewBindings.findChildViewById(rootView, id);
      if (productTagView == null) {
        break missingId;
      }

      id = ViewIds.product_text_view_metric_description;
      TextView productTextViewMetricDescription = ViewBindings.findChildViewById(rootView, id);
      if (productTextViewMetricDescription == null) {
        break missingId;
      }

      id = ViewIds.product_text_view_title;
      TextView productTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.quantity_view;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_image_view_compact;
      ImageView quickAddImageViewCompact = ViewBindings.findChildViewById(rootView, id);
      if (quickAddImageViewCompact == null) {
        break missingId;
      }

      id = ViewIds.quick_add_view_compact;
      CompactQuickAddView quickAddViewCompact = ViewBindings.findChildViewById(rootView, id);
      if (quickAddViewCompact == null) {
        break missingId;
      }

      id = ViewIds.variationsView;
      ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, id);
      if (variationsView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. rootView is passed twice, once as
      // the root and once as container.
      return new ProductCardBinding((ConstraintLayout) rootView, container, frameLayout,
          productBadgeView, productImageView, productPriceView, productTagView,
          productTextViewMetricDescription, productTextViewTitle, quantityView,
          quickAddImageViewCompact, quickAddViewCompact, variationsView);
    }
    // With product_image_view missing, the frameLayout and product_badge_view checks have passed
    // and id holds ViewIds.product_image_view, so the exception names that id; nothing after it is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
