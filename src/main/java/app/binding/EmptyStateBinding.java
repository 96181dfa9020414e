/*
 * Wraps the empty-state layout, which has a title, a description, an animated image and the
 * containers around them, and exposes them as non-null fields. inflate builds view_empty_state and
 * passes the root to bind. bind finds five children by id and takes the sixth field straight from
 * the root itself. Any missing child aborts binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, and it is what getRoot returns. It is
   * the same object as noResultParentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateDescription;

  @NonNull
  public final AnimatedAssetView emptyStateImage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final LinearLayout layoutImageDescription;

  @NonNull
  public final NestedScrollView noRestaurantsContainer;

  /**
   * This field is not looked up. bind fills it with the root view, so it and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout noResultParentView;

  private EmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateDescription, @NonNull AnimatedAssetView emptyStateImage,
      @NonNull TextView emptyStateTitle, @NonNull LinearLayout layoutImageDescription,
      @NonNull NestedScrollView noRestaurantsContainer, @NonNull LinearLayout noResultParentView) {
    this.rootView = rootView;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateTitle = emptyStateTitle;
    this.layoutImageDescription = layoutImageDescription;
    this.noRestaurantsContainer = noRestaurantsContainer;
    this.noResultParentView = noResultParentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a search returns null and breaks out, id
    // names the missing view for the message after the block.
    missingId: {
      id = R.id.emptyStateDescription;
      TextView emptyStateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      AnimatedAssetView emptyStateImage = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.layout_image_description;
      LinearLayout layoutImageDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDescription == null) {
        break missingId;
      }

      id = R.id.no_restaurants_container;
      NestedScrollView noRestaurantsContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noRestaurantsContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never matches the root itself, so this
      // view is taken by casting the root.
      LinearLayout noResultParentView = (LinearLayout) rootView;

      // Reached only when all five lookups succeed. The root is cast twice, once for the root
      // field and once for noResultParentView, and both yield the same object.
      return new EmptyStateBinding((LinearLayout) rootView, emptyStateDescription, emptyStateImage,
          emptyStateTitle, layoutImageDescription, noRestaurantsContainer, noResultParentView);
    }
    // The id left by the failed step becomes the error message. For example, a missing
    // emptyStateImage reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
