/*
 * Records the replacement choices made for an order, with the screen, vertical, shop, order id and
 * time left in seconds, and the selections packed into one string. The seven final values are all
 * set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ReplacementProductsEvent {
    private final String screenType;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    private final Long orderId;
    private final Long timeLeftSec;
    /**
     * A single string; whoever builds the event decides the format of the selections.
     */
    private final String replacementSelections;

    /**
     * The leading order matches OutOfStockEvent (shopId, shopName, orderId, timeLeftSec), so the
     * two are built alike.
     */
    public ReplacementProductsEvent(String screenType, String verticalType, Long shopId, String shopName, Long orderId, Long timeLeftSec, String replacementSelections) {
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderId = orderId;
        this.timeLeftSec = timeLeftSec;
        this.replacementSelections = replacementSelections;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getReplacementSelections() {
        return replacementSelections;
    }

    public String getScreenType() {
        return screenType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getTimeLeftSec() {
        return timeLeftSec;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
