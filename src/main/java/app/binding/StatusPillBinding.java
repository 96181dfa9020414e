/*
 * Binds a small pill layout holding a status view and a title text under a ConstraintLayout root.
 * inflate creates the root detached, optionally adds it to the parent, and passes it to bind. bind
 * finds status_view and then title_text_view among the root's descendants, and throws a
 * NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class StatusPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleTextView;

  private StatusPillBinding(@NonNull ConstraintLayout rootView, @NonNull View statusView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusPillBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the pill root rather than parent. Asking to attach
    // with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.view_status_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusPillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Searched only within this pill's tree, so the same id used in other layouts does not
      // interfere.
      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when both children were found. The root cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new StatusPillBinding((ConstraintLayout) rootView, statusView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
