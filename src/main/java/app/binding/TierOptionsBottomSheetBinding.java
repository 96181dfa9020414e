/*
 * Binds a bottom sheet layout, rooted in a constraint layout, to its typed views. These include an
 * apply and a reset button, a title and a badge text, a nested scroll view with a recycler view,
 * containers, a divider and a bottom spacer. inflate builds the layout and passes the root to
 * bind, which looks up ten required children in a fixed order and throws at the first one absent.
 * rootContainerConstraintLayout is not searched for; it is the root, the same object getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TierOptionsBottomSheetBinding implements ViewBinding {

  /**
   * Same object as rootContainerConstraintLayout, because bind passes the root for both.
   */
  private final ConstraintLayout rootView;

  public final Button applyOptionsButton;

  public final View bottomSpaceView;

  public final ConstraintLayout buttonContainerConstraintLayout;

  public final View dividerView;

  public final TextView menuItemBadgeBottomSheet;

  public final ConstraintLayout menuItemContainerConstraintLayout;

  public final NestedScrollView menuItemNestedScrollView;

  public final RecyclerView menuItemRequiredOptionsRecyclerView;

  public final TextView menuItemTitleBottomSheet;

  public final Button resetOptionsButton;

  public final ConstraintLayout rootContainerConstraintLayout;

  private TierOptionsBottomSheetBinding(
      ConstraintLayout rootView,
      Button applyOptionsButton,
      View bottomSpaceView,
      ConstraintLayout buttonContainerConstraintLayout,
      View dividerView,
      TextView menuItemBadgeBottomSheet,
      ConstraintLayout menuItemContainerConstraintLayout,
      NestedScrollView menuItemNestedScrollView,
      RecyclerView menuItemRequiredOptionsRecyclerView,
      TextView menuItemTitleBottomSheet,
      Button resetOptionsButton,
      ConstraintLayout rootContainerConstraintLayout) {
    this.rootView = rootView;
    this.applyOptionsButton = applyOptionsButton;
    this.bottomSpaceView = bottomSpaceView;
    this.buttonContainerConstraintLayout = buttonContainerConstraintLayout;
    this.dividerView = dividerView;
    this.menuItemBadgeBottomSheet = menuItemBadgeBottomSheet;
    this.menuItemContainerConstraintLayout = menuItemContainerConstraintLayout;
    this.menuItemNestedScrollView = menuItemNestedScrollView;
    this.menuItemRequiredOptionsRecyclerView = menuItemRequiredOptionsRecyclerView;
    this.menuItemTitleBottomSheet = menuItemTitleBottomSheet;
    this.resetOptionsButton = resetOptionsButton;
    this.rootContainerConstraintLayout = rootContainerConstraintLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TierOptionsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TierOptionsBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the sheet's own root rather than the parent, which
    // is what bind needs. The parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_tier_options, parent, false);
    // Attaching is a separate step so the binding always wraps the inflated root; a true flag
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TierOptionsBottomSheetBinding bind(View rootView) {
    // Each step stores the id before searching, so when a search returns null the labelled block
    // is left with that id still set. The message after the block then names it.
    int id;
    missingId: {
      id = ViewIds.apply_options_button;
      // Lookups run in this order and stop at the first miss. If both divider_view and
      // reset_options_button were absent, only divider_view would be reported, since the later
      // searches never run.
      Button applyOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyOptionsButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.button_container_constraint_layout;
      ConstraintLayout buttonContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.menu_item_badge_bottom_sheet;
      TextView menuItemBadgeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadgeBottomSheet == null) {
        break missingId;
      }

      id = ViewIds.menu_item_container_constraint_layout;
      ConstraintLayout menuItemContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainerConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_item_nested_scroll_view;
      NestedScrollView menuItemNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.menu_item_required_options_recyclerView;
      // bind only locates the recycler view; nothing here gives it an adapter or a layout manager.
      RecyclerView menuItemRequiredOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRequiredOptionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.menu_item_title_bottom_sheet;
      TextView menuItemTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitleBottomSheet == null) {
        break missingId;
      }

      id = ViewIds.reset_options_button;
      Button resetOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetOptionsButton == null) {
        break missingId;
      }

      // Cast, not searched, so this step cannot break out of the block. It is the same object
      // later returned by getRoot, and a non-constraint-layout root throws a class cast exception
      // here.
      ConstraintLayout rootContainerConstraintLayout = (ConstraintLayout) rootView;

      return new TierOptionsBottomSheetBinding((ConstraintLayout) rootView, applyOptionsButton,
          bottomSpaceView, buttonContainerConstraintLayout, dividerView, menuItemBadgeBottomSheet,
          menuItemContainerConstraintLayout, menuItemNestedScrollView,
          menuItemRequiredOptionsRecyclerView, menuItemTitleBottomSheet, resetOptionsButton,
          rootContainerConstraintLayout);
    }
    // Only reached through a break; getResourceName converts the stored id into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
