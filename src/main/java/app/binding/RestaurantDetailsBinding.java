/*
 * Binds the restaurant details screen, whose root is a MotionLayout. Its views include toolbar,
 * title and back-button views, a nested scroll view, a CommonMapView, texts for about, message,
 * address, delivery cost and voucher, a FlexboxLayout for payment methods, and a schedule
 * container with seven name/times TextView pairs. The inflate overloads build
 * fragment_restaurant_details and pass its root to bind. bind resolves all twenty-nine children by
 * ID and either returns a binding with every field set or throws at the first one missing. All
 * references are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;

/**
 * A view binding for the {@code LayoutIds.fragment_restaurant_details} layout resource.
 */
public final class RestaurantDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to MotionLayout only after every child lookup has succeeded. A
   * missing child is therefore reported before a wrong root type would be.
   */
  private final MotionLayout rootView;

  /**
   * Both about views are required, so bind fails even when a screen has no about text to show.
   */
  public final LinearLayout aboutContainer;

  public final TextView aboutTextView;

  public final TextView addressTextView;

  public final ImageView backButtonView;

  public final TextView deliveryCostTextView;

  /**
   * The schedule is held as seven separate name/times field pairs, from firstDayName/firstDayTimes
   * through seventhDayName/seventhDayTimes, not as a collection. Code that fills the schedule must
   * address each pair by its field.
   */
  public final TextView fifthDayName;

  public final TextView fifthDayTimes;

  public final TextView firstDayName;

  public final TextView firstDayTimes;

  public final TextView forthDayName;

  public final TextView forthDayTimes;

  /**
   * Typed as the app's CommonMapView. bind casts the view found under mapContainer to that class,
   * so a view of another class there fails with ClassCastException.
   */
  public final CommonMapView mapContainer;

  public final TextView messageTextView;

  public final TextView messageTitleTextView;

  public final NestedScrollView nestedScroll;

  /**
   * Typed as FlexboxLayout from the flexbox library, so the view under paymentMethodsContainer
   * must be one.
   */
  public final FlexboxLayout paymentMethodsContainer;

  public final LinearLayout scheduleContainer;

  public final TextView secondDayName;

  public final TextView secondDayTimes;

  public final TextView seventhDayName;

  public final TextView seventhDayTimes;

  public final TextView sixthDayName;

  public final TextView sixthDayTimes;

  public final TextView thirdDayName;

  public final TextView thirdDayTimes;

  public final TextView titleTextView;

  /**
   * Kept as plain View; bind applies no cast to it, so any view class with this ID is accepted.
   */
  public final View toolbarContainerView;

  public final TextView toolbarTitleTextView;

  public final TextView voucherTextView;

  private RestaurantDetailsBinding(MotionLayout rootView, LinearLayout aboutContainer,
      TextView aboutTextView, TextView addressTextView, ImageView backButtonView,
      TextView deliveryCostTextView, TextView fifthDayName, TextView fifthDayTimes,
      TextView firstDayName, TextView firstDayTimes, TextView forthDayName,
      TextView forthDayTimes, CommonMapView mapContainer, TextView messageTextView,
      TextView messageTitleTextView, NestedScrollView nestedScroll,
      FlexboxLayout paymentMethodsContainer, LinearLayout scheduleContainer,
      TextView secondDayName, TextView secondDayTimes, TextView seventhDayName,
      TextView seventhDayTimes, TextView sixthDayName, TextView sixthDayTimes,
      TextView thirdDayName, TextView thirdDayTimes, TextView titleTextView,
      View toolbarContainerView, TextView toolbarTitleTextView, TextView voucherTextView) {
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.aboutTextView = aboutTextView;
    this.addressTextView = addressTextView;
    this.backButtonView = backButtonView;
    this.deliveryCostTextView = deliveryCostTextView;
    this.fifthDayName = fifthDayName;
    this.fifthDayTimes = fifthDayTimes;
    this.firstDayName = firstDayName;
    this.firstDayTimes = firstDayTimes;
    this.forthDayName = forthDayName;
    this.forthDayTimes = forthDayTimes;
    this.mapContainer = mapContainer;
    this.messageTextView = messageTextView;
    this.messageTitleTextView = messageTitleTextView;
    this.nestedScroll = nestedScroll;
    this.paymentMethodsContainer = paymentMethodsContainer;
    this.scheduleContainer = scheduleContainer;
    this.secondDayName = secondDayName;
    this.secondDayTimes = secondDayTimes;
    this.seventhDayName = seventhDayName;
    this.seventhDayTimes = seventhDayTimes;
    this.sixthDayName = sixthDayName;
    this.sixthDayTimes = sixthDayTimes;
    this.thirdDayName = thirdDayName;
    this.thirdDayTimes = thirdDayTimes;
    this.titleTextView = titleTextView;
    this.toolbarContainerView = toolbarContainerView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.voucherTextView = voucherTextView;
  }

  @Override
   public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the IDs in the same order as the fields and constructor parameters, which is
   * alphabetical by field name. Example: if scheduleContainer and voucherTextView are both absent,
   * scheduleContainer is checked first and is the only one named. voucherTextView would be
   * reported only after scheduleContainer is present.
   */
  public static RestaurantDetailsBinding bind(final View view) {
    int id;
    // Every lookup below follows one pattern: find, cast, null-check. On a miss, it records the ID
    // and breaks out of this labeled block. Reaching the end of the block is impossible except
    // through that break, because success returns from inside.
    missingId: {
      // Each cast runs before its null check. A view of the wrong class under a required ID throws
      // ClassCastException here, not the missing-ID exception.
      LinearLayout aboutContainer = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.aboutContainer);
      if (aboutContainer == null) {
        id = ViewIds.aboutContainer;
        break missingId;
      }
      TextView aboutTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.aboutTextView);
      if (aboutTextView == null) {
        id = ViewIds.aboutTextView;
        break missingId;
      }
      TextView addressTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.addressTextView);
      if (addressTextView == null) {
        id = ViewIds.addressTextView;
        break missingId;
      }
      ImageView backButtonView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.backButtonView);
      if (backButtonView == null) {
        id = ViewIds.backButtonView;
        break missingId;
      }
      TextView deliveryCostTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.deliveryCostTextView);
      if (deliveryCostTextView == null) {
        id = ViewIds.deliveryCostTextView;
        break missingId;
      }
      // The day rows are checked name first, then times. Because of the alphabetical order, the
      // pairs are visited fifth, first, forth, second, seventh, sixth, third, not in day order.
      TextView fifthDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.fifth_day_name);
      if (fifthDayName == null) {
        id = ViewIds.fifth_day_name;
        break missingId;
      }
      TextView fifthDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.fifth_day_times);
      if (fifthDayTimes == null) {
        id = ViewIds.fifth_day_times;
        break missingId;
      }
      TextView firstDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.first_day_name);
      if (firstDayName == null) {
        id = ViewIds.first_day_name;
        break missingId;
      }
      TextView firstDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.first_day_times);
      if (firstDayTimes == null) {
        id = ViewIds.first_day_times;
        break missingId;
      }
      TextView forthDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.forth_day_name);
      if (forthDayName == null) {
        id = ViewIds.forth_day_name;
        break missingId;
      }
      TextView forthDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.forth_day_times);
      if (forthDayTimes == null) {
        id = ViewIds.forth_day_times;
        break missingId;
      }
      // The map view is required like the others; a layout without mapContainer cannot be bound at
      // all.
      CommonMapView mapContainer = (CommonMapView) ViewBindings.findChildViewById(view, ViewIds.mapContainer);
      if (mapContainer == null) {
        id = ViewIds.mapContainer;
        break missingId;
      }
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.messageTextView);
      if (messageTextView == null) {
        id = ViewIds.messageTextView;
        break missingId;
      }
      TextView messageTitleTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.messageTitleTextView);
      if (messageTitleTextView == null) {
        id = ViewIds.messageTitleTextView;
        break missingId;
      }
      // The ID is nested_scroll while the field is nestedScroll; the exception message uses the
      // ID's resource name.
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(view, ViewIds.nested_scroll);
      if (nestedScroll == null) {
        id = ViewIds.nested_scroll;
        break missingId;
      }
      FlexboxLayout paymentMethodsContainer = (FlexboxLayout) ViewBindings.findChildViewById(view,
          ViewIds.paymentMethodsContainer);
      if (paymentMethodsContainer == null) {
        id = ViewIds.paymentMethodsContainer;
        break missingId;
      }
      LinearLayout scheduleContainer = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.scheduleContainer);
      if (scheduleContainer == null) {
        id = ViewIds.scheduleContainer;
        break missingId;
      }
      TextView secondDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.second_day_name);
      if (secondDayName == null) {
        id = ViewIds.second_day_name;
        break missingId;
      }
      TextView secondDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.second_day_times);
      if (secondDayTimes == null) {
        id = ViewIds.second_day_times;
        break missingId;
      }
      TextView seventhDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.seventh_day_name);
      if (seventhDayName == null) {
        id = ViewIds.seventh_day_name;
        break missingId;
      }
      TextView seventhDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.seventh_day_times);
      if (seventhDayTimes == null) {
        id = ViewIds.seventh_day_times;
        break missingId;
      }
      TextView sixthDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.sixth_day_name);
      if (sixthDayName == null) {
        id = ViewIds.sixth_day_name;
        break missingId;
      }
      TextView sixthDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.sixth_day_times);
      if (sixthDayTimes == null) {
        id = ViewIds.sixth_day_times;
        break missingId;
      }
      TextView thirdDayName = (TextView) ViewBindings.findChildViewById(view, ViewIds.third_day_name);
      if (thirdDayName == null) {
        id = ViewIds.third_day_name;
        break missingId;
      }
      TextView thirdDayTimes = (TextView) ViewBindings.findChildViewById(view, ViewIds.third_day_times);
      if (thirdDayTimes == null) {
        id = ViewIds.third_day_times;
        break missingId;
      }
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.titleTextView);
      if (titleTextView == null) {
        id = ViewIds.titleTextView;
        break missingId;
      }
      // No cast here, which matches the field's plain View type.
      View toolbarContainerView = ViewBindings.findChildViewById(view, ViewIds.toolbarContainerView);
      if (toolbarContainerView == null) {
        id = ViewIds.toolbarContainerView;
        break missingId;
      }
      TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.toolbarTitleTextView);
      if (toolbarTitleTextView == null) {
        id = ViewIds.toolbarTitleTextView;
        break missingId;
      }
      TextView voucherTextView = (TextView) ViewBindings.findChildViewById(view, ViewIds.voucherTextView);
      if (voucherTextView == null) {
        id = ViewIds.voucherTextView;
        break missingId;
      }
      // The root cast happens only at this point, after all twenty-nine lookups have returned
      // non-null views.
      return new RestaurantDetailsBinding((MotionLayout) view, aboutContainer, aboutTextView,
          addressTextView, backButtonView, deliveryCostTextView, fifthDayName, fifthDayTimes,
          firstDayName, firstDayTimes, forthDayName, forthDayTimes, mapContainer, messageTextView,
          messageTitleTextView, nestedScroll, paymentMethodsContainer, scheduleContainer,
          secondDayName, secondDayTimes, seventhDayName, seventhDayTimes, sixthDayName,
          sixthDayTimes, thirdDayName, thirdDayTimes, titleTextView, toolbarContainerView,
          toolbarTitleTextView, voucherTextView);
    }
    // Converts the recorded ID to its resource name so the NullPointerException names the absent
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  public static RestaurantDetailsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
   }

  public static RestaurantDetailsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so inflate returns the MotionLayout root itself rather than parent,
    // and bind receives the right view.
    final View root = inflater.inflate(LayoutIds.fragment_restaurant_details, parent, false);
    // A true attachToParent requires a non-null parent; the root is added only after inflation,
    // and bind runs afterwards either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
