/*
 * Pairs a shop id with a joker time-left value. Both are boxed and final, so either may be null
 * but neither changes.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopJokerParams {

    private final Long shopId;
    private final Double jokerTimeLeft;

    public ShopJokerParams(Long shopId, Double jokerTimeLeft) {
        this.shopId = shopId;
        this.jokerTimeLeft = jokerTimeLeft;
    }

    public Double getJokerTimeLeft() {
        return jokerTimeLeft;
    }

    public Long getShopId() {
        return shopId;
    }
}
