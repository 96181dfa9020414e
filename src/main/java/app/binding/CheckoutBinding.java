/*
 * Binds the views of the checkout layout into one object of final, typed references, so callers
 * need no lookups of their own. Both inflate methods create the layout and end in bind, and bind
 * also accepts an already inflated root. bind searches the root for every required id in a fixed
 * order. It stops at the first one that is absent and throws with that id's resource name;
 * otherwise it passes all results to the private constructor. The root is exposed twice, through
 * getRoot and as checkoutRootView, and the included manual discount layout is exposed as its own
 * nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AllergensView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.TooltipView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.CheckoutHeaderView;
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

/**
 * Instances come only from bind, since the constructor is private. Each public field is final and
 * set once there, so a binding stays tied to the one view tree it was built from, and a freshly
 * inflated tree needs a new binding.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * The inflated top view, cast to ConstraintLayout in bind; outside code reaches it only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final AllergensView allergensView;

  public final ConstraintLayout bottomCsrReminderContainer;

  public final RecyclerView bottomCsrReminderRecyclerView;

  public final ConstraintLayout cartContainer;

  public final ConstraintLayout cartContainerLayout;

  public final RecyclerView cartItemsRecyclerView;

  public final CheckoutHeaderView checkOutHeaderView;

  public final View checkoutBottomPanelAnchorView;

  public final RestaurantBottomPanelView checkoutBottomPanelView;

  public final NestedScrollView checkoutNestedScrollView;

  /**
   * Same object as rootView: bind takes it from the root itself instead of from a child lookup.
   */
  public final ConstraintLayout checkoutRootView;

  public final ConstraintLayout checkoutTitleHeader;

  public final CustomSimpleToolbar checkoutToolbar;

  public final ProductCommentsCollapsedView collapsedCommentBox;

  public final ContactView contactView;

  public final ConstraintLayout container;

  public final FragmentContainerView contentFrame;

  public final ConstraintLayout deliveryTypeSelectionView;

  public final ConstraintLayout headerContainer;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under this id
   * and keeps only the binding.
   */
  public final CheckoutManualDiscountBinding includeLayoutManualDiscountView;

  public final RecyclerView orderAttributesRecyclerView;

  public final RecyclerView recommendationComponentsView;

  public final RecyclerView reorderComponentsView;

  public final RecyclerView statusComponentsView;

  public final TextView termsConditionsAckTextView;

  public final TextView title;

  public final TextView toolbarSubtitleFirstTextView;

  public final ImageView toolbarSubtitleImageView;

  public final TextView toolbarSubtitleSecondTextView;

  public final TooltipView tooltipView;

  public final ConstraintLayout topCsrReminderContainer;

  public final RecyclerView topCsrReminderRecyclerView;

  /**
   * Parameters follow the field order and bind passes them positionally. Reordering them here
   * without changing the call in bind would silently swap views of the same type, such as two of
   * the many RecyclerView or ConstraintLayout arguments, instead of failing to compile.
   */
  private CheckoutBinding(ConstraintLayout rootView, AllergensView allergensView,
      ConstraintLayout bottomCsrReminderContainer,
      RecyclerView bottomCsrReminderRecyclerView,
      ConstraintLayout cartContainer, ConstraintLayout cartContainerLayout,
      RecyclerView cartItemsRecyclerView, CheckoutHeaderView checkOutHeaderView,
      View checkoutBottomPanelAnchorView,
      RestaurantBottomPanelView checkoutBottomPanelView,
      NestedScrollView checkoutNestedScrollView,
      ConstraintLayout checkoutRootView, ConstraintLayout checkoutTitleHeader,
      CustomSimpleToolbar checkoutToolbar,
      ProductCommentsCollapsedView collapsedCommentBox, ContactView contactView,
      ConstraintLayout container, FragmentContainerView contentFrame,
      ConstraintLayout deliveryTypeSelectionView,
      ConstraintLayout headerContainer,
      CheckoutManualDiscountBinding includeLayoutManualDiscountView,
      RecyclerView orderAttributesRecyclerView,
      RecyclerView recommendationComponentsView,
      RecyclerView reorderComponentsView, RecyclerView statusComponentsView,
      TextView termsConditionsAckTextView, TextView title,
      TextView toolbarSubtitleFirstTextView, ImageView toolbarSubtitleImageView,
      TextView toolbarSubtitleSecondTextView, TooltipView tooltipView,
      ConstraintLayout topCsrReminderContainer,
      RecyclerView topCsrReminderRecyclerView) {
    // No null checks are needed here, because bind has already rejected any missing view before
    // calling this constructor.
    this.rootView = rootView;
    this.allergensView = allergensView;
    this.bottomCsrReminderContainer = bottomCsrReminderContainer;
    this.bottomCsrReminderRecyclerView = bottomCsrReminderRecyclerView;
    this.cartContainer = cartContainer;
    this.cartContainerLayout = cartContainerLayout;
    this.cartItemsRecyclerView = cartItemsRecyclerView;
    this.checkOutHeaderView = checkOutHeaderView;
    this.checkoutBottomPanelAnchorView = checkoutBottomPanelAnchorView;
    this.checkoutBottomPanelView = checkoutBottomPanelView;
    this.checkoutNestedScrollView = checkoutNestedScrollView;
    this.checkoutRootView = checkoutRootView;
    this.checkoutTitleHeader = checkoutTitleHeader;
    this.checkoutToolbar = checkoutToolbar;
    this.collapsedCommentBox = collapsedCommentBox;
    this.contactView = contactView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.deliveryTypeSelectionView = deliveryTypeSelectionView;
    this.headerContainer = headerContainer;
    this.includeLayoutManualDiscountView = includeLayoutManualDiscountView;
    this.orderAttributesRecyclerView = orderAttributesRecyclerView;
    this.recommendationComponentsView = recommendationComponentsView;
    this.reorderComponentsView = reorderComponentsView;
    this.statusComponentsView = statusComponentsView;
    this.termsConditionsAckTextView = termsConditionsAckTextView;
    this.title = title;
    this.toolbarSubtitleFirstTextView = toolbarSubtitleFirstTextView;
    this.toolbarSubtitleImageView = toolbarSubtitleImageView;
    this.toolbarSubtitleSecondTextView = toolbarSubtitleSecondTextView;
    this.tooltipView = tooltipView;
    this.topCsrReminderContainer = topCsrReminderContainer;
    this.topCsrReminderRecyclerView = topCsrReminderRecyclerView;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * the root's layout methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is detached and the caller must place
   * it into a hierarchy itself.
   */
  public static CheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * below would otherwise throw a NullPointerException. With attachToParent false, parent may be
   * null.
   */
  public static CheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it generate layout
    // params suited to that parent, and attaching separately keeps root itself, not parent, as the
    // value returned by inflate and handed to bind.
    View root = inflater.inflate(LayoutIds.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path produced root, every lookup and the missing-view check happen in bind.
    return bind(root);
  }

  /**
   * Returns a binding only when every required id is found; when several views are absent, only
   * the first one in lookup order is named in the exception. rootView must be a ConstraintLayout,
   * or the casts below throw ClassCastException.
   */
  public static CheckoutBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one jump target. A break skips to the error path
    // after the block, while success returns from inside it, so the code after the block runs only
    // when a view is missing.
    missingId: {
      id = ViewIds.allergensView;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view carries the id. Its generic result is cast to the declared type on
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than reaching the null check.
      AllergensView allergensView = ViewBindings.findChildViewById(rootView, id);
      if (allergensView == null) {
        break missingId;
      }

      id = ViewIds.bottom_csr_reminder_container;
      ConstraintLayout bottomCsrReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCsrReminderContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_csr_reminder_recycler_view;
      RecyclerView bottomCsrReminderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCsrReminderRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cartContainer;
      ConstraintLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = ViewIds.cartContainerLayout;
      ConstraintLayout cartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartContainerLayout == null) {
        break missingId;
      }

      id = ViewIds.cart_items_recycler_view;
      RecyclerView cartItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.checkOutHeaderView;
      CheckoutHeaderView checkOutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (checkOutHeaderView == null) {
        break missingId;
      }

      id = ViewIds.checkoutBottomPanelAnchorView;
      View checkoutBottomPanelAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomPanelAnchorView == null) {
        break missingId;
      }

      id = ViewIds.checkoutBottomPanelView;
      RestaurantBottomPanelView checkoutBottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.checkoutNestedScrollView;
      NestedScrollView checkoutNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNestedScrollView == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root itself is taken directly; no
      // id is recorded and no null check follows here.
      ConstraintLayout checkoutRootView = (ConstraintLayout) rootView;

      id = ViewIds.checkoutTitleHeader;
      ConstraintLayout checkoutTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitleHeader == null) {
        break missingId;
      }

      id = ViewIds.checkoutToolbar;
      CustomSimpleToolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = ViewIds.collapsedCommentBox;
      ProductCommentsCollapsedView collapsedCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (collapsedCommentBox == null) {
        break missingId;
      }

      id = ViewIds.contactView;
      ContactView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeSelectionView;
      ConstraintLayout deliveryTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.includeLayoutManualDiscountView;
      View includeLayoutManualDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutManualDiscountView == null) {
        break missingId;
      }
      // The view found above becomes the root of a nested binding, and only that binding is passed
      // on to the constructor. The include is therefore reached through
      // includeLayoutManualDiscountView rather than as a plain view.
      CheckoutManualDiscountBinding binding_includeLayoutManualDiscountView = CheckoutManualDiscountBinding.bind(includeLayoutManualDiscountView);

      id = ViewIds.orderAttributesRecyclerView;
      RecyclerView orderAttributesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderAttributesRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.recommendationComponentsView;
      RecyclerView recommendationComponentsView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationComponentsView == null) {
        break missingId;
      }

      id = ViewIds.reorderComponentsView;
      RecyclerView reorderComponentsView = ViewBindings.findChildViewById(rootView, id);
      if (reorderComponentsView == null) {
        break missingId;
      }

      id = ViewIds.statusComponentsView;
      RecyclerView statusComponentsView = ViewBindings.findChildViewById(rootView, id);
      if (statusComponentsView == null) {
        break missingId;
      }

      id = ViewIds.termsConditionsAckTextView;
      TextView termsConditionsAckTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsAckTextView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleFirstTextView;
      TextView toolbarSubtitleFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleFirstTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleImageView;
      ImageView toolbarSubtitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleSecondTextView;
      TextView toolbarSubtitleSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleSecondTextView == null) {
        break missingId;
      }

      id = ViewIds.tooltipView;
      TooltipView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ViewIds.top_csr_reminder_container;
      ConstraintLayout topCsrReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (topCsrReminderContainer == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local handed to the constructor below is non-null.
      id = ViewIds.top_csr_reminder_recycler_view;
      RecyclerView topCsrReminderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topCsrReminderRecyclerView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so partially found views never escape in a
      // binding. The locals found before a failure are simply dropped when the block is left.
      return new CheckoutBinding((ConstraintLayout) rootView, allergensView,
          bottomCsrReminderContainer, bottomCsrReminderRecyclerView, cartContainer,
          cartContainerLayout, cartItemsRecyclerView, checkOutHeaderView,
          checkoutBottomPanelAnchorView, checkoutBottomPanelView, checkoutNestedScrollView,
          checkoutRootView, checkoutTitleHeader, checkoutToolbar, collapsedCommentBox, contactView,
          container, contentFrame, deliveryTypeSelectionView, headerContainer,
          binding_includeLayoutManualDiscountView, orderAttributesRecyclerView,
          recommendationComponentsView, reorderComponentsView, statusComponentsView,
          termsConditionsAckTextView, title, toolbarSubtitleFirstTextView,
          toolbarSubtitleImageView, toolbarSubtitleSecondTextView, tooltipView,
          topCsrReminderContainer, topCsrReminderRecyclerView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form. If cartContainer were absent, for example, every earlier
    // lookup succeeds, id is set to ViewIds.cartContainer, and the message ends in
    // :id/cartContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to recover from an
    // incomplete layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
