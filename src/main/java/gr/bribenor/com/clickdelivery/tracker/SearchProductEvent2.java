/*
 * Carries a product reached through search, with its screen, search term, origin, vertical, shop
 * and search request id. The ten final values are set only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchProductEvent2 {
    private final String screenType;
    private final String searchTerm;
    private final String eventOrigin;
    private final String verticalType;
    /**
     * A boxed Double, so the price may be null, while shopId below is a primitive long and cannot
     * be.
     */
    private final Double productUnitPrice;
    private final String productName;
    private final String productSku;
    /**
     * A primitive long: passing a null Long throws NullPointerException on unboxing at the call.
     */
    private final long shopId;
    private final String shopName;
    private final String searchRequestId;

    /**
     * productName comes before productSku here, the reverse of ProductQuantityEvent's
     * sku-then-name order. Both are Strings, so a swap compiles.
     */
    public SearchProductEvent2(String screenType, String searchTerm, String eventOrigin, String verticalType, Double productUnitPrice, String productName, String productSku, long shopId, String shopName, String searchRequestId) {
        this.screenType = screenType;
        this.searchTerm = searchTerm;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.productUnitPrice = productUnitPrice;
        this.productName = productName;
        this.productSku = productSku;
        this.shopId = shopId;
        this.shopName = shopName;
        this.searchRequestId = searchRequestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
