/*
 * Binds a layout with a ConstraintLayout root that holds a header view, a recycler view, a refresh
 * layout, three ViewStubs, an elevation view and a tooltip container. inflate builds the tree and
 * hands it to bind. bind looks up the eight children one after another and returns the holder when
 * all of them exist; otherwise it throws, naming the first id it could not resolve. The holder
 * keeps only these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LauncherFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View elevationView;

    @NonNull
    public final LauncherHeaderView headerView;

    /**
     * A ViewStub found at bind time is a placeholder. Once it is inflated, it removes itself from
     * the hierarchy, so this field no longer points at a view inside the tree.
     */
    @NonNull
    public final ViewStub overlayToolbarViewStub;

    @NonNull
    public final RecyclerView recyclerViewLauncher;

    @NonNull
    public final ViewStub shimmerViewStub;

    @NonNull
    public final ViewStub stateViewStub;

    @NonNull
    public final RefreshLayout swipeToRefreshLayout;

    @NonNull
    public final FrameLayout tooltipContainerFrameLayout;

    /**
     * Same object as rootView. bind fills it by casting the root rather than by searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout viewGroupRoot;

    private LauncherFragmentBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull View elevationView,
                                    @NonNull LauncherHeaderView headerView,
                                    @NonNull ViewStub overlayToolbarViewStub,
                                    @NonNull RecyclerView recyclerViewLauncher,
                                    @NonNull ViewStub shimmerViewStub,
                                    @NonNull ViewStub stateViewStub,
                                    @NonNull RefreshLayout swipeToRefreshLayout,
                                    @NonNull FrameLayout tooltipContainerFrameLayout,
                                    @NonNull ConstraintLayout viewGroupRoot) {
        this.rootView = rootView;
        this.elevationView = elevationView;
        this.headerView = headerView;
        this.overlayToolbarViewStub = overlayToolbarViewStub;
        this.recyclerViewLauncher = recyclerViewLauncher;
        this.shimmerViewStub = shimmerViewStub;
        this.stateViewStub = stateViewStub;
        this.swipeToRefreshLayout = swipeToRefreshLayout;
        this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
        this.viewGroupRoot = viewGroupRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching, when requested, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherFragmentBinding bind(@NonNull View rootView) {
        // The checks nest instead of breaking after each failed lookup. Each success opens the
        // next check, and a null at any depth falls out of the nested ifs to the break after them,
        // with id still set to the lookup that failed.
        int id;
        missingId: {
            id = ViewIds.elevationView;
            View elevationView = ViewBindings.findChildViewById(rootView, id);
            if (elevationView != null) {
                id = ViewIds.headerView;
                LauncherHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = ViewIds.overlayToolbarViewStub;
                    ViewStub overlayToolbarViewStub = ViewBindings.findChildViewById(rootView, id);
                    if (overlayToolbarViewStub != null) {
                        id = ViewIds.recycler_view_launcher;
                        RecyclerView recyclerViewLauncher = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerViewLauncher != null) {
                            id = ViewIds.shimmerViewStub;
                            ViewStub shimmerViewStub = ViewBindings.findChildViewById(rootView, id);
                            if (shimmerViewStub != null) {
                                id = ViewIds.stateViewStub;
                                ViewStub stateViewStub = ViewBindings.findChildViewById(rootView, id);
                                if (stateViewStub != null) {
                                    id = ViewIds.swipeToRefreshLayout;
                                    RefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (swipeToRefreshLayout != null) {
                                        id = ViewIds.tooltip_container_frame_layout;
                                        FrameLayout tooltipContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (tooltipContainerFrameLayout != null) {
                                            // The root is cast twice, once for this field and once
                                            // for rootView. A root that is not a ConstraintLayout
                                            // throws ClassCastException here, but only after all
                                            // eight children have been found.
                                            ConstraintLayout viewGroupRoot = (ConstraintLayout) rootView;
                                            return new LauncherFragmentBinding((ConstraintLayout) rootView, elevationView, headerView, overlayToolbarViewStub, recyclerViewLauncher, shimmerViewStub, stateViewStub, swipeToRefreshLayout, tooltipContainerFrameLayout, viewGroupRoot);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the eight lookups returned null, since a full match returns
            // above.
            break missingId;
        }
        // Example: if elevationView, headerView and the overlay stub are found but
        // recycler_view_launcher is not, id holds ViewIds.recycler_view_launcher and the message
        // names that resource. The shimmer, state, refresh and tooltip lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
