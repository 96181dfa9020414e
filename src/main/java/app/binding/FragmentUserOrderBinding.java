/*
 * Turns the layout LayoutIds.fragment_user_order into one object that holds typed references to
 * its RelativeLayout root and twenty-six views inside it. Both inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks every child up by id in a fixed order and throws on the first one it cannot find.
 * Otherwise it hands all the references to the private constructor. Every field is final, so the
 * set of views an instance points to is fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.RateInfoBox;
import gr.bribenor.com.clickdelivery.presentation.views.cart.CartView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddressInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingCommentView;
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so holding one means every listed view was present under the root
 * when it was bound. Callers read the public fields directly instead of searching the tree again.
 */
public final class FragmentUserOrderBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that type; getRoot is
   * the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddressInfoView addressInfoView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final CartView cartProductsView;

  @NonNull
  public final ProductCommentsCollapsedView collapsedCommentBox;

  /**
   * orderAddress, orderCost, orderCoupon, orderPaymentMethod and timeSlotView all share the
   * OrderInfoItemView type, so only their ids tell them apart during binding.
   */
  @NonNull
  public final OrderInfoItemView orderAddress;

  @NonNull
  public final MainButtonView orderAgainButton;

  @NonNull
  public final OrderInfoItemView orderCost;

  @NonNull
  public final OrderInfoItemView orderCoupon;

  @NonNull
  public final OrderInfoItemView orderPaymentMethod;

  /**
   * Holds the ViewStub itself, not what it inflates. Per the platform's ViewStub behavior,
   * inflating the stub replaces it in the tree, and this field keeps pointing at the detached
   * stub.
   */
  @NonNull
  public final ViewStub progressButtonViewStub;

  @NonNull
  public final RateInfoBox rateInfoBox;

  @NonNull
  public final MainButtonView restaurantClosed;

  @NonNull
  public final CircleImageView restaurantLogo;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final LinearLayout shopInfoLayout;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final OrderInfoItemView timeSlotView;

  @NonNull
  public final TextView userOrderDescription;

  @NonNull
  public final LinearLayout userOrderHeader;

  @NonNull
  public final OrderRatingCommentView userOrderRatingCommentView;

  @NonNull
  public final LinearLayout userOrderRatingContainer;

  @NonNull
  public final OrderRatingView userOrderRatingView;

  @NonNull
  public final SnackView userOrderSnackView;

  @NonNull
  public final TextView userOrderTitle;

  @NonNull
  public final CustomSimpleToolbar userOrderToolbar;

  @NonNull
  public final NestedScrollView userOrdersScrollView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. Several
   * parameters share a type: five OrderInfoItemView, four TextView, three LinearLayout and two
   * MainButtonView. Swapping two of them in bind's constructor call would still compile, so the
   * argument order there must match this list.
   */
  private FragmentUserOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AddressInfoView addressInfoView, @NonNull FrameLayout bottomContainer,
      @NonNull CartView cartProductsView, @NonNull ProductCommentsCollapsedView collapsedCommentBox,
      @NonNull OrderInfoItemView orderAddress, @NonNull MainButtonView orderAgainButton,
      @NonNull OrderInfoItemView orderCost, @NonNull OrderInfoItemView orderCoupon,
      @NonNull OrderInfoItemView orderPaymentMethod, @NonNull ViewStub progressButtonViewStub,
      @NonNull RateInfoBox rateInfoBox, @NonNull MainButtonView restaurantClosed,
      @NonNull CircleImageView restaurantLogo, @NonNull TextView restaurantName,
      @NonNull LinearLayout shopInfoLayout, @NonNull TextView storeTitleTextView,
      @NonNull OrderInfoItemView timeSlotView, @NonNull TextView userOrderDescription,
      @NonNull LinearLayout userOrderHeader,
      @NonNull OrderRatingCommentView userOrderRatingCommentView,
      @NonNull LinearLayout userOrderRatingContainer, @NonNull OrderRatingView userOrderRatingView,
      @NonNull SnackView userOrderSnackView, @NonNull TextView userOrderTitle,
      @NonNull CustomSimpleToolbar userOrderToolbar, @NonNull NestedScrollView userOrdersScrollView) {
    this.rootView = rootView;
    this.addressInfoView = addressInfoView;
    this.bottomContainer = bottomContainer;
    this.cartProductsView = cartProductsView;
    this.collapsedCommentBox = collapsedCommentBox;
    this.orderAddress = orderAddress;
    this.orderAgainButton = orderAgainButton;
    this.orderCost = orderCost;
    this.orderCoupon = orderCoupon;
    this.orderPaymentMethod = orderPaymentMethod;
    this.progressButtonViewStub = progressButtonViewStub;
    this.rateInfoBox = rateInfoBox;
    this.restaurantClosed = restaurantClosed;
    this.restaurantLogo = restaurantLogo;
    this.restaurantName = restaurantName;
    this.shopInfoLayout = shopInfoLayout;
    this.storeTitleTextView = storeTitleTextView;
    this.timeSlotView = timeSlotView;
    this.userOrderDescription = userOrderDescription;
    this.userOrderHeader = userOrderHeader;
    this.userOrderRatingCommentView = userOrderRatingCommentView;
    this.userOrderRatingContainer = userOrderRatingContainer;
    this.userOrderRatingView = userOrderRatingView;
    this.userOrderSnackView = userOrderSnackView;
    this.userOrderTitle = userOrderTitle;
    this.userOrderToolbar = userOrderToolbar;
    this.userOrdersScrollView = userOrdersScrollView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater drops the layout_
   * attributes of the root element, so the returned root has no layout params of its own until it
   * is added to a container.
   */
  @NonNull
  public static FragmentUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout_ attributes become matching
   * layout params. Attaching is always refused there and done by addView instead, because
   * inflating with attach set would return the parent rather than the layout's root, and bind
   * needs the root. parent must be non-null whenever attachToParent is true, or the addView call
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not just one from inflate. Lookups run from
   * addressInfoView down to userOrdersScrollView, and the first null ends the block, so later ids
   * are never checked. A view found under the right id but of another class fails at its
   * assignment with ClassCastException, because the generic lookup result is cast to the local's
   * type there. That case never reaches the missing-id message.
   */
  @NonNull
  public static FragmentUserOrderBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below, naming its id.
    int id;
    // id is written before each lookup, so when a break leaves the block it still holds the id
    // that just failed. For example, if orderCoupon is absent, id equals ViewIds.orderCoupon, and
    // orderPaymentMethod and every later lookup are skipped.
    missingId: {
      id = ViewIds.addressInfoView;
      // ViewBindings.findChildViewById searches the views below rootView and returns null rather
      // than throwing when the id is absent.
      AddressInfoView addressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoView == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.cartProductsView;
      CartView cartProductsView = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsView == null) {
        break missingId;
      }

      id = ViewIds.collapsedCommentBox;
      ProductCommentsCollapsedView collapsedCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (collapsedCommentBox == null) {
        break missingId;
      }

      id = ViewIds.orderAddress;
      OrderInfoItemView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = ViewIds.orderAgainButton;
      MainButtonView orderAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (orderAgainButton == null) {
        break missingId;
      }

      id = ViewIds.orderCost;
      OrderInfoItemView orderCost = ViewBindings.findChildViewById(rootView, id);
      if (orderCost == null) {
        break missingId;
      }

      id = ViewIds.orderCoupon;
      OrderInfoItemView orderCoupon = ViewBindings.findChildViewById(rootView, id);
      if (orderCoupon == null) {
        break missingId;
      }

      id = ViewIds.orderPaymentMethod;
      OrderInfoItemView orderPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentMethod == null) {
        break missingId;
      }

      id = ViewIds.progressButtonViewStub;
      ViewStub progressButtonViewStub = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonViewStub == null) {
        break missingId;
      }

      id = ViewIds.rateInfoBox;
      RateInfoBox rateInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBox == null) {
        break missingId;
      }

      id = ViewIds.restaurantClosed;
      MainButtonView restaurantClosed = ViewBindings.findChildViewById(rootView, id);
      if (restaurantClosed == null) {
        break missingId;
      }

      id = ViewIds.restaurantLogo;
      CircleImageView restaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLogo == null) {
        break missingId;
      }

      id = ViewIds.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = ViewIds.shop_info_layout;
      LinearLayout shopInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.timeSlotView;
      OrderInfoItemView timeSlotView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotView == null) {
        break missingId;
      }

      id = ViewIds.userOrderDescription;
      TextView userOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (userOrderDescription == null) {
        break missingId;
      }

      id = ViewIds.userOrderHeader;
      LinearLayout userOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (userOrderHeader == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_comment_view;
      OrderRatingCommentView userOrderRatingCommentView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingCommentView == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_container;
      LinearLayout userOrderRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingContainer == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_view;
      OrderRatingView userOrderRatingView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingView == null) {
        break missingId;
      }

      id = ViewIds.user_order_snack_view;
      SnackView userOrderSnackView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderSnackView == null) {
        break missingId;
      }

      id = ViewIds.userOrderTitle;
      TextView userOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (userOrderTitle == null) {
        break missingId;
      }

      id = ViewIds.userOrderToolbar;
      CustomSimpleToolbar userOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userOrderToolbar == null) {
        break missingId;
      }

      id = ViewIds.userOrdersScrollView;
      NestedScrollView userOrdersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersScrollView == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another class with every
      // child present therefore ends in ClassCastException here instead of the missing-id
      // exception.
      return new FragmentUserOrderBinding((RelativeLayout) rootView, addressInfoView, bottomContainer,
          cartProductsView, collapsedCommentBox, orderAddress, orderAgainButton, orderCost,
          orderCoupon, orderPaymentMethod, progressButtonViewStub, rateInfoBox, restaurantClosed,
          restaurantLogo, restaurantName, shopInfoLayout, storeTitleTextView, timeSlotView,
          userOrderDescription, userOrderHeader, userOrderRatingCommentView, userOrderRatingContainer,
          userOrderRatingView, userOrderSnackView, userOrderTitle, userOrderToolbar,
          userOrdersScrollView);
    }
    // Resources.getResourceName turns the numeric id into its full resource name in
    // package:type/entry form, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only path that leaves without a binding, so no partly filled instance is ever
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
