/*
 * Holds typed references to the views of the view_banner_subscription_v12 layout, whose root is a
 * CardView. Both inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up each of nine required child views by id in a fixed order and fails fast
 * on the first one absent. Once built, an instance only hands out the references it captured and
 * never searches the tree again.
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

/**
 * A view binding class for the layout view_banner_subscription_v12.
 */
public final class BannerSubscriptionBinding3 implements ViewBinding {

  /**
   * Root of the bound tree, exposed through getRoot so callers receive it typed as a CardView.
   */
  private final CardView rootView;

  public final AssetView assetView;

  public final TextView leftBoldTextView;

  public final TextView leftRegularTextView;

  public final TextView leftValueTextView;

  public final TextView rightRegularDownTextView;

  public final TextView rightRegularUpTextView;

  public final TextView rightValueDownTextView;

  public final TextView rightValueUpTextView;

  public final View verticalDivider;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so each public
   * field is non-null in any instance.
   */
  private BannerSubscriptionBinding3(CardView rootView, AssetView assetView,
      TextView leftBoldTextView, TextView leftRegularTextView, TextView leftValueTextView,
      TextView rightRegularDownTextView, TextView rightRegularUpTextView,
      TextView rightValueDownTextView, TextView rightValueUpTextView, View verticalDivider) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.leftBoldTextView = leftBoldTextView;
    this.leftRegularTextView = leftRegularTextView;
    this.leftValueTextView = leftValueTextView;
    this.rightRegularDownTextView = rightRegularDownTextView;
    this.rightRegularUpTextView = rightRegularUpTextView;
    this.rightValueDownTextView = rightValueDownTextView;
    this.rightValueUpTextView = rightValueUpTextView;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Resolves every required view under rootView or throws. Any failed lookup breaks out of the
   * labeled block with id still holding the id just tried, so the code after the block can name
   * it; reaching the return means all nine were found. For example, if left_value_text_view is
   * absent, the three earlier lookups succeed, id is left_value_text_view, and the exception names
   * that resource. rootView must itself be a CardView, or the cast in the return throws
   * ClassCastException.
   */
  public static BannerSubscriptionBinding3 bind(View rootView) {
    // Declared outside the block so that it is still in scope after a break and holds the failing
    // id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: only the first absent
      // one is named.
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.left_bold_text_view;
      TextView leftBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftBoldTextView == null) {
        break missingId;
      }

      id = ViewIds.left_regular_text_view;
      TextView leftRegularTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftRegularTextView == null) {
        break missingId;
      }

      id = ViewIds.left_value_text_view;
      TextView leftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftValueTextView == null) {
        break missingId;
      }

      id = ViewIds.right_regular_down_text_view;
      TextView rightRegularDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightRegularDownTextView == null) {
        break missingId;
      }

      id = ViewIds.right_regular_up_text_view;
      TextView rightRegularUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightRegularUpTextView == null) {
        break missingId;
      }

      id = ViewIds.right_value_down_text_view;
      TextView rightValueDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueDownTextView == null) {
        break missingId;
      }

      id = ViewIds.right_value_up_text_view;
      TextView rightValueUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueUpTextView == null) {
        break missingId;
      }

      id = ViewIds.vertical_divider;
      // Typed as a plain View, so a view of any class under this id satisfies the lookup.
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new BannerSubscriptionBinding3((CardView) rootView, assetView, leftBoldTextView,
          leftRegularTextView, leftValueTextView, rightRegularDownTextView,
          rightRegularUpTextView, rightValueDownTextView, rightValueUpTextView, verticalDivider);
    }
    // Reached only by a break; turns the numeric id into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  public static BannerSubscriptionBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannerSubscriptionBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent, which bind needs; parent is still used to derive layout params. Attaching is done by
    // hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
