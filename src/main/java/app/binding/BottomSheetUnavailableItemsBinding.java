/*
 * Turns the bottom_sheet_unavailable_items layout into a ViewBinding whose public fields expose
 * its OK button, divider, item list and title. Both inflate overloads create the view tree and
 * pass its root to bind. bind resolves every field by id and throws if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetUnavailableItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView buttonOk;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textViewTitle;

  private BottomSheetUnavailableItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView buttonOk, @NonNull View divider,
      @NonNull RecyclerView recyclerViewItems, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.divider = divider;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUnavailableItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUnavailableItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root, which bind needs.
    // parent only lends layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(LayoutIds.bottom_sheet_unavailable_items, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, after
      // inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUnavailableItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id naming
    // the first child not found. Checks run in field order, so if both divider and title are
    // absent, only divider is reported.
    missingId: {
      id = ViewIds.button_ok;
      MainButtonView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new BottomSheetUnavailableItemsBinding((ConstraintLayout) rootView, buttonOk, divider,
          recyclerViewItems, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
