/*
 * Groups five strings, the shop's main cuisine, product sku, product name, item type and event
 * origin, into one object whose final fields are fixed by a single constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductItemEvent {

    private final String shopMainCuisine;
    private final String productSku;
    private final String productName;
    private final String itemType;
    private final String eventOrigin;

    /**
     * All five parameters are Strings, so passing them out of order still compiles; keep the order
     * cuisine, sku, name, item type, origin.
     */
    public ProductItemEvent(String shopMainCuisine, String productSku, String productName, String itemType, String eventOrigin) {
        this.shopMainCuisine = shopMainCuisine;
        this.productSku = productSku;
        this.productName = productName;
        this.itemType = itemType;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getItemType() {
        return itemType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getShopMainCuisine() {
        return shopMainCuisine;
    }
}
