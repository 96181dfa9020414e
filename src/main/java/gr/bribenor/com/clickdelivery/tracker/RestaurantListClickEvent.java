/*
 * Captures a click on a shop in a list: the chosen Restaurant, its position, the list it came
 * from, whether that list was filtered, the screen type, the view's data model, the search term,
 * vendor and event origins, a request id and the ncrRequestToken. Fields are assigned only in the
 * constructor, since no setters exist.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

import java.util.List;

public class RestaurantListClickEvent {

    private Restaurant mRestaurant;
    private int mPosition;
    /**
     * The list reference is kept and returned as is, so changes made to that list by any holder
     * show through getRestaurantList.
     */
    private List<Restaurant> mRestaurantList;
    /**
     * Exposed through isFromFilteredList rather than a get-prefixed getter.
     */
    private boolean mIsFromFilteredList;
    private String screenType;
    private ShopItemView.DataModel shopDataModel;
    private String searchTerm;
    private String vendorClickOrigin;
    private String eventOrigin;
    private String requestId;
    private String ncrRequestToken;

    /**
     * The last five parameters are all Strings, so swapping any two still compiles; keep the order
     * searchTerm, vendorClickOrigin, eventOrigin, requestId, ncrRequestToken.
     */
    public RestaurantListClickEvent(
            Restaurant restaurant,
            int position,
            List<Restaurant> restaurantList,
            boolean isFromFilteredList,
            String screenType,
            ShopItemView.DataModel shopDataModel,
            String searchTerm,
            String vendorClickOrigin,
            String eventOrigin,
            String requestId,
            String ncrRequestToken) {
        this.screenType = screenType;
        mRestaurant = restaurant;
        mPosition = position;
        mRestaurantList = restaurantList;
        mIsFromFilteredList = isFromFilteredList;
        this.shopDataModel = shopDataModel;
        this.searchTerm = searchTerm;
        this.vendorClickOrigin = vendorClickOrigin;
        this.eventOrigin = eventOrigin;
        this.requestId = requestId;
        this.ncrRequestToken = ncrRequestToken;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getNcrRequestToken() {
        return ncrRequestToken;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRequestId() {
        return requestId;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    public List<Restaurant> getRestaurantList() {
        return mRestaurantList;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public ShopItemView.DataModel getShopDataModel() {
        return shopDataModel;
    }

    public String getVendorClickOrigin() {
        return vendorClickOrigin;
    }

    public boolean isFromFilteredList() {
        return mIsFromFilteredList;
    }
}
