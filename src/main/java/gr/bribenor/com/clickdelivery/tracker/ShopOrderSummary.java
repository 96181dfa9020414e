/*
 * Summarizes one shop's order amounts: the shop id and name, the cart value, the soft order value
 * and the delivery fee.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopOrderSummary {
    private final Long shopId;
    private final String shopName;
    /**
     * Each amount is a boxed Double stored as given; none is derived from the others, and a null
     * one throws NullPointerException when unboxed.
     */
    private final Double cartValue;
    private final Double softOrderValue;
    private final Double deliveryFee;

    public ShopOrderSummary(Long shopId,
                            String shopName,
                            Double cartValue,
                            Double softOrderValue,
                            Double deliveryFee) {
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
