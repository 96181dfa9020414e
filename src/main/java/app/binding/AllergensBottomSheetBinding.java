/*
 * Wraps one inflated layout in a typed holder that exposes its title, info link and close button
 * as fields, so callers reach them without repeated id lookups. Both inflate overloads build the
 * view tree and hand it to bind. bind resolves each child by id and builds the holder through the
 * private constructor; it can also be called directly on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllergensBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allergenInfoLink;

  @NonNull
  public final MainButtonView allergensCloseBtn;

  @NonNull
  public final TextView title;

  private AllergensBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allergenInfoLink, @NonNull MainButtonView allergensCloseBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allergenInfoLink = allergenInfoLink;
    this.allergensCloseBtn = allergensCloseBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergensBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergensBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left false and done by hand below. If attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergensBottomSheetBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when the block is left early it names the child that was not
    // found.
    int id;
    missingId: {
      id = ViewIds.allergenInfoLink;
      TextView allergenInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (allergenInfoLink == null) {
        break missingId;
      }

      id = ViewIds.allergensCloseBtn;
      MainButtonView allergensCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (allergensCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new AllergensBottomSheetBinding((LinearLayout) rootView, allergenInfoLink,
          allergensCloseBtn, title);
    }
    // Example: if the info link is found but the close button is not, id still holds
    // ViewIds.allergensCloseBtn, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
