/*
 * Binds a header layout with a title, an optional-looking title image, an action text and icon, an
 * arrow, a left AssetView, a clickable area and a constraint Barrier, all under a
 * ConstraintLayout. inflate produces the tree and bind resolves all eight children by ID. bind
 * returns a binding only when every one is found; otherwise it throws, naming the first missing
 * ID. The public fields and getRoot all refer into that single tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class HeaderActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so it must be present in the
   * tree and is found by ID like any other child.
   */
  @NonNull
  public final Barrier headerBarrier;

  /**
   * Typed as a plain View, so any widget class under this ID satisfies the lookup.
   */
  @NonNull
  public final View headerClickableArea;

  @NonNull
  public final ImageView headerImageViewAction;

  @NonNull
  public final ImageView headerImageViewArrow;

  @NonNull
  public final TextView headerTextViewAction;

  @NonNull
  public final TextView headerTextViewTitle;

  @NonNull
  public final ImageView headerTitleImageView;

  @NonNull
  public final AssetView leftAssetView;

  private HeaderActionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier headerBarrier,
      @NonNull View headerClickableArea, @NonNull ImageView headerImageViewAction,
      @NonNull ImageView headerImageViewArrow, @NonNull TextView headerTextViewAction,
      @NonNull TextView headerTextViewTitle, @NonNull ImageView headerTitleImageView,
      @NonNull AssetView leftAssetView) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.headerClickableArea = headerClickableArea;
    this.headerImageViewAction = headerImageViewAction;
    this.headerImageViewArrow = headerImageViewArrow;
    this.headerTextViewAction = headerTextViewAction;
    this.headerTextViewTitle = headerTextViewTitle;
    this.headerTitleImageView = headerTitleImageView;
    this.leftAssetView = leftAssetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the header is added to it only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.view_header_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order follows the ID names alphabetically, starting with header_barrier, so that is
    // the ID reported when several views are missing.
    missingId: {
      id = ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = ViewIds.header_clickable_area;
      View headerClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (headerClickableArea == null) {
        break missingId;
      }

      id = ViewIds.header_image_view_action;
      ImageView headerImageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (headerImageViewAction == null) {
        break missingId;
      }

      id = ViewIds.header_image_view_arrow;
      ImageView headerImageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerImageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.header_text_view_action;
      TextView headerTextViewAction = ViewBindings.findChildViewById(rootView, id);
      if (headerTextViewAction == null) {
        break missingId;
      }

      id = ViewIds.header_text_view_title;
      TextView headerTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.header_title_image_view;
      ImageView headerTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleImageView == null) {
        break missingId;
      }

      id = ViewIds.left_asset_view;
      // AssetView is a custom type; a view of another class under this ID raises
      // ClassCastException rather than a null result.
      AssetView leftAssetView = ViewBindings.findChildViewById(rootView, id);
      if (leftAssetView == null) {
        break missingId;
      }

      // The cast requires the header's root to be a ConstraintLayout.
      return new HeaderActionBinding((ConstraintLayout) rootView, headerBarrier,
          headerClickableArea, headerImageViewAction, headerImageViewArrow, headerTextViewAction,
          headerTextViewTitle, headerTitleImageView, leftAssetView);
    }
    // getResourceName maps the numeric ID to its full resource name, which the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
