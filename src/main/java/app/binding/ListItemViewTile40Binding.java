/*
 * Turns the layout LayoutIds.list_item_view_tile_v40 into typed references to its ConstraintLayout
 * root, a CardView, two AssetView instances and a TextView. inflate builds the tree and passes its
 * root to bind. bind finds the four children by id in a fixed order and either constructs the
 * binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemViewTile40Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView assetFrame;

  @NonNull
  public final AssetView assetView;

  /**
   * Shares the AssetView type with assetView, so only their ids and the constructor's argument
   * order keep the two apart.
   */
  @NonNull
  public final AssetView backgroundView;

  @NonNull
  public final TextView titleTextView;

  private ListItemViewTile40Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView assetFrame, @NonNull AssetView assetView, @NonNull AssetView backgroundView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.assetFrame = assetFrame;
    this.assetView = assetView;
    this.backgroundView = backgroundView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewTile40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewTile40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_view_tile_v40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewTile40Binding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below, naming its id.
    int id;
    // Checks run assetFrame, assetView, backgroundView, titleTextView in that order. A view
    // present under its id but of another class throws ClassCastException at its assignment
    // instead of reaching the missing-id message.
    missingId: {
      id = ViewIds.assetFrame;
      CardView assetFrame = ViewBindings.findChildViewById(rootView, id);
      if (assetFrame == null) {
        break missingId;
      }

      id = ViewIds.assetView;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.backgroundView;
      AssetView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListItemViewTile40Binding((ConstraintLayout) rootView, assetFrame, assetView,
          backgroundView, titleTextView);
    }
    // getResourceName turns the failing id into its full resource name. For an absent
    // titleTextView, the message therefore ends with that id's package:id/entry name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
