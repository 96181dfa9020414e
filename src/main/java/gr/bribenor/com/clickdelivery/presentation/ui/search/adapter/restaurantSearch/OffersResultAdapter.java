/*
 * Lists restaurant search results whose matches are offers, reading each row from the
 * getSearchOffers() list of SearchResultsManager. Each row draws the restaurant's title, rating,
 * logo and favourite marker, and nests an OfferAdapter holding that restaurant's offers. A tap on
 * the row reports its position through onRestaurantSelected. A tap on a nested offer comes back
 * here, where the row's current position is used to look up the restaurant again before
 * onOfferSelected. The list lives outside the adapter, so callers change it in the singleton and
 * then call setOffers to redraw.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SearchResultsManager;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.ImageViewWhiteBackground;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

public class OffersResultAdapter extends BaseItemAdapter {

    /**
     * Outer-adapter field replaced by every row's setUpAdapter, so it refers only to the nested
     * adapter of the row bound last.
     */
    private OfferAdapter mOfferListAdapter;

    private OffersResultListener mListener;

    public interface OffersResultListener {

        void onRestaurantSelected(int position);

        /**
         * The restaurant is looked up again at tap time from the singleton list, using the same
         * position that is passed here.
         */
        void onOfferSelected(Restaurant restaurant, SearchRestaurantOffersResult.SearchOffer searchOffer, int position);

    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as zero rows, so nothing is bound until results are stored.
        if (SearchResultsManager.Companion.getInstance().getSearchOffers() != null) {

            return SearchResultsManager.Companion.getInstance().getSearchOffers().size();

        } else {

            return 0;
        }
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((OffersResultBaseViewHolder) holder).bind(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.list_item_search_result_restaurant_offers, parent, false);

        return new ViewHolder(view);

    }

    class ViewHolder extends OffersResultBaseViewHolder {

        @BindView(R.id.divider)
        View mDivider;

        @BindView(R.id.logo)
        ImageView mLogo;

        @BindView(R.id.sub_restaurant_logo)
        ImageViewWhiteBackground mRestaurantSubLogo;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.rating_view)
        RatingView mRatingView;

        @BindView(R.id.new_label)
        TextView mNewLabel;

        @BindView(R.id.closed_label)
        TextView mClosedLabel;

        @BindView(R.id.list)
        RecyclerView mOfferList;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The lambda reads mListener and getAdapterPosition when it runs, so it uses the
            // listener and position current at tap time.
            ViewUtils.singleClick(itemView).h0(view -> {
                mListener.onRestaurantSelected(getAdapterPosition());
            });
        }

        private void setUpAdapter(SearchRestaurantOffersResult searchRestaurantOffersResult) {

                // A new OfferAdapter per bind starts collapsed, so a recycled row does not inherit
                // an expanded list from another restaurant.
                mOfferListAdapter = new OfferAdapter();
                mOfferList.setAdapter(mOfferListAdapter);
                mOfferListAdapter.setOffers(searchRestaurantOffersResult.getOffers());
                mOfferListAdapter.setOnItemClickedListener(offer -> {
                    // NO_POSITION means the row has left the adapter, so the offer tap is dropped
                    // instead of indexing the list with -1.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Re-reads the entry at the current position and casts it, so the singleton's
                    // list must still hold a SearchRestaurantOffersResult there.
                    mListener.onOfferSelected(((SearchRestaurantOffersResult) SearchResultsManager.Companion.getInstance()
                            .getSearchOffers().get(adapterPosition)).getRestaurant(),offer,adapterPosition);
                });

        }

        @Override
        void bind(int position) {
            // position indexes getSearchOffers() directly and the entry is cast, so that list must
            // hold at least position + 1 SearchRestaurantOffersResult entries.
            setUpAdapter((SearchRestaurantOffersResult) SearchResultsManager.Companion.getInstance().getSearchOffers()
                    .get(position));

            Restaurant restaurant = ((SearchRestaurantOffersResult) SearchResultsManager.Companion.getInstance()
                    .getSearchOffers().get(position)).getRestaurant();

            // Title
            mTitle.setText(restaurant.getTitle());
            ViewUtils.setBoldFont(mTitle);

            // Rating
            mRatingView.setRatingNumber(mRatingView.getContext().getString(
                    R.string.restaurant_rating_num, String.valueOf(restaurant.getNumRatings())));
            mRatingView.setRatingAverage(restaurant.getAverageRating());
            mRatingView.setRatingStarColorActive(true);

            // Logo
            ImageLoader.loadAvatarImage(mLogo, restaurant.getLogo(), true,
                    Priority.IMMEDIATE);

            // subLogo
            mRestaurantSubLogo.removeBackGrounds();

            // removeBackGrounds above clears any icon from a recycled row. Only favourites get the
            // icon again, with the second argument true when the restaurant is closed.
            if (restaurant.isFavorite()) {
                mRestaurantSubLogo.setLeftImageBackground(R.drawable.ic_favorite,!restaurant.isOpen());
            }
        }
    }

    /**
     * Takes no data because rows come from SearchResultsManager. It only redraws, so callers must
     * update that list first.
     */
    public void setOffers() {
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OffersResultListener listener) {
        mListener = listener;
    }

    /**
     * Common base, so onBindItemViewHolder can cast any holder and call bind(position).
     */
    abstract class OffersResultBaseViewHolder extends RecyclerView.ViewHolder {

        public OffersResultBaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

}
