/*
 * Binds the view_pill layout to a holder for its image, notification badge and title text inside a
 * ConstraintLayout root. inflate creates the layout, adds it to the parent by hand when asked, and
 * passes it to bind. bind looks up the three children in order and builds the holder only when all
 * three exist; otherwise it throws a NullPointerException with the missing ID's name.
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

public final class PillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NotificationBadgeView notificationBadge;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private PillBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull NotificationBadgeView notificationBadge, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.notificationBadge = notificationBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the pill is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the pill root; the parent, if given,
    // only supplies layout params until addView runs below.
    View root = inflater.inflate(LayoutIds.view_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is image, badge, title. If only the badge is missing, the message names
      // notification_badge and the title is never searched.
      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.notification_badge;
      NotificationBadgeView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All three views are non-null at this point; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new PillBinding((ConstraintLayout) rootView, imageView, notificationBadge,
          titleTextView);
    }
    // id holds the last ID that was searched, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
