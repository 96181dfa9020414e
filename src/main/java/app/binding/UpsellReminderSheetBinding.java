/*
 * Binds the upsell reminder bottom sheet layout, whose ConstraintLayout root holds an OK cart
 * button, a content container, a RecyclerView, a NestedScrollView, a title text view and two
 * spacer views. inflate builds the layout and calls bind; bind can also be used on an already
 * inflated tree. bind resolves the seven children in a fixed order, stops at the first one
 * missing, and otherwise passes them with the root to the private constructor. The root is exposed
 * both by getRoot and as upsellReminderRootConstraintLayout, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpsellReminderSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCartInfoView reminderButtonOk;

  @NonNull
  public final LinearLayout reminderContainerContent;

  @NonNull
  public final RecyclerView reminderRecyclerView;

  @NonNull
  public final NestedScrollView reminderScrollView;

  @NonNull
  public final TextView reminderTextViewTitle;

  @NonNull
  public final View reminderViewSpaceBottom;

  @NonNull
  public final View reminderViewSpaceOffset;

  /**
   * Holds the same object as rootView; bind sets it from the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout upsellReminderRootConstraintLayout;

  private UpsellReminderSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCartInfoView reminderButtonOk, @NonNull LinearLayout reminderContainerContent,
      @NonNull RecyclerView reminderRecyclerView, @NonNull NestedScrollView reminderScrollView,
      @NonNull TextView reminderTextViewTitle, @NonNull View reminderViewSpaceBottom,
      @NonNull View reminderViewSpaceOffset,
      @NonNull ConstraintLayout upsellReminderRootConstraintLayout) {
    this.rootView = rootView;
    this.reminderButtonOk = reminderButtonOk;
    this.reminderContainerContent = reminderContainerContent;
    this.reminderRecyclerView = reminderRecyclerView;
    this.reminderScrollView = reminderScrollView;
    this.reminderTextViewTitle = reminderTextViewTitle;
    this.reminderViewSpaceBottom = reminderViewSpaceBottom;
    this.reminderViewSpaceOffset = reminderViewSpaceOffset;
    this.upsellReminderRootConstraintLayout = upsellReminderRootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellReminderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellReminderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attachToParent true then adds
    // the view and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_upsell_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellReminderSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run OK button, content container, RecyclerView, scroll view, title, bottom spacer,
    // offset spacer. id is set before each, so a break reports the first missing view in that
    // order and later ones go unchecked.
    missingId: {
      id = ViewIds.reminder_button_ok;
      // findChildViewById returns a plain View; this and the other typed casts throw
      // ClassCastException if the view under the ID has another type.
      ButtonCartInfoView reminderButtonOk = (ButtonCartInfoView) ViewBindings.findChildViewById(rootView, id);
      if (reminderButtonOk == null) {
        break missingId;
      }

      id = ViewIds.reminder_container_content;
      LinearLayout reminderContainerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reminderContainerContent == null) {
        break missingId;
      }

      id = ViewIds.reminder_recycler_view;
      RecyclerView reminderRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reminderRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.reminder_scroll_view;
      NestedScrollView reminderScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (reminderScrollView == null) {
        break missingId;
      }

      id = ViewIds.reminder_text_view_title;
      TextView reminderTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.reminder_view_space_bottom;
      // The two spacer views are kept as plain Views, so no cast is made and any view type with
      // these IDs is accepted.
      View reminderViewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (reminderViewSpaceBottom == null) {
        break missingId;
      }

      id = ViewIds.reminder_view_space_offset;
      View reminderViewSpaceOffset = ViewBindings.findChildViewById(rootView, id);
      if (reminderViewSpaceOffset == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root alias comes from rootView
      // itself. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout upsellReminderRootConstraintLayout = (ConstraintLayout) rootView;

      // Every field passed here has passed its null check, so the binding holds no null views.
      return new UpsellReminderSheetBinding((ConstraintLayout) rootView, reminderButtonOk,
          reminderContainerContent, reminderRecyclerView, reminderScrollView, reminderTextViewTitle,
          reminderViewSpaceBottom, reminderViewSpaceOffset, upsellReminderRootConstraintLayout);
    }
    // Reached only by a break; the missing ID's resource name forms the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
