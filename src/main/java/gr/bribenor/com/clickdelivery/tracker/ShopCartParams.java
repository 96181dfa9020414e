/*
 * Captures a shop's id and name with cart value, soft order value and delivery fee. All five
 * fields are final and returned by the getters as given. Every numeric field is boxed, so any of
 * them may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCartParams {

    private final Long shopId;
    private final String shopName;
    private final Double cartValue;
    private final Double softOrderValue;
    private final Double deliveryFee;

    /**
     * The three Double arguments share a type, so callers must keep their order: cart value, soft
     * order value, delivery fee.
     */
    public ShopCartParams(Long shopId, String shopName, Double cartValue, Double softOrderValue, Double deliveryFee) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.cartValue = cartValue;
        this.softOrderValue = softOrderValue;
        this.deliveryFee = deliveryFee;
    }

    public Double getCartValue() {
        return cartValue;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Double getSoftOrderValue() {
        return softOrderValue;
    }
}
