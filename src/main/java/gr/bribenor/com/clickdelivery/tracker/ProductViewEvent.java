/*
 * Holds the fields of a product view in final fields assigned once by the constructor: sku, name,
 * category, discount, value, currency, page type and shop id.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductViewEvent {

    private final String productSku;
    private final String productName;
    private final String productCategory;
    /**
     * discount and value are nullable Double wrappers, stored without range checks or rounding.
     */
    private final Double discount;
    private final Double value;
    private final String pageType;
    private final String currency;

    private final Long shopId;

    /**
     * currency comes before pageType in the parameter list, although the fields are declared the
     * other way round; callers must follow the parameter order, and swapping those two Strings
     * would compile.
     */
    public ProductViewEvent(String productSku, String productName, String productCategory, Double discount,
                            Double value, String currency, String pageType, Long shopId) {
        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.pageType = pageType;
        this.currency = currency;
        this.shopId = shopId;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscount() {
        return discount;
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
