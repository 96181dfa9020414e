/*
 * Shows offer search results from the shared SearchResultsManager instance in a RecyclerView, or
 * an empty-state view when there are none. onViewCreated attaches the adapter and listener before
 * the first refresh, and onResume refreshes again so the list follows the manager's current
 * offers. Taps become events handed to EventBus.d().n. An offer tap sends a RestaurantOfferEvent,
 * then a SearchFragment.SearchClosedEvent, then a ShopClickEvent. A restaurant tap sends the
 * closed event, then a RestaurantListRequestEvent, then a ShopClickEvent. RestaurantOfferEvent
 * carries the chosen restaurant and offer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.ShopType;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SearchResultsManager;
import gr.bribenor.com.clickdelivery.events.ShopClickEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.event.RestaurantListRequestEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch.OffersResultAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class OffersResultFragment extends BaseMvpFragment {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.noResultContainer)
    EmptyStateView mNoResultScreen;
    /**
     * Kept across view recreation and reattached to the new RecyclerView by setUpAdapter.
     */
    private OffersResultAdapter mListAdapter;

    public static OffersResultFragment newInstance() {
        return new OffersResultFragment();
    }

    @Override
    protected String getScreenType() {
        // Used as the first argument of every ShopClickEvent from this screen; the same text is
        // also passed literally to RestaurantListRequestEvent.
        return "shop_list_search";
    }

    private void setUpAdapter() {
        // The adapter is created only once, but the listener below is set again on every call.
        if (mListAdapter == null) {
            mListAdapter = new OffersResultAdapter();
        }
        mList.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickedListener(new OffersResultAdapter.OffersResultListener() {

            @Override
            public void onOfferSelected(Restaurant restaurant, SearchRestaurantOffersResult.SearchOffer offer, int position) {
                // Events go out in a fixed order: the offer event first, then the closed event,
                // then the click event carrying the offer's restaurant id.
                EventBus.d().n(new RestaurantOfferEvent(restaurant, offer));

                EventBus.d().n(new SearchFragment.SearchClosedEvent());
                EventBus.d().n(new ShopClickEvent(getScreenType(), offer.getRestaurantId(), position, "Offers", "offers"));

            }

            @Override
            public void onRestaurantSelected(int position) {
                // Here the restaurant id is read from the manager's offer list, not from the
                // adapter, so position must index getSearchOffers in the same order the rows show.
                EventBus.d().n(new SearchFragment.SearchClosedEvent());
                EventBus.d().n(new RestaurantListRequestEvent(null,
                        null,
                        ShopType.CATEGORIES,
                        SearchResultsManager.Companion.getInstance().getSearchOffers()
                                .get(position)
                                .getRestaurant()
                                .getId(),
                        position,
                        null,
                        null,
                        false,
                        "shop_list_search",
                        null));

                EventBus.d().n(new ShopClickEvent(getScreenType(),
                        SearchResultsManager.Companion.getInstance().getSearchOffers()
                                .get(position)
                                .getRestaurant()
                                .getId(),
                        position,
                        "Restaurant",
                        "offers"));
            }
        });
    }

    private void updateListAdapter() {
        boolean hasResults = SearchResultsManager.Companion.getInstance().hasSearchOffers();
        if (hasResults) {
            // Depends on setUpAdapter having run, since mListAdapter is only created there.
            mNoResultScreen.enableNoResultView(false);
            mListAdapter.setOffers();
        } else {
            mNoResultScreen.enableNoResultView(true);
            // The empty case also forces the view visible, in addition to calling
            // enableNoResultView(true).
            ViewUtils.setVisibility(mNoResultScreen, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result_offers, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume after the view exists, so returning to the screen picks up
        // changed search offers.
        updateListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUpAdapter must come first, because updateListAdapter uses mListAdapter, which stays
        // null until setUpAdapter creates it.
        setUpAdapter();
        updateListAdapter();
    }

    public class RestaurantOfferEvent {
        private final Restaurant mRestaurant;
        private final SearchRestaurantOffersResult.SearchOffer mOffer;

        public RestaurantOfferEvent(Restaurant restaurant, SearchRestaurantOffersResult.SearchOffer offer) {
            mRestaurant = restaurant;
            mOffer = offer;
        }

        public SearchRestaurantOffersResult.SearchOffer getOffer() {
            return mOffer;
        }

        public Restaurant getRestaurant() {
            return mRestaurant;
        }
    }
}
