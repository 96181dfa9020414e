/*
 * Binds the product list card layout, exposing its root plus twelve required descendants, among
 * them the image, badge, quantity and quick-add views and the title, description and price texts.
 * inflate creates the layout under an optional parent and passes the root to bind. bind casts the
 * root first, then looks up each child in a fixed order inside a labelled block. The first null
 * breaks out with id still naming it, and the shared tail turns that id into a resource name for
 * the exception.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind stores the root twice, once here and once for getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Barrier is a layout helper, not a visible widget; it is bound like any
   * child because it carries an id.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final LinearLayout layoutPriceContainer;

  @NonNull
  public final TextBadgeView productBadgeView;

  @NonNull
  public final ConstraintLayout productInfoLayout;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final ImageView quickAddImageView;

  @NonNull
  public final CompactQuickAddView quickAddView;

  @NonNull
  public final TextView textViewProductDescription;

  @NonNull
  public final TextView textViewProductFullPrice;

  @NonNull
  public final TextView textViewProductPrice;

  @NonNull
  public final TextView textViewProductTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once and no
   * argument is null.
   */
  private ProductCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Barrier imageBarrier,
      @NonNull ImageView imageViewProduct, @NonNull LinearLayout layoutPriceContainer,
      @NonNull TextBadgeView productBadgeView, @NonNull ConstraintLayout productInfoLayout,
      @NonNull ProductQuantityView quantityView, @NonNull ImageView quickAddImageView,
      @NonNull CompactQuickAddView quickAddView, @NonNull TextView textViewProductDescription,
      @NonNull TextView textViewProductFullPrice, @NonNull TextView textViewProductPrice,
      @NonNull TextView textViewProductTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageBarrier = imageBarrier;
    this.imageViewProduct = imageViewProduct;
    this.layoutPriceContainer = layoutPriceContainer;
    this.productBadgeView = productBadgeView;
    this.productInfoLayout = productInfoLayout;
    this.quantityView = quantityView;
    this.quickAddImageView = quickAddImageView;
    this.quickAddView = quickAddView;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductFullPrice = textViewProductFullPrice;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductTitle = textViewProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching; passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_card_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding2 bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If several views are absent, only the first in this order, starting with the barrier, is
      // named in the exception.
      id = ViewIds.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = ViewIds.image_view_product;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = ViewIds.layout_price_container;
      LinearLayout layoutPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceContainer == null) {
        break missingId;
      }

      id = ViewIds.product_badge_view;
      // findChildViewById is generic, so the result is cast to TextBadgeView on assignment; a view
      // of another type with this id throws ClassCastException.
      TextBadgeView productBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (productBadgeView == null) {
        break missingId;
      }

      id = ViewIds.product_info_layout;
      // The nested info layout is searched for among the root's descendants, not only its direct
      // children.
      ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.quantity_view;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_image_view;
      ImageView quickAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddImageView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_view;
      CompactQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_description;
      TextView textViewProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      // Full price and current price are two separate required text views, looked up one after the
      // other.
      id = ViewIds.text_view_product_full_price;
      TextView textViewProductFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductFullPrice == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_price;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_title;
      TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTitle == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeeded; the return skips the shared throw below.
      return new ProductCardBinding2((ConstraintLayout) rootView, container, imageBarrier,
          imageViewProduct, layoutPriceContainer, productBadgeView, productInfoLayout,
          quantityView, quickAddImageView, quickAddView, textViewProductDescription,
          textViewProductFullPrice, textViewProductPrice, textViewProductTitle);
    }
    // id still holds the failed lookup, so getResourceName yields that view's name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
