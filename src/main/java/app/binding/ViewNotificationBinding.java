/*
 * Binds the in-app notification view: a FrameLayout root containing a ConstraintLayout with an
 * image, a title and a message text, plus a button inside its own container. bind resolves six
 * children by ID in order, takes the root itself as the container, then builds the holder. The
 * first child not found stops the chain with a NullPointerException naming its resource. inflate
 * creates the tree from the layout resource and always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class ViewNotificationBinding implements ViewBinding {
  /**
   * Same object as notificationContainer; both fields point to the root FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView notificationButton;

  public final FrameLayout notificationButtonContainer;

  /**
   * Set from the root view in bind rather than by an ID lookup, so it is never reported as
   * missing.
   */
  public final FrameLayout notificationContainer;

  public final CircleImageView notificationImageView;

  public final ConstraintLayout notificationRoot;

  public final TextView notificationTextViewMessage;

  public final TextView notificationTextViewTitle;

  private ViewNotificationBinding(FrameLayout rootView,
      ImageView notificationButton,
      FrameLayout notificationButtonContainer,
      FrameLayout notificationContainer,
      CircleImageView notificationImageView,
      ConstraintLayout notificationRoot,
      TextView notificationTextViewMessage,
      TextView notificationTextViewTitle) {
    this.rootView = rootView;
    this.notificationButton = notificationButton;
    this.notificationButtonContainer = notificationButtonContainer;
    this.notificationContainer = notificationContainer;
    this.notificationImageView = notificationImageView;
    this.notificationRoot = notificationRoot;
    this.notificationTextViewMessage = notificationTextViewMessage;
    this.notificationTextViewTitle = notificationTextViewTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and, when asked, added to the parent afterwards; a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNotificationBinding bind(View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several views are missing: the
    // button is checked first and the title text last.
    missingId: {
      id = ViewIds.notification_button;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = ViewIds.notification_button_container;
      FrameLayout notificationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonContainer == null) {
        break missingId;
      }

      // The root view itself is the notification container
      FrameLayout notificationContainer = (FrameLayout) rootView;

      // The container assignment above does not change id, so if the image is missing, id is set
      // to notification_image_view for the message.
      id = ViewIds.notification_image_view;
      CircleImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = ViewIds.notification_root;
      ConstraintLayout notificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationRoot == null) {
        break missingId;
      }

      id = ViewIds.notification_text_view_message;
      TextView notificationTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextViewMessage == null) {
        break missingId;
      }

      id = ViewIds.notification_text_view_title;
      TextView notificationTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextViewTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout already fails at the container cast above with
      // ClassCastException, before execution reaches this point.
      return new ViewNotificationBinding((FrameLayout) rootView, notificationButton,
          notificationButtonContainer, notificationContainer, notificationImageView,
          notificationRoot, notificationTextViewMessage, notificationTextViewTitle);
    }
    // getResourceName expands the numeric ID into its package:type/entry name, so the message
    // names the view as it is declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
