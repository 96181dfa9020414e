/*
 * Describes a base product and a selected option. The base product has a sku, name, category,
 * discount, value, currency, page type and item variant; the option has a name, sku and price, and
 * there is also a shop id. All twelve fields are final and set by the constructor, and the getters
 * return them unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductSelectionEvent {

    private final String productSku;
    private final String productName;
    private final String productCategory;
    private final Double discount;
    private final Double value;
    private final String currency;
    private final String pageType;
    private final String itemVariant;
    /**
     * The three productSelected fields are independent of productSku, productName and value; the
     * class neither checks nor computes any link between the option and the base product.
     */
    private final String productSelectedName;
    private final String productSelectedSku;
    /**
     * productSelectedPrice and value are both nullable Doubles. For example, an option priced at
     * 2.50 on a product valued at 10.00 is stored as those two numbers, and no sum is made here.
     */
    private final Double productSelectedPrice;
    private final Long shopId;

    /**
     * There are twelve positional parameters. The selected trio comes in the order name, sku,
     * price, while the base product starts with sku, name, so a swapped sku and name compile
     * unnoticed.
     */
    public ProductSelectionEvent(String productSku, String productName, String productCategory, Double discount,
                                 Double value, String currency, String pageType, String itemVariant,
                                 String productSelectedName, String productSelectedSku , Double productSelectedPrice,
                                 Long shopId) {
        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.currency = currency;
        this.pageType = pageType;
        this.itemVariant = itemVariant;
        this.productSelectedName = productSelectedName;
        this.productSelectedSku = productSelectedSku;
        this.productSelectedPrice = productSelectedPrice;
        this.shopId = shopId;
    }

    public String getCurrency() {
        return currency;
    }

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

    public String getProductSelectedName() {
        return productSelectedName;
    }

    /**
     * Unboxing a null result into a double throws NullPointerException, so callers that need a
     * number must check for null first.
     */
    public Double getProductSelectedPrice() {
        return productSelectedPrice;
    }

    public String getProductSelectedSku() {
        return productSelectedSku;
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
