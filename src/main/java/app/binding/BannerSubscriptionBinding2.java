/*
 * Binds a card layout holding an asset view, three text views and a subtitle row to typed fields,
 * so callers reach those views without repeated lookups. Callers either inflate, which builds the
 * layout and then hands its root to bind, or call bind directly on a view built elsewhere. bind
 * looks up each required child in a fixed order and throws an exception naming the first one it
 * cannot find, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class BannerSubscriptionBinding2 implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind.
   */
  private final CardView rootView;

  public final AssetView assetView;

  public final TextView boldTextView;

  public final LinearLayout linSubtitle;

  public final TextView regularTextView;

  public final TextView valueTextView;

  private BannerSubscriptionBinding2(
      CardView rootView,
      AssetView assetView,
      TextView boldTextView,
      LinearLayout linSubtitle,
      TextView regularTextView,
      TextView valueTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.boldTextView = boldTextView;
    this.linSubtitle = linSubtitle;
    this.regularTextView = regularTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BannerSubscriptionBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannerSubscriptionBinding2 inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from the parent without adding it. Adding happens separately below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerSubscriptionBinding2 bind(View rootView) {
    // Holds the id being searched. When a lookup fails, the labelled block is left with this still
    // set, so the message below names exactly the missing view. For example, breaking at the bold
    // text view reports that id and skips the later lookups.
    int id;
    missingId: {
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.bold_text_view;
      TextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      id = ViewIds.lin_subtitle;
      LinearLayout linSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linSubtitle == null) {
        break missingId;
      }

      id = ViewIds.regular_text_view;
      TextView regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      id = ViewIds.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a card; any other root type makes it throw a class
      // cast exception.
      return new BannerSubscriptionBinding2((CardView) rootView, assetView, boldTextView, linSubtitle,
          regularTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
