/*
 * Binds the shop profile screen, whose root is a `FrameLayout`. `inflate` builds
 * `R.layout.fragment_shop_profile`, and `bind` resolves its required views, including the menu
 * list, tab layout, shimmer and bottom panel. Three entries are included sub-layouts: `bind` finds
 * each container by id, then passes it to `DmartToolbarBinding`, `ShopProfileToolbarBinding` or
 * `ShopTopBarBinding`, and stores that nested binding instead of the raw view. One field is the
 * root itself. A missing id stops `bind` with a `NullPointerException` naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.ThrottledRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public final class FragmentShopProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomPanelGuideView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ThrottledRecyclerView menuList;

  @NonNull
  public final FrameLayout overlayToolbarsContainer;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding built from the view found under `toolbar_dmart`, not the view itself; that
   * view is reachable only through this nested binding.
   */
  @NonNull
  public final DmartToolbarBinding toolbarDmart;

  @NonNull
  public final TextView toolbarSearch;

  @NonNull
  public final ConstraintLayout toolbarSearchContainer;

  @NonNull
  public final ShopProfileToolbarBinding toolbarView;

  /**
   * Same object as `rootView` and `getRoot()`, exposed under a second name.
   */
  @NonNull
  public final FrameLayout tooltipContainerFrameLayout;

  @NonNull
  public final ShopTopBarBinding topBarView;

  @NonNull
  public final ConstraintLayout topBarViewContainer;

  private FragmentShopProfileBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomPanelGuideView, @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull ConstraintLayout containerContent, @NonNull View elevationView,
      @NonNull ThrottledRecyclerView menuList, @NonNull FrameLayout overlayToolbarsContainer,
      @NonNull ShimmerView shimmerView, @NonNull TabLayout tabLayout,
      @NonNull DmartToolbarBinding toolbarDmart, @NonNull TextView toolbarSearch,
      @NonNull ConstraintLayout toolbarSearchContainer, @NonNull ShopProfileToolbarBinding toolbarView,
      @NonNull FrameLayout tooltipContainerFrameLayout, @NonNull ShopTopBarBinding topBarView,
      @NonNull ConstraintLayout topBarViewContainer) {
    this.rootView = rootView;
    this.bottomPanelGuideView = bottomPanelGuideView;
    this.bottomPanelView = bottomPanelView;
    this.containerContent = containerContent;
    this.elevationView = elevationView;
    this.menuList = menuList;
    this.overlayToolbarsContainer = overlayToolbarsContainer;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.toolbarDmart = toolbarDmart;
    this.toolbarSearch = toolbarSearch;
    this.toolbarSearchContainer = toolbarSearchContainer;
    this.toolbarView = toolbarView;
    this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
    this.topBarView = topBarView;
    this.topBarViewContainer = topBarViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root has to be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own `FrameLayout`
    // root rather than `parent`, which is what `bind` and the casts below expect.
    View root = inflater.inflate(R.layout.fragment_shop_profile, parent, false);
    // A true flag needs a non-null `parent`, since `addView` is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup first records its id, so a break leaves `id` on the first absent view. For
      // example, a missing `menuList` stops `bind` after four successful lookups, with the message
      // naming `menuList`.
      id = ViewIds.bottom_panel_guide_view;
      View bottomPanelGuideView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelGuideView == null) {
        break missingId;
      }

      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.menuList;
      ThrottledRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = ViewIds.overlay_toolbars_container;
      FrameLayout overlayToolbarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarsContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar_dmart;
      View toolbarDmart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDmart == null) {
        break missingId;
      }
      // The included layout is bound right after its container is found, before `toolbar_search`
      // is looked up. An exception thrown inside that `bind` propagates straight out of this
      // method, bypassing the missing-id message at the end.
      DmartToolbarBinding binding_toolbarDmart = DmartToolbarBinding.bind(toolbarDmart);

      id = ViewIds.toolbar_search;
      TextView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = ViewIds.toolbar_search_container;
      ConstraintLayout toolbarSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Same pattern as the Dmart toolbar: the container is checked for null here, then its own
      // binding resolves the views inside it.
      ShopProfileToolbarBinding binding_toolbarView = ShopProfileToolbarBinding.bind(toolbarView);

      // No lookup happens here: the field is `rootView` cast to `FrameLayout`. It can never cause
      // a missing-id break, and it fails only if the root is some other type.
      FrameLayout tooltipContainerFrameLayout = (FrameLayout) rootView;

      id = ViewIds.topBarView;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      // The top bar container is bound before `topBarViewContainer` is searched, so a failure
      // inside `ShopTopBarBinding.bind` is raised before that last id is checked.
      ShopTopBarBinding binding_topBarView = ShopTopBarBinding.bind(topBarView);

      id = ViewIds.topBarViewContainer;
      ConstraintLayout topBarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarViewContainer == null) {
        break missingId;
      }

      // The root is cast to `FrameLayout` a second time for the constructor; this matches the
      // field above, so `getRoot()` and `tooltipContainerFrameLayout` return the same view.
      return new FragmentShopProfileBinding((FrameLayout) rootView, bottomPanelGuideView,
          bottomPanelView, containerContent, elevationView, menuList, overlayToolbarsContainer,
          shimmerView, tabLayout, binding_toolbarDmart, toolbarSearch, toolbarSearchContainer,
          binding_toolbarView, tooltipContainerFrameLayout, binding_topBarView, topBarViewContainer);
    }
    // Resolves the recorded id to its resource name for the message. Nested bindings are not
    // reported here, because their exceptions have already left the method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
