/*
 * Holds a product's name, sku, unit price and quantity plus shop id, shop name and vertical type,
 * each set by the seven-argument constructor and read through a getter, with no setters. All
 * fields are boxed numbers or Strings, so null values pass through unchecked.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductDetailsEvent {

    private String productName;
    private String productSku;
    private Double productUnitPrice;
    private Integer productQuantity;
    private Long shopId;
    private String shopName;
    private String verticalType;

    /**
     * Same fields and parameter order as ProductCommentEvent without the comment length and save
     * flag.
     */
    public ProductDetailsEvent(String productName, String productSku, Double productUnitPrice,
                               Integer productQuantity, Long shopId, String shopName,
                               String verticalType) {
        this.productName = productName;
        this.productSku = productSku;
        this.productUnitPrice = productUnitPrice;
        this.productQuantity = productQuantity;
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public String getProductSku() {
        return productSku;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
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
