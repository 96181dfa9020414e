/*
 * Gives typed access to the views of the tab screen: header, filters, shop list, refresh layout,
 * tooltip container and three ViewStub placeholders. inflate builds LayoutIds.fragment_tab,
 * optionally adds it to a parent, and passes the root to bind. bind checks nine children in a
 * fixed order and throws with the first missing id. The root fills two fields, rootView and
 * containerRoot, so both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the tab layout.
 * <p>
 * This class is used to bind and initialize the views in the tab layout XML file.
 * It provides direct access to the views within the layout, streamlining UI management.
 */
public final class TabBinding implements ViewBinding {
    /**
     * The same object as containerRoot; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout containerRoot;

    /**
     * Typed as a plain View, so a view of any class with this id passes the lookup without a cast.
     */
    public final View elevationView;

    public final DefaultFiltersView filtersView;

    public final LauncherHeaderView headerView;

    /**
     * These three fields hold the ViewStub placeholders, not their content. Once a stub is
     * inflated, Android removes it from the hierarchy, so the field keeps pointing at the detached
     * stub and not at the inflated views.
     */
    public final ViewStub overlayToolbarViewStub;

    public final PreloadRecyclerView recyclerViewShops;

    public final ViewStub shimmerViewStub;

    public final FrameLayout shopListTooltipContainer;

    public final ViewStub stateViewStub;

    /**
     * The last child bind looks up. A missing refresh layout is reported only after the eight
     * earlier lookups have all succeeded.
     */
    public final RefreshLayout swipeToRefreshLayout;

    private TabBinding(ConstraintLayout rootView, ConstraintLayout containerRoot,
                       View elevationView, DefaultFiltersView filtersView,
                       LauncherHeaderView headerView, ViewStub overlayToolbarViewStub,
                       PreloadRecyclerView recyclerViewShops, ViewStub shimmerViewStub,
                       FrameLayout shopListTooltipContainer, ViewStub stateViewStub,
                       RefreshLayout swipeToRefreshLayout) {
        this.rootView = rootView;
        this.containerRoot = containerRoot;
        this.elevationView = elevationView;
        this.filtersView = filtersView;
        this.headerView = headerView;
        this.overlayToolbarViewStub = overlayToolbarViewStub;
        this.recyclerViewShops = recyclerViewShops;
        this.shimmerViewStub = shimmerViewStub;
        this.shopListTooltipContainer = shopListTooltipContainer;
        this.stateViewStub = stateViewStub;
        this.swipeToRefreshLayout = swipeToRefreshLayout;
    }

    /**
     * Returns the root that inflate produced, or the view that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the provided view to the corresponding layout elements.
     *
     * @param view The view to bind.
     * @return A new instance of {@link TabBinding} with the bound views.
     * @throws NullPointerException If any required view is missing.
     */
    public static TabBinding bind(View view) {
        int id;
        // The root is cast before any child lookup. A root that is not a ConstraintLayout throws
        // ClassCastException even when children are also missing.
        ConstraintLayout containerRoot = (ConstraintLayout) view;

        // id is set before each lookup, so the error names the first child that is not found. For
        // example, if the elevation view and filters are present but headerView is missing, id
        // holds ViewIds.headerView. The later stubs, list, tooltip container and refresh layout
        // are then never looked up.
        id = ViewIds.elevationView;
        View elevationView = ViewBindings.findChildViewById(view, id);
        if (elevationView != null) {
            id = ViewIds.filters_view;
            DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(view, id);
            if (filtersView != null) {
                id = ViewIds.headerView;
                LauncherHeaderView headerView = (LauncherHeaderView) ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    id = ViewIds.overlayToolbarViewStub;
                    ViewStub overlayToolbarViewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                    if (overlayToolbarViewStub != null) {
                        id = ViewIds.recycler_view_shops;
                        PreloadRecyclerView recyclerViewShops = (PreloadRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerViewShops != null) {
                            id = ViewIds.shimmerViewStub;
                            ViewStub shimmerViewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                            if (shimmerViewStub != null) {
                                id = ViewIds.shop_list_tooltip_container;
                                FrameLayout shopListTooltipContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (shopListTooltipContainer != null) {
                                    id = ViewIds.stateViewStub;
                                    ViewStub stateViewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                                    if (stateViewStub != null) {
                                        id = ViewIds.swipeToRefreshLayout;
                                        RefreshLayout swipeToRefreshLayout = (RefreshLayout) ViewBindings.findChildViewById(view, id);
                                        if (swipeToRefreshLayout != null) {
                                            // containerRoot is passed twice, as rootView and as
                                            // containerRoot. getRoot() and the containerRoot field
                                            // therefore return the identical instance.
                                            return new TabBinding(containerRoot, containerRoot,
                                                    elevationView, filtersView, headerView, overlayToolbarViewStub,
                                                    recyclerViewShops, shimmerViewStub, shopListTooltipContainer,
                                                    stateViewStub, swipeToRefreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds that child's id, and
        // getResourceName gives its name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The layout_ attributes on the root element are
        // then not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static TabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root, which bind
        // needs. The parent, when given, still supplies layout params. addView then attaches the
        // root only if requested; a null parent with attachToParent true throws.
        View root = inflater.inflate(LayoutIds.fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
