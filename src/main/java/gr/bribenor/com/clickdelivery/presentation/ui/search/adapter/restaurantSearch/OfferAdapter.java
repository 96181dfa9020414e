/*
 * Lists a restaurant's offers inside a search-result row, starting collapsed and expanding on
 * request. setOffers fills two lists from the same data: mAllOffers with MAX_NUMBER_SHOWING_OFFERS
 * as the count argument, and mFilterNumberOffers with PARTIAL_NUMBER_SHOWING_OFFERS. It also
 * records the index of the last visible row. Rows are always drawn from mFilterNumberOffers. While
 * ADAPTER_ACTION is collapsed and more offers remain, the last row shows a load-more button, and
 * tapping it points mFilterNumberOffers at mAllOffers and redraws. Offer taps go to the
 * OfferSelectionListener, which must be set before a tap.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils2.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import s.d_2;

public class OfferAdapter extends BaseItemAdapter {

    /**
     * Values of ADAPTER_ACTION: 0 while only the partial list shows, 1 after load-more has
     * expanded it.
     */
    public final int OFFERS_SHOW_NUMBER_OF_RESULTS = 0;
    public final int OFFERS_SHOW_ALL_RESULTS = 1;
    private OfferSelectionListener mListener;
    /**
     * setOffers replaces both lists rather than filling them. They start empty, so
     * getBaseItemCount returns 0 before setOffers runs.
     */
    List<SearchRestaurantOffersResult.SearchOffer> mAllOffers = new ArrayList<>();
    List<SearchRestaurantOffersResult.SearchOffer> mFilterNumberOffers = new ArrayList<>();

    private final int MAX_NUMBER_SHOWING_OFFERS = 5;

    /**
     * Starts at 0, which equals OFFERS_SHOW_NUMBER_OF_RESULTS, and setOffers resets it there.
     */
    private int ADAPTER_ACTION ;
    /**
     * Index of the last row of the partial list, set by setOffers to size minus one. For two rows
     * it is 1; for an empty list it is -1, so no row matches.
     */
    private int LAST_POSITION;
    private final int PARTIAL_NUMBER_SHOWING_OFFERS = 2;

    public OfferAdapter() {

    }

    private List<SearchRestaurantOffersResult.SearchOffer> getItems(List<SearchRestaurantOffersResult.SearchOffer> data,int counter){
        List<SearchRestaurantOffersResult.SearchOffer> items = new ArrayList<>();

        // Results reach the new list through items::addAll, and the Timber::e callback logs an
        // error instead of throwing it. counter is passed on unchanged.
        d_2.E(data).o0(counter).x0()
                .i0(items::addAll, Timber::e);

        return items;
    }
    @Override
    public int getBaseItemCount() {
        return mFilterNumberOffers.size();
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OfferBaseViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.list_item_search_result_offer, parent, false);

        return new ViewHolder(view);

    }

    class ViewHolder extends OfferBaseViewHolder {

        @BindView(R.id.restaurant_menu_offer_title)
        TextView mOfferTitle;

        @BindView(R.id.restaurant_menu_offer_price)
        TextView mOfferPrice;

        @BindView(R.id.restaurant_menu_offer_description)
        TextView mOfferDescription;

        @BindView(R.id.loadMore)
        ButtonCenterFullWidthView mShowMoreProducts;

        @BindView(R.id.badge)
        TextBadgeView mBadgeView;

        @BindView(R.id.itemView)
        LinearLayout mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        void bind(int position) {
            // position indexes mFilterNumberOffers, the same list getBaseItemCount sizes, so the
            // two change together only through notifyDataSetChanged.
            SearchRestaurantOffersResult.SearchOffer offer = mFilterNumberOffers.get(position);

            ViewUtils.singleClick(mItemView).h0(view -> {
                // The position is read at tap time and checked against NO_POSITION, so a tap on a
                // row being removed is ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onOfferSelected(mFilterNumberOffers.get(adapterPosition));
                }
            });




            // Setting ADAPTER_ACTION to show-all keeps the button hidden on every later bind.
            // Pointing mFilterNumberOffers at mAllOffers makes getBaseItemCount return the full
            // count.
            mShowMoreProducts.setOnClickListener(view -> {

                ADAPTER_ACTION = OFFERS_SHOW_ALL_RESULTS;
              mFilterNumberOffers = mAllOffers;
              notifyDataSetChanged();
              ViewUtils.setVisibility(mShowMoreProducts,View.GONE);

            });





            mOfferTitle.setText(offer.getTitle());
            mOfferDescription.setText(offer.geDescription());

            // The price shows only when present and non-zero. A null price short-circuits the
            // check before the Integer is unboxed.
            if(offer.getPrice() != null && offer.getPrice() != 0) {
                ViewUtils.setVisibility(mOfferPrice,View.VISIBLE);
                PriceUtils.setProductPrice(mOfferPrice, offer.getPrice());
            } else {
                ViewUtils.setVisibility(mOfferPrice,View.GONE);
            }

            // Hidden first, so a recycled row from an offer with a badge does not keep that badge
            // when this offer has none.
            ViewUtils.setVisibility(mBadgeView,View.GONE);

            // Badge
            Badge _badge = offer.getBadge();
            if(_badge != null) {

                mBadgeView.createCustomBadge(_badge.getTitle(),_badge.getFontColor(),_badge.getBackgroundColor(),_badge.getIcon());

                ViewUtils.setVisibility(mBadgeView,View.VISIBLE);
            }

            // Hidden by default for the same recycling reason; only the condition below shows it.
            ViewUtils.setVisibility(mShowMoreProducts,View.GONE);

            // Example: with four offers in mAllOffers and two in mFilterNumberOffers,
            // LAST_POSITION is 1, so row 1 shows the button with 2 as the load_more argument.
            if(position == LAST_POSITION && ADAPTER_ACTION == OFFERS_SHOW_NUMBER_OF_RESULTS
                    && mAllOffers.size() > mFilterNumberOffers.size()) {

                ViewUtils.setVisibility(mShowMoreProducts,View.VISIBLE);

                if(mAllOffers.size() - mFilterNumberOffers.size() > 0) {
                    mShowMoreProducts.setButtonTextValue(mShowMoreProducts.getResources().getString
                            (R.string.load_more,mAllOffers.size() - mFilterNumberOffers.size()));
                }else
                    mShowMoreProducts.setButtonTextValue("");
            }
        }
    }

    public void setOffers(List<SearchRestaurantOffersResult.SearchOffer> data) {
      ADAPTER_ACTION = OFFERS_SHOW_NUMBER_OF_RESULTS;


      // Both calls read the same data with different counts. LAST_POSITION comes from the shorter,
      // filtered list.
      mAllOffers = getItems(data,MAX_NUMBER_SHOWING_OFFERS);
      mFilterNumberOffers = getItems(data,PARTIAL_NUMBER_SHOWING_OFFERS);
      LAST_POSITION = mFilterNumberOffers.size() - 1;
      notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OfferSelectionListener listener) {
        mListener = listener;
    }

    public interface OfferSelectionListener {

        void onOfferSelected(SearchRestaurantOffersResult.SearchOffer offer);
    }

    /**
     * Common base, so onBindItemViewHolder can cast any holder and call bind(position).
     */
    abstract class OfferBaseViewHolder extends RecyclerView.ViewHolder {

        public OfferBaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }
}
