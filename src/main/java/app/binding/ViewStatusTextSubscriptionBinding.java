/*
 * Binds the subscription status text view: a LinearLayout root with a free trial text and a
 * payment text. inflate builds the tree and passes it to bind, which finds the free trial text
 * first and the payment text second. The holder is returned only when both exist, so its fields
 * are non-null; otherwise a NullPointerException names the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewStatusTextSubscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView freeTrialTextView;

  public final TextView paymentTextView;

  private ViewStatusTextSubscriptionBinding(LinearLayout rootView,
      TextView freeTrialTextView, TextView paymentTextView) {
    this.rootView = rootView;
    this.freeTrialTextView = freeTrialTextView;
    this.paymentTextView = paymentTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewStatusTextSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStatusTextSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent, its layout parameters are applied while attaching waits for the check below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_status_text_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewStatusTextSubscriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.free_trial_text_view;
      TextView freeTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextView == null) {
        break missingId;
      }

      id = ViewIds.payment_text_view;
      TextView paymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextView == null) {
        break missingId;
      }

      return new ViewStatusTextSubscriptionBinding((LinearLayout) rootView, freeTrialTextView,
          paymentTextView);
    }
    // id still holds the ID of the failed lookup, for example payment_text_view when only the
    // payment text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
