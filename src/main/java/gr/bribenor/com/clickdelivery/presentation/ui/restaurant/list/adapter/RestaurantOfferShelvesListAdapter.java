/*
 * Adapter for a list of restaurants where each row is a shelf with the restaurant's logo, title
 * and rating, plus a nested RecyclerView of at most five of its offers. BaseListAdapter builds
 * rows from R.layout.list_item_quick_filter_restaurant_offer, asks getItemViewHolder for each new
 * row and calls bind for each position. A click on a row and a click on an offer in its nested
 * list both go to the single OnActionListener given to setOnActionListener. With no listener set,
 * both kinds of click are dropped. Each row keeps the restaurant it last bound, so clicks report
 * the item currently shown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.RestaurantOffer;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseListAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RestaurantOfferShelvesListAdapter extends BaseListAdapter<Restaurant, RestaurantOfferShelvesListAdapter.ViewHolder> {

    /**
     * Caps the offers per shelf: a restaurant with 8 offers shows its first 5, and one with 3
     * shows all 3.
     */
    private final int MAX_SHOWN_OFFERS = 5;
    private OnActionListener mListener;

    public RestaurantOfferShelvesListAdapter(List<Restaurant> items) {
        super(items, R.layout.list_item_quick_filter_restaurant_offer);
    }

    public boolean hasRestaurants() {
        return !AppUtils.isEmpty(getItems());
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    public interface OnActionListener {

        void onOfferSelected(Restaurant restaurant, RestaurantOffer offer, int position);

        void onRestaurantSelected(Restaurant restaurant, int position);
    }

    class ViewHolder extends BaseListAdapter.BaseViewHolder {

        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.ratingView)
        RatingView mRatingView;
        @BindView(R.id.list)
        RecyclerView mList;

        private Restaurant mRestaurant;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mList.setNestedScrollingEnabled(false);
            // The click subscription lasts as long as the holder and reads mRestaurant at click
            // time. A recycled holder therefore reports the restaurant it was last bound to, and
            // getAdapterPosition gives its current position.
            ViewUtils.singleClick(view)
                     .subscribe((v) -> {
                         if (mRestaurant != null && mListener != null) {
                             mListener.onRestaurantSelected(mRestaurant, getAdapterPosition());
                         }
                     });
        }

        @Override
        public void bind(int position) {
            final Restaurant restaurant = getItems().get(position);
            mRestaurant = restaurant;

            // Only the first few offers of the restaurant are shown in the shelf
            final List<RestaurantOffer> offers = new ArrayList<>();
            Observable.from(restaurant.getOffers())
                      .take(MAX_SHOWN_OFFERS)
                      .subscribe(offers::add);

            // A new nested adapter is made on every bind, so a recycled row never shows the offers
            // of the restaurant it held before. Offer clicks pass up the offer's position inside
            // the shelf, not the row's position.
            final RestaurantOfferListAdapter adapter = new RestaurantOfferListAdapter(offers);
            adapter.setOnOfferSelectedListener((offer, itemPosition) -> {
                if (mRestaurant != null && offer != null && mListener != null) {
                    mListener.onOfferSelected(mRestaurant, offer, itemPosition);
                }
            });
            mList.setAdapter(adapter);

            ImageLoader.loadAvatarImage(mLogo, restaurant.getLogo(), true, Priority.IMMEDIATE);
            mTitle.setText(restaurant.getTitle());
            // The rating count is formatted into the restaurant_rating_num string, and the star
            // colour follows whether the restaurant is open.
            mRatingView.setRatingNumber(mRatingView.getContext()
                                                   .getString(R.string.restaurant_rating_num,
                                                           String.valueOf(restaurant.getNumRatings())));
            mRatingView.setRatingAverage(restaurant.getAverageRating());
            mRatingView.setRatingStarColorActive(restaurant.isOpen());
        }
    }
}
