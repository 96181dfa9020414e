/*
 * Binds a rating widget made of two TextViews and an ImageView, placing its children directly into
 * a parent that the caller supplies. inflate therefore requires a parent, inflates the layout into
 * it, then binds the parent itself. As a result, getRoot returns the caller's parent, not a view
 * created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding for the {@code LayoutIds.view_rating_vertical} layout resource.
 */
public final class RatingVerticalBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever bind received; after inflate, that is the caller's
   * parent.
   */
  private final View rootView;

  public final TextView ratingAvg;

  public final ImageView ratingBar;

  public final TextView ratingNum;

  private RatingVerticalBinding(View rootView, TextView ratingAvg, ImageView ratingBar,
      TextView ratingNum) {
    this.rootView = rootView;
    this.ratingAvg = ratingAvg;
    this.ratingBar = ratingBar;
    this.ratingNum = ratingNum;
  }

  @Override
   public View getRoot() {
    return rootView;
  }

  /**
   * Checks rating_avg, rating_bar and rating_num in that order and reports only the first one
   * missing. The root is not cast, so any View is accepted as the root.
   */
  public static RatingVerticalBinding bind(final View view) {
    int id;
    missingId: {
      TextView ratingAvg = (TextView) ViewBindings.findChildViewById(view, ViewIds.rating_avg);
      if (ratingAvg == null) {
        id = ViewIds.rating_avg;
        break missingId;
      }
      ImageView ratingBar = (ImageView) ViewBindings.findChildViewById(view, ViewIds.rating_bar);
      if (ratingBar == null) {
        id = ViewIds.rating_bar;
        break missingId;
      }
      TextView ratingNum = (TextView) ViewBindings.findChildViewById(view, ViewIds.rating_num);
      if (ratingNum == null) {
        id = ViewIds.rating_num;
        break missingId;
      }
      return new RatingVerticalBinding(view, ratingAvg, ratingBar, ratingNum);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RatingVerticalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // The children are found through parent, so a null parent is rejected at once with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children become its descendants and
    // bind(parent) can find them.
    inflater.inflate(LayoutIds.view_rating_vertical, parent);
    return bind(parent);
  }
}
