/*
 * Exposes the two price TextViews of a layout whose root is a LinearLayout. inflate builds the
 * view tree and delegates to bind. bind resolves each child by id and throws if one is absent, so
 * any binding it returns holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ItemPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountPriceTextView;

  @NonNull
  public final TextView itemPriceTextView;

  private ItemPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountPriceTextView, @NonNull TextView itemPriceTextView) {
    this.rootView = rootView;
    this.discountPriceTextView = discountPriceTextView;
    this.itemPriceTextView = itemPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null and control breaks out of
    // this block, id still holds the id that was not found, and the exception below reports it.
    // Example: if discountPriceTextView resolves but itemPriceTextView does not, the message names
    // itemPriceTextView.
    missingId: {
      id = ViewIds.discountPriceTextView;
      TextView discountPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.itemPriceTextView;
      TextView itemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after both children were found.
      return new ItemPriceBinding((LinearLayout) rootView, discountPriceTextView, itemPriceTextView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
