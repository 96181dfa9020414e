/*
 * Shows stored restaurant search results in a RecyclerView, or an empty-state view when there are
 * none. The results appear as up to two RestaurantListAdapter sections joined by a ConcatAdapter.
 * onViewCreated installs a placeholder adapter and then the ConcatAdapter on mList. Both
 * onViewCreated and onResume rebuild the sections from SearchResultsManager through initAdapters,
 * so the same concatAdapter field is emptied and refilled each time. The fragment also receives
 * restaurant clicks from its section adapters and answers each one by handing three event objects
 * to c.d().n and closing the keyboard.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.ShopType;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SearchResultsManager;
import gr.bribenor.com.clickdelivery.events.ShopClickEvent;
import gr.bribenor.com.clickdelivery.mapper.data.model.restaurant.RestaurantMapper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.PlaceHolderAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter.restaurantlist.RestaurantListAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.events.RestaurantListRequestEvent;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
import gr.bribenor.com.clickdelivery.storage.local.preferences.SharedPreferencesManager;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.c;

public class RestaurantResultFragment extends BaseMvpFragment implements RestaurantListAdapter.OnRestaurantListListener {

    @BindView(R.id.list)
    RecyclerView mList;


    @BindView(R.id.noResultContainer)
    EmptyStateView mNoResultScreen;

    /**
     * Created once in setUpAdapter and kept across view recreations; initAdapters and
     * clearConcatAdapter need it non-null, so setUpAdapter must run before them.
     */
    private ConcatAdapter concatAdapter;
    /**
     * Holds the isolated-view-type config and is used only to build concatAdapter.
     */
    private ConcatAdapter.Config concatConfig;
    /**
     * Created once with the saved layout type and reused when the view is created again.
     */
    private PlaceHolderAdapter placeHolderAdapter;

    @Override
    protected String getScreenType() {
        return "shop_list_search";
    }

    /**
     * Left empty, so a layout change does not rebuild the sections here.
     */
    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onShowToggleTooltip(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result_restaurants, container, false);
        return v;
    }

    /**
     * Removes every child adapter. ConcatAdapter.getAdapters returns a copy, so removing inside
     * the loop does not disturb the iteration.
     */
    private void clearConcatAdapter() {
        for (final RecyclerView.Adapter<?> adapter : concatAdapter.getAdapters()) {
            concatAdapter.removeAdapter(adapter);
        }
    }

    /**
     * Rebuilds the sections from whatever SearchResultsManager holds now, replacing the sections
     * that are shown.
     */
    private void initAdapters() {
        // With no stored results, this clears the adapters, shows the empty state and returns.
        if (!SearchResultsManager.getInstance().hasSearchRestaurants()) {
            clearConcatAdapter();
            mNoResultScreen.enableNoResultView(true);
            return;
        }
        // A stored list may still be null or empty. In that case both partitions stay empty and
        // the final check shows the empty state.
        List<Restaurant> restaurantList = SearchResultsManager.getInstance().getSearchRestaurants();

        List<Restaurant> openingRestaurant = new ArrayList<>();
        List<Restaurant> closedRestaurant = new ArrayList<>();

        if (restaurantList != null && !restaurantList.isEmpty()) {
            mNoResultScreen.enableNoResultView(false);

            // partitionList is called twice on the same list. The c() result feeds the first
            // section, which has no header, and the d() result feeds the second section, which
            // gets the closed-shop header.
            openingRestaurant = ViewExtensionsKt.partitionList(restaurantList).c();
            closedRestaurant = ViewExtensionsKt.partitionList(restaurantList).d();
        }

        // The adapters are cleared again on this path; without it, sections from an earlier call
        // would stay and appear twice.
        clearConcatAdapter();
        if (!openingRestaurant.isEmpty()) {
            RestaurantListAdapter adapter = new RestaurantListAdapter(this, true, null, true);
            // The mapped list is wrapped read-only before it reaches the adapter.
            adapter.setNotOptional(Collections.unmodifiableList(RestaurantMapper.transformRestaurantList(openingRestaurant)));
            concatAdapter.addAdapter(adapter);
        }


        if (!closedRestaurant.isEmpty()) {
            RestaurantListAdapter adapter = new RestaurantListAdapter(this, true, null, true);
            adapter.setNotOptional(Collections.unmodifiableList(RestaurantMapper.transformRestaurantList(closedRestaurant)));
            // The header text comes from a plurals resource chosen by the count; for example, 3
            // closed shops select the plural form for 3.
            adapter.setTitle(R.plurals.closed_shop_header, closedRestaurant.size());

            concatAdapter.addAdapter(adapter);
        }

        // Both lists are empty here only when the stored list was null or empty, and the view was
        // not hidden in that case.
        if (openingRestaurant.isEmpty() && closedRestaurant.isEmpty()) {
            mNoResultScreen.enableNoResultView(true);
        }
    }

    public static RestaurantResultFragment newInstance() {
        return new RestaurantResultFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder adapter is set first, and setUpAdapter replaces it on mList straight
        // away, before initAdapters fills the sections.
        setUpPlaceHolderAdapter();
        setUpAdapter();
        initAdapters();
    }

    private void setUpAdapter() {
        // Built once. isolateViewTypes keeps each child adapter's view types apart, so the two
        // RestaurantListAdapter sections never share ViewHolders.
        if (concatAdapter == null) {
            ConcatAdapter.Config.Builder builder = new ConcatAdapter.Config.Builder();
            builder.setIsolateViewTypes(true);
            concatConfig = builder.build();
            concatAdapter = new ConcatAdapter(concatConfig);
        }

        // Attached on every call because mList is a new view each time the view is created.
        mList.setAdapter(concatAdapter);
    }

    private void setUpPlaceHolderAdapter() {
        if (placeHolderAdapter == null) {
            // The layout type is read from the pref_shop_list_layout_type preference and defaults
            // to 1 when it is not set.
            placeHolderAdapter = new PlaceHolderAdapter(SharedPreferencesManager.getInstance().
                    loadIntData("pref_shop_list_layout_type", 1));
        }
        mList.setAdapter(placeHolderAdapter);
    }

    @Override
    public void onRestaurantClicked(ShopItemView.ShopItemInfo item, int position) {
        // Three event objects go to c.d().n in this order: search closed; a restaurant list
        // request for ShopType.CATEGORIES with the clicked restaurant id, its list position and
        // the "shop_list_search" screen name; then a shop click carrying getScreenType().
        c.d().n(new SearchFragment.SearchClosedEvent());
        c.d().n(new RestaurantListRequestEvent(null, null, ShopType.CATEGORIES, item.getRestaurantId(), position, null, null, false, "shop_list_search", null));
        c.d().n(new ShopClickEvent(getScreenType(), item.getRestaurantId(), position, "Restaurant", "restaurants"));

        AppUtils.closeKeyboard(getView());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on resume, so results stored while the fragment was not showing replace the old
        // sections.
        initAdapters();
    }
}
