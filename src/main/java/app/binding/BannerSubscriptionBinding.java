/*
 * Holds the banner card layout's root and five required child views, so callers reach them through
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up the
 * children in a fixed order and stops at the first one it cannot find. The binding is built only
 * when all five are present, and its final fields keep the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class BannerSubscriptionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetView assetView;

  @NonNull
  public final TextView boldTextView;

  @NonNull
  public final TextView regularTextView;

  @NonNull
  public final TextView valueDownTextView;

  @NonNull
  public final TextView valueUpTextView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BannerSubscriptionBinding(@NonNull CardView rootView, @NonNull AssetView assetView,
      @NonNull TextView boldTextView, @NonNull TextView regularTextView,
      @NonNull TextView valueDownTextView, @NonNull TextView valueUpTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.boldTextView = boldTextView;
    this.regularTextView = regularTextView;
    this.valueDownTextView = valueDownTextView;
    this.valueUpTextView = valueUpTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's layout
    // attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that inflate returns the new root rather than the parent;
    // a non-null parent still supplies layout params, and the attach is done by hand below.
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v10, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already hold the layout and be a CardView; lookups search its descendants, not
   * rootView itself.
   */
  @NonNull
  public static BannerSubscriptionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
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

      id = ViewIds.regular_text_view;
      TextView regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      id = ViewIds.value_down_text_view;
      TextView valueDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueDownTextView == null) {
        break missingId;
      }

      id = ViewIds.value_up_text_view;
      TextView valueUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueUpTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even after all five
      // lookups succeed.
      return new BannerSubscriptionBinding((CardView) rootView, assetView, boldTextView,
          regularTextView, valueDownTextView, valueUpTextView);
    }
    // Reached only by a break; for example, if the first four lookups succeed and
    // value_up_text_view is missing, id still holds that id and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
