/*
 * Binds a tile layout rooted in a card view to its asset view and its title and subtitle texts.
 * inflate builds the layout and passes the root to bind. bind searches the three children in order
 * and throws when one is missing, naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class ViewTileBinding implements ViewBinding {

  private final CardView rootView;

  public final AssetView assetView;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  private ViewTileBinding(
      CardView rootView,
      AssetView assetView,
      TextView subtitleTextView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewTileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTileBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root itself is returned. parent only shapes
    // layout parameters, and the addView below needs it non-null.
    View root = inflater.inflate(LayoutIds.list_item_view_tile_v30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTileBinding bind(View rootView) {
    int id;
    // id keeps the most recent search target. If subtitle_text_view is absent, the block exits
    // with that id and title_text_view is never searched.
    missingId: {
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a card root, matching getRoot's return type; any other root throws a
      // class cast exception.
      return new ViewTileBinding((CardView) rootView, assetView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
