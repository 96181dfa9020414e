/*
 * Binds the title and subtitle text views of a header layout whose root is a LinearLayout. The
 * inflate overloads build the layout and pass its root to bind, which looks up the subtitle id,
 * then the title id, and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ListItemStudentUniversitiesHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout only after both children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ListItemStudentUniversitiesHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView subtitleTextView, @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentUniversitiesHeaderBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.subtitle_text_view;
      // A view of another class under this id throws ClassCastException on assignment rather than
      // the missing-view error.
      final TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListItemStudentUniversitiesHeaderBinding((LinearLayout) rootView, subtitleTextView, titleTextView);
    }
    // The integer id is turned back into its resource name so the message reads as a layout id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemStudentUniversitiesHeaderBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentUniversitiesHeaderBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Attach is passed as false so the inflater only derives layout params from parent; the
    // optional addView below needs parent to be non-null.
    final View root = inflater.inflate(LayoutIds.list_item_student_universities_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
