/*
 * Binds the consent bottom sheet, whose root is a LinearLayout holding a title, a description and
 * accept and deny buttons. inflate builds the layout and delegates to bind. bind resolves the four
 * children once each and either returns a fully populated binding or throws with the name of the
 * first missing id. getRoot returns the LinearLayout type, so callers need no cast.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class PayPalConsentBottomSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bottom sheet bindings.
   * bind's cast therefore requires a LinearLayout root or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView payPalConsentAcceptBtn;

  @NonNull
  public final MainButtonView payPalConsentDenyBtn;

  @NonNull
  public final TextView payPalConsentDescription;

  @NonNull
  public final TextView payPalConsentTitle;

  private PayPalConsentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView payPalConsentAcceptBtn,
      @NonNull MainButtonView payPalConsentDenyBtn,
      @NonNull TextView payPalConsentDescription,
      @NonNull TextView payPalConsentTitle) {
    this.rootView = rootView;
    this.payPalConsentAcceptBtn = payPalConsentAcceptBtn;
    this.payPalConsentDenyBtn = payPalConsentDenyBtn;
    this.payPalConsentDescription = payPalConsentDescription;
    this.payPalConsentTitle = payPalConsentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPalConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that works
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPalConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The view is added to it below, not by the
    // inflater.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_pay_pal_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPalConsentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is checked only for presence and class. If the description and title were both
    // missing, the error would name the description, since it is looked up first.
    missingId: {
      id = ViewIds.payPalConsentAcceptBtn;
      MainButtonView payPalConsentAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (payPalConsentAcceptBtn == null) {
        break missingId;
      }

      id = ViewIds.payPalConsentDenyBtn;
      MainButtonView payPalConsentDenyBtn = ViewBindings.findChildViewById(rootView, id);
      if (payPalConsentDenyBtn == null) {
        break missingId;
      }

      id = ViewIds.payPalConsentDescription;
      TextView payPalConsentDescription = ViewBindings.findChildViewById(rootView, id);
      if (payPalConsentDescription == null) {
        break missingId;
      }

      id = ViewIds.payPalConsentTitle;
      TextView payPalConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (payPalConsentTitle == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only after all four children were found.
      return new PayPalConsentBottomSheetBinding((LinearLayout) rootView, payPalConsentAcceptBtn,
          payPalConsentDenyBtn, payPalConsentDescription, payPalConsentTitle);
    }
    // Only a break from the block above reaches here, with id still set to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
