/*
 * Shows menu-item search results from the shared SearchResultsManager instance in a RecyclerView,
 * or an empty-state view when there are none. The adapter and listener are attached in
 * onViewCreated before the first refresh, and onResume refreshes again. A menu-item tap hands a
 * RestaurantListRequestEvent, then a ShopClickEvent, then a SearchFragment.SearchClosedEvent to
 * EventBus.d().n. A restaurant tap sends the closed event first, then the request and click
 * events, reading the restaurant id from the manager's item list.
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
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SearchResultsManager;
import gr.bribenor.com.clickdelivery.events.ShopClickEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.event.RestaurantListRequestEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch.ItemResultAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

import org.greenrobot.eventbus.EventBus;

public class ProductsResultFragment extends BaseMvpFragment {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.noResultContainer)
    EmptyStateView mNoResultScreen;
    /**
     * Created once and reused when the view is recreated.
     */
    private ItemResultAdapter mListAdapter;

    public static ProductsResultFragment newInstance() {
        return new ProductsResultFragment();
    }

    @Override
    protected String getScreenType() {
        return "shop_list_search";
    }

    private void setUpAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new ItemResultAdapter();
        }
        mList.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new ItemResultAdapter.ItemResultListener() {

            @Override
            public void onMenuItemSelected(SearchRestaurantItemsResult.SearchItem item, int position) {
                // Unlike the restaurant tap, -1 goes where a list position goes, and the item code
                // fills the argument after it; both values come from the tapped item.
                EventBus.d().n(new RestaurantListRequestEvent(null,
                        null,
                        ShopType.CATEGORIES,
                        item.getRestaurantId(),
                        -1,
                        item.getItemCode(),
                        null,
                        false,
                        "shop_list_search",
                        null));

                // This click is labelled Items with source items, while the restaurant path below
                // uses Restaurant.
                EventBus.d().n(new ShopClickEvent(getScreenType(), item.getRestaurantId(), position, "Items", "items"));

                EventBus.d().n(new SearchFragment.SearchClosedEvent());

            }

            @Override
            public void onRestaurantSelected(int position) {
                EventBus.d().n(new SearchFragment.SearchClosedEvent());

                // position indexes getSearchItems in the manager, so it must follow that list's
                // order for the id to belong to the tapped row.
                EventBus.d().n(new RestaurantListRequestEvent(null,
                        null,
                        ShopType.CATEGORIES,
                        SearchResultsManager.Companion.getInstance().getSearchItems()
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
                        SearchResultsManager.Companion.getInstance().getSearchItems()
                                .get(position)
                                .getRestaurant()
                                .getId(),
                        position,
                        "Restaurant",
                        "items"));
            }
        });

    }


    private void updateListAdapter() {
        boolean hasResults = SearchResultsManager.Companion.getInstance().hasSearchItems();
        if (hasResults) {
            mNoResultScreen.enableNoResultView(false);
            // mListAdapter must exist here; the call order in onViewCreated guarantees this for
            // the first refresh.
            mListAdapter.setProducts();

        } else {
            // Only the empty-state view is switched here; no separate visibility call is made,
            // unlike on the offers screen.
            mNoResultScreen.enableNoResultView(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result_products, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUpAdapter runs before updateListAdapter because the refresh calls into mListAdapter.
        setUpAdapter();
        updateListAdapter();
    }
}
