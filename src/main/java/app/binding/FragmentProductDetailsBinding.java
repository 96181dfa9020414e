/*
 * Binds the product details screen, whose root is a NestedScrollView, to typed fields for its
 * toolbar, list, shimmer, bottom view and other views. inflate() builds the layout and hands the
 * root to bind(). bind() looks up each required child by id in a fixed order and fails at the
 * first absent one with a NullPointerException naming it. Once every lookup succeeds, the holder
 * is built, and callers reach views through the public final fields and the root through
 * getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as rootNestedScrollView, since both come from the
   * view passed to bind().
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GroceriesProductDetailsBottomView bottomView;

  @NonNull
  public final ConstraintLayout menuItemParentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child view: bind() fills it by casting the root, so it and getRoot() always refer to one
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootNestedScrollView;

  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Typed only as View, so callers get just the generic View API here and for topBackgroundView.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LinearLayout toolBarContainerLinearLayout;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final FrameLayout toolbarBackButtonContainer;

  @NonNull
  public final View topBackgroundView;

  /**
   * Private, so instances come only from bind(), after all ten lookups have succeeded.
   */
  private FragmentProductDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull GroceriesProductDetailsBottomView bottomView,
      @NonNull ConstraintLayout menuItemParentView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView rootNestedScrollView, @NonNull ShimmerView shimmerView,
      @NonNull View statusBarSpace, @NonNull LinearLayout toolBarContainerLinearLayout,
      @NonNull CustomSimpleToolbar toolbar, @NonNull ImageView toolbarBackButton,
      @NonNull FrameLayout toolbarBackButtonContainer, @NonNull View topBackgroundView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.menuItemParentView = menuItemParentView;
    this.recyclerView = recyclerView;
    this.rootNestedScrollView = rootNestedScrollView;
    this.shimmerView = shimmerView;
    this.statusBarSpace = statusBarSpace;
    this.toolBarContainerLinearLayout = toolBarContainerLinearLayout;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBackButtonContainer = toolbarBackButtonContainer;
    this.topBackgroundView = topBackgroundView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a non-null parent is required because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params, so the root is
    // added once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_view;
      GroceriesProductDetailsBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.menu_item_parent_view;
      ConstraintLayout menuItemParentView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemParentView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a NestedScrollView throws ClassCastException here,
      // after the first three lookups have passed.
      NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;

      id = R.id.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.toolBar_container_linear_layout;
      LinearLayout toolBarContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button_container;
      FrameLayout toolbarBackButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButtonContainer == null) {
        break missingId;
      }

      id = R.id.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it has already passed the cast
      // above, so both fields hold the same object.
      return new FragmentProductDetailsBinding((NestedScrollView) rootView, bottomView,
          menuItemParentView, recyclerView, rootNestedScrollView, shimmerView, statusBarSpace,
          toolBarContainerLinearLayout, toolbar, toolbarBackButton, toolbarBackButtonContainer,
          topBackgroundView);
    }
    // id holds whichever lookup broke out; for example, a layout without the shimmer view reports
    // R.id.shimmerView's resource name rather than a later id such as the toolbar's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
