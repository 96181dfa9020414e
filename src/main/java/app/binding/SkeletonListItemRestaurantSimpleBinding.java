/*
 * Binds a skeleton placeholder row whose root is a FrameLayout and which exposes no child views.
 * bind skips all lookups: it checks only that the root is non-null and of the expected type.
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

public final class SkeletonListItemRestaurantSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SkeletonListItemRestaurantSimpleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListItemRestaurantSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListItemRestaurantSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, parent supplies layout params only; the root is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.skeleton_list_item_restaurant_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListItemRestaurantSimpleBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SkeletonListItemRestaurantSimpleBinding((FrameLayout) rootView);
  }
}
