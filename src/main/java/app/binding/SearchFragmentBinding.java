/*
 * Binds a search screen layout to typed fields. These are a search view, a filters view, four text
 * views, a horizontal scroll view, two shimmer placeholders, a results list and a top elevation
 * view. inflate builds the tree and passes it to bind, which looks up all eleven children in a
 * fixed order and returns an instance only if every one is found. The first id that is not found
 * stops the lookups and is named in a thrown NullPointerException; the root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final TextView foodTextView;

  @NonNull
  public final ShimmerView placeholderLayoutAutocomplete;

  @NonNull
  public final ShimmerView placeholderLayoutSimple;

  @NonNull
  public final PreloadRecyclerView resultsRecyclerView;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final TextView shopsTextView;

  @NonNull
  public final TextView supermarketsTextView;

  @NonNull
  public final HorizontalScrollView tabsContainer;

  @NonNull
  public final View viewElevationTop;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null views.
   */
  private SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allTextView, @NonNull DefaultFiltersView filtersView,
      @NonNull TextView foodTextView, @NonNull ShimmerView placeholderLayoutAutocomplete,
      @NonNull ShimmerView placeholderLayoutSimple,
      @NonNull PreloadRecyclerView resultsRecyclerView, @NonNull CustomSearchView searchView,
      @NonNull TextView shopsTextView, @NonNull TextView supermarketsTextView,
      @NonNull HorizontalScrollView tabsContainer, @NonNull View viewElevationTop) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.filtersView = filtersView;
    this.foodTextView = foodTextView;
    this.placeholderLayoutAutocomplete = placeholderLayoutAutocomplete;
    this.placeholderLayoutSimple = placeholderLayoutSimple;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchView = searchView;
    this.shopsTextView = shopsTextView;
    this.supermarketsTextView = supermarketsTextView;
    this.tabsContainer = tabsContainer;
    this.viewElevationTop = viewElevationTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left without parent layout params and detached; the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent and
    // leaves adding to the step below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_search_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // The lookups follow the order of these blocks, not the on-screen layout. For example, with
      // search_view and tabs_container both missing, the exception names search_view because it is
      // checked first.
      id = ViewIds.all_text_view;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.food_text_view;
      TextView foodTextView = ViewBindings.findChildViewById(rootView, id);
      if (foodTextView == null) {
        break missingId;
      }

      id = ViewIds.placeholder_layout_autocomplete;
      ShimmerView placeholderLayoutAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayoutAutocomplete == null) {
        break missingId;
      }

      id = ViewIds.placeholder_layout_simple;
      ShimmerView placeholderLayoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayoutSimple == null) {
        break missingId;
      }

      id = ViewIds.results_recycler_view;
      // The lookup's type is inferred from the variable. A view with this id but of another class
      // therefore throws ClassCastException at this assignment, instead of taking the break.
      PreloadRecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.shops_text_view;
      TextView shopsTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopsTextView == null) {
        break missingId;
      }

      id = ViewIds.supermarkets_text_view;
      TextView supermarketsTextView = ViewBindings.findChildViewById(rootView, id);
      if (supermarketsTextView == null) {
        break missingId;
      }

      id = ViewIds.tabs_container;
      HorizontalScrollView tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = ViewIds.view_elevation_top;
      View viewElevationTop = ViewBindings.findChildViewById(rootView, id);
      if (viewElevationTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new SearchFragmentBinding((ConstraintLayout) rootView, allTextView, filtersView,
          foodTextView, placeholderLayoutAutocomplete, placeholderLayoutSimple,
          resultsRecyclerView, searchView, shopsTextView, supermarketsTextView, tabsContainer,
          viewElevationTop);
    }
    // getResourceName maps the failed id to a package:id/entry name, and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
