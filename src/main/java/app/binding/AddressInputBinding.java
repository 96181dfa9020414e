package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_address_input}.
 * <p>
 * This class provides direct access to views in the layout, allowing for easier access and
 * manipulation of views within the fragment or activity.
 */
public final class AddressInputBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; it is kept private and reached only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final CoordinatorLayout acceptedOrderLayoutCoordinator;

    public final NestedScrollView addAddressInfoScrollview;

    public final ConstraintLayout addAddressInfoView;

    /**
     * Holds a nested binding rather than a raw view, because the view found at this id is bound as
     * its own layout.
     */
    public final FindLocationBinding addressInputContainerFindLocation;

    public final RecyclerView addressInputRecyclerView;

    public final TextView addressInputSubtitle;

    public final TextView addressInputTitle;

    public final CustomSearchView addressInputViewSearch;

    public final MainButtonView detectLocationButton;

    public final AnimatedAssetView lottieAnimationView;

    public final ImageView toolbarIconPlaceholder;

    /**
     * Constructor for the AddressInputBinding class.
     * Initializes the view bindings for the different UI components in the address input layout.
     *
     * @param rootView                        The root view of the layout.
     * @param acceptedOrderLayoutCoordinator  CoordinatorLayout for handling accepted orders layout.
     * @param addAddressInfoScrollview        NestedScrollView for the address info section.
     * @param addAddressInfoView              ConstraintLayout for adding address information.
     * @param addressInputContainerFindLocation FindLocationBinding for the location finder.
     * @param addressInputRecyclerView        RecyclerView for displaying address input items.
     * @param addressInputSubtitle            TextView for the subtitle in the address input section.
     * @param addressInputTitle               TextView for the title in the address input section.
     * @param addressInputViewSearch          CustomSearchView for searching address inputs.
     * @param detectLocationButton            MainButtonView for detecting the user's location.
     * @param lottieAnimationView             AnimatedAssetView for displaying a Lottie animation.
     * @param toolbarIconPlaceholder          ImageView placeholder for the toolbar icon.
     */
    private AddressInputBinding(ConstraintLayout rootView,
                                CoordinatorLayout acceptedOrderLayoutCoordinator,
                                NestedScrollView addAddressInfoScrollview,
                                ConstraintLayout addAddressInfoView,
                                FindLocationBinding addressInputContainerFindLocation,
                                RecyclerView addressInputRecyclerView,
                                TextView addressInputSubtitle, TextView addressInputTitle,
                                CustomSearchView addressInputViewSearch,
                                MainButtonView detectLocationButton,
                                AnimatedAssetView lottieAnimationView,
                                ImageView toolbarIconPlaceholder) {
        this.rootView = rootView;
        this.acceptedOrderLayoutCoordinator = acceptedOrderLayoutCoordinator;
        this.addAddressInfoScrollview = addAddressInfoScrollview;
        this.addAddressInfoView = addAddressInfoView;
        this.addressInputContainerFindLocation = addressInputContainerFindLocation;
        this.addressInputRecyclerView = addressInputRecyclerView;
        this.addressInputSubtitle = addressInputSubtitle;
        this.addressInputTitle = addressInputTitle;
        this.addressInputViewSearch = addressInputViewSearch;
        this.detectLocationButton = detectLocationButton;
        this.lottieAnimationView = lottieAnimationView;
        this.toolbarIconPlaceholder = toolbarIconPlaceholder;
    }

    /**
     * Binds the provided view to an instance of the AddressInputBinding class.
     * This method finds and assigns the corresponding views from the inflated layout.
     *
     * @param view The root view of the address input layout.
     * @return A fully initialized instance of AddressInputBinding.
     * @throws NullPointerException If a required view is missing in the layout.
     */
    public static AddressInputBinding bind(View view) {
        // id is overwritten before every lookup. When a lookup returns null, the nested checks
        // fall through with id still naming that first missing view, and the views after it are
        // never looked up.
        int id;
        id = ViewIds.accepted_order_layout_coordinator;
        CoordinatorLayout acceptedOrderLayoutCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (acceptedOrderLayoutCoordinator != null) {
            id = ViewIds.add_address_info_scrollview;
            NestedScrollView addAddressInfoScrollview = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (addAddressInfoScrollview != null) {
                id = ViewIds.add_address_info_view;
                ConstraintLayout addAddressInfoView = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (addAddressInfoView != null) {
                    id = ViewIds.address_input_container_find_location;
                    View addressInputContainerFindLocation = ViewBindings.findChildViewById(view, id);
                    if (addressInputContainerFindLocation != null) {
                        // The found container is wrapped in its own binding right away, before the
                        // remaining lookups. Anything FindLocationBinding.bind throws leaves this
                        // method from here.
                        FindLocationBinding findLocationBinding = FindLocationBinding.bind(addressInputContainerFindLocation);
                        id = ViewIds.address_input_recycler_view;
                        RecyclerView addressInputRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (addressInputRecyclerView != null) {
                            id = ViewIds.address_input_subtitle;
                            TextView addressInputSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (addressInputSubtitle != null) {
                                id = ViewIds.address_input_title;
                                TextView addressInputTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (addressInputTitle != null) {
                                    id = ViewIds.address_input_view_search;
                                    CustomSearchView addressInputViewSearch = (CustomSearchView) ViewBindings.findChildViewById(view, id);
                                    if (addressInputViewSearch != null) {
                                        id = ViewIds.detect_location_button;
                                        MainButtonView detectLocationButton = (MainButtonView) ViewBindings.findChildViewById(view, id);
                                        if (detectLocationButton != null) {
                                            id = ViewIds.lottie_animation_view;
                                            AnimatedAssetView lottieAnimationView = (AnimatedAssetView) ViewBindings.findChildViewById(view, id);
                                            if (lottieAnimationView != null) {
                                                id = ViewIds.toolbar_icon_placeholder;
                                                ImageView toolbarIconPlaceholder = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (toolbarIconPlaceholder != null) {
                                                    // The root is cast, not looked up. A root that is
                                                    // not a ConstraintLayout fails with
                                                    // ClassCastException, and only after all eleven
                                                    // lookups have succeeded.
                                                    return new AddressInputBinding((ConstraintLayout) view,
                                                            acceptedOrderLayoutCoordinator, addAddressInfoScrollview,
                                                            addAddressInfoView, findLocationBinding, addressInputRecyclerView,
                                                            addressInputSubtitle, addressInputTitle, addressInputViewSearch,
                                                            detectLocationButton, lottieAnimationView, toolbarIconPlaceholder);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns id into its
        // package:type/entry name for the message. An id unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        // A layout that lacks a required view is reported as NullPointerException, so callers that
        // handle this case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout for the address input fragment and binds it to an instance of {@link AddressInputBinding}.
     * This method allows you to inflate the layout without attaching it to a parent view.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @return A fully initialized instance of AddressInputBinding.
     */
    public static AddressInputBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
        // from, so they are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for the address input fragment and binds it to an instance of {@link AddressInputBinding}.
     * This method allows for optional attachment of the inflated view to a parent container.
     *
     * @param inflater LayoutInflater used to inflate the layout.
     * @param parent   Optional parent view that the inflated view will be attached to.
     * @param attachToParent Whether the inflated view should be attached to the parent view.
     * @return A fully initialized instance of AddressInputBinding.
     */
    public static AddressInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflated unattached, even when attachToParent is true. inflate(..., true) would
        // return the parent rather than the inflated root, and bind needs the root. Passing parent
        // still lets the root's layout params be generated.
        View root = inflater.inflate(LayoutIds.fragment_address_input, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root view of the inflated layout.
     * This method provides access to the top-level view that was inflated.
     *
     * @return The root view of the inflated layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
