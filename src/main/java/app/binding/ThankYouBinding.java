/*
 * Wraps the thank-you screen's layout, whose root must be a FrameLayout. inflate builds the view
 * and optionally adds it to a parent; bind only null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_thank_you (missing from the tree; written like NotificationShimmerBinding):
 * the root is a FrameLayout with no required children, so binding only wraps the root.
 */
public final class ThankYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ThankYouBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attaching is done separately
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a FrameLayout.
    return new ThankYouBinding((FrameLayout) rootView);
  }
}
