/*
 * Wraps the checkout header layout: inflate builds the view tree from
 * LayoutIds.view_checkout_header and hands it to bind. bind looks up eight required child views by
 * id and stores them in public final fields next to the root. Callers reach the address info,
 * coupon and payment method views through those fields, and getRoot returns the top LinearLayout
 * to place on screen. A missing child makes bind throw rather than return, so every field of an
 * existing instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddressInfoView;

public final class CheckoutHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout, so a layout with any
   * other root type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressInfoView addressInfoView;

  @NonNull
  public final ImageView couponAddIcon;

  @NonNull
  public final NotificationBadgeView couponBadgeView;

  @NonNull
  public final LinearLayout couponBtn;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final LinearLayout paymentMethodBtn;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodValue;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private CheckoutHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AddressInfoView addressInfoView, @NonNull ImageView couponAddIcon,
      @NonNull NotificationBadgeView couponBadgeView, @NonNull LinearLayout couponBtn,
      @NonNull TextView couponCode, @NonNull LinearLayout paymentMethodBtn,
      @NonNull ImageView paymentMethodIcon, @NonNull TextView paymentMethodValue) {
    this.rootView = rootView;
    this.addressInfoView = addressInfoView;
    this.couponAddIcon = couponAddIcon;
    this.couponBadgeView = couponBadgeView;
    this.couponBtn = couponBtn;
    this.couponCode = couponCode;
    this.paymentMethodBtn = paymentMethodBtn;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodValue = paymentMethodValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params; the
    // caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from it without
    // attaching; attaching is done by the next step instead.
    View root = inflater.inflate(LayoutIds.view_checkout_header, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the first
    // missing view.
    int id;
    // Each lookup leaves this labeled block on null, and the block returns only when all eight are
    // found, so the code after it runs only for a missing view.
    missingId: {
      id = ViewIds.addressInfoView;
      AddressInfoView addressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoView == null) {
        break missingId;
      }

      id = ViewIds.couponAddIcon;
      ImageView couponAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponAddIcon == null) {
        break missingId;
      }

      id = ViewIds.coupon_badge_view;
      NotificationBadgeView couponBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (couponBadgeView == null) {
        break missingId;
      }

      id = ViewIds.couponBtn;
      LinearLayout couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      id = ViewIds.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodBtn;
      LinearLayout paymentMethodBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBtn == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIcon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodValue;
      TextView paymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodValue == null) {
        break missingId;
      }

      return new CheckoutHeaderBinding((LinearLayout) rootView, addressInfoView, couponAddIcon,
          couponBadgeView, couponBtn, couponCode, paymentMethodBtn, paymentMethodIcon,
          paymentMethodValue);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name; if couponBtn is
    // absent, id still holds ViewIds.couponBtn, and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
