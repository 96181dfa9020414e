/*
 * Lists restaurant search results whose matches are menu items, reading rows from the
 * SearchResultsManager singleton instead of from a list of its own. getBaseItemCount and bind both
 * index getSearchItems(), so that list must hold SearchRestaurantItemsResult entries and must
 * change only before a call to setProducts, which just calls notifyDataSetChanged. Each row shows
 * the restaurant header and nests an ItemAdapter with that restaurant's items. Taps on the row and
 * on a nested item both go to the single ItemResultListener, which must be set before any tap.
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
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SearchResultsManager;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.ImageViewWhiteBackground;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

public class ItemResultAdapter extends BaseItemAdapter {

    /**
     * Outer-adapter field that every row's setUpAdapter reassigns, so it holds only the nested
     * adapter of the most recently bound row.
     */
    private ItemAdapter mItemAdapter;

    private ItemResultListener mListener;

    public interface ItemResultListener {

        /**
         * Receives the row's adapter position at tap time, which is RecyclerView.NO_POSITION if
         * the row has left the adapter.
         */
        void onRestaurantSelected(int position);

        /**
         * Gives the tapped item together with the adapter position of the restaurant row that
         * contains it.
         */
        void onMenuItemSelected(SearchRestaurantItemsResult.SearchItem searchItem,int position );

    }

    @Override
    public int getBaseItemCount() {

        // A null list counts as zero rows, so the adapter can be attached before any results
        // exist.
        if (SearchResultsManager.Companion.getInstance().getSearchItems() != null) {

            return SearchResultsManager.Companion.getInstance().getSearchItems().size();

        } else {

            return 0;
        }

    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every row uses the same layout, so the single view type 0 covers them all.
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemBaseViewHolder) holder).bind(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.list_item_search_result_restaurant_products, parent, false);

        return new ViewHolder(view);

    }

    class ViewHolder extends ItemBaseViewHolder {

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
        RecyclerView mProductList;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // The lambda reads mListener when it runs, so a listener set after rows are created
            // still receives taps.
            ViewUtils.singleClick(itemView).h0(view -> {
                mListener.onRestaurantSelected(getAdapterPosition());
            });
        }

        private void setUpAdapter(SearchRestaurantItemsResult searchRestaurantItemsResult) {

                // A fresh ItemAdapter is made on each bind, so a recycled row never keeps the
                // previous restaurant's products.
                mItemAdapter = new ItemAdapter();
                mProductList.setAdapter(mItemAdapter);
                mItemAdapter.setProducts(searchRestaurantItemsResult.getItems());
                // getAdapterPosition is read when the nested item is tapped, giving the outer
                // row's current position, not the one it was bound at.
                mItemAdapter.setOnItemClickedListener(item -> {
                    mListener.onMenuItemSelected(item,getAdapterPosition());
                });

        }

        @Override
        void bind(int position) {
            // position indexes the singleton's list directly and the entry is cast, so
            // getSearchItems() must hold at least position + 1 entries, all
            // SearchRestaurantItemsResult.
            setUpAdapter((SearchRestaurantItemsResult) SearchResultsManager.Companion.getInstance()
                    .getSearchItems().get(position));
            Restaurant restaurant = ((SearchRestaurantItemsResult) SearchResultsManager.Companion.getInstance()
                    .getSearchItems().get(position)).getRestaurant();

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

            // removeBackGrounds above clears any favourite icon left by a recycled row. The icon
            // is drawn again only for favourites, and its second argument is true when the
            // restaurant is closed.
            if(restaurant.isFavorite()) {
                mRestaurantSubLogo.setLeftImageBackground(R.drawable.ic_favorite,!restaurant.isOpen());
            }
        }
    }

    public void setOnItemClickListener(ItemResultListener listener) {
        mListener = listener;
    }

    /**
     * Takes no data because rows come from SearchResultsManager. Callers update that list first,
     * then call this to redraw.
     */
    public void setProducts() {
        notifyDataSetChanged();
    }

    /**
     * Common base, so onBindItemViewHolder can cast any holder and call bind(position).
     */
    abstract class ItemBaseViewHolder extends RecyclerView.ViewHolder {

        public ItemBaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }
}
