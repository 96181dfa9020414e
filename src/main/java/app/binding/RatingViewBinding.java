/*
 * Binds the rating view layout by inflating it straight into a required parent and then binding
 * that parent, so getRoot returns the parent rather than a new view. bind then finds the average
 * text, the rating image and the count text under it. It reports the first one not found by its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ratingAvg;

  @NonNull
  public final ImageView ratingBar;

  @NonNull
  public final TextView ratingNum;

  private RatingViewBinding(@NonNull View rootView, @NonNull TextView ratingAvg,
      @NonNull ImageView ratingBar, @NonNull TextView ratingNum) {
    this.rootView = rootView;
    this.ratingAvg = ratingAvg;
    this.ratingBar = ratingBar;
    this.ratingNum = ratingNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added directly into it; a null parent
    // is rejected with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent rather than the returned view.
    inflater.inflate(LayoutIds.view_rating_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      id = ViewIds.rating_avg;
      TextView ratingAvg = ViewBindings.findChildViewById(rootView, id);
      if (ratingAvg == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      ImageView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.rating_num;
      TextView ratingNum = ViewBindings.findChildViewById(rootView, id);
      if (ratingNum == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any parent type works.
      return new RatingViewBinding(rootView, ratingAvg, ratingBar, ratingNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
