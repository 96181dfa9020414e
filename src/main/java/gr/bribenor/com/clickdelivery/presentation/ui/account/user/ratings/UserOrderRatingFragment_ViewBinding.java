/*
 * Binds the order rating fragment's fields to views in its inflated layout, then clears them
 * again. The constructor looks up each view by id and casts it to the field's type, using the
 * description string in the error if a view is missing or has another type. unbind nulls the same
 * fields and may be called only once. No click listeners are attached here: the fragment wires the
 * add-rating button and its change subscription from these fields in onViewCreated, so binding has
 * to happen first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

import org.apmem.tools.layouts.FlowLayout;

public class UserOrderRatingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private UserOrderRatingFragment target;

  public UserOrderRatingFragment_ViewBinding(UserOrderRatingFragment target, View source) {
    this.target = target;

    target.mRatingBarQuality = Utils.findRequiredViewAsType(source, R.id.rating_bar_quality, "field 'mRatingBarQuality'", RatingBar.class);
    target.mRatingBarService = Utils.findRequiredViewAsType(source, R.id.rating_bar_service, "field 'mRatingBarService'", RatingBar.class);
    target.mRatingBarDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rating_bar_delivery_time, "field 'mRatingBarDeliveryTime'", RatingBar.class);
    target.mRateReviewSpeedContainerView = Utils.findRequiredViewAsType(source, R.id.rateReviewSpeedContainerView, "field 'mRateReviewSpeedContainerView'", LinearLayout.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.rateCommentBox, "field 'mCommentBox'", CustomCommentBox.class);
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagsContainer'", FlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.userRateScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRateTitle = Utils.findRequiredViewAsType(source, R.id.rateOrderTitle, "field 'mRateTitle'", TextView.class);
    target.mRateHeader = Utils.findRequiredViewAsType(source, R.id.rateHeader, "field 'mRateHeader'", ViewGroup.class);
    target.mRateDescription = Utils.findRequiredViewAsType(source, R.id.rateOrderDescription, "field 'mRateDescription'", TextView.class);
    target.mAddRate = Utils.findRequiredViewAsType(source, R.id.addRateButton, "field 'mAddRate'", ButtonCenterFullWidthView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.userOrderRateToolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.commentContainer, "field 'mCommentContainer'", LinearLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
    // This field is a plain View, so the lookup is done without a type cast.
    target.mCommentBoxExtraSpace = Utils.findRequiredView(source, R.id.extra_space, "field 'mCommentBoxExtraSpace'");
    target.brandGoTitleTextView = Utils.findRequiredViewAsType(source, R.id.brandGoTitleTextView, "field 'brandGoTitleTextView'", TextView.class);
    target.brandGoImageView = Utils.findRequiredViewAsType(source, R.id.brandGoImageView, "field 'brandGoImageView'", ImageView.class);
    target.speedTitleTextView = Utils.findRequiredViewAsType(source, R.id.speedTitleTextView, "field 'speedTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOrderRatingFragment target = this.target;
    // Calling unbind twice throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that still reads these fields, such as the lambdas it posts to the
    // rating bar or scroll view, finds them null.
    target.mRatingBarQuality = null;
    target.mRatingBarService = null;
    target.mRatingBarDeliveryTime = null;
    target.mRateReviewSpeedContainerView = null;
    target.mCommentBox = null;
    target.mTagsContainer = null;
    target.mScrollView = null;
    target.mRateTitle = null;
    target.mRateHeader = null;
    target.mRateDescription = null;
    target.mAddRate = null;
    target.mToolbar = null;
    target.mCommentContainer = null;
    target.mContentView = null;
    target.mCommentBoxExtraSpace = null;
    target.brandGoTitleTextView = null;
    target.brandGoImageView = null;
    target.speedTitleTextView = null;
  }
}
