/*
 * Binds the view_groceries_product_details_bottom layout, whose root is a ConstraintLayout, to
 * typed fields for a quantity view, an offer button, an info panel and a maximum-quantity text.
 * Both inflate overloads create the root and pass it to bind, which looks the four children up by
 * id in a fixed order and then casts the root. The fields are final and set once by the private
 * constructor, and a missing child makes binding fail instead of leaving a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView;
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class GroceriesProductDetailsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemQuantityView addItemToCartView;

  @NonNull
  public final MainButtonView addOfferButton;

  @NonNull
  public final ItemInfoPanelView itemInfoPanelView;

  @NonNull
  public final TextView maximumQuantityLimitTextView;

  private GroceriesProductDetailsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemQuantityView addItemToCartView, @NonNull MainButtonView addOfferButton,
      @NonNull ItemInfoPanelView itemInfoPanelView,
      @NonNull TextView maximumQuantityLimitTextView) {
    this.rootView = rootView;
    this.addItemToCartView = addItemToCartView;
    this.addOfferButton = addOfferButton;
    this.itemInfoPanelView = itemInfoPanelView;
    this.maximumQuantityLimitTextView = maximumQuantityLimitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesProductDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes have no container to generate params
    // from, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceriesProductDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it. Attaching is left
    // to the explicit addView below, so attachToParent true requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(LayoutIds.view_groceries_product_details_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesProductDetailsBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.addItemToCartView;
      ItemQuantityView addItemToCartView = ViewBindings.findChildViewById(rootView, id);
      if (addItemToCartView == null) {
        break missingId;
      }

      id = ViewIds.addOfferButton;
      MainButtonView addOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (addOfferButton == null) {
        break missingId;
      }

      id = ViewIds.itemInfoPanelView;
      ItemInfoPanelView itemInfoPanelView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPanelView == null) {
        break missingId;
      }

      id = ViewIds.maximumQuantityLimitTextView;
      TextView maximumQuantityLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (maximumQuantityLimitTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other root type
      // throws ClassCastException here, and only after all four lookups have succeeded.
      return new GroceriesProductDetailsBottomBinding((ConstraintLayout) rootView, addItemToCartView,
          addOfferButton, itemInfoPanelView, maximumQuantityLimitTextView);
    }
    // If itemInfoPanelView is absent, the two earlier lookups have passed, id holds
    // ViewIds.itemInfoPanelView and the exception names that view; the later view is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
