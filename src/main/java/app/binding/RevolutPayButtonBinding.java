/*
 * Binds a layout whose only exposed view is its FrameLayout root, so bind does no id lookups and
 * cannot fail on a missing child. Both rootView and revolutPayButtonLayout end up pointing at the
 * same object.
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

public final class RevolutPayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout revolutPayButtonLayout;

  private RevolutPayButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout revolutPayButtonLayout) {
    this.rootView = rootView;
    this.revolutPayButtonLayout = revolutPayButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevolutPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevolutPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pay_with_revolutpay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevolutPayButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // holding null. It fails here instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a FrameLayout.
    FrameLayout revolutPayButtonLayout = (FrameLayout) rootView;

    return new RevolutPayButtonBinding((FrameLayout) rootView, revolutPayButtonLayout);
  }
}
