/*
 * Binds the row for a PayPal account: a SwipeLayout root holding a container, delete icon, email
 * text and radio button, each found by id. inflate builds it from LayoutIds.view_paypal_account,
 * and bind fills the fields, throwing on the first missing child. swipeView is not looked up by
 * id; it is the root itself, so swipeView and getRoot() give the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PaypalAccountBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout paypalContainer;

  @NonNull
  public final ImageView paypalDelete;

  @NonNull
  public final TextView paypalEmail;

  @NonNull
  public final RadioButton paypalRadio;

  /**
   * Same instance as rootView; bind sets it from the cast root, not from a child lookup.
   */
  @NonNull
  public final SwipeLayout swipeView;

  private PaypalAccountBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout paypalContainer, @NonNull ImageView paypalDelete,
      @NonNull TextView paypalEmail, @NonNull RadioButton paypalRadio,
      @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.paypalContainer = paypalContainer;
    this.paypalDelete = paypalDelete;
    this.paypalEmail = paypalEmail;
    this.paypalRadio = paypalRadio;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent gives layout params only. addView attaches when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.view_paypal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalAccountBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order container, delete, email, radio; the first null leaves the
    // block with id holding that view's id.
    missingId: {
      id = ViewIds.paypal_container;
      ConstraintLayout paypalContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalContainer == null) {
        break missingId;
      }

      id = ViewIds.paypal_delete;
      ImageView paypalDelete = ViewBindings.findChildViewById(rootView, id);
      if (paypalDelete == null) {
        break missingId;
      }

      id = ViewIds.paypal_email;
      TextView paypalEmail = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmail == null) {
        break missingId;
      }

      id = ViewIds.paypal_radio;
      RadioButton paypalRadio = ViewBindings.findChildViewById(rootView, id);
      if (paypalRadio == null) {
        break missingId;
      }

      // The root is cast here. If the layout's root is not a SwipeLayout, this throws
      // ClassCastException rather than the missing-view error.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      return new PaypalAccountBinding((SwipeLayout) rootView, paypalContainer, paypalDelete,
          paypalEmail, paypalRadio, swipeView);
    }
    // Reached only through a break, so id names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
