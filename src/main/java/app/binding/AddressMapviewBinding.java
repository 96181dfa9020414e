/*
 * Binds the address map screen's layout, taken from LayoutIds.fragment_address_mapview, to typed
 * references for its back button, bottom input panel and map view. The factories inflate detached,
 * optionally add the root to a parent, and always finish in bind. bind looks each ID up under the
 * root and stops at the first one that is absent. The bottom panel is held not as a raw view but
 * as a nested AddressInputBottomBinding built from the container that was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;

public final class AddressMapviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressMapButtonBack;

  /**
   * A nested binding rather than a view; its root is the container found under
   * address_map_container_bottom.
   */
  @NonNull
  public final AddressInputBottomBinding addressMapContainerBottom;

  @NonNull
  public final CommonMapView addressMapViewMap;

  private AddressMapviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressMapButtonBack,
      @NonNull AddressInputBottomBinding addressMapContainerBottom,
      @NonNull CommonMapView addressMapViewMap) {
    this.rootView = rootView;
    this.addressMapButtonBack = addressMapButtonBack;
    this.addressMapContainerBottom = addressMapContainerBottom;
    this.addressMapViewMap = addressMapViewMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_address_mapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMapviewBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.address_map_button_back;
    ImageView addressMapButtonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (addressMapButtonBack == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.address_map_container_bottom;
    // Looked up as a plain View with no cast, because it is only passed on to
    // AddressInputBottomBinding.bind below. The null check comes first, so a missing container is
    // reported by its own ID.
    View addressMapContainerBottom = ViewBindings.findChildViewById(rootView, id);
    if (addressMapContainerBottom == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AddressInputBottomBinding addressMapContainerBottomBinding = AddressInputBottomBinding.bind(addressMapContainerBottom);

    // Lookup order sets which ID is named when several are missing. Here a missing back button or
    // bottom container is reported before the map view is searched.
    id = ViewIds.address_map_view_map;
    CommonMapView addressMapViewMap = (CommonMapView) ViewBindings.findChildViewById(rootView, id);
    if (addressMapViewMap == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AddressMapviewBinding((ConstraintLayout) rootView, addressMapButtonBack,
        addressMapContainerBottomBinding, addressMapViewMap);
  }
}
