/*
 * Binds a layout whose root is the app's ShimmerView and exposes nothing else. bind only checks
 * the view for null and casts it, without any child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import androidx.viewbinding.ViewBinding;

public final class SkeletonSwimlaneBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private SkeletonSwimlaneBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ShimmerView root, not the parent.
    // Attaching by hand needs a non-null parent.
    View root = inflater.inflate(LayoutIds.skeleton_swimlane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonSwimlaneBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView". A non-ShimmerView
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonSwimlaneBinding((ShimmerView) rootView);
  }
}
