/*
 * Wraps the notification shimmer layout, whose root is a ShimmerView with no child views bound, so
 * the binding holds only that root. inflate creates the layout and passes it to bind, which only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class NotificationShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private NotificationShimmerBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; parent is still passed so the inflater
    // can derive layout params.
    View root = inflater.inflate(LayoutIds.shimmer_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationShimmerBinding bind(@NonNull View rootView) {
    // Rejects null despite the annotation, with a message naming the argument; a root that is not
    // a ShimmerView fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationShimmerBinding((ShimmerView) rootView);
  }
}
