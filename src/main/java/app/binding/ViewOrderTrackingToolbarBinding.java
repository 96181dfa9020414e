/*
 * Maps a toolbar layout to typed fields: its root is a LinearLayout, with a ConstraintLayout
 * container, back image, title, subtitle and an elevation view found beneath it. The inflate
 * overloads inflate the layout and pass its root to bind. bind first takes the root itself as the
 * toolbar field, then checks five child ids in order and throws naming the first missing one, so a
 * returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewOrderTrackingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout acceptedOrderOrderTrackingToolbar;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ConstraintLayout orderTrackingContainer;

  @NonNull
  public final ImageView orderTrackingToolbarBack;

  @NonNull
  public final TextView orderTrackingToolbarSubtitle;

  @NonNull
  public final TextView orderTrackingToolbarTitle;

  private ViewOrderTrackingToolbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout acceptedOrderOrderTrackingToolbar,
      @NonNull final View elevationView, @NonNull final ConstraintLayout orderTrackingContainer,
      @NonNull final ImageView orderTrackingToolbarBack,
      @NonNull final TextView orderTrackingToolbarSubtitle,
      @NonNull final TextView orderTrackingToolbarTitle) {
    this.rootView = rootView;
    this.acceptedOrderOrderTrackingToolbar = acceptedOrderOrderTrackingToolbar;
    this.elevationView = elevationView;
    this.orderTrackingContainer = orderTrackingContainer;
    this.orderTrackingToolbarBack = orderTrackingToolbarBack;
    this.orderTrackingToolbarSubtitle = orderTrackingToolbarSubtitle;
    this.orderTrackingToolbarTitle = orderTrackingToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If both elevationView and order_tracking_toolbar_title are missing, the message names
   * elevationView, which is checked first.
   */
  @NonNull
  public static ViewOrderTrackingToolbarBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, with no missing-view check made.
      final LinearLayout acceptedOrderOrderTrackingToolbar = (LinearLayout) rootView;

      // id is first set here; the cast above never breaks out, so every break leaves id holding a
      // real lookup id.
      id = ViewIds.elevationView;
      final View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_container;
      // The result is cast to ConstraintLayout on assignment, so another view class under this id
      // throws ClassCastException rather than the missing-view error.
      final ConstraintLayout orderTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingContainer == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_back;
      final ImageView orderTrackingToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarBack == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_subtitle;
      final TextView orderTrackingToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarSubtitle == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_title;
      final TextView orderTrackingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarTitle == null) {
        break missingId;
      }

      // The root cast is repeated for rootView; both fields end up holding the same object.
      return new ViewOrderTrackingToolbarBinding((LinearLayout) rootView, acceptedOrderOrderTrackingToolbar, elevationView, orderTrackingContainer, orderTrackingToolbarBack, orderTrackingToolbarSubtitle, orderTrackingToolbarTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOrderTrackingToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTrackingToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only shapes the layout params; the addView below does the attaching and needs parent
    // non-null when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_order_tracking_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
