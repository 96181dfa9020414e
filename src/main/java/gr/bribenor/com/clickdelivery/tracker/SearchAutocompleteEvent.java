/*
 * Holds the data of one autocomplete search in final fields set by the constructor: vendor ids as
 * one string, vertical type, suggestion count, search term, screen type, request id, shop id and
 * shop name.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchAutocompleteEvent {

    /**
     * vendorsIds is a single String, so combining several ids into it happens before construction.
     */
    private final String vendorsIds;
    private final String verticalType;
    /**
     * This is a primitive int, so the count cannot be null; any value, zero or negative included,
     * is stored as given.
     */
    private final int autocompleteSuggestions;
    private final String searchTerm;
    private final String screenType;
    private final String requestId;
    private final Long shopId;
    private final String shopName;

    /**
     * There are eight positional parameters and six of them are Strings; the int third and the
     * Long shopId seventh are the only positions checked by type.
     */
    public SearchAutocompleteEvent(String vendorsIds, String verticalType, int autocompleteSuggestions,
                                   String searchTerm, String screenType, String requestId, Long shopId, String shopName) {
        this.vendorsIds = vendorsIds;
        this.verticalType = verticalType;
        this.autocompleteSuggestions = autocompleteSuggestions;
        this.searchTerm = searchTerm;
        this.screenType = screenType;
        this.requestId = requestId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public int getAutocompleteSuggestions() {
        return autocompleteSuggestions;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVendorsIds() {
        return vendorsIds;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
