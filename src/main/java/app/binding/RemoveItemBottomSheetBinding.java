/*
 * Binds bottom_sheet_remove_item, a ConstraintLayout with two MainButtonView buttons and title and
 * subtitle text views. bind resolves those four children by id in order and throws on the first
 * one missing. It also exposes the root itself as rootContainer. The inflate overloads create the
 * tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * A view binding class for the layout bottom_sheet_remove_item.
 */
public final class RemoveItemBottomSheetBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final MainButtonView cancelButton;

  public final MainButtonView removeProductButton;

  /**
   * Same object as rootView; both come from casting the view passed to bind.
   */
  public final ConstraintLayout rootContainer;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  private RemoveItemBottomSheetBinding(ConstraintLayout rootView, MainButtonView cancelButton,
      MainButtonView removeProductButton, ConstraintLayout rootContainer,
      TextView subtitleTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.removeProductButton = removeProductButton;
    this.rootContainer = rootContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A failed lookup breaks out of the labeled block with id still holding the id searched, so the
   * exception names exactly that view. The root must be a ConstraintLayout. Because the root cast
   * sits between lookups, a wrong root type throws ClassCastException after the two button lookups
   * and before the text views are searched.
   */
  public static RemoveItemBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cancelButton;
      MainButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.removeProductButton;
      MainButtonView removeProductButton = ViewBindings.findChildViewById(rootView, id);
      if (removeProductButton == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, because findChildViewById does not check the root
      // itself.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RemoveItemBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          removeProductButton, rootContainer, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RemoveItemBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemoveItemBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the layout root for bind; addView then attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_remove_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
