/*
 * Binds the views of the overlay toolbar layout, which is inflated straight into a caller-supplied
 * parent instead of into a root of its own. inflate requires that parent, adds the layout's views
 * to it, and then binds the parent itself, so getRoot returns the caller's container. bind looks
 * up eleven children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The root is never cast, so a container of any View type is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView;

public final class OverlayToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed to inflate, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageView overlayButtonEnd;

  @NonNull
  public final ImageView overlayButtonStart;

  @NonNull
  public final View overlayClickableArea;

  @NonNull
  public final TextView overlayTextViewSubtitle;

  @NonNull
  public final TextView overlayTextViewTitle;

  @NonNull
  public final NotificationBadgeView overlayUnreadNotificationBadge;

  @NonNull
  public final View searchBarBackground;

  @NonNull
  public final SearchBarView searchbar;

  @NonNull
  public final View toolbarPlaceholder;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private OverlayToolbarBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull View elevationView, @NonNull ImageView overlayButtonEnd,
      @NonNull ImageView overlayButtonStart, @NonNull View overlayClickableArea,
      @NonNull TextView overlayTextViewSubtitle, @NonNull TextView overlayTextViewTitle,
      @NonNull NotificationBadgeView overlayUnreadNotificationBadge,
      @NonNull View searchBarBackground, @NonNull SearchBarView searchbar,
      @NonNull View toolbarPlaceholder) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.elevationView = elevationView;
    this.overlayButtonEnd = overlayButtonEnd;
    this.overlayButtonStart = overlayButtonStart;
    this.overlayClickableArea = overlayClickableArea;
    this.overlayTextViewSubtitle = overlayTextViewSubtitle;
    this.overlayTextViewTitle = overlayTextViewTitle;
    this.overlayUnreadNotificationBadge = overlayUnreadNotificationBadge;
    this.searchBarBackground = searchBarBackground;
    this.searchbar = searchbar;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so a parent is mandatory; the explicit check fails fast
   * with a message naming it.
   */
  @NonNull
  public static OverlayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, the two-argument inflate attaches the layout to it. Its return value
    // is ignored because bind works from parent.
    inflater.inflate(LayoutIds.view_overlay_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static OverlayToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup runs only if the previous one succeeded, and a null breaks straight to the error
    // path. For example, if searchbar is missing, id holds ViewIds.searchbar, toolbarPlaceholder
    // is never searched, and the message names the searchbar resource.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.overlay_button_end;
      ImageView overlayButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonEnd == null) {
        break missingId;
      }

      id = ViewIds.overlay_button_start;
      ImageView overlayButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonStart == null) {
        break missingId;
      }

      id = ViewIds.overlay_clickable_area;
      View overlayClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (overlayClickableArea == null) {
        break missingId;
      }

      id = ViewIds.overlay_text_view_subtitle;
      TextView overlayTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.overlay_text_view_title;
      TextView overlayTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.overlay_unread_notification_badge;
      NotificationBadgeView overlayUnreadNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnreadNotificationBadge == null) {
        break missingId;
      }

      id = ViewIds.searchBarBackground;
      View searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = ViewIds.searchbar;
      SearchBarView searchbar = ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarPlaceholder;
      View toolbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field.
      return new OverlayToolbarBinding(rootView, barrier, elevationView, overlayButtonEnd,
          overlayButtonStart, overlayClickableArea, overlayTextViewSubtitle, overlayTextViewTitle,
          overlayUnreadNotificationBadge, searchBarBackground, searchbar, toolbarPlaceholder);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
