/*
 * Binds the grocery explore category screen layout, whose RelativeLayout root holds a bottom
 * panel, a tab layout, a filters view, a search toolbar, a divider, an empty state view, a product
 * RecyclerView and a shimmer view. inflate builds the layout and passes its root to bind; bind can
 * also be called on an already inflated tree. bind looks up the eight children in order, stopping
 * at the first absent one, then hands them with the root to the private constructor. The root is
 * exposed both by getRoot and as viewRoot, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroceriesExploreCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  @NonNull
  public final TabLayout exploreCategoryTabLayout;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final SearchToolbar groceriesExploreCategoryToolbarView;

  @NonNull
  public final View groceriesProductDivider;

  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final RecyclerView productListRecyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Holds the same object as rootView; bind sets it from the root rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private GroceriesExploreCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull TabLayout exploreCategoryTabLayout, @NonNull DefaultFiltersView filtersView,
      @NonNull SearchToolbar groceriesExploreCategoryToolbarView,
      @NonNull View groceriesProductDivider, @NonNull EmptyStateView noResultContainer,
      @NonNull RecyclerView productListRecyclerView, @NonNull ShimmerView shimmerView,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.exploreCategoryTabLayout = exploreCategoryTabLayout;
    this.filtersView = filtersView;
    this.groceriesExploreCategoryToolbarView = groceriesExploreCategoryToolbarView;
    this.groceriesProductDivider = groceriesProductDivider;
    this.noResultContainer = noResultContainer;
    this.productListRecyclerView = productListRecyclerView;
    this.shimmerView = shimmerView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceriesExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so its layout params apply without adding the
    // view; the view is added below only on request, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_groceries_explore_category_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesExploreCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run bottom panel, tab layout, filters, toolbar, divider, empty state, list, shimmer.
    // id is set before each one, so on a break it names the first missing view in that order;
    // views after it are not checked.
    missingId: {
      id = ViewIds.bottomPanelView;
      // findChildViewById returns a plain View; each typed cast in this block throws
      // ClassCastException if the view with that ID is of another type.
      RestaurantBottomPanelView bottomPanelView = (RestaurantBottomPanelView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.exploreCategoryTabLayout;
      TabLayout exploreCategoryTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (exploreCategoryTabLayout == null) {
        break missingId;
      }

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.groceriesExploreCategoryToolbarView;
      SearchToolbar groceriesExploreCategoryToolbarView = (SearchToolbar) ViewBindings.findChildViewById(rootView, id);
      if (groceriesExploreCategoryToolbarView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductDivider;
      // The divider is kept as a plain View, so no cast is made and any view type with this ID is
      // accepted.
      View groceriesProductDivider = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductDivider == null) {
        break missingId;
      }

      id = ViewIds.noResultContainer;
      EmptyStateView noResultContainer = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.productListRecyclerView;
      RecyclerView productListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerView == null) {
        break missingId;
      }

      // The shimmer view is the last child lookup; once it passes, every child field is known to
      // be non-null.
      id = ViewIds.shimmerView;
      ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so viewRoot
      // is the root cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new GroceriesExploreCategoryBinding((RelativeLayout) rootView, bottomPanelView,
          exploreCategoryTabLayout, filtersView, groceriesExploreCategoryToolbarView,
          groceriesProductDivider, noResultContainer, productListRecyclerView, shimmerView,
          viewRoot);
    }
    // Reached only by a break; the resource name of the missing ID makes the NullPointerException
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
