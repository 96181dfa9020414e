/*
 * Binds the cart-reminder layout. inflate builds the tree from LayoutIds.layout_cart_reminder and
 * passes it to bind. bind finds five required children (two images, a container and two text
 * views) by id before building the object through the private constructor. The root must be a
 * FrameLayout; a missing child or a root of another type stops binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class LayoutCartReminderBinding implements ViewBinding {
  /**
   * Root FrameLayout, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView plusImageView;

  @NonNull
  public final LinearLayout reminderInfoContainer;

  @NonNull
  public final ImageView reminderLogo;

  @NonNull
  public final TextView reminderSubtitle;

  @NonNull
  public final TextView reminderTitle;

  private LayoutCartReminderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView plusImageView, @NonNull LinearLayout reminderInfoContainer,
      @NonNull ImageView reminderLogo, @NonNull TextView reminderSubtitle,
      @NonNull TextView reminderTitle) {
    this.rootView = rootView;
    this.plusImageView = plusImageView;
    this.reminderInfoContainer = reminderInfoContainer;
    this.reminderLogo = reminderLogo;
    this.reminderSubtitle = reminderSubtitle;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only supplies layout params. The manual
    // addView runs before bind, so a tree that fails binding is already in parent, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_cart_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    missingId: {
      // First lookup: if plus_image_view is absent, id still holds it at the break and it names
      // the failure, even if later children are also missing.
      id = ViewIds.plus_image_view;
      ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      id = ViewIds.reminder_info_container;
      LinearLayout reminderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.reminder_logo;
      ImageView reminderLogo = ViewBindings.findChildViewById(rootView, id);
      if (reminderLogo == null) {
        break missingId;
      }

      id = ViewIds.reminder_subtitle;
      TextView reminderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderSubtitle == null) {
        break missingId;
      }

      id = ViewIds.reminder_title;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new LayoutCartReminderBinding((FrameLayout) rootView, plusImageView,
          reminderInfoContainer, reminderLogo, reminderSubtitle, reminderTitle);
    }
    // Resolves the numeric id left at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
