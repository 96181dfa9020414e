/*
 * Binds the Google Pay button layout, whose root FrameLayout is the only view it exposes. bind
 * casts the root and stores that one object twice, as rootView and as googlePayButtonLayout, with
 * no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class PayWithGooglepayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout googlePayButtonLayout;

  private PayWithGooglepayButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout googlePayButtonLayout) {
    this.rootView = rootView;
    this.googlePayButtonLayout = googlePayButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWithGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWithGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pay_with_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWithGooglepayButtonBinding bind(@NonNull View rootView) {
    // Runtime null guard. A root that is not a FrameLayout fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout googlePayButtonLayout = (FrameLayout) rootView;

    return new PayWithGooglepayButtonBinding((FrameLayout) rootView, googlePayButtonLayout);
  }
}
