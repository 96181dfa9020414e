/*
 * Binds the small order fee layout: title and description text, three total lines, an add-more
 * button, a pay button and a nested pay-with-Google-Pay layout, each in its container. The inflate
 * overloads build bottom_sheet_small_order_fee and route its root into bind. bind checks eleven
 * views in a fixed order and throws at the first absent one. The Google Pay entry is not stored as
 * a raw view; it is wrapped by PayWithGooglepayButtonBinding.bind, so callers reach its children
 * through that binding. The root must be a ConstraintLayout, which also fills rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.OrderItemExtraView;

public final class SmallOrderFeeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MainButtonView addMoreButton;

  public final TextView descriptionTextView;

  /**
   * This holds a whole binding rather than a view. Its contents are whatever
   * PayWithGooglepayButtonBinding.bind builds from the view with the googlePayButton ID.
   */
  public final PayWithGooglepayButtonBinding googlePayButton;

  public final FrameLayout googlePayContainer;

  public final OrderItemExtraView orderTotalView;

  public final ButtonCartInfoView payButton;

  public final FrameLayout payButtonContainer;

  public final OrderItemExtraView paymentTotalView;

  /**
   * This is the same object as rootView and getRoot, produced by casting the root instead of by a
   * lookup.
   */
  public final ConstraintLayout rootContainer;

  public final OrderItemExtraView smallOrderFeeView;

  public final TextView titleTextView;

  private SmallOrderFeeBinding(ConstraintLayout rootView, MainButtonView addMoreButton,
      TextView descriptionTextView, PayWithGooglepayButtonBinding googlePayButton,
      FrameLayout googlePayContainer, OrderItemExtraView orderTotalView,
      ButtonCartInfoView payButton, FrameLayout payButtonContainer,
      OrderItemExtraView paymentTotalView, ConstraintLayout rootContainer,
      OrderItemExtraView smallOrderFeeView, TextView titleTextView) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.descriptionTextView = descriptionTextView;
    this.googlePayButton = googlePayButton;
    this.googlePayContainer = googlePayContainer;
    this.orderTotalView = orderTotalView;
    this.payButton = payButton;
    this.payButtonContainer = payButtonContainer;
    this.paymentTotalView = paymentTotalView;
    this.rootContainer = rootContainer;
    this.smallOrderFeeView = smallOrderFeeView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SmallOrderFeeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation, so adding to parent happens only through the explicit
   * addView. This avoids attaching the root twice. A true flag with a null parent fails at
   * addView.
   */
  public static SmallOrderFeeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_small_order_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is addMoreButton, descriptionTextView, googlePayButton, googlePayContainer,
   * orderTotalView, payButton, payButtonContainer, paymentTotalView, the root cast,
   * smallOrderFeeView, titleTextView. When several views are missing, only the first in this order
   * is reported.
   */
  public static SmallOrderFeeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addMoreButton;
      MainButtonView addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      // The view is fetched as a plain View, because the nested binding, not this class, decides
      // which type that subtree must have.
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // This runs before googlePayContainer is checked. Any exception from the nested bind escapes
      // here, ahead of the remaining lookups and the missing-view message.
      PayWithGooglepayButtonBinding binding_googlePayButton = PayWithGooglepayButtonBinding.bind(googlePayButton);

      id = R.id.googlePayContainer;
      FrameLayout googlePayContainer = ViewBindings.findChildViewById(rootView, id);
      if (googlePayContainer == null) {
        break missingId;
      }

      id = R.id.orderTotalView;
      OrderItemExtraView orderTotalView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalView == null) {
        break missingId;
      }

      id = R.id.payButton;
      ButtonCartInfoView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payButtonContainer;
      FrameLayout payButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (payButtonContainer == null) {
        break missingId;
      }

      id = R.id.paymentTotalView;
      OrderItemExtraView paymentTotalView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalView == null) {
        break missingId;
      }

      // The cast sits between the lookups. A non-ConstraintLayout root throws ClassCastException
      // here, only after the first eight checks have passed, and smallOrderFeeView and
      // titleTextView are never searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.smallOrderFeeView;
      OrderItemExtraView smallOrderFeeView = ViewBindings.findChildViewById(rootView, id);
      if (smallOrderFeeView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above either succeeded or broke out
      // of the block.
      return new SmallOrderFeeBinding((ConstraintLayout) rootView, addMoreButton, descriptionTextView, binding_googlePayButton, googlePayContainer, orderTotalView, payButton, payButtonContainer, paymentTotalView, rootContainer, smallOrderFeeView, titleTextView);
    }
    // id still holds the ID that failed, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
