/*
 * Lists restaurant offers in a RecyclerView through BaseListAdapter, which is given the item list
 * and the list_item_restaurant_offer row layout. Each ViewHolder fills the title, an optional
 * badge and the price from its RestaurantOffer. Clicks go to the OfferSelectedListener along with
 * the holder's adapter position at the moment of the click.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.data.model.RestaurantOffer;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseListAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;

import java.util.List;

public class RestaurantOfferListAdapter extends BaseListAdapter<RestaurantOffer,
        RestaurantOfferListAdapter.ViewHolder> {

    private OfferSelectedListener mListener;

    public RestaurantOfferListAdapter(List<RestaurantOffer> items) {
        // BaseListAdapter gets the row layout here and passes the inflated view to
        // getItemViewHolder.
        super(items, R.layout.list_item_restaurant_offer);
    }

    public void setOnOfferSelectedListener(OfferSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder getItemViewHolder(View inflatedView) {
        return new ViewHolder(inflatedView);
    }

    /**
     * Package-private, so only code in this package can implement it and set it.
     */
    interface OfferSelectedListener {
        void onOfferSelected(RestaurantOffer offer, int position);
    }

    class ViewHolder extends BaseListAdapter.BaseViewHolder {

        @BindView(org.norvevik.R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.badge)
        TextBadgeView mBadgeView;

        private RestaurantOffer mOffer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewUtils.singleClick(itemView).h0(v -> {
                // The offer is null until the first bind, and getAdapterPosition gives the
                // position at click time, not the one from bind.
                if (mOffer != null && mListener != null) {
                    mListener.onOfferSelected(mOffer, getAdapterPosition());
                }
            });

        }

        @Override
        public void bind(int position) {
            mOffer = getItems().get(position);

            mTitle.setText(mOffer.getTitle());

            // The badge is hidden first so that a recycled holder does not keep showing the badge
            // of the previous offer when the new offer has none.
            ViewUtils.setVisibility(mBadgeView, View.GONE);
            Badge badge = mOffer.getBadge();
            if (badge != null) {
                mBadgeView.createCustomBadge(badge.getTitle(), badge.getFontColor(),
                        badge.getBackgroundColor(), badge.getIcon());

                ViewUtils.setVisibility(mBadgeView, View.VISIBLE);
            }

            // Price text is written only for positive prices. Otherwise the view is cleared.
            if (mOffer.getPrice() > 0) {
                PriceUtils.setProductPrice(mPrice, mOffer.getPrice());
            } else {
                mPrice.setText("");
            }
        }
    }
}
