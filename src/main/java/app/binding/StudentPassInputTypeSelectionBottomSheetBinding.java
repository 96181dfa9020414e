/*
 * Maps five children of a bottom sheet layout to typed fields: three text views, an image and a
 * divider. The inflate overloads inflate the layout and hand the root to bind. bind checks the ids
 * in a fixed order and either returns a holder with every field set or throws, naming the first
 * missing id.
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

public final class StudentPassInputTypeSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraTextView;

  /**
   * Typed only as View, so any view carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewPass;

  @NonNull
  public final TextView manualInputTextView;

  @NonNull
  public final TextView titleTextView;

  private StudentPassInputTypeSelectionBottomSheetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView cameraTextView, @NonNull final View divider,
      @NonNull final ImageView imageViewPass, @NonNull final TextView manualInputTextView,
      @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.cameraTextView = cameraTextView;
    this.divider = divider;
    this.imageViewPass = imageViewPass;
    this.manualInputTextView = manualInputTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With camera_text_view and title_text_view both missing, the message names camera_text_view,
   * the first in check order.
   */
  @NonNull
  public static StudentPassInputTypeSelectionBottomSheetBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.camera_text_view;
      // The lookup result is cast to TextView on assignment, so a view of another class under this
      // id throws ClassCastException instead.
      final TextView cameraTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_view_pass;
      final ImageView imageViewPass = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPass == null) {
        break missingId;
      }

      id = ViewIds.manual_input_text_view;
      final TextView manualInputTextView = ViewBindings.findChildViewById(rootView, id);
      if (manualInputTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups pass.
      return new StudentPassInputTypeSelectionBottomSheetBinding((ConstraintLayout) rootView, cameraTextView, divider, imageViewPass, manualInputTextView, titleTextView);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StudentPassInputTypeSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // No parent: the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentPassInputTypeSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // parent is passed only so layout params fit its type; the view is added manually below, which
    // requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.student_pass_input_type_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
