/*
 * Groups shop and product identifiers with the event's origin into one immutable object. Five
 * final fields are set by the constructor and returned unchanged by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductShopParams {

    private final Long shopId;
    private final String shopName;
    private final String productSku;
    private final String productName;
    /**
     * A plain string here, unlike OrderEventParams, which derives its origin string from a source
     * object.
     */
    private final String eventOrigin;

    public ProductShopParams(Long shopId, String shopName, String productSku, String productName, String eventOrigin) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.productName = productName;
        this.eventOrigin = eventOrigin;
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

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
