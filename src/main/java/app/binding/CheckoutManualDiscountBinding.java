/*
 * Wraps the manual-discount checkout layout so callers get its divider and list views as typed
 * fields instead of looking them up by id. Both inflate overloads end in bind, which finds the two
 * children under the root, casts the root to LinearLayout and builds the instance. A missing child
 * ends in a NullPointerException naming its resource. The fields are final and set once in the
 * private constructor, so a binding keeps the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CheckoutManualDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View manualDiscountDivider;

  @NonNull
  public final RecyclerView manualDiscountRecyclerView;

  private CheckoutManualDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull View manualDiscountDivider,
      @NonNull RecyclerView manualDiscountRecyclerView) {
    this.rootView = rootView;
    this.manualDiscountDivider = manualDiscountDivider;
    this.manualDiscountRecyclerView = manualDiscountRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutManualDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutManualDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.layout_checkout_manual_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutManualDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are checked in a fixed order, divider first, so when both are missing the error
    // names the divider.
    missingId: {
      id = ViewIds.manual_discount_divider;
      View manualDiscountDivider = ViewBindings.findChildViewById(rootView, id);
      if (manualDiscountDivider == null) {
        break missingId;
      }

      id = ViewIds.manualDiscountRecyclerView;
      RecyclerView manualDiscountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (manualDiscountRecyclerView == null) {
        break missingId;
      }

      return new CheckoutManualDiscountBinding((LinearLayout) rootView, manualDiscountDivider,
          manualDiscountRecyclerView);
    }
    // Only a break reaches this line, so id holds the lookup that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
