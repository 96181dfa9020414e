/*
 * Binds the catalog search screen layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by ID
 * and either builds an immutable holder or throws, naming the first ID it could not find. The
 * skeleton child is wrapped in its own nested binding rather than kept as a raw view, so callers
 * reach its children through skeleton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class CatalogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  @NonNull
  public final PreloadRecyclerView catalogRecyclerView;

  @NonNull
  public final View elevationToolbar;

  @NonNull
  public final CustomSearchView searchView;

  /**
   * Holds the binding that PlaceholderCatalogSearchBinding.bind built for the skeleton subtree;
   * the skeleton view itself is not stored here.
   */
  @NonNull
  public final PlaceholderCatalogSearchBinding skeleton;

  @NonNull
  public final EmptyStateView viewState;

  private CatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull PreloadRecyclerView catalogRecyclerView, @NonNull View elevationToolbar,
      @NonNull CustomSearchView searchView, @NonNull PlaceholderCatalogSearchBinding skeleton,
      @NonNull EmptyStateView viewState) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.catalogRecyclerView = catalogRecyclerView;
    this.elevationToolbar = elevationToolbar;
    this.searchView = searchView;
    this.skeleton = skeleton;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root and
    // parent only supplies layout params. Attaching is a separate step below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_catalog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and falls to the throw below, with id still holding the ID of
    // the lookup that failed. Views are checked in this order, so if both search_view and
    // view_state were absent, only search_view is reported.
    missingId: {
      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.catalog_recycler_view;
      PreloadRecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.elevation_toolbar;
      View elevationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (elevationToolbar == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // The skeleton is bound before view_state is checked, so an exception from the nested bind
      // surfaces ahead of a missing view_state.
      PlaceholderCatalogSearchBinding skeletonBinding = PlaceholderCatalogSearchBinding.bind(skeleton);

      id = ViewIds.view_state;
      EmptyStateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new CatalogSearchBinding((ConstraintLayout) rootView, bottomPanelView,
          catalogRecyclerView, elevationToolbar, searchView, skeletonBinding, viewState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
