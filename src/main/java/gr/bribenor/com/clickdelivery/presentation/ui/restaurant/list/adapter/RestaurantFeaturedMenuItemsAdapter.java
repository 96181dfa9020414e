/*
 * Shows featured menu items in a RecyclerView through BaseItemAdapter's base-item hooks. Each row
 * is inflated from list_item_featured_menu_item, and its ViewHolder fills the cover image, the
 * name, the restaurant name and the price. The holder keeps the item and the position from its
 * last bind. Its click handler passes these to the FeaturedMenuItemClickListener, which can be set
 * at any time because it is read when the click happens.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.content.Context;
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

import gr.bribenor.com.clickdelivery.data.model.RestaurantFeaturedMenuItem;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;

import java.util.List;

public class RestaurantFeaturedMenuItemsAdapter extends BaseItemAdapter {

    /**
     * The only view type this adapter creates. getBaseItemViewType returns -1 for positions
     * outside the list.
     */
    private static final int FEATURED_ITEM_VIEW_TYPE = 1;

    private static final int FEATURE_ITEM_DIMENSION = 150;

    private List<RestaurantFeaturedMenuItem> mRestaurantFeaturedMenuItems;
    private FeaturedMenuItemClickListener mListener;
    private Context mContext;

    public RestaurantFeaturedMenuItemsAdapter(Context context,
                                              List<RestaurantFeaturedMenuItem> restaurantFeaturedMenuItems) {
        mContext = context;
        mRestaurantFeaturedMenuItems = restaurantFeaturedMenuItems;
    }

    @Override
    public int getBaseItemCount() {
        // A null or empty list counts as zero items, so no holder is bound.
        if (AppUtils.isEmpty(mRestaurantFeaturedMenuItems)) {
            return 0;
        } else {
            return mRestaurantFeaturedMenuItems.size();
        }
    }

    @Override
    public int getBaseItemViewType(int position) {
        // This reads the list without a null check, so the list has to be non-null whenever
        // positions are asked for.
        if (position < 0 || position >= mRestaurantFeaturedMenuItems.size()) {
            return -1;
        } else {
            return FEATURED_ITEM_VIEW_TYPE;
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own holders are bound. Any other holder is left as it is.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_featured_menu_item, parent, false);

        return new ViewHolder(view);
    }

    public void setFeaturedMenuItemClickListener(FeaturedMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface FeaturedMenuItemClickListener {
        void onFeaturedMenuItemClicked(RestaurantFeaturedMenuItem restaurantFeaturedMenuItem,
                                       int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_featured_menu_item_cover_image)
        ImageView mCoverImage;

        @BindView(R.id.list_item_featured_menu_item_name)
        TextView mName;

        @BindView(R.id.list_item_featured_menu_item_restaurant_name)
        TextView mRestaurantName;

        @BindView(R.id.list_item_featured_menu_item_price)
        TextView mPrice;

        /**
         * Set on each bind, so a click always reports the item and position this holder last
         * showed, even after it was recycled.
         */
        RestaurantFeaturedMenuItem mRestaurantFeaturedMenuItem;

        int mPosition;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // mListener is checked when the click happens, so clicks before a listener is set do
            // nothing.
            ViewUtils.singleClick(itemView).h0(v -> {
                if (mListener != null) {
                    mListener.onFeaturedMenuItemClicked(mRestaurantFeaturedMenuItem, mPosition);
                }
            });
        }

        public void bind(int position) {
            // The position indexes mRestaurantFeaturedMenuItems directly and has to be inside its
            // range.
            RestaurantFeaturedMenuItem restaurantFeaturedMenuItem = mRestaurantFeaturedMenuItems.get(position);

            mRestaurantFeaturedMenuItem = restaurantFeaturedMenuItem;
            mPosition = position;

            ImageLoader.loadFeaturedImage(mCoverImage,
                    restaurantFeaturedMenuItem.getCover(), false,
                    R.color.greyLighter, R.drawable.ic_item_placeholder, Priority.IMMEDIATE);

            mName.setText(mRestaurantFeaturedMenuItem.getName());

            mRestaurantName.setText(mRestaurantFeaturedMenuItem.getRestaurantName());

            PriceUtils.setProductPrice(mPrice, mRestaurantFeaturedMenuItem.getPrice());
        }
    }
}
