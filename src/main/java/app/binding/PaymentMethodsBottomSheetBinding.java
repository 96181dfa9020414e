/*
 * Binds the payment-methods bottom-sheet layout, a FrameLayout root holding a title, a list of
 * payment methods and a tip info text. The inflate overloads build the tree and pass its root to
 * bind. bind finds the three children by id and throws on the first missing one. The returned
 * holder's fields are final and set only there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class PaymentMethodsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final TextView paymentTitle;

  /**
   * Required like the others; a layout without this id makes bind throw instead of leaving the
   * field null.
   */
  @NonNull
  public final TextView tipInfoTextView;

  private PaymentMethodsBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView paymentRecyclerView, @NonNull TextView paymentTitle,
      @NonNull TextView tipInfoTextView) {
    this.rootView = rootView;
    this.paymentRecyclerView = paymentRecyclerView;
    this.paymentTitle = paymentTitle;
    this.tipInfoTextView = tipInfoTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; with attachToParent true it must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.layout_payment_methods_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Example: with paymentTitle absent, the first lookup passes and id is then set to
      // paymentTitle's id. The second lookup returns null, and the break leaves id at that value
      // for the message.
      id = ViewIds.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = ViewIds.tipInfoTextView;
      TextView tipInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipInfoTextView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the three lookups, so a different root type fails with
      // ClassCastException.
      return new PaymentMethodsBottomSheetBinding((FrameLayout) rootView, paymentRecyclerView,
          paymentTitle, tipInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
