/*
 * Binds the views of the remove-address bottom sheet layout to typed fields. inflate() builds the
 * view tree and hands its root to bind(), or a caller passes an existing root straight to bind().
 * bind() looks up each required child by id in a fixed order. It constructs the holder only when
 * every child is present, and otherwise throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetRemoveAddressBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(); bind() fills it and rootContainer from the same
   * root view, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView cancelButton;

  @NonNull
  public final MainButtonView removeAddressButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind(), which has already found every argument.
   */
  private BottomSheetRemoveAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView cancelButton, @NonNull MainButtonView removeAddressButton,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.removeAddressButton = removeAddressButton;
    this.rootContainer = rootContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRemoveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is handed to it through
   * addView.
   */
  @NonNull
  public static BottomSheetRemoveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, and the
    // explicit addView below does the single attach.
    View root = inflater.inflate(R.layout.bottom_sheet_remove_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRemoveAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MainButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.removeAddressButton;
      MainButtonView removeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAddressButton == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than looked up; a root that is not
      // a ConstraintLayout throws ClassCastException here, after the two button lookups have
      // passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomSheetRemoveAddressBinding((ConstraintLayout) rootView, cancelButton,
          removeAddressButton, rootContainer, subtitleTextView, titleTextView);
    }
    // Reached only by a break, with id holding the lookup that failed; for example, a layout
    // lacking only the title view reports the resource name of R.id.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
