/*
 * Holds typed references to the views of the category list layout, so callers do not look them up
 * one at a time. Either inflate overload builds the layout and hands its root to bind. bind finds
 * the bottom panel, toolbar, recycler view and shimmer view in that order and throws at the first
 * one that is absent. The root must be a ConstraintLayout, because it serves both as getRoot and
 * as categoryListRootConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public final class CategoryListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RestaurantBottomPanelView bottomPanelView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  public final ConstraintLayout categoryListRootConstraintLayout;

  public final CustomSimpleToolbar groceriesCategoriesToolbar;

  public final RecyclerView recyclerView;

  public final ShimmerView shimmerView;

  private CategoryListBinding(ConstraintLayout rootView, RestaurantBottomPanelView bottomPanelView,
      ConstraintLayout categoryListRootConstraintLayout,
      CustomSimpleToolbar groceriesCategoriesToolbar, RecyclerView recyclerView,
      ShimmerView shimmerView) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.categoryListRootConstraintLayout = categoryListRootConstraintLayout;
    this.groceriesCategoriesToolbar = groceriesCategoriesToolbar;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CategoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout parameters,
   * and the root is added by hand when asked. Passing attachToParent true with a null parent fails
   * at addView.
   */
  public static CategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last ID tried, so breaking out of the labeled block reports the first
   * required view that was not found. bind either returns a complete binding or throws.
   */
  public static CategoryListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout categoryListRootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.groceriesCategoriesToolbar;
      CustomSimpleToolbar groceriesCategoriesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoriesToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new CategoryListBinding((ConstraintLayout) rootView, bottomPanelView,
          categoryListRootConstraintLayout, groceriesCategoriesToolbar, recyclerView, shimmerView);
    }
    // getResourceName turns the numeric ID into a package:id/name string for the message. For
    // example, when the list is absent the message ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
