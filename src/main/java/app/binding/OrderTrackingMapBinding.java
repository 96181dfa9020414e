/*
 * Binds the order-tracking map layout: a ConstraintLayout root holding a CommonMapView, the
 * marker3DImageView image, a MainButtonView back button, a CardView refocus button and a plain
 * View under view_map_padding. inflate builds the root and passes it to bind. bind resolves the
 * five children in order and either returns the complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderTrackingMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView marker3DImageView;

  /**
   * Exposed as found; this binding makes no calls on the map view after the lookup, so anything
   * the map needs is left to the code holding the binding.
   */
  @NonNull
  public final CommonMapView viewMap;

  @NonNull
  public final MainButtonView viewMapBackButton;

  @NonNull
  public final CardView viewMapLocationRefocusButton;

  /**
   * Held only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewMapPadding;

  private OrderTrackingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView marker3DImageView, @NonNull CommonMapView viewMap,
      @NonNull MainButtonView viewMapBackButton,
      @NonNull CardView viewMapLocationRefocusButton, @NonNull View viewMapPadding) {
    this.rootView = rootView;
    this.marker3DImageView = marker3DImageView;
    this.viewMap = viewMap;
    this.viewMapBackButton = viewMapBackButton;
    this.viewMapLocationRefocusButton = viewMapLocationRefocusButton;
    this.viewMapPadding = viewMapPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root. Adding it by hand
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_order_tracking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingMapBinding bind(@NonNull View rootView) {
    // id is set ahead of each lookup so the code after the block can report which one failed.
    int id;
    missingId: {
      // For example, if marker3DImageView is present but view_map is absent, the block exits at
      // the second check and the message names view_map.
      id = ViewIds.marker3DImageView;
      ImageView marker3DImageView = ViewBindings.findChildViewById(rootView, id);
      if (marker3DImageView == null) {
        break missingId;
      }

      id = ViewIds.view_map;
      CommonMapView viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = ViewIds.view_map_back_button;
      // The lookup's result is cast to MainButtonView at assignment, so a different class under
      // this id throws ClassCastException instead of reaching the missing-id branch.
      MainButtonView viewMapBackButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMapBackButton == null) {
        break missingId;
      }

      id = ViewIds.view_map_location_refocus_button;
      CardView viewMapLocationRefocusButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMapLocationRefocusButton == null) {
        break missingId;
      }

      id = ViewIds.view_map_padding;
      View viewMapPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewMapPadding == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new OrderTrackingMapBinding((ConstraintLayout) rootView, marker3DImageView, viewMap,
          viewMapBackButton, viewMapLocationRefocusButton, viewMapPadding);
    }
    // The integer id is turned into its resource name so the exception message shows the view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
