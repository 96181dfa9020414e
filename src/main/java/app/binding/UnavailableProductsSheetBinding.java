/*
 * Binds the unavailable-products bottom sheet, whose ConstraintLayout root contains five required
 * views: a title TextView, a nested scroll view, a RecyclerView of items, an inner
 * ConstraintLayout and a bottom spacer View. The inflate overloads build
 * bottom_sheet_unavailable_products and pass its root to bind. bind looks up the five children in
 * a fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first missing ID. Casts are made without checks, so a view of the wrong class under one of these
 * IDs surfaces as ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding for the {@code LayoutIds.bottom_sheet_unavailable_products} layout resource.
 */
public final class UnavailableProductsSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only after all five children are found.
   */
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View; bind applies no cast to it, so any view class with this ID is accepted.
   */
  public final View bottomSpaceView;

  /**
   * A ConstraintLayout found inside the root, separate from rootView itself.
   */
  public final ConstraintLayout containerLayout;

  public final NestedScrollView menuItemNestedScrollView;

  public final RecyclerView recyclerViewItems;

  public final TextView textViewTitle;

  private UnavailableProductsSheetBinding(ConstraintLayout rootView, View bottomSpaceView,
      ConstraintLayout containerLayout, NestedScrollView menuItemNestedScrollView,
      RecyclerView recyclerViewItems, TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.containerLayout = containerLayout;
    this.menuItemNestedScrollView = menuItemNestedScrollView;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
   public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks bottom_space_view, container_layout, menu_item_nested_scroll_view, recycler_view_items
   * and text_view_title in that order. Example: if recycler_view_items and text_view_title are
   * both absent, the exception names only recycler_view_items.
   */
  public static UnavailableProductsSheetBinding bind(final View view) {
    int id;
    // A failed lookup stores its ID in id and breaks out of this labeled block to reach the throw;
    // a full match returns from inside it.
    missingId: {
      View bottomSpaceView = ViewBindings.findChildViewById(view, ViewIds.bottom_space_view);
      if (bottomSpaceView == null) {
        id = ViewIds.bottom_space_view;
        break missingId;
      }
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.container_layout);
      if (containerLayout == null) {
        id = ViewIds.container_layout;
        break missingId;
      }
      // The cast runs before the null check, so a view with this ID that is not a NestedScrollView
      // throws ClassCastException rather than being reported as missing.
      NestedScrollView menuItemNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 
          ViewIds.menu_item_nested_scroll_view);
      if (menuItemNestedScrollView == null) {
        id = ViewIds.menu_item_nested_scroll_view;
        break missingId;
      }
      RecyclerView recyclerViewItems = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recycler_view_items);
      if (recyclerViewItems == null) {
        id = ViewIds.recycler_view_items;
        break missingId;
      }
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, ViewIds.text_view_title);
      if (textViewTitle == null) {
        id = ViewIds.text_view_title;
        break missingId;
      }
      return new UnavailableProductsSheetBinding((ConstraintLayout) view, bottomSpaceView,
          containerLayout, menuItemNestedScrollView, recyclerViewItems, textViewTitle);
    }
    // Converts the recorded ID to its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UnavailableProductsSheetBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent with false, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
   }

  public static UnavailableProductsSheetBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so inflate returns the sheet's own root, which is what bind expects.
    final View root = inflater.inflate(LayoutIds.bottom_sheet_unavailable_products, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added before bind runs, so
    // it is already in the parent when bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
