/*
 * Binds a layout with a ConstraintLayout root that holds a search toolbar, a filters view, a
 * change-address container and its text, a preloading recycler view, a refresh layout, shimmer and
 * state views, an elevation view and a tooltip container. inflate creates the tree and passes it
 * to bind. bind resolves each child in field order and returns the holder, or throws naming the
 * first child that is absent. The holder keeps nothing beyond these final references, so calling
 * bind again on the same root yields an equivalent holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerChangeAddress;

  /**
   * Refers to the root itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final PreloadRecyclerView recyclerViewShops;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final FrameLayout shopListTooltipContainer;

  @NonNull
  public final RefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView textViewChangeAddress;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final View viewElevationTop;

  @NonNull
  public final StateView viewState;

  private ShopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerChangeAddress, @NonNull ConstraintLayout containerRoot,
      @NonNull DefaultFiltersView filtersView, @NonNull PreloadRecyclerView recyclerViewShops,
      @NonNull ShimmerView shimmerView, @NonNull FrameLayout shopListTooltipContainer,
      @NonNull RefreshLayout swipeToRefreshLayout, @NonNull TextView textViewChangeAddress,
      @NonNull SearchToolbar toolbar, @NonNull View viewElevationTop, @NonNull StateView viewState) {
    this.rootView = rootView;
    this.containerChangeAddress = containerChangeAddress;
    this.containerRoot = containerRoot;
    this.filtersView = filtersView;
    this.recyclerViewShops = recyclerViewShops;
    this.shimmerView = shimmerView;
    this.shopListTooltipContainer = shopListTooltipContainer;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.textViewChangeAddress = textViewChangeAddress;
    this.toolbar = toolbar;
    this.viewElevationTop = viewElevationTop;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflated root suitable layout params without attaching it.
    // Attaching happens through addView and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_shop_list_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on any break it holds the id whose lookup came back
    // null, and the message names that view.
    int id;
    missingId: {
      id = ViewIds.container_change_address;
      FrameLayout containerChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerChangeAddress == null) {
        break missingId;
      }

      // The cast sits between two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after the change-address container is found but before the filters view
      // is searched.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_shops;
      PreloadRecyclerView recyclerViewShops = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShops == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.shop_list_tooltip_container;
      FrameLayout shopListTooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopListTooltipContainer == null) {
        break missingId;
      }

      // The refresh layout and the recycler view are each found by their own id; bind does not
      // check how they are nested.
      id = ViewIds.swipeToRefreshLayout;
      RefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.text_view_change_address;
      TextView textViewChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeAddress == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.view_elevation_top;
      View viewElevationTop = ViewBindings.findChildViewById(rootView, id);
      if (viewElevationTop == null) {
        break missingId;
      }

      id = ViewIds.view_state;
      StateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      return new ShopListBinding((ConstraintLayout) rootView, containerChangeAddress, containerRoot,
          filtersView, recyclerViewShops, shimmerView, shopListTooltipContainer,
          swipeToRefreshLayout, textViewChangeAddress, toolbar, viewElevationTop, viewState);
    }
    // Example: if every view through the toolbar exists but view_elevation_top is missing, id
    // holds ViewIds.view_elevation_top and the exception message carries that resource's name.
    // view_state is never searched in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
