/*
 * Holds typed references to the five child views of a payment-method row laid out under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves each child by id, casts
 * the root and hands everything to the private constructor. A missing child aborts with a
 * NullPointerException that names its resource id, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodRadioItemBinding implements ViewBinding {
  /**
   * Set only after every child has been found; bind casts the given view to LinearLayout at that
   * point, so a root of another type fails with ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final ImageView paymentItemIcon;

  @NonNull
  public final TextView paymentItemSubtitle;

  @NonNull
  public final TextView paymentItemTitle;

  /**
   * Like every public field here it is final and set once, so callers always get the same view
   * instance for the life of the binding.
   */
  @NonNull
  public final RadioButton paymentRadio;

  private PaymentMethodRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notAvailable, @NonNull ImageView paymentItemIcon,
      @NonNull TextView paymentItemSubtitle, @NonNull TextView paymentItemTitle,
      @NonNull RadioButton paymentRadio) {
    this.rootView = rootView;
    this.notAvailable = notAvailable;
    this.paymentItemIcon = paymentItemIcon;
    this.paymentItemSubtitle = paymentItemSubtitle;
    this.paymentItemTitle = paymentItemTitle;
    this.paymentRadio = paymentRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attach is
    // always false so inflate returns the row root, not the parent.
    View root = inflater.inflate(LayoutIds.list_item_payment_method_radio, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodRadioItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.notAvailable;
      TextView notAvailable = ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = ViewIds.paymentItemIcon;
      ImageView paymentItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemIcon == null) {
        break missingId;
      }

      id = ViewIds.paymentItemSubtitle;
      TextView paymentItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.paymentItemTitle;
      TextView paymentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemTitle == null) {
        break missingId;
      }

      id = ViewIds.paymentRadio;
      RadioButton paymentRadio = ViewBindings.findChildViewById(rootView, id);
      if (paymentRadio == null) {
        break missingId;
      }

      return new PaymentMethodRadioItemBinding((LinearLayout) rootView, notAvailable,
          paymentItemIcon, paymentItemSubtitle, paymentItemTitle, paymentRadio);
    }
    // Reached only through a break, so id still holds the first id that was not found; for
    // example, a missing icon gives a message ending in that id's package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
