/*
 * Binds a grocery menu list item to a holder with a typed field for each of its ten required
 * descendants. The root is a CardView, and the descendants cover the title, price, badge, metric
 * line, quick-add control, image, image background, tag, info container and variations. inflate
 * produces the card, attaching it by hand if asked, and then bind resolves every child by ID in
 * the order the fields are declared. If any lookup returns null, no holder is built and a
 * NullPointerException names that ID. Otherwise the card and all ten views go to the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

public final class MenuGroceriesItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as CardView, so callers can use
   * card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextBadgeView groceriesCartProductBadgeView;

  @NonNull
  public final ItemPriceView groceriesCartProductItemPriceView;

  @NonNull
  public final TextViewDotDivider groceriesCartProductListItemMetric;

  @NonNull
  public final TextView groceriesProductTitle;

  @NonNull
  public final GroceriesQuickAddView groceriesQuickAddView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View productImageBackground;

  @NonNull
  public final ImageView productImageView;

  /**
   * A nested container. The views inside it are still looked up from the card root, because every
   * search runs under rootView rather than under this container.
   */
  @NonNull
  public final ConstraintLayout productInfoContainer;

  @NonNull
  public final TagImageView productTagView;

  @NonNull
  public final ProductVariationsView variationsView;

  /**
   * Private, so an instance can only be obtained through bind, after all ten lookups have returned
   * non-null.
   */
  private MenuGroceriesItemBinding(@NonNull CardView rootView,
      @NonNull TextBadgeView groceriesCartProductBadgeView,
      @NonNull ItemPriceView groceriesCartProductItemPriceView,
      @NonNull TextViewDotDivider groceriesCartProductListItemMetric,
      @NonNull TextView groceriesProductTitle, @NonNull GroceriesQuickAddView groceriesQuickAddView,
      @NonNull View productImageBackground, @NonNull ImageView productImageView,
      @NonNull ConstraintLayout productInfoContainer, @NonNull TagImageView productTagView,
      @NonNull ProductVariationsView variationsView) {
    this.rootView = rootView;
    this.groceriesCartProductBadgeView = groceriesCartProductBadgeView;
    this.groceriesCartProductItemPriceView = groceriesCartProductItemPriceView;
    this.groceriesCartProductListItemMetric = groceriesCartProductListItemMetric;
    this.groceriesProductTitle = groceriesProductTitle;
    this.groceriesQuickAddView = groceriesQuickAddView;
    this.productImageBackground = productImageBackground;
    this.productImageView = productImageView;
    this.productInfoContainer = productInfoContainer;
    this.productTagView = productTagView;
    this.variationsView = variationsView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGroceriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the card comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGroceriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent's layout params apply to the card,
    // while the inflater still returns the card itself.
    View root = inflater.inflate(LayoutIds.list_item_menu_grocceries_item, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root as the card; a true flag with a null parent
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGroceriesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Ten checks follow, and each sets id before searching, so a break carries the ID that was
      // just searched. For example, if productImageView is missing, the six views before it were
      // found, id holds ViewIds.productImageView, and the last three views are never searched.
      id = ViewIds.groceriesCartProductBadgeView;
      TextBadgeView groceriesCartProductBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductBadgeView == null) {
        break missingId;
      }

      id = ViewIds.groceriesCartProductItemPriceView;
      ItemPriceView groceriesCartProductItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductItemPriceView == null) {
        break missingId;
      }

      id = ViewIds.groceriesCartProductListItemMetric;
      TextViewDotDivider groceriesCartProductListItemMetric = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductListItemMetric == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductTitle;
      TextView groceriesProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductTitle == null) {
        break missingId;
      }

      id = ViewIds.groceriesQuickAddView;
      GroceriesQuickAddView groceriesQuickAddView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesQuickAddView == null) {
        break missingId;
      }

      id = ViewIds.productImageBackground;
      // Found as a generic View, so a view of any type under this ID passes the check.
      View productImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productInfoContainer;
      ConstraintLayout productInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.productTagView;
      TagImageView productTagView = ViewBindings.findChildViewById(rootView, id);
      if (productTagView == null) {
        break missingId;
      }

      id = ViewIds.variationsView;
      ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, id);
      if (variationsView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a CardView fails here with
      // a ClassCastException.
      return new MenuGroceriesItemBinding((CardView) rootView, groceriesCartProductBadgeView,
          groceriesCartProductItemPriceView, groceriesCartProductListItemMetric,
          groceriesProductTitle, groceriesQuickAddView, productImageBackground, productImageView,
          productInfoContainer, productTagView, variationsView);
    }
    // Names the first missing view in package:type/entry form, so the exception shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
