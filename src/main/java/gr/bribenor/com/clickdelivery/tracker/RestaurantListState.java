/*
 * Snapshot of a restaurant list with its sort key and the filters applied to it. On/off filters
 * are a name-to-Boolean map and multi-value filters are a name-to-list map. Lists and maps are
 * kept as the same references passed in, so changes the caller makes after construction appear
 * through the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import java.util.List;
import java.util.Map;

public class RestaurantListState {
    private List<Restaurant> mRestaurants;
    private String mSort;
    /**
     * A Boolean value here can be null as well as true or false.
     */
    private Map<String, Boolean> mSelectedFilters;
    private Map<String, List<String>> mSelectedMultiFilters;

    public RestaurantListState(List<Restaurant> restaurants, String sort, Map<String, Boolean> selectedFilters, Map<String, List<String>> selectedMultiFilters) {
        mRestaurants = restaurants;
        mSort = sort;
        mSelectedFilters = selectedFilters;
        mSelectedMultiFilters = selectedMultiFilters;
    }

    public List<Restaurant> getRestaurants() {
        return mRestaurants;
    }

    public Map<String, Boolean> getSelectedFilters() {
        return mSelectedFilters;
    }

    public Map<String, List<String>> getSelectedMultiFilters() {
        return mSelectedMultiFilters;
    }

    public String getSort() {
        return mSort;
    }
}
