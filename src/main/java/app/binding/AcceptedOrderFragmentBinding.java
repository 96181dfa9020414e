/*
 * Holds typed references to the views of the accepted-order screen layout, so callers reach them
 * through fields instead of repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated tree to bind, and both paths end in bind. bind
 * looks up every required child and passes them to the private constructor. The instance is not
 * changed after construction, and every field is non-null because bind throws before building it
 * if any view is absent. getRoot returns the same ConstraintLayout that acceptedOrderRoot holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingToolbarView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

public final class AcceptedOrderFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the passed view to ConstraintLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView acceptedOrderComponentsListView;

  @NonNull
  public final CoordinatorLayout acceptedOrderLayoutCoordinator;

  @NonNull
  public final AnimatedAssetView acceptedOrderLottie;

  @NonNull
  public final ImageView acceptedOrderOrderTrackingButtonBack;

  @NonNull
  public final OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar;

  @NonNull
  public final OrderTrackingMapView acceptedOrderOrderTrackingViewMap;

  /**
   * Holds the root itself, not a child: bind assigns the cast root view here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout acceptedOrderRoot;

  @NonNull
  public final SnackView acceptedOrderSnackViewFavorites;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout directionButton;

  @NonNull
  public final ToggleTextView mapToggleView;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final FrameLayout tooltipContainerFrameLayout;

  @NonNull
  public final LinearLayout topControlsContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so all arguments are non-null and are
   * simply stored.
   */
  private AcceptedOrderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView acceptedOrderComponentsListView,
      @NonNull CoordinatorLayout acceptedOrderLayoutCoordinator,
      @NonNull AnimatedAssetView acceptedOrderLottie,
      @NonNull ImageView acceptedOrderOrderTrackingButtonBack,
      @NonNull OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar,
      @NonNull OrderTrackingMapView acceptedOrderOrderTrackingViewMap,
      @NonNull ConstraintLayout acceptedOrderRoot,
      @NonNull SnackView acceptedOrderSnackViewFavorites, @NonNull ImageView arrowImageView,
      @NonNull ConstraintLayout directionButton, @NonNull ToggleTextView mapToggleView,
      @NonNull ShimmerView shimmerView, @NonNull FrameLayout tooltipContainerFrameLayout,
      @NonNull LinearLayout topControlsContainer) {
    this.rootView = rootView;
    this.acceptedOrderComponentsListView = acceptedOrderComponentsListView;
    this.acceptedOrderLayoutCoordinator = acceptedOrderLayoutCoordinator;
    this.acceptedOrderLottie = acceptedOrderLottie;
    this.acceptedOrderOrderTrackingButtonBack = acceptedOrderOrderTrackingButtonBack;
    this.acceptedOrderOrderTrackingToolbar = acceptedOrderOrderTrackingToolbar;
    this.acceptedOrderOrderTrackingViewMap = acceptedOrderOrderTrackingViewMap;
    this.acceptedOrderRoot = acceptedOrderRoot;
    this.acceptedOrderSnackViewFavorites = acceptedOrderSnackViewFavorites;
    this.arrowImageView = arrowImageView;
    this.directionButton = directionButton;
    this.mapToggleView = mapToggleView;
    this.shimmerView = shimmerView;
    this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
    this.topControlsContainer = topControlsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptedOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type without adding the view. Attaching is done separately below, so the binding's
    // root is always the inflated view, never the parent.
    View root = inflater.inflate(LayoutIds.fragment_accepted_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptedOrderFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report its resource name.
    int id;
    // Each lookup below sets id before searching, so breaking out of this labeled block leaves id
    // on the first missing view and the later lookups are not run. Example: if direction_button is
    // absent, the checks pass through arrowImageView, id becomes direction_button, the search
    // returns null and control jumps to the throw.
    missingId: {
      id = ViewIds.accepted_order_components_list_view;
      // findChildViewById searches the root's descendants and returns the result cast to the
      // variable's type, so a view with the right id but another class fails with
      // ClassCastException rather than null.
      RecyclerView acceptedOrderComponentsListView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderComponentsListView == null) {
        break missingId;
      }

      id = ViewIds.accepted_order_layout_coordinator;
      CoordinatorLayout acceptedOrderLayoutCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderLayoutCoordinator == null) {
        break missingId;
      }

      id = ViewIds.accepted_order_lottie;
      AnimatedAssetView acceptedOrderLottie = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderLottie == null) {
        break missingId;
      }

      id = ViewIds.accepted_order_order_tracking_button_back;
      ImageView acceptedOrderOrderTrackingButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingButtonBack == null) {
        break missingId;
      }

      id = ViewIds.accepted_order_order_tracking_toolbar;
      OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingToolbar == null) {
        break missingId;
      }

      id = ViewIds.accepted_order_order_tracking_view_map;
      OrderTrackingMapView acceptedOrderOrderTrackingViewMap = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingViewMap == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById does not match the root view itself; it
      // is reused as acceptedOrderRoot by casting.
      ConstraintLayout acceptedOrderRoot = (ConstraintLayout) rootView;

      id = ViewIds.accepted_order_snack_view_favorites;
      SnackView acceptedOrderSnackViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderSnackViewFavorites == null) {
        break missingId;
      }

      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.direction_button;
      ConstraintLayout directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = ViewIds.mapToggleView;
      ToggleTextView mapToggleView = ViewBindings.findChildViewById(rootView, id);
      if (mapToggleView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.tooltip_container_frame_layout;
      FrameLayout tooltipContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.topControlsContainer;
      LinearLayout topControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlsContainer == null) {
        break missingId;
      }

      return new AcceptedOrderFragmentBinding((ConstraintLayout) rootView,
          acceptedOrderComponentsListView, acceptedOrderLayoutCoordinator, acceptedOrderLottie,
          acceptedOrderOrderTrackingButtonBack, acceptedOrderOrderTrackingToolbar,
          acceptedOrderOrderTrackingViewMap, acceptedOrderRoot, acceptedOrderSnackViewFavorites,
          arrowImageView, directionButton, mapToggleView, shimmerView, tooltipContainerFrameLayout,
          topControlsContainer);
    }
    // Reached only through a break. getResourceName turns the stored id into a name of the form
    // package:id/entry for the message, and the exception is a NullPointerException even though
    // nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
