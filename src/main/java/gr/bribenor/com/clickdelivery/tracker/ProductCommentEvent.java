/*
 * Bundles a product's name, sku, unit price and quantity with its shop, vertical type and comment
 * details, all passed to a nine-argument constructor and read through getters. The fields are not
 * final but have no setters, so values stay as constructed. Every field is a reference type, so
 * any of them, the numeric ones included, may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductCommentEvent {

    private String productName;
    private String productSku;
    private Double productUnitPrice;
    private Integer productQuantity;
    private Long shopId;
    private String shopName;
    private String verticalType;
    /**
     * Only the length of the comment is kept; the comment text itself is not stored here.
     */
    private Integer commentLength;
    private Boolean saveComment;

    /**
     * Adjacent parameters of the same type, such as productName and productSku, can be swapped
     * without a compile error, so callers must keep this order.
     */
    public ProductCommentEvent(String productName, String productSku, Double productUnitPrice, Integer productQuantity,
                               Long shopId, String shopName, String verticalType, Integer commentLength,
                               Boolean saveComment) {
        this.productName = productName;
        this.productSku = productSku;
        this.productUnitPrice = productUnitPrice;
        this.productQuantity = productQuantity;
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.commentLength = commentLength;
        this.saveComment = saveComment;
    }

    public Integer getCommentLength() {
        return commentLength;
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

    public Boolean getSaveComment() {
        return saveComment;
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
