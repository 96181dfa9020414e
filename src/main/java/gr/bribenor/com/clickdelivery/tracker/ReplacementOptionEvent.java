/*
 * Captures a chosen replacement option with its screen, vertical type, shop id and name, order id
 * and remaining time, all final and set by one constructor. Every field is a reference type, so
 * any may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ReplacementOptionEvent {

    private final String screenType;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    /**
     * Time left in seconds as a boxed Long; no conversion or clamping is done, so 90 is returned
     * as 90 and a negative value is kept as given.
     */
    private final Long timeLeftSec;
    private final Long orderId;
    private final String replacementOption;

    public ReplacementOptionEvent(String screenType, String verticalType, Long shopId,
                                  String shopName, Long timeLeftSec, Long orderId,
                                  String replacementOption) {
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.timeLeftSec = timeLeftSec;
        this.orderId = orderId;
        this.replacementOption = replacementOption;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getReplacementOption() {
        return replacementOption;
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
