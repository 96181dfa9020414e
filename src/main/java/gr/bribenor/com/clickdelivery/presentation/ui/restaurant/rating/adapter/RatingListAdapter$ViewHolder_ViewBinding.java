/*
 * Connects a RatingListAdapter.ViewHolder to the views of one rating row and later disconnects it.
 * The constructor fills the holder's seven view fields, and unbind empties them again; unbind may
 * run only once per binding object.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public class RatingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private RatingListAdapter.ViewHolder target;

  public RatingListAdapter$ViewHolder_ViewBinding(RatingListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field gets the result of Utils.d for its view id and expected class, with the field
    // name passed to that call as text.
    target.mRatingName = Utils.d(source, R.id.ratingNameView, "field 'mRatingName'", TextView.class);
    target.mRatingView = Utils.d(source, R.id.ratingView, "field 'mRatingView'", RatingView.class);
    target.mRatingQuality = Utils.d(source, R.id.ratingQualityView, "field 'mRatingQuality'", TextView.class);
    target.mRatingSpeed = Utils.d(source, R.id.ratingSpeedView, "field 'mRatingSpeed'", TextView.class);
    target.mRatingService = Utils.d(source, R.id.ratingServiceView, "field 'mRatingService'", TextView.class);
    target.mRatingComment = Utils.d(source, R.id.ratingCommentView, "field 'mRatingComment'", TextView.class);
    target.mRatingDate = Utils.d(source, R.id.ratingDateView, "field 'mRatingDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here instead of
    // touching a holder that is already emptied.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingName = null;
    target.mRatingView = null;
    target.mRatingQuality = null;
    target.mRatingSpeed = null;
    target.mRatingService = null;
    target.mRatingComment = null;
    target.mRatingDate = null;
  }
}
