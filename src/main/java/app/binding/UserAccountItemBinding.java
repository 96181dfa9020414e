/*
 * Binds the user account list item: a ConstraintLayout root with icon and arrow images, main and
 * secondary text views and a notification badge view. The inflate overloads build the row from the
 * layout resource and hand it to bind. bind resolves the five children in order and builds the
 * instance only when all exist. Otherwise it throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;

/**
 * @noinspection all
 */
public final class UserAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrowImage;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView itemSecondaryText;

  /**
   * Required like the other children: a layout without this id fails in bind, so the badge has to
   * stay in the layout.
   */
  @NonNull
  public final NotificationBadgeView notificationsBadge;

  private UserAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrowImage, @NonNull ImageView itemIcon,
      @NonNull TextView itemMainText, @NonNull TextView itemSecondaryText,
      @NonNull NotificationBadgeView notificationsBadge) {
    this.rootView = rootView;
    this.itemArrowImage = itemArrowImage;
    this.itemIcon = itemIcon;
    this.itemMainText = itemMainText;
    this.itemSecondaryText = itemSecondaryText;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the row stays unattached, unless attachToParent asks
    // for addView with a non-null parent.
    View root = inflater.inflate(LayoutIds.list_user_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountItemBinding bind(@NonNull View rootView) {
    // Set before each lookup. If the arrow, icon and main text are found but itemSecondaryText is
    // not, id equals ViewIds.itemSecondaryText at the break.
    int id;
    missingId: {
      id = ViewIds.item_arrow_image;
      ImageView itemArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowImage == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.itemMainText;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = ViewIds.itemSecondaryText;
      TextView itemSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondaryText == null) {
        break missingId;
      }

      id = ViewIds.notifications_badge;
      NotificationBadgeView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new UserAccountItemBinding((ConstraintLayout) rootView, itemArrowImage, itemIcon,
          itemMainText, itemSecondaryText, notificationsBadge);
    }
    // Only the first absent child is named. Children after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
