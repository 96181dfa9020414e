/*
 * Turns the layout LayoutIds.layout_bottom_sheet_user_payment_methods into typed references to its
 * LinearLayout root and two LinearLayout containers inside it. inflate builds the tree and hands
 * the root to bind. bind looks both containers up by id and either builds the binding or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomSheetUserPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userPaymentCreditCartContainer;

  @NonNull
  public final LinearLayout userPaymentPayPalContainer;

  /**
   * Both containers share the LinearLayout type, so swapping the two arguments in bind's
   * constructor call would still compile and mix them up.
   */
  private LayoutBottomSheetUserPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userPaymentCreditCartContainer,
      @NonNull LinearLayout userPaymentPayPalContainer) {
    this.rootView = rootView;
    this.userPaymentCreditCartContainer = userPaymentCreditCartContainer;
    this.userPaymentPayPalContainer = userPaymentPayPalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetUserPaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetUserPaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. When attachToParent is
    // true the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_user_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetUserPaymentMethodsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below, naming its id.
    int id;
    // userPaymentCreditCartContainer is checked first, so if both are absent the message names
    // only that id.
    missingId: {
      id = ViewIds.userPaymentCreditCartContainer;
      LinearLayout userPaymentCreditCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentCreditCartContainer == null) {
        break missingId;
      }

      id = ViewIds.userPaymentPayPalContainer;
      LinearLayout userPaymentPayPalContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentPayPalContainer == null) {
        break missingId;
      }

      return new LayoutBottomSheetUserPaymentMethodsBinding((LinearLayout) rootView,
          userPaymentCreditCartContainer, userPaymentPayPalContainer);
    }
    // getResourceName gives the failing id's full resource name, in package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
