/*
 * Holds typed references to the views of the duplicate-order bottom sheet layout, so callers look
 * each view up only once. Both inflate overloads create the layout and pass its root to bind. bind
 * searches for each required child by id in a fixed order and either builds the binding or throws
 * on the first view it cannot find. Every field is final, so the references set by the constructor
 * never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetDuplicateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MainButtonView contactHelpCenterButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MainButtonView newOrderButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not searched for by id: bind casts the root view itself into this field, so it and getRoot
   * return one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetDuplicateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull LinearLayout buttonContainer,
      @NonNull MainButtonView contactHelpCenterButton, @NonNull LinearLayout contentLayout,
      @NonNull MainButtonView newOrderButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.buttonContainer = buttonContainer;
    this.contactHelpCenterButton = contactHelpCenterButton;
    this.contentLayout = contentLayout;
    this.newOrderButton = newOrderButton;
    this.recyclerView = recyclerView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDuplicateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDuplicateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the parent
    // only supplies layout parameters and attaching is left to addView below. Passing true
    // together with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_duplicate_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDuplicateOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this labeled block leaves id
    // holding exactly the view that was not found, and the code after the block reports it.
    missingId: {
      id = ViewIds.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.contact_help_center_button;
      MainButtonView contactHelpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpCenterButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.new_order_button;
      MainButtonView newOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (newOrderButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the six lookups above have already succeeded.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomSheetDuplicateOrderBinding((ConstraintLayout) rootView, bottomSpaceView,
          buttonContainer, contactHelpCenterButton, contentLayout, newOrderButton, recyclerView,
          rootConstraintLayout, scrollView, subtitleTextView, titleTextView);
    }
    // For example, if the subtitle view is absent, id still holds ViewIds.subtitle_text_view, the
    // title lookup never runs, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
