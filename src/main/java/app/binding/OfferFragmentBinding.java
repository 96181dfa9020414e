/*
 * Connects the offers screen layout, whose root is a NestedScrollView, to twelve typed view
 * fields. inflate builds the tree and hands its root to bind. bind looks up eleven child ids in a
 * fixed order and casts the root partway through. The root is stored twice, as rootView for
 * getRoot and as rootNestedScrollView, so the two always refer to the same object. Any missing id
 * stops the sequence and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfferFragmentBinding implements ViewBinding {
    private final NestedScrollView rootView; 
    
    /**
     * This is not looked up by id. It is the root cast to NestedScrollView, so it is identical to
     * what getRoot returns.
     */
    public final NestedScrollView rootNestedScrollView; 
    
    public final GroceriesProductDetailsBottomView bottomView; 
    
    public final ConstraintLayout containerContent; 
    
    public final ShimmerView gridSkeletonView; 
    
    public final ShimmerView listSkeletonView; 
    
    public final RecyclerView recyclerViewOffers; 
    
    /**
     * This is held as a plain View with no cast, so any view class under this id is accepted.
     */
    public final View statusBarSpace; 
    
    public final CustomSimpleToolbar toolbar; 
    
    public final ImageView toolbarBackButton; 
    
    public final FrameLayout toolbarBackButtonContainer; 
    
    public final LinearLayout toolbarContainerLinearLayout; 
    
    public final View topBackgroundView; 
    

    /**
     * Fields are declared in a different order from these parameters. The call in bind follows
     * this parameter list, where rootNestedScrollView sits seventh.
     */
    private OfferFragmentBinding(
        NestedScrollView rootView,
        GroceriesProductDetailsBottomView bottomView,
        ConstraintLayout containerContent,
        ShimmerView gridSkeletonView,
        ShimmerView listSkeletonView,
        RecyclerView recyclerViewOffers,
        NestedScrollView rootNestedScrollView,
        View statusBarSpace,
        CustomSimpleToolbar toolbar,
        ImageView toolbarBackButton,
        FrameLayout toolbarBackButtonContainer,
        LinearLayout toolbarContainerLinearLayout,
        View topBackgroundView
            ) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.containerContent = containerContent;
        this.gridSkeletonView = gridSkeletonView;
        this.listSkeletonView = listSkeletonView;
        this.recyclerViewOffers = recyclerViewOffers;
        this.rootNestedScrollView = rootNestedScrollView;
        this.statusBarSpace = statusBarSpace;
        this.toolbar = toolbar;
        this.toolbarBackButton = toolbarBackButton;
        this.toolbarBackButtonContainer = toolbarBackButtonContainer;
        this.toolbarContainerLinearLayout = toolbarContainerLinearLayout;
        this.topBackgroundView = topBackgroundView;
    }
    
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }


    public static OfferFragmentBinding inflate(LayoutInflater inflater) {
        // The null parent and false flag mean no parent layout params and no attaching. The caller
        // adds the root.
        return inflate(inflater, null, false);
    }
    
    public static OfferFragmentBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call. Adding is done by hand, so attachToParent
        // true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.fragment_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static OfferFragmentBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step records its id before searching, so the code after the block reports the first
        // lookup that returned null. Later ids are never checked once one fails.
        missingId: {
            id = ViewIds.bottom_view;
            GroceriesProductDetailsBottomView bottomView = (GroceriesProductDetailsBottomView) ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = ViewIds.container_content;
            ConstraintLayout containerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = ViewIds.grid_skeleton_view;
            ShimmerView gridSkeletonView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
            if (gridSkeletonView == null) {
                break missingId;
            }

            id = ViewIds.list_skeleton_view;
            ShimmerView listSkeletonView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
            if (listSkeletonView == null) {
                break missingId;
            }

            id = ViewIds.recycler_view_offers;
            RecyclerView recyclerViewOffers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOffers == null) {
                break missingId;
            }

            // The cast runs after the first five lookups. A root that is not a NestedScrollView
            // throws ClassCastException here, but a missing bottom_view would be reported first as
            // a missing id.
            NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;

            id = ViewIds.status_bar_space;
            View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CustomSimpleToolbar toolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back_button;
            ImageView toolbarBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackButton == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back_button_container;
            FrameLayout toolbarBackButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackButtonContainer == null) {
                break missingId;
            }

            id = ViewIds.toolbar_container_linear_layout;
            LinearLayout toolbarContainerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainerLinearLayout == null) {
                break missingId;
            }

            id = ViewIds.topBackgroundView;
            View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (topBackgroundView == null) {
                break missingId;
            }

            // The same cast root is passed as both the first and the seventh argument. The
            // positions must stay aligned with the constructor because eleven lookups share few
            // distinct types.
            return new OfferFragmentBinding(rootNestedScrollView, bottomView, containerContent, gridSkeletonView, listSkeletonView, recyclerViewOffers, rootNestedScrollView, statusBarSpace, toolbar, toolbarBackButton, toolbarBackButtonContainer, toolbarContainerLinearLayout, topBackgroundView);
        }
        // getResourceName throws Resources.NotFoundException if the stored id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
