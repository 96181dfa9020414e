/*
 * Binds the skeleton list item, a FrameLayout that holds four placeholder sub-layouts, each
 * wrapped in its own binding. inflate creates the layout and passes the root to bind. bind finds
 * each included view by id, then hands it to the matching nested binding's bind, so a fault inside
 * a sub-layout is raised by that nested binding, not here. The labelled block sends the first
 * absent include to one shared throw naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout instance as rootView, exposed publicly.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * These are nested bindings, not views: callers reach an include's children through them, and
   * its root through their getRoot.
   */
  @NonNull
  public final NotificationShimmerBinding notificationView;

  @NonNull
  public final PlaceholderListItemShopBinding shopsView;

  @NonNull
  public final SkeletonListItemRestaurantSimpleBinding shopsViewLegacy;

  @NonNull
  public final SkeletonSwimlaneBinding swimlaneView;

  private SkeletonItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull NotificationShimmerBinding notificationView,
      @NonNull PlaceholderListItemShopBinding shopsView,
      @NonNull SkeletonListItemRestaurantSimpleBinding shopsViewLegacy,
      @NonNull SkeletonSwimlaneBinding swimlaneView) {
    this.rootView = rootView;
    this.container = container;
    this.notificationView = notificationView;
    this.shopsView = shopsView;
    this.shopsViewLegacy = shopsViewLegacy;
    this.swimlaneView = swimlaneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.list_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.notification_view;
      // Looked up as a plain View because the nested binding does its own cast;
      // NotificationShimmerBinding.bind requires this view to be a ShimmerView.
      View notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, so an exception from an earlier nested bind
      // stops before later ids are checked.
      NotificationShimmerBinding binding_notificationView = NotificationShimmerBinding.bind(notificationView);

      id = ViewIds.shops_view;
      View shopsView = ViewBindings.findChildViewById(rootView, id);
      if (shopsView == null) {
        break missingId;
      }
      PlaceholderListItemShopBinding binding_shopsView = PlaceholderListItemShopBinding.bind(shopsView);

      id = ViewIds.shops_view_legacy;
      View shopsViewLegacy = ViewBindings.findChildViewById(rootView, id);
      if (shopsViewLegacy == null) {
        break missingId;
      }
      SkeletonListItemRestaurantSimpleBinding binding_shopsViewLegacy = SkeletonListItemRestaurantSimpleBinding.bind(shopsViewLegacy);

      id = ViewIds.swimlane_view;
      View swimlaneView = ViewBindings.findChildViewById(rootView, id);
      if (swimlaneView == null) {
        break missingId;
      }
      SkeletonSwimlaneBinding binding_swimlaneView = SkeletonSwimlaneBinding.bind(swimlaneView);

      return new SkeletonItemBinding((FrameLayout) rootView, container,
          binding_notificationView, binding_shopsView, binding_shopsViewLegacy, binding_swimlaneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
