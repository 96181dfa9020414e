/*
 * Binds a product list item, rooted at a ConstraintLayout, to twelve required child views that it
 * holds in public final fields. inflate creates the layout without attaching it, adds it to a
 * parent only on request, and then hands the root to bind. bind looks each child up by id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it.
 * Callers therefore get either a fully populated binding or an exception, never a binding with a
 * null field.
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

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

public final class GroceriesProductListItemBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; every other field was found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final ItemPriceView groceriesItemPriceView;

  @NonNull
  public final TextBadgeView groceriesProductListItemBadgeView;

  @NonNull
  public final TextView groceriesProductListItemDescription;

  @NonNull
  public final ImageView groceriesProductListItemImage;

  @NonNull
  public final TextViewDotDivider groceriesProductListItemMetric;

  @NonNull
  public final TagImageView productListTagView;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final ImageView quickAddImageViewCompact;

  @NonNull
  public final CompactQuickAddView quickAddViewCompact;

  @NonNull
  public final View topBackgroundView;

  @NonNull
  public final ProductVariationsView variationsView;

  /**
   * Private, so instances only come out of bind, after every lookup has succeeded.
   */
  private GroceriesProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackgroundView, @NonNull ItemPriceView groceriesItemPriceView,
      @NonNull TextBadgeView groceriesProductListItemBadgeView,
      @NonNull TextView groceriesProductListItemDescription,
      @NonNull ImageView groceriesProductListItemImage,
      @NonNull TextViewDotDivider groceriesProductListItemMetric,
      @NonNull TagImageView productListTagView, @NonNull ProductQuantityView quantityView,
      @NonNull ImageView quickAddImageViewCompact,
      @NonNull CompactQuickAddView quickAddViewCompact, @NonNull View topBackgroundView,
      @NonNull ProductVariationsView variationsView) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.groceriesItemPriceView = groceriesItemPriceView;
    this.groceriesProductListItemBadgeView = groceriesProductListItemBadgeView;
    this.groceriesProductListItemDescription = groceriesProductListItemDescription;
    this.groceriesProductListItemImage = groceriesProductListItemImage;
    this.groceriesProductListItemMetric = groceriesProductListItemMetric;
    this.productListTagView = productListTagView;
    this.quantityView = quantityView;
    this.quickAddImageViewCompact = quickAddImageViewCompact;
    this.quickAddViewCompact = quickAddViewCompact;
    this.topBackgroundView = topBackgroundView;
    this.variationsView = variationsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout params for the root
   * from parent without adding it. It also makes inflate return the layout root instead of parent,
   * which is the view bind needs.
   */
  @NonNull
  public static GroceriesProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.list_item_groceries_product, parent, false);
    // The root is added by hand only when asked, and this step needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesProductListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below it; reaching the
    // return inside means all twelve lookups succeeded.
    missingId: {
      id = ViewIds.bottomBackgroundView;
      // ViewBindings.findChildViewById searches the children of rootView for the id and yields
      // null when none matches; its generic result takes the declared type of the variable.
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.groceriesItemPriceView;
      ItemPriceView groceriesItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesItemPriceView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemBadgeView;
      TextBadgeView groceriesProductListItemBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemBadgeView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemDescription;
      TextView groceriesProductListItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemDescription == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemImage;
      ImageView groceriesProductListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemImage == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemMetric;
      TextViewDotDivider groceriesProductListItemMetric = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemMetric == null) {
        break missingId;
      }

      id = ViewIds.productListTagView;
      TagImageView productListTagView = ViewBindings.findChildViewById(rootView, id);
      if (productListTagView == null) {
        break missingId;
      }

      // Example: if no quantity view exists, id still holds ViewIds.quantity_view when the break
      // runs. The quick-add, top background and variations lookups are then never tried, and the
      // message names the quantity view.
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

      id = ViewIds.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.variationsView;
      ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, id);
      if (variationsView == null) {
        break missingId;
      }

      // Casting the root requires the inflated layout's root to be a ConstraintLayout; any other
      // type throws ClassCastException here, after all children were found.
      return new GroceriesProductListItemBinding((ConstraintLayout) rootView, bottomBackgroundView,
          groceriesItemPriceView, groceriesProductListItemBadgeView,
          groceriesProductListItemDescription, groceriesProductListItemImage,
          groceriesProductListItemMetric, productListTagView, quantityView,
          quickAddImageViewCompact, quickAddViewCompact, topBackgroundView, variationsView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry resource name, which gives the message a readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means no binding with a null field is ever handed out, so callers
    // can use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
