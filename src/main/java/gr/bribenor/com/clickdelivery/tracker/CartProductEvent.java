/*
 * Records one product-level cart interaction: the shop, the product's identifiers and name, a
 * quantity, a unit price and an interaction type string. All eight values are set positionally by
 * the constructor and read back by getters; no total is computed here.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CartProductEvent {
    private Long shopId;
    private String shopName;
    private String productSku;
    private String trackingProductId;
    private String productName;
    /**
     * Boxed Integer and Double may be null; unboxing a null returned value, for example into an
     * int, throws NullPointerException.
     */
    private Integer productQuantity;
    private Double productUnitPrice;
    private String cartInteractionType;

    /**
     * shopName, productSku, trackingProductId and productName are four adjacent String parameters,
     * so a misordered call still compiles; follow the order of the assignments below.
     */
    public CartProductEvent(Long shopId, String shopName, String productSku, String trackingProductId, String productName, Integer productQuantity, Double productUnitPrice, String cartInteractionType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.trackingProductId = trackingProductId;
        this.productName = productName;
        this.productQuantity = productQuantity;
        this.productUnitPrice = productUnitPrice;
        this.cartInteractionType = cartInteractionType;
    }

    public String getCartInteractionType() {
        return cartInteractionType;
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

    public String getTrackingProductId() {
        return trackingProductId;
    }
}
