/*
 * Holds the data for one product item in final fields set by the constructor: sku, name, category,
 * discount, value, currency, page type, item variant and shop id. The amounts are Double wrappers,
 * and no arithmetic is done on them here.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductItemEvent3 {

    private final String productSku;
    private final String productName;
    private final String productCategory;
    /**
     * discount and value are separate Doubles; nothing here checks that the discount is below the
     * value or that either one is non-negative.
     */
    private final Double discount;
    private final Double value;
    private final String currency;
    private final String pageType;
    private final String itemVariant;
    private final Long shopId;

    /**
     * There are nine positional parameters: discount comes before value, and currency comes before
     * pageType and itemVariant, so swapped Doubles or Strings compile silently.
     */
    public ProductItemEvent3(String productSku, String productName, String productCategory, Double discount,
                             Double value, String currency, String pageType, String itemVariant, Long shopId) {
        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.currency = currency;
        this.pageType = pageType;
        this.itemVariant = itemVariant;
        this.shopId = shopId;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the Double wrapper as passed; unboxing a null into a double throws
     * NullPointerException.
     */
    public Double getDiscount() {
        return discount;
    }

    public String getItemVariant() {
        return itemVariant;
    }

    public String getPageType() {
        return pageType;
    }

    public String getProductCategory() {
        return productCategory;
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

    public Double getValue() {
        return value;
    }
}
