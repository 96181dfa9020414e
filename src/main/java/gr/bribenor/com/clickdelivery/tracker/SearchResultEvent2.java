/*
 * Summarizes a search result: screen type, search term, vertical type, event origin, the number of
 * items, shop id and name, two separate product SKU strings and a request id. All ten fields are
 * final and set by one positional constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchResultEvent2 {
    private final String screenType;
    private final String searchTerm;
    private final String verticalType;
    private final String eventOrigin;
    /**
     * A primitive int count passed in, not derived from the SKU strings; nothing here checks that
     * it agrees with them.
     */
    private final int itemsNumber;
    private final Long shopId;
    private final String shopName;
    /**
     * productSkusPerseus and productSkusFirebase are single strings kept side by side; as adjacent
     * String parameters they can be swapped without a compile error.
     */
    private final String productSkusPerseus;
    private final String productSkusFirebase;
    private final String requestId;

    public SearchResultEvent2(String screenType, String searchTerm, String verticalType, String eventOrigin, int itemsNumber, Long shopId, String shopName, String productSkusPerseus, String productSkusFirebase, String requestId) {
        this.screenType = screenType;
        this.searchTerm = searchTerm;
        this.verticalType = verticalType;
        this.eventOrigin = eventOrigin;
        this.itemsNumber = itemsNumber;
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSkusPerseus = productSkusPerseus;
        this.productSkusFirebase = productSkusFirebase;
        this.requestId = requestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public int getItemsNumber() {
        return itemsNumber;
    }

    public String getProductSkusFirebase() {
        return productSkusFirebase;
    }

    public String getProductSkusPerseus() {
        return productSkusPerseus;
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

    public String getVerticalType() {
        return verticalType;
    }
}
