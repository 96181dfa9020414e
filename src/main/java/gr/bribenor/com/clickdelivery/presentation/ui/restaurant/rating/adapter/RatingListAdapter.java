/*
 * Displays customer ratings in a RecyclerView, one row per Rating. The constructor takes the
 * rating list, a Context for string lookups and a flag that affects the speed line. setRatings,
 * addRatings and getRatings all work on that same list object, which is never copied.
 * onCreateItemViewHolder inflates a row and wraps it in the inner ViewHolder, and
 * onBindItemViewHolder passes the Rating at the row's position to bindHolder, which fills the
 * name, average, quality, service, speed, comment and date views.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Rating;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.utils.date.DateFormatProvider;
import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt;

import java.text.DateFormat;
import java.util.List;

public class RatingListAdapter extends BaseItemAdapter {

    /**
     * Created once per adapter with the pattern d MMMM yyyy: day without a leading zero, full
     * month name and four-digit year.
     */
    private final DateFormat mDateFormat;
    private List<Rating> mRatings;
    private Context context;

    /**
     * Set only by the constructor, then passed negated to the visibility helper for the speed line
     * in every row.
     */
    private boolean hasOwnDelivery = false;

    public RatingListAdapter(Context context, List<Rating> ratings, boolean hasOwnDelivery) {
        this.mRatings = ratings;
        this.context = context;
        this.hasOwnDelivery = hasOwnDelivery;
        mDateFormat = DateFormatProvider.INSTANCE.dateFormat("d MMMM yyyy");

        TypedArray colorBackgrounds = context.getResources().obtainTypedArray(R.array.avatar_colors);
        colorBackgrounds.recycle();
    }

    public void addRatings(List<Rating> ratings){
        // Appends in place, so the caller's list object changes too, and a null list set earlier
        // makes this throw NullPointerException.
        mRatings.addAll(ratings);
    }

    @Override
    public int getBaseItemCount() {
        return mRatings != null ? mRatings.size() : 0;
    }

    public List<Rating> getRatings() {
        return mRatings;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list or a position outside the list leaves the row untouched instead of throwing.
        if (mRatings == null || position < 0 || position >= mRatings.size()) return;
        ((ViewHolder) holder).bindHolder(position, mRatings.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_restaurant_rating, parent, false);
        return new ViewHolder(view);
    }

    public void setRatings(List<Rating> ratings) {
        mRatings = ratings;
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Only one row layout exists, so every holder reaching onBindItemViewHolder is the inner
        // ViewHolder and the cast there holds.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratingNameView)
        TextView mRatingName;
        @BindView(R.id.ratingView)
        RatingView mRatingView;
        @BindView(R.id.ratingQualityView)
        TextView mRatingQuality;

        @BindView(R.id.ratingSpeedView)
        TextView mRatingSpeed;
        @BindView(R.id.ratingServiceView)
        TextView mRatingService;
        @BindView(R.id.ratingCommentView)
        TextView mRatingComment;
        @BindView(R.id.ratingDateView)
        TextView mRatingDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void speedReview(int deliveryTime) {
            // Visibility follows !hasOwnDelivery, with View.GONE passed as the hidden state. The
            // text below is set even when the line is hidden.
            ViewExtensionsKt.visible(mRatingSpeed, !hasOwnDelivery, View.GONE);
            mRatingSpeed.setText(context.getString(R.string.user_rating_speed, deliveryTime));
        }

        void bindHolder(int position, Rating rating) {
            final String name = rating.getFirstName();
            mRatingName.setText(name);
            mRatingView.setRatingAverage(rating.getOverallDecimal());
            mRatingView.setRatingNumVisibility(false);
            mRatingQuality.setText(context.getString(R.string.user_rating_quality, rating.getQuality()));
            mRatingService.setText(context.getString(R.string.user_rating_service, rating.getService()));
            speedReview(rating.getDeliveryTime());
            // TextUtils.isEmpty treats null and empty text alike, so both get the fixed no-comment
            // string.
            if (TextUtils.isEmpty(rating.getComment())) {
                mRatingComment.setText(R.string.rating_no_comment);
            } else {
                mRatingComment.setText(rating.getComment());
            }

            mRatingDate.setText(context.getString(R.string.user_rating_order_date,
                    mDateFormat.format(rating.getCreated())));
            // Set on every bind, so the date is visible after binding whatever state a recycled
            // row carried.
            mRatingDate.setVisibility(View.VISIBLE);
        }
    }
}
