/*
 * Binds the stored-cart-items bottom sheet: a title and subtitle, a list of items inside a nested
 * scroll view, two main buttons to keep or discard, and a spacer view. inflate builds the tree and
 * hands it to bind, which resolves all eight children by ID in a fixed order and only then builds
 * the holder, so callers can use every public field without null checks. The first child not found
 * aborts binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetStoredCartItemsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bottomSpaceView;

  public final LinearLayout contentLayout;

  public final MainButtonView discardButton;

  public final RecyclerView itemsRecyclerView;

  public final MainButtonView keepButton;

  public final NestedScrollView scrollView;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  private BottomSheetStoredCartItemsBinding(ConstraintLayout rootView,
      View bottomSpaceView, LinearLayout contentLayout,
      MainButtonView discardButton, RecyclerView itemsRecyclerView,
      MainButtonView keepButton, NestedScrollView scrollView,
      TextView subtitleTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.contentLayout = contentLayout;
    this.discardButton = discardButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.keepButton = keepButton;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is left
   * detached.
   */
  public static BottomSheetStoredCartItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetStoredCartItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters here; with attachToParent true and a
    // null parent, the addView call below throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.bottom_sheet_stored_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetStoredCartItemsBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical field order; a break leaves id pointing at the view that failed,
    // and no holder is created.
    missingId: {
      id = ViewIds.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.discardButton;
      MainButtonView discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = ViewIds.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.keepButton;
      MainButtonView keepButton = ViewBindings.findChildViewById(rootView, id);
      if (keepButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException even when every child is found.
      return new BottomSheetStoredCartItemsBinding((ConstraintLayout) rootView, bottomSpaceView,
          contentLayout, discardButton, itemsRecyclerView, keepButton, scrollView, subtitleTextView,
          titleTextView);
    }
    // getResourceName turns the numeric ID into a package:type/name string, for example one ending
    // in id/keepButton when the keep button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
