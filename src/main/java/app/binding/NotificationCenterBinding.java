/*
 * Binds the views of the notification center screen, whose root is a MotionLayout, including a
 * nested binding for the empty-state subtree. Both inflate methods end in bind, which looks up
 * each required child in declaration order and throws on the first missing one. The empty-state
 * view is bound as soon as it is found, before the remaining lookups. The resulting instance keeps
 * only non-null references and exposes the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Wraps the empty-state subtree in its own binding, so its inner views are reached as fields of
   * layoutEmptyState rather than directly on this class.
   */
  @NonNull
  public final EmptyInboxStateBinding layoutEmptyState;

  @NonNull
  public final ImageView notificationCenterButtonBack;

  /**
   * Typed as plain View because the lookup below asks for View, so callers get no subclass methods
   * without a cast.
   */
  @NonNull
  public final View notificationCenterContainerToolbar;

  @NonNull
  public final ImageView notificationCenterHeaderImage;

  @NonNull
  public final TextView notificationCenterTextviewTitleHeader;

  @NonNull
  public final TextView notificationCenterTextviewTitleToolbar;

  @NonNull
  public final RecyclerView notificationsList;

  private NotificationCenterBinding(@NonNull MotionLayout rootView,
      @NonNull EmptyInboxStateBinding layoutEmptyState,
      @NonNull ImageView notificationCenterButtonBack,
      @NonNull View notificationCenterContainerToolbar,
      @NonNull ImageView notificationCenterHeaderImage,
      @NonNull TextView notificationCenterTextviewTitleHeader,
      @NonNull TextView notificationCenterTextviewTitleToolbar,
      @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
    this.notificationCenterButtonBack = notificationCenterButtonBack;
    this.notificationCenterContainerToolbar = notificationCenterContainerToolbar;
    this.notificationCenterHeaderImage = notificationCenterHeaderImage;
    this.notificationCenterTextviewTitleHeader = notificationCenterTextviewTitleHeader;
    this.notificationCenterTextviewTitleToolbar = notificationCenterTextviewTitleToolbar;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are dropped; prefer the
    // three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the returned root is the inflated MotionLayout.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = ViewIds.layout_empty_state;
      // Looked up as plain View and handed on to EmptyInboxStateBinding.bind once it is known to
      // be present.
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null; any exception it
      // throws passes straight out of this method, not through the break below.
      EmptyInboxStateBinding binding_layoutEmptyState = EmptyInboxStateBinding.bind(layoutEmptyState);

      id = ViewIds.notification_center_button_back;
      ImageView notificationCenterButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterButtonBack == null) {
        break missingId;
      }

      id = ViewIds.notification_center_container_toolbar;
      View notificationCenterContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterContainerToolbar == null) {
        break missingId;
      }

      id = ViewIds.notification_center_header_image;
      ImageView notificationCenterHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterHeaderImage == null) {
        break missingId;
      }

      id = ViewIds.notification_center_textview_title_header;
      TextView notificationCenterTextviewTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTextviewTitleHeader == null) {
        break missingId;
      }

      id = ViewIds.notification_center_textview_title_toolbar;
      TextView notificationCenterTextviewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTextviewTitleToolbar == null) {
        break missingId;
      }

      id = ViewIds.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a MotionLayout.
      return new NotificationCenterBinding((MotionLayout) rootView, binding_layoutEmptyState,
          notificationCenterButtonBack, notificationCenterContainerToolbar,
          notificationCenterHeaderImage, notificationCenterTextviewTitleHeader,
          notificationCenterTextviewTitleToolbar, notificationsList);
    }
    // id still holds the lookup that returned null; for example, a missing notifications_list
    // yields a message ending in id/notifications_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
