/*
 * Holds the time slot list screen's root, a RecyclerView and a toolbar as fields. Both inflate
 * overloads end in bind, which looks up the list and then the toolbar, throwing on the first one
 * missing. A binding exists only when both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class TimeSlotListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView timeSlotRecyclerView;

  @NonNull
  public final CustomSimpleToolbar timeSlotToolbarView;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private TimeSlotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView timeSlotRecyclerView,
      @NonNull CustomSimpleToolbar timeSlotToolbarView) {
    this.rootView = rootView;
    this.timeSlotRecyclerView = timeSlotRecyclerView;
    this.timeSlotToolbarView = timeSlotToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the screen root; the attach happens below when
    // asked for.
    View root = inflater.inflate(LayoutIds.fragment_time_slot_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants, not rootView itself.
   */
  @NonNull
  public static TimeSlotListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      id = ViewIds.timeSlotRecyclerView;
      RecyclerView timeSlotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.timeSlotToolbarView;
      CustomSimpleToolbar timeSlotToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotToolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TimeSlotListBinding((ConstraintLayout) rootView, timeSlotRecyclerView, timeSlotToolbarView);
    }
    // If the list is found but the toolbar is missing, id is left at timeSlotToolbarView, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
