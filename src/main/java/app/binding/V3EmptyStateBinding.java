/*
 * Binds the empty-state layout, a LinearLayout root with a description TextView and an animated
 * asset image, to typed fields. inflate builds the tree from view_v3_empty_state, and bind finds
 * the two children by id and reuses the root as layoutImageDescription. A missing child stops
 * binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class V3EmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateDescription;

  @NonNull
  public final AnimatedAssetView emptyStateImage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout layoutImageDescription;

  private V3EmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateDescription, @NonNull AnimatedAssetView emptyStateImage,
      @NonNull LinearLayout layoutImageDescription) {
    this.rootView = rootView;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateImage = emptyStateImage;
    this.layoutImageDescription = layoutImageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. When attachToParent is true the view is added below, so
    // parent must not be null in that case.
    View root = inflater.inflate(LayoutIds.view_v3_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3EmptyStateBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The description is checked first, so a layout missing both children reports
      // emptyStateDescription.
      id = ViewIds.emptyStateDescription;
      TextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = ViewIds.emptyStateImage;
      AnimatedAssetView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutImageDescription = (LinearLayout) rootView;

      return new V3EmptyStateBinding((LinearLayout) rootView, emptyStateDescription, emptyStateImage,
          layoutImageDescription);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
