/*
 * Holds seventeen references from a list-item layout rooted at a FrameLayout. They include a
 * SwipeLayout, price, quantity and quick-add views, two LinearLayout containers and a nested
 * SwipeEditDeleteBinding for an included sub-layout. inflate creates the view tree and calls bind.
 * bind resolves each id in field order, hands the included view to SwipeEditDeleteBinding.bind,
 * and throws a NullPointerException naming the first id it cannot find. A binding that bind
 * returns therefore has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

public final class OrderCompletedGroceriesProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * barrier is looked up first, so if the layout lacks several views including barrier, the error
   * names barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView comboInfoTextView;

  @NonNull
  public final TextBadgeView groceriesCartProductBadgeView;

  @NonNull
  public final ItemPriceView groceriesCartProductItemPriceView;

  @NonNull
  public final TextViewDotDivider groceriesCartProductListItemMetric;

  @NonNull
  public final ConstraintLayout groceriesProductContainer;

  @NonNull
  public final ImageView groceriesProductImageView;

  /**
   * This is the SwipeLayout from the com.daimajia.swipe library. The binding stores it but sets
   * none of its swipe behaviour.
   */
  @NonNull
  public final SwipeLayout groceriesProductSwipe;

  @NonNull
  public final TextView groceriesProductTitle;

  @NonNull
  public final ProductQuantityView groceriesQuantityView;

  @NonNull
  public final CompactQuickAddView groceriesQuickAddView;

  @NonNull
  public final ImageView imageViewCombo;

  @NonNull
  public final LinearLayout infoViewContainer;

  @NonNull
  public final LinearLayout replacedItemsContainer;

  /**
   * Unlike the other fields, this is a nested binding, not a view. It is built by
   * SwipeEditDeleteBinding.bind from the view found under id swipe_edit_delete.
   */
  @NonNull
  public final SwipeEditDeleteBinding swipeEditDelete;

  @NonNull
  public final TextView textViewComments;

  @NonNull
  public final TextView textViewDescription;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private OrderCompletedGroceriesProductBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView comboInfoTextView,
      @NonNull TextBadgeView groceriesCartProductBadgeView,
      @NonNull ItemPriceView groceriesCartProductItemPriceView,
      @NonNull TextViewDotDivider groceriesCartProductListItemMetric,
      @NonNull ConstraintLayout groceriesProductContainer,
      @NonNull ImageView groceriesProductImageView, @NonNull SwipeLayout groceriesProductSwipe,
      @NonNull TextView groceriesProductTitle, @NonNull ProductQuantityView groceriesQuantityView,
      @NonNull CompactQuickAddView groceriesQuickAddView, @NonNull ImageView imageViewCombo,
      @NonNull LinearLayout infoViewContainer, @NonNull LinearLayout replacedItemsContainer,
      @NonNull SwipeEditDeleteBinding swipeEditDelete, @NonNull TextView textViewComments,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.comboInfoTextView = comboInfoTextView;
    this.groceriesCartProductBadgeView = groceriesCartProductBadgeView;
    this.groceriesCartProductItemPriceView = groceriesCartProductItemPriceView;
    this.groceriesCartProductListItemMetric = groceriesCartProductListItemMetric;
    this.groceriesProductContainer = groceriesProductContainer;
    this.groceriesProductImageView = groceriesProductImageView;
    this.groceriesProductSwipe = groceriesProductSwipe;
    this.groceriesProductTitle = groceriesProductTitle;
    this.groceriesQuantityView = groceriesQuantityView;
    this.groceriesQuickAddView = groceriesQuickAddView;
    this.imageViewCombo = imageViewCombo;
    this.infoViewContainer = infoViewContainer;
    this.replacedItemsContainer = replacedItemsContainer;
    this.swipeEditDelete = swipeEditDelete;
    this.textViewComments = textViewComments;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompletedGroceriesProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCompletedGroceriesProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is left to the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_order_completed_groceries_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCompletedGroceriesProductBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the lookup that returned
    // null. Example: if barrier through groceriesProductImageView resolve but
    // groceriesProductSwipe does not, the message reports groceriesProductSwipe.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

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

      id = ViewIds.groceriesProductContainer;
      ConstraintLayout groceriesProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductContainer == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductImageView;
      ImageView groceriesProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductImageView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductSwipe;
      SwipeLayout groceriesProductSwipe = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductSwipe == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductTitle;
      TextView groceriesProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductTitle == null) {
        break missingId;
      }

      id = ViewIds.groceriesQuantityView;
      ProductQuantityView groceriesQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesQuantityView == null) {
        break missingId;
      }

      id = ViewIds.groceriesQuickAddView;
      CompactQuickAddView groceriesQuickAddView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesQuickAddView == null) {
        break missingId;
      }

      id = ViewIds.image_view_combo;
      ImageView imageViewCombo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCombo == null) {
        break missingId;
      }

      id = ViewIds.info_view_container;
      LinearLayout infoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoViewContainer == null) {
        break missingId;
      }

      id = ViewIds.replaced_items_container;
      LinearLayout replacedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemsContainer == null) {
        break missingId;
      }

      id = ViewIds.swipe_edit_delete;
      // This is looked up as a plain View because the included sub-layout is described by
      // SwipeEditDeleteBinding, not by one widget class.
      View swipeEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (swipeEditDelete == null) {
        break missingId;
      }
      // The nested bind runs before text_view_comments and text_view_description are checked. Any
      // exception SwipeEditDeleteBinding.bind throws propagates out of this method, skipping the
      // missing-id report below.
      SwipeEditDeleteBinding binding_swipeEditDelete = SwipeEditDeleteBinding.bind(swipeEditDelete);

      // id is reassigned after the nested binding, so a later failure still reports the correct
      // id.
      id = ViewIds.text_view_comments;
      TextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = ViewIds.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Arguments follow the field order. Passing binding_swipeEditDelete, not the raw
      // swipeEditDelete view, is what fills the swipeEditDelete field.
      return new OrderCompletedGroceriesProductBinding((FrameLayout) rootView, barrier,
          comboInfoTextView, groceriesCartProductBadgeView, groceriesCartProductItemPriceView,
          groceriesCartProductListItemMetric, groceriesProductContainer, groceriesProductImageView,
          groceriesProductSwipe, groceriesProductTitle, groceriesQuantityView, groceriesQuickAddView,
          imageViewCombo, infoViewContainer, replacedItemsContainer, binding_swipeEditDelete,
          textViewComments, textViewDescription);
    }
    // This is reached only by a break, when id still holds the id whose lookup failed.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
