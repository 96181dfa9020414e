/*
 * Holds delivery details for one shop: a numeric fee, shop id, vertical and page types, an upper
 * and a lower range, and string forms of promised time, delivery fee, minimum order value and
 * priority selection. All ten fields are final and set by one constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopDeliveryEvent {

    /**
     * A primitive double, as shopId is a primitive long, so neither can be null, unlike the String
     * fields.
     */
    private final double fee;
    private final long shopId;
    private final String verticalType;
    private final String pageType;
    private final int upperRange;
    private final int lowerRange;
    private final String promisedDeliveryTime;
    private final String shopDeliveryFee;
    private final String shopMinimumOrderValue;
    private final String shopPriorityDeliverySelected;

    /**
     * upperRange comes before lowerRange, and nothing enforces lower at most upper; passing 10
     * then 20 stores upper 10 and lower 20 as given.
     */
    public ShopDeliveryEvent(double fee, long shopId, String verticalType, String pageType,
                             int upperRange, int lowerRange, String promisedDeliveryTime,
                             String shopDeliveryFee, String shopMinimumOrderValue,
                             String shopPriorityDeliverySelected) {
        this.fee = fee;
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.pageType = pageType;
        this.upperRange = upperRange;
        this.lowerRange = lowerRange;
        this.promisedDeliveryTime = promisedDeliveryTime;
        this.shopDeliveryFee = shopDeliveryFee;
        this.shopMinimumOrderValue = shopMinimumOrderValue;
        this.shopPriorityDeliverySelected = shopPriorityDeliverySelected;
    }

    public double getFee() {
        return fee;
    }

    public int getLowerRange() {
        return lowerRange;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }

    public String getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopPriorityDeliverySelected() {
        return shopPriorityDeliverySelected;
    }

    public int getUpperRange() {
        return upperRange;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
