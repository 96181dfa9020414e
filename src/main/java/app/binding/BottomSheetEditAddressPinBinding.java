/*
 * Binds the edit-address-pin bottom sheet layout, whose root is a ConstraintLayout, to typed
 * public fields. The inflate overloads create the view tree from the layout resource and pass it
 * to bind. bind looks up each child by id and builds the binding. Callers get the root from
 * getRoot and reach the children through the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView;

/**
 * Instances exist only through bind, and bind calls the private constructor only after every
 * lookup succeeds, so every field is non-null once constructed.
 */
public final class BottomSheetEditAddressPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final OrderInfoItemView orderInfoAddress;

  @NonNull
  public final MainButtonView submitButton;

  @NonNull
  public final TextView title;

  private BottomSheetEditAddressPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView infoTextView, @NonNull OrderInfoItemView orderInfoAddress,
      @NonNull MainButtonView submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoTextView = infoTextView;
    this.orderInfoAddress = orderInfoAddress;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditAddressPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditAddressPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read the root's layout attributes
    // against parent and leaves the add to the step below. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_edit_address_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditAddressPinBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order and stop at the first absent child, so when the block is left,
      // id holds the id that failed.
      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = ViewIds.order_info_address;
      OrderInfoItemView orderInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoAddress == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      MainButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not cast until this point, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new BottomSheetEditAddressPinBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, infoTextView, orderInfoAddress, submitButton, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, an absent submit button is reported by its resource name, not by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
