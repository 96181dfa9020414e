/*
 * Binds a header layout with a ConstraintLayout root, exposing a cover asset view, subtitle text,
 * a subtitle image, a subtitle clickable area and two bottom border views. inflate creates the
 * root detached from any parent, optionally adds it to the given parent, and passes it to bind.
 * bind looks up each child by id beneath the root in a fixed order and throws on the first missing
 * one, naming it by resource name, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class DynamicHeaderAssetBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. The cast in bind happens only after all lookups succeed,
   * so a missing child is reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorderAnchorView;

  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final AssetView coverAssetView;

  @NonNull
  public final View subtitleClickableArea;

  @NonNull
  public final ImageView subtitleImageView;

  @NonNull
  public final TextView subtitleTextView;

  private DynamicHeaderAssetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View bottomBorderAnchorView,
      @NonNull View bottomBorderView,
      @NonNull AssetView coverAssetView,
      @NonNull View subtitleClickableArea,
      @NonNull ImageView subtitleImageView,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bottomBorderAnchorView = bottomBorderAnchorView;
    this.bottomBorderView = bottomBorderView;
    this.coverAssetView = coverAssetView;
    this.subtitleClickableArea = subtitleClickableArea;
    this.subtitleImageView = subtitleImageView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicHeaderAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so whoever later
    // adds it to a container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicHeaderAssetBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added afterwards, so the root gets parent's layout
    // parameters while bind still receives the new root rather than parent. Asking to attach with
    // a null parent fails in addView.
    View root = inflater.inflate(LayoutIds.view_dynamic_header_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicHeaderAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The search covers only the tree below rootView and takes the first match. An id that other
      // layouts also use, such as subtitle_text_view, therefore resolves within this header alone.
      id = ViewIds.bottom_border_anchor_view;
      View bottomBorderAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderAnchorView == null) {
        break missingId;
      }

      id = ViewIds.bottom_border_view;
      View bottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = ViewIds.cover_asset_view;
      AssetView coverAssetView = ViewBindings.findChildViewById(rootView, id);
      if (coverAssetView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_clickable_area;
      View subtitleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (subtitleClickableArea == null) {
        break missingId;
      }

      id = ViewIds.subtitle_image_view;
      ImageView subtitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      return new DynamicHeaderAssetBinding((ConstraintLayout) rootView, bottomBorderAnchorView,
          bottomBorderView, coverAssetView, subtitleClickableArea, subtitleImageView,
          subtitleTextView);
    }
    // id holds the failing lookup's id, because every assignment comes right before its own null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
