/*
 * Builds the address map verification screen and exposes its views as typed fields. inflate
 * creates the view tree and hands it to bind. bind looks up the back button, the map, the arrow
 * image, the confirm button, the marker and the tooltip views under the root. The container field
 * is not looked up: it is the root itself. The binding is returned only when every lookup
 * succeeds, and the first missing view ends the search with an exception naming that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/** View binding for {@code fragment_address_map_verification.xml}. */
public final class FragmentAddressMapVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressMapButtonBack;

  @NonNull
  public final CommonMapView addressMapViewMap;

  @NonNull
  public final AppCompatImageView arrowDownImage;

  @NonNull
  public final MainButtonView confirmButton;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final AnimatedAssetView tooltipAnimatedImage;

  @NonNull
  public final ConstraintLayout tooltipContainerView;

  @NonNull
  public final TextView tooltipSubtitle;

  @NonNull
  public final TextView tooltipTitle;

  /**
   * Reached only from bind once all lookups have succeeded. The container and rootView parameters
   * are therefore one and the same view.
   */
  private FragmentAddressMapVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressMapButtonBack, @NonNull CommonMapView addressMapViewMap,
      @NonNull AppCompatImageView arrowDownImage, @NonNull MainButtonView confirmButton,
      @NonNull ConstraintLayout container, @NonNull ImageView marker,
      @NonNull AnimatedAssetView tooltipAnimatedImage,
      @NonNull ConstraintLayout tooltipContainerView, @NonNull TextView tooltipSubtitle,
      @NonNull TextView tooltipTitle) {
    this.rootView = rootView;
    this.addressMapButtonBack = addressMapButtonBack;
    this.addressMapViewMap = addressMapViewMap;
    this.arrowDownImage = arrowDownImage;
    this.confirmButton = confirmButton;
    this.container = container;
    this.marker = marker;
    this.tooltipAnimatedImage = tooltipAnimatedImage;
    this.tooltipContainerView = tooltipContainerView;
    this.tooltipSubtitle = tooltipSubtitle;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it while
    // leaving the attach decision to the attachToParent check below.
    View root = inflater.inflate(LayoutIds.fragment_address_map_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for every failed lookup. Whichever id was assigned
    // last before a break is the one reported below. For example, if the marker is missing, the
    // arrow image and confirm button have already been found, id holds ViewIds.marker, and the
    // tooltip views are never searched.
    missingId: {
      id = ViewIds.address_map_button_back;
      ImageView addressMapButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (addressMapButtonBack == null) {
        break missingId;
      }

      id = ViewIds.address_map_view_map;
      CommonMapView addressMapViewMap = ViewBindings.findChildViewById(rootView, id);
      if (addressMapViewMap == null) {
        break missingId;
      }

      id = ViewIds.arrowDownImage;
      AppCompatImageView arrowDownImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImage == null) {
        break missingId;
      }

      id = ViewIds.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the root view is itself the container.
      // Since it is not searched for, it can never be the view named in the exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = ViewIds.tooltip_animated_image;
      AnimatedAssetView tooltipAnimatedImage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnimatedImage == null) {
        break missingId;
      }

      id = ViewIds.tooltip_container_view;
      ConstraintLayout tooltipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerView == null) {
        break missingId;
      }

      id = ViewIds.tooltip_subtitle;
      TextView tooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tooltip_title;
      TextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // The casts assume the root is a ConstraintLayout; a layout with a different top element
      // throws ClassCastException here, or at the container assignment above, rather than
      // NullPointerException.
      return new FragmentAddressMapVerificationBinding((ConstraintLayout) rootView,
          addressMapButtonBack, addressMapViewMap, arrowDownImage, confirmButton, container, marker,
          tooltipAnimatedImage, tooltipContainerView, tooltipSubtitle, tooltipTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
